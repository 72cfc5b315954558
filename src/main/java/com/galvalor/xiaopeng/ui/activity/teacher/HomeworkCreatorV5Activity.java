/*
 * A teacher's screen for composing and publishing a homework assignment: a title, text, up to nine
 * photos, an optional voice recording, a deadline, an optional score, and the classes or students
 * who receive it. Setup runs in onCreate through initViews, which wires the header views, then the
 * recipient list, then the deadline picker, then fills the list from the handler's local data.
 * Recording and playback go through MyMp3Service as ORDER-coded intents, and the service's
 * ORDER-coded broadcasts come back to MusicReceiver. Pressing "发布" runs doCreate, which validates
 * and hands everything to HomeworkCreateHandler; its result comes back through httpResult.
 */
package com.galvalor.xiaopeng.ui.activity.teacher;

import android.Manifest;
import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.qqtheme.framework.picker.DateTimePicker;
import cn.qqtheme.framework.util.ConvertUtils;

import com.afollestad.materialdialogs.GravityEnum;
import com.afollestad.materialdialogs.MaterialDialog;
import com.blankj.utilcode.util.TimeUtils;
import com.galvalor.xiaopeng.DataAsyncHelper;
import com.galvalor.xiaopeng.R;
import com.galvalor.xiaopeng.databinding.ActivityHomeworkCreatorV5Binding;
import com.galvalor.xiaopeng.plugins.UmengAnalyticsPluginUtil;
import com.galvalor.xiaopeng.service.MyMp3Service;
import com.galvalor.xiaopeng.stores.BaseStore;
import com.galvalor.xiaopeng.ui.activity.BaseActivity;
import com.galvalor.xiaopeng.ui.adapter.teacher.AffairClassSelectAdapter;
import com.galvalor.xiaopeng.ui.fragment.ItemOnClickListener;
import com.galvalor.xiaopeng.ui.logic.BaseHandler;
import com.galvalor.xiaopeng.ui.logic.classAffair.HomeworkCreateHandler;
import com.galvalor.xiaopeng.ui.view.AddPhotoGridView.AddPhotoView;
import com.galvalor.xiaopeng.ui.view.RecordBottomPopup;
import com.galvalor.xiaopeng.ui.view.RecordPlayerEditView;
import com.galvalor.xiaopeng.ui.widget.DivItemDecoration;
import com.galvalor.xiaopeng.utils.AnimTools;
import com.galvalor.xiaopeng.utils.DateUtil;
import com.galvalor.xiaopeng.utils.MyPermissionUtils;
import com.galvalor.xiaopeng.utils.StringUtil;
import com.marshalchen.ultimaterecyclerview.UltimateRecyclerView;
import com.marshalchen.ultimaterecyclerview.ui.emptyview.emptyViewOnShownListener;
import com.squareup.otto.Subscribe;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Random;

import me.iwf.photopicker.PhotoPicker;

/**
 * 创建班级事务：作业
 */

public class HomeworkCreatorV5Activity extends BaseActivity implements BaseHandler.ProgressDialogListener, ItemOnClickListener {
    /**
     * Binding for the activity layout; only its root view and click target are used, and every
     * other view is looked up by id.
     */
    private ActivityHomeworkCreatorV5Binding mBinding;
    private HomeworkCreateHandler mHandler;
    private CheckBox mSelectCB;
    private EditText mTitlteTv;
    private TextView mSelectNameTv;
    private TextView mTimeTv;
    private TextView mScoreTv;
    private LinearLayout mScoreLayout;
    private CheckBox isNeedParentUploadCB;

    private AffairClassSelectAdapter mAdapter;
    private UltimateRecyclerView mRecyclerView;

    private RecordBottomPopup mRecordPop;
    private DateTimePicker mTimePicker;

    private EditText mContentEt;
    private String mRecordPath;
    private RecordPlayerEditView mRecordPlayer;
    private AddPhotoView mAddPhotoGridView;
    private ImageView mBtnRecord;
    private ImageView mBtnImage;
    private boolean isHaveRecord = false;

    /**
     * Local photo paths that go out with the homework. Their count caps the next pick: the image
     * button asks the picker for at most 9 minus this size.
     */
    private ArrayList<String> selectedPath = new ArrayList<>(9);

    /**
     * Total recording length from the service's 102 broadcast, passed to the player view.
     */
    private int alltime;
    private MusicReceiver mMusicReceiver;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mBinding = (ActivityHomeworkCreatorV5Binding) getDataBinding();
        mBinding.setClick(this);
        //广播接收者
        mMusicReceiver = new MusicReceiver();
        // Registered in onCreate and unregistered in onDestroy. Those two calls must stay paired,
        // because the receiver writes to views that belong to this activity.
        IntentFilter filter = new IntentFilter(".MyMp3");
        registerReceiver(mMusicReceiver, filter);

        // Needs mHandler to exist already, because initRecycleView and loadLocalDbData both read
        // it; initDependencies is what creates it.
        initViews(mBinding.getRoot());

    }

    @Override
    protected void initHttpRequest() {
        // Gets an upload token from the handler; the create request sent later may rely on it for
        // uploading photos or the recording.
        mHandler.getQiNiuToken();
    }

    @Subscribe
    public void httpResult(BaseStore.HttpResultEvent httpResult) {
        // Delivered on the event bus only while dispatchRegister has this activity subscribed.
        // Events of any other type fall through the switch unhandled.
        String type = httpResult.getType();
        boolean state = httpResult.isState();
        httpResult.getObject();

        // Only the create request's result matters here. On success, other screens are told
        // homework changed and this screen closes; on failure it stays open so the teacher can
        // retry.
        switch (type) {
            case "HomeworkCreateHandler_create_homework":
                progressDialogEnd();
                toastResult(state);
                if (state) {
                    DataAsyncHelper.getInstance().notifyHomeworkChanged();
                    finish();
                }
                break;
        }
    }

    /**
     * Checks run in a fixed order, and only the first failure is shown: the recipient list is not
     * empty, the title is not blank, there is some content, and at least one recipient is picked.
     * An empty list gets a message about creating classes or adding students, depending on
     * isLoadClass.
     */
    public void doCreate() {
        if (mAdapter.getItemCount() == 0) {
            if (mHandler.isLoadClass) {
                toast("请创建班级");
            } else {
                toast("请添加学生");
            }

        } else {
            String title = mTitlteTv.getText().toString().trim();
            if (TextUtils.isEmpty(title)) {
                toast("请设置任务主题");
            } else {
                String content = mContentEt.getText().toString();

                // Content counts as present if any one of text, photos or a recording exists. A
                // recording alone, with blank text and no photos, is enough.
                if (StringUtil.isNullOrEmpty(content) && selectedPath.size() == 0 && !isHaveRecord) {
                    toast("没有内容可以发布");
                } else {
                    if (mAdapter.getSelectedDatas() == null || mAdapter.getSelectedDatas().isEmpty()) {
                        if (mHandler.isLoadClass) {
                            toast("请选择班级");
                        } else {
                            toast("请选学生");
                        }

                    } else {
                        String deadline = mTimeTv.getText().toString();
                        String score = mScoreTv.getText().toString();
                        // The deadline label holds "y-M-d H:m:00" text set by setDeadline; it is
                        // parsed back into epoch milliseconds with this pattern.
                        long time = TimeUtils.string2Millis(deadline, new SimpleDateFormat("yyyy-MM-dd HH:mm:ss"));
                        // The server gets the deadline in whole seconds. For example,
                        // 1500000000123 ms becomes "1500000000".
                        String endTime = time / 1000 + "";

                        // The selection has to be set on the handler before creatorHomework runs,
                        // since that call takes no recipient list of its own.
                        mHandler.setSelectedClassList(mAdapter.getSelectedDatas());

                        mHandler.creatorHomework(title, content, selectedPath, score, endTime, isNeedParentUploadCB.isChecked(), isHaveRecord, mRecordPath);
                    }
                }

            }
        }

    }


    public void onClickSelectTime(View view) {
        mTimePicker.show();
    }

    /**
     * The label gets the position of the tapped item in R.array.score plus " 分". The item's own
     * text is not used, so the array order decides the value shown and later sent.
     */
    private void showScoreDialog() {
        new MaterialDialog.Builder(this)
                .title("选择分数")
                .titleGravity(GravityEnum.CENTER)
                .items(R.array.score)
                .itemsGravity(GravityEnum.CENTER)
                .itemsCallback(new MaterialDialog.ListCallback() {
                    @Override
                    public void onSelection(MaterialDialog dialog, View view, int which, CharSequence text) {
                        mScoreTv.setText(which + " 分");
                    }
                })
                .show();
    }

    /**
     * Runs after the checkbox has already toggled itself. With no items, it is forced back to
     * unchecked so it can't show a select-all over an empty list. Otherwise the adapter selects or
     * clears every item to match the new state.
     */
    public void onClickCheckedClass(View view) {
        if (mAdapter.getItemCount() == 0) {
            if (mHandler.isLoadClass) {
                toast("请创建班级");
            } else {
                toast("请添加学生");
            }

            mSelectCB.setChecked(false);
        } else {
            mAdapter.setSelectedDatas(mSelectCB.isChecked());
        }
    }

    @Override
    public int getContentViewId() {
        return R.layout.activity_homework_creator_v5;
    }

    @Override
    protected void initDependencies() {
        // Created here and read by nearly every later step: initial loading, the class-or-student
        // mode flag, and publishing.
        mHandler = new HomeworkCreateHandler(this);
        mHandler.setProgressDialogListener(this);
    }

    @Override
    protected void dispatchRegister() {
        // Hooks the activity to the handler's event dispatch, which is how httpResult gets called.
        mHandler.dispatchRegister(this);
    }

    @Override
    protected void unDispatchRegister() {
        mHandler.unDispatchRegister(this);
    }

    /**
     * The call order matters. initViewIds creates the views that initRecycleView (mSelectNameTv,
     * mRecyclerView) and initDatePicker (mTimeTv) use, and loadLocalDbData needs mAdapter from
     * initRecycleView.
     */
    protected void initViews(View rootView) {
        super.initToolBar(this, "发布作业");
        setToolBarRightTextMenu("发布", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                doCreate();
            }
        });

        initViewIds(rootView);

        initRecycleView();

        initDatePicker();

        loadLocalDbData();
    }

    /**
     * The default deadline is exactly one day after now, to the minute. That same moment is shown
     * on the label and preselected in the picker.
     */
    private void initDatePicker() {
        Calendar calendar = Calendar.getInstance();
        Date date = new Date();
        Date addOne = DateUtil.addDay(date, 1);
        calendar.setTime(addOne);

        int year = calendar.get(Calendar.YEAR);
        // Calendar.MONTH counts from 0, so 1 is added to get the 1-12 month that the label and
        // setSelectedItem expect.
        int month = calendar.get(Calendar.MONTH) + 1;
        int day = calendar.get(Calendar.DAY_OF_MONTH);
        int hour = calendar.get(Calendar.HOUR_OF_DAY);
        int min = calendar.get(Calendar.MINUTE);


        // The fields are joined without zero padding, so 9:05 shows as "9:5:00". The seconds are
        // always ":00".
        String time = year + "-" + month + "-" + day + " " + hour + ":" + min+ ":00";

        setDeadline(time);

        mTimePicker = new DateTimePicker(this, 0, 3);
        mTimePicker.setCanceledOnTouchOutside(true);
        mTimePicker.setUseWeight(true);
        mTimePicker.setTopPadding(ConvertUtils.toPx(this, 10));
        // Selectable dates end at the last day of 2050. No start bound is set on the picker here.
        mTimePicker.setDateRangeEnd(2050, 12, 31);
        mTimePicker.setSelectedItem(year, month, day, hour, min);
        mTimePicker.setResetWhileWheel(false);
        mTimePicker.setTopLineVisible(false);
        mTimePicker.setDividerVisible(false);

        int color = getResources().getColor(R.color.primary_old);
        mTimePicker.setCancelTextColor(color);
        mTimePicker.setSubmitTextColor(color);

        mTimePicker.setHeight(500);
        mTimePicker.setOnDateTimePickListener(new DateTimePicker.OnYearMonthDayTimePickListener() {
            @Override
            public void onDateTimePicked(String year, String month, String day, String hour,
                                         String minute) {
                // The picker passes its values as strings, and they are joined in the same shape
                // as the default so that doCreate can parse either one.
                String time = year + "-" + month + "-" + day + " " + hour + ":" + minute + ":00";
                setDeadline(time);
            }
        });
    }

    private void setDeadline(String date) {
        mTimeTv.setText(date);
    }

    private void loadLocalDbData() {
        // The list holds classes or students, depending on mHandler.isLoadClass. A null or empty
        // result leaves the adapter empty, so the empty-state layout is shown instead.
        List list = mHandler.getLocalClassOrStudentList();
        if (list != null && list.size() > 0) {
            mAdapter.addDatas(list);

            // In student mode every student starts selected and the select-all box starts checked.
            // In class mode nothing is preselected.
            if (!mHandler.isLoadClass) {
                mSelectCB.setChecked(true);
                mAdapter.setSelectedDatas(mSelectCB.isChecked());
            }
        }
    }

    private void initViewIds(View rootView) {
        mRecordPop = new RecordBottomPopup(this);
        // After recording, the path and flag are saved right away. The player view stays hidden
        // until the service answers with a 102 broadcast giving the length.
        mRecordPop.setOnRecordEndListener(new RecordBottomPopup.OnRecordEndListener() {
            @Override
            public void recordEnd(int time, String path) {
                mRecordPath = path;
                isHaveRecord = true;

                // Passes the new file's path to the service with ORDER 85.
                Intent intent = new Intent(HomeworkCreatorV5Activity.this, MyMp3Service.class);
                intent.putExtra("myRecordPath", path);
                intent.putExtra("ORDER", 85);
                startService(intent);

            }
        });


        // The form is inflated as a separate header and attached to the recycler view further
        // down, so the form and the recipient list scroll as one list.
        View headerView = LayoutInflater.from(this).inflate(R.layout.include_affair_homework_header, null);

        mTimeTv = (TextView) headerView.findViewById(R.id.activity_assignment_time_text);
        mScoreTv = (TextView) headerView.findViewById(R.id.homework_score_tv);
        mTitlteTv = (EditText) headerView.findViewById(R.id.homework_title_tv);
        mContentEt = (EditText) headerView.findViewById(R.id.edit_homework);
        mRecordPlayer = (RecordPlayerEditView) headerView.findViewById(R.id.homeork_RecordPlayerEditView);
        mAddPhotoGridView = (AddPhotoView) headerView.findViewById(R.id.activity_create_moment_addphotoview);
        mSelectNameTv = (TextView) headerView.findViewById(R.id.select_all_tv);
        mSelectCB = (CheckBox) headerView.findViewById(R.id.affair_select_class_cb);
        isNeedParentUploadCB = (CheckBox) headerView.findViewById(R.id.affair_select_upload_cb);
        mBtnRecord = (ImageView) headerView.findViewById(R.id.ivBtn_record);
        mBtnImage = (ImageView) headerView.findViewById(R.id.ivBtn_image);

        mScoreLayout = (LinearLayout) headerView.findViewById(R.id.ll_score);

        // Same call as the parent-upload checkbox makes, with both ends at 0, so the score row
        // starts at the height it has when that box is unchecked.
        AnimTools.anim(mScoreLayout, 0, 0, 1);

        mRecyclerView = (UltimateRecyclerView) rootView.findViewById(R.id.fragment_select_class_rv);


        mBtnRecord.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The record popup opens only once recording and storage permissions are granted.
                // The popup is told whether a recording already exists.
                MyPermissionUtils.requestPermissions("拒绝将会影响部分功能的使用！",
                        new MyPermissionUtils.PermissionGranted() {
                            @Override
                            public void onGranted() {
                                mRecordPop.Reset(isHaveRecord);
                                mRecordPop.showPopupWindow();
                            }
                        },
                        Manifest.permission.RECORD_AUDIO, Manifest.permission.WRITE_EXTERNAL_STORAGE);

            }
        });

        // Each player control becomes a service intent carrying an ORDER code. Playback commands
        // after the first one carry no path, so they act on whatever the service loaded last.
        mRecordPlayer.setOnRecordPlayerListener(new RecordPlayerEditView.OnRecordPlayerListener() {
            @Override
            public void onRecordPlay() {

                Intent intent = new Intent(HomeworkCreatorV5Activity.this, MyMp3Service.class);
                intent.putExtra("myRecordPath", mRecordPath);//录音文件的路径
                intent.putExtra("ORDER", 0);//控制播放
                startService(intent);
            }

            @Override
            public void onRecordPause() {
                Intent intent = new Intent(HomeworkCreatorV5Activity.this, MyMp3Service.class);
                intent.putExtra("ORDER", 1);//控制暂停
                startService(intent);
            }

            @Override
            public void onRecordStop() {
                // Stop both halts playback and offers to delete the recording. Choosing "取消" only
                // closes the dialog, and the recording and its player stay as they were.
                Intent intent = new Intent(HomeworkCreatorV5Activity.this, MyMp3Service.class);
                intent.putExtra("ORDER", 2);//控制停止
                startService(intent);
                mRecordPlayer.setRePlay();

                AlertDialog dialog = new AlertDialog.Builder(HomeworkCreatorV5Activity.this)
                        .setTitle("确定删除录音？").setMessage("删除后将不可恢复。")
                        .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // Clearing the flag and the path means doCreate no longer counts
                                // the recording as content and no longer sends it.
                                mRecordPlayer.setVisibility(View.GONE);
                                isHaveRecord = false;
                                mRecordPath = null;
                                dialog.dismiss();
                            }
                        }).setNegativeButton("取消", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        }).create();
                dialog.show();
                dialog.getButton(AlertDialog.BUTTON_POSITIVE).setTextColor(Color.BLUE);
                dialog.getButton(AlertDialog.BUTTON_NEGATIVE).setTextColor(Color.BLUE);
            }

            @Override
            public void onSeekBarChange(int progress) {
                Intent intent = new Intent(HomeworkCreatorV5Activity.this, MyMp3Service.class);
                intent.putExtra("ORDER", 4);//更改seekbar的位置
                intent.putExtra("progress", progress);
                startService(intent);

            }
        });

        mBtnImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Limits the picker to the remaining slots. For example, with 3 photos already
                // chosen, at most 6 more can be picked.
                int count = 9 - selectedPath.size();

                PhotoPicker.builder()
                        .setPhotoCount(count)
                        .setShowCamera(true)
                        .setShowGif(true)
                        .setPreviewEnabled(true)
                        .start(HomeworkCreatorV5Activity.this);
            }
        });

        isNeedParentUploadCB.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The score row's open height, 41dp converted to pixels for this screen's density.
                int Height = AnimTools.dip2px(HomeworkCreatorV5Activity.this, 41);
                Log.i("xxx", "=====" + Height);
                // Opens the score row over 500 ms when parent upload is turned on and closes it
                // when turned off. The chosen score text stays and is still sent by doCreate.
                if (isNeedParentUploadCB.isChecked()) {
                    AnimTools.anim(mScoreLayout, 0, Height, 500);
                } else {
                    AnimTools.anim(mScoreLayout, Height, 0, 500);
                }
            }
        });

        mSelectCB.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onClickCheckedClass(v);
            }
        });

        mScoreTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showScoreDialog();
            }
        });

        // Attached after all header views are found and wired, so the header goes in fully set up.
        mRecyclerView.setNormalHeader(headerView);

        mTimeTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onClickSelectTime(v);
            }
        });

        Calendar c = Calendar.getInstance();
        int mYear = c.get(Calendar.YEAR);

        // nextInt(90000) gives 0-89999, and adding 10000 makes a five-digit number from 10000 to
        // 99999. Together with the year, it forms an editable default title.
        int mRandom = new Random().nextInt(90000) + 10000;
        String tempTitle = "作业/任务" + mYear + "-" + mRandom + "号";
        mTitlteTv.setText(tempTitle);
    }


    private void initRecycleView() {
        // The header label and the empty-state layout both follow the handler's mode: classes or
        // students.
        mSelectNameTv.setText(mHandler.isSelectClass() ? "选择班级" : "选择学生");

        mAdapter = new AffairClassSelectAdapter(HomeworkCreatorV5Activity.this);

        mAdapter.setItemOnClickListener(this);

        LinearLayoutManager layoutManager = new LinearLayoutManager(getBaseContext());

        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setLayoutManager(layoutManager);
        mRecyclerView.setSaveEnabled(true);
        mRecyclerView.setAdapter(mAdapter);
        mRecyclerView.setItemAnimator(new DefaultItemAnimator());

        mRecyclerView.addItemDecoration(new DivItemDecoration(2, false));
        mRecyclerView.enableDefaultSwipeRefresh(false);

        // Both branches show the same toast and differ only in which empty layout appears.
        if (mHandler.isLoadClass) {
            mRecyclerView.setEmptyView(R.layout.empty_class, 0, new emptyViewOnShownListener() {
                @Override
                public void onEmptyViewShow(View mView) {
                    HomeworkCreatorV5Activity.this.toast("加载完成，没有更多数据...");
                }
            });
        } else {
            mRecyclerView.setEmptyView(R.layout.empty_student, 0, new emptyViewOnShownListener() {
                @Override
                public void onEmptyViewShow(View mView) {
                    HomeworkCreatorV5Activity.this.toast("加载完成，没有更多数据...");
                }
            });
        }
    }

    @Override
    public void onClickItem(View view, Object bean, int position) {
        // After any item tap, the select-all box is checked only if the adapter reports every item
        // selected.
        mSelectCB.setChecked(mAdapter.isSelectedAll());
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled picker or a missing data intent leaves the photos as they were.
        if (resultCode == RESULT_OK && data != null) {
            List<String> photos = data.getStringArrayListExtra("SELECTED_PHOTOS");
            //多选结果回调
            if (requestCode == 233) {
                if (photos.size() > 0) {
                    mAddPhotoGridView.setVisibility(View.VISIBLE);
                }
                mAddPhotoGridView.addData(photos);
                selectedPath.addAll(photos);
            }

            // Results under request code 666 replace the whole photo list, both in the grid and in
            // selectedPath, and the grid is hidden once none are left. Both places must get the
            // same list, or the photos sent would differ from those shown.
            if (requestCode == 666) {

                if (photos.size() <= 0) {
                    mAddPhotoGridView.setVisibility(View.GONE);
                }
                mAddPhotoGridView.setData(photos);
                selectedPath.clear();
                selectedPath.addAll(photos);
            }


        }

    }

    /**
     * While the record popup is open, every key is consumed and never reaches the activity. The
     * popup closes only when no recording is running, so back cannot interrupt a recording or
     * leave the screen during one.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean isEndShow = true;
        if (mRecordPop.isShowing()) {
            if (!mRecordPop.isRecord) {
                mRecordPop.dismiss();

            }

            isEndShow = false;
        } else {
            isEndShow = super.onKeyDown(keyCode, event);
        }
        return isEndShow;
    }

    @Override
    public void startProgressDialog(String msg) {
        progressDialogStart(msg);
    }

    public class MusicReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            // When ORDER is missing, the default 153 matches no case, so the broadcast has no
            // effect.
            int order = intent.getIntExtra("ORDER", 153);
            switch (order) {
                // The only place that reveals the player view, so a recording becomes playable
                // only after the service reports its length.
                case 102://设置录音总时长并显示播放器
                    alltime = intent.getIntExtra("ATIME", 0);
                    mRecordPlayer.setTotalTime(alltime);
                    mRecordPlayer.setVisibility(View.VISIBLE);
                    break;
                case 3://来自service 设置播放完成
                    mRecordPlayer.setRePlay();

                    break;
                case 119://来自service 更新进度条
                    int time = intent.getIntExtra("TIME", 0);
                    mRecordPlayer.setCurrentTime(time);
                    break;
                // The service reports that the recording file cannot be found. The player and
                // isHaveRecord are left unchanged.
                case 136:
                    toast("没有找到录音文件");
                    break;
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        UmengAnalyticsPluginUtil.onResumeActivity(this, "TE_ASSIGNMENT_CREATE_AC");
    }

    @Override
    protected void onPause() {
        super.onPause();
        hideSoftKeyboard();
        UmengAnalyticsPluginUtil.onPauseActivity(this, "TE_ASSIGNMENT_CREATE_AC");
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        //关闭服务
        Intent intent = new Intent(this, MyMp3Service.class);
        // Stops the playback service when the screen is destroyed, so audio doesn't keep playing
        // after the screen is gone.
        stopService(intent);

        // Pairs with the registration in onCreate. Without it the receiver would stay registered
        // and keep a reference to this destroyed activity.
        unregisterReceiver(mMusicReceiver);
    }
}
