/*
 * Lets a parent write or edit homework evidence made of text, photos and one voice recording, then
 * publish it through HomeworkEditHadler. Recording and playback go to MyMp3Service as start
 * intents carrying an ORDER code. The service answers with ".MyMp3" broadcasts, which
 * MusicReceiver turns into updates of the player view. In edit mode, initView prefills the text,
 * the photo URLs and the stored recording from the handler. selectedPath, isHaveRecord,
 * isReUploadRecord and mRecordPath hold the state that doCreate passes to the handler. The publish
 * result comes back in httpResult, which closes the screen on success.
 */
package com.galvalor.xiaopeng.ui.activity.parent;

import android.Manifest;
import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import com.galvalor.xiaopeng.DataAsyncHelper;
import com.galvalor.xiaopeng.R;
import com.galvalor.xiaopeng.service.MyMp3Service;
import com.galvalor.xiaopeng.stores.BaseStore;
import com.galvalor.xiaopeng.ui.activity.BaseActivity;
import com.galvalor.xiaopeng.ui.logic.BaseHandler;
import com.galvalor.xiaopeng.ui.logic.parent.HomeworkEditHadler;
import com.galvalor.xiaopeng.ui.view.AddPhotoGridView.AddPhotoView;
import com.galvalor.xiaopeng.ui.view.RecordBottomPopup;
import com.galvalor.xiaopeng.ui.view.RecordPlayerEditView;
import com.galvalor.xiaopeng.utils.MyPermissionUtils;
import com.squareup.otto.Subscribe;

import java.util.ArrayList;
import java.util.List;

import me.iwf.photopicker.PhotoPicker;

/**
 * Implements ProgressDialogListener so the handler can open this screen's progress dialog through
 * startProgressDialog.
 */
public class HomeworkEditActivity extends BaseActivity implements BaseHandler.ProgressDialogListener {

    private HomeworkEditHadler mHandler;
    /**
     * Photo paths or URLs in display order, kept in step with AddPhotoView and handed to the
     * handler on publish. The capacity of 9 matches the total the photo button uses to compute the
     * picker count.
     */
    private ArrayList<String> selectedPath = new ArrayList<>(9);
    private EditText mEditText;
    private AddPhotoView mAddPhotoView;
    private ImageView mBtnRecord;
    private ImageView mBtnImage;
    private RecordPlayerEditView mRecordPlayer;
    /**
     * True while a recording is attached, whether new or prefilled from edit data. Only the delete
     * dialog and the subscription dialog reset it.
     */
    private boolean isHaveRecord = false;
    /**
     * Set only inside recordEnd, and only when the handler is in edit mode. It is passed to
     * editHomework alone.
     */
    private boolean isReUploadRecord = false;//是否重新上传录音
    private MusicReceiver mMusicReceiver;
    private RecordBottomPopup mRecordPop;
    /**
     * Total playback time last reported by the service with order 102.
     */
    private int alltime;
    /**
     * Either the local file of a new recording or the full URL of the stored one. It is null after
     * the recording is deleted.
     */
    private String mRecordPath;
    private String mOldRecordPath;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The receiver is registered before initView, so it is already listening when edit-mode
        // prefill starts the service. onDestroy unregisters it.
        mMusicReceiver = new MusicReceiver();
        IntentFilter filter = new IntentFilter(".MyMp3");
        registerReceiver(mMusicReceiver, filter);
        initView();
    }

    private void initView() {
        mRecordPop = new RecordBottomPopup(this);
        mRecordPop.setOnRecordEndListener(new RecordBottomPopup.OnRecordEndListener() {
            @Override
            public void recordEnd(int time, String path) {
                // In edit mode, a fresh recording replaces the stored one, so the handler is told
                // to upload again.
                if (mHandler.isEdit) //如为编辑，则有重新上传语音行为
                    isReUploadRecord = true;
                mRecordPath = path;
                isHaveRecord = true;
                // Sends the new file to the service with order 85, the same request the edit
                // prefill sends. The player only becomes visible once the receiver gets a
                // duration.
                Intent intent = new Intent(HomeworkEditActivity.this, MyMp3Service.class);
                intent.putExtra("myRecordPath", path);
                intent.putExtra("ORDER", 85);
                startService(intent);
            }
        });
        mEditText = (EditText) findViewById(R.id.activity_homework_edit);
        mAddPhotoView = (AddPhotoView) findViewById(R.id.activity_homework_addphotoview);

        mBtnRecord = (ImageView) findViewById(R.id.ivBtn_record);
        mBtnImage = (ImageView) findViewById(R.id.ivBtn_image);
        mRecordPlayer = (RecordPlayerEditView) findViewById(R.id.homeork_RecordPlayerEditView);

        mBtnRecord.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Recording is allowed only when isSounds equals 1. Otherwise a dialog says voice
                // upload needs a report subscription. Confirming that dialog also hides the player
                // and drops any attached recording.
                if (1 == mHandler.isSounds) {
                    MyPermissionUtils.requestPermissions("拒绝将会影响部分功能的使用！", new MyPermissionUtils.PermissionGranted() {
                        @Override
                        public void onGranted() {
                            // Reset gets whether a recording already exists, so the popup can
                            // reflect it.
                            mRecordPop.Reset(isHaveRecord);
                            mRecordPop.showPopupWindow();
                        }
                    }, Manifest.permission.RECORD_AUDIO, Manifest.permission.WRITE_EXTERNAL_STORAGE);

                } else {
                    AlertDialog dialog = new AlertDialog.Builder(HomeworkEditActivity.this)
                            .setTitle("您好家长")
                            .setMessage("上传语音需开通报告订阅。")
                            .setPositiveButton("我知道了", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    mRecordPlayer.setVisibility(View.GONE);
                                    isHaveRecord = false;
                                    mRecordPath = null;
                                    dialog.dismiss();


                                }
                            })
                            .create();
                    dialog.show();
                    // AlertDialog creates its buttons only when shown, so the color is set after
                    // show().
                    Button bn = dialog.getButton(AlertDialog.BUTTON_POSITIVE);
                    bn.setTextColor(Color.BLUE);
                }
            }
        });
        mBtnImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Example: with 4 photos already selected, the picker allows 5 more. The picked
                // photos arrive in onActivityResult.
                int count = 9 - selectedPath.size();
                PhotoPicker.builder()
                        .setPhotoCount(count)
                        .setShowCamera(true)
                        .setShowGif(true)
                        .setPreviewEnabled(true)
                        .start(HomeworkEditActivity.this);
            }
        });
        mRecordPlayer.setOnRecordPlayerListener(new RecordPlayerEditView.OnRecordPlayerListener() {
            @Override
            public void onRecordPlay() {
                // Plays whatever mRecordPath holds: a local file or the stored URL.
                Intent intent = new Intent(HomeworkEditActivity.this, MyMp3Service.class);
                intent.putExtra("myRecordPath", mRecordPath);
                intent.putExtra("ORDER", 0);

                startService(intent);
            }

            @Override
            public void onRecordPause() {
                Intent intent = new Intent(HomeworkEditActivity.this, MyMp3Service.class);
                intent.putExtra("ORDER", 1);
                startService(intent);
            }

            @Override
            public void onRecordStop() {
                // Stops playback and resets the player, then asks before deleting. Choosing cancel
                // keeps the recording and its flags.
                Intent intent = new Intent(HomeworkEditActivity.this, MyMp3Service.class);
                intent.putExtra("ORDER", 2);
                startService(intent);

                mRecordPlayer.setRePlay();

                AlertDialog dialog = new AlertDialog.Builder(HomeworkEditActivity.this)
                        .setTitle("确定删除录音？")
                        .setMessage("删除后将不可恢复。")
                        .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                mRecordPlayer.setVisibility(View.GONE);
                                isHaveRecord = false;
                                mRecordPath = null;
                                dialog.dismiss();
                            }
                        })
                        .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {

                                dialog.dismiss();
                            }
                        })
                        .create();
                dialog.show();
                Button bn = dialog.getButton(AlertDialog.BUTTON_POSITIVE);
                bn.setTextColor(Color.BLUE);
                Button bnn = dialog.getButton(AlertDialog.BUTTON_NEGATIVE);
                bnn.setTextColor(Color.BLUE);
            }

            @Override
            public void onSeekBarChange(int progress) {
                // Forwards the seek bar position to the service with order 4.
                Intent intent = new Intent(HomeworkEditActivity.this, MyMp3Service.class);
                intent.putExtra("ORDER", 4);
                intent.putExtra("progress", progress);
                startService(intent);
            }
        });

        // Edit data lists image names separated by commas, and each name gets the media base URL
        // prefixed. For example, "a.jpg,b.jpg" gives two entries.
        if (mHandler.isEdit) { // 如果是编辑状态,初始化图片路径
            mEditText.setText(mHandler.mContent);
            if (!TextUtils.isEmpty(mHandler.mImages)) {
                String[] images = mHandler.mImages.split(",");
                for (int i = 0; i < images.length; i++) {
                    String url = "http://media.example/" + images[i];
                    selectedPath.add(url);
                }
                mAddPhotoView.setData(selectedPath);
                if (selectedPath.size() > 0)
                    mAddPhotoView.setVisibility(View.VISIBLE);
            }

            // Keeps the raw stored name in mOldRecordPath and builds the full URL for playback. It
            // then marks the recording as attached and asks the service to load it.
            if (!TextUtils.isEmpty(mHandler.mSounds)) {
                mOldRecordPath = mHandler.mSounds;
                mRecordPath = "http://media.example/" + mHandler.mSounds;
                isHaveRecord = true;
                Intent intent = new Intent(this, MyMp3Service.class);
                intent.putExtra("myRecordPath", mRecordPath);
                intent.putExtra("ORDER", 85);
                startService(intent);
            }
        }


        super.initToolBar(this, "发布佐证");
        setToolBarRightTextMenu("发布", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                doCreate();
            }
        });
    }

    @Override
    protected void initHttpRequest() {
        super.initHttpRequest();
        // Calls getQiNiuToken on the handler as part of the screen's HTTP setup.
        mHandler.getQiNiuToken();
    }

    @Subscribe
    public void httpResult(BaseStore.HttpResultEvent event) {
        // Only the confirm and edit result types are handled; any other event type falls through
        // the switch.
        String type = event.getType();
        boolean state = event.isState();
        event.getObject();
        switch (type) {
            case "HomeworkEditHadler_task_homework_confirm":
                progressDialogEnd();
                toast(state ? "发布成功" : "发布失败");
                if (state) {
                    DataAsyncHelper.getInstance().notifyHomeworkChanged();
                    // Result code 201 is set only for a new publish. A successful edit instead
                    // notifies billboard listeners and finishes without setting a result.
                    setResult(201);
                    finish();
                }
                break;
            case "HomeworkEditHadler_task_homework_edit":
                progressDialogEnd();
                toast(state ? "编辑成功" : "编辑失败");
                if (state) {
                    DataAsyncHelper.getInstance().notifyBillboardChanged();
                    finish();
                }
                break;
        }
    }

    @Override
    public int getContentViewId() {
        return R.layout.activity_homework_edit;
    }

    @Override
    protected void initDependencies() {
        mHandler = new HomeworkEditHadler(this);
        mHandler.setProgressDialogListener(this);
    }

    @Override
    protected void dispatchRegister() {
        mHandler.dispatchRegister(this);
    }

    @Override
    protected void unDispatchRegister() {
        mHandler.unDispatchRegister(this);
    }

    /**
     * 发布佐证
     */
    private void doCreate() {
        // Content is trimmed. The edit path also passes the re-upload flag so the handler knows
        // whether the recording changed.
        String content = mEditText.getText().toString().trim();
        if (mHandler.isEdit) {
            mHandler.editHomework(content, selectedPath, isHaveRecord, isReUploadRecord, mRecordPath);
        } else {
            mHandler.confirmHomework(content, selectedPath, isHaveRecord, mRecordPath);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            if (data != null) {
                List<String> photos = data.getStringArrayListExtra(PhotoPicker.KEY_SELECTED_PHOTOS);
                // Code 233 appends the picked photos. Code 666 replaces the whole list with the
                // returned one and hides the view when that list is empty.
                if (requestCode == 233) { // 添加图片
                    if (photos.size() > 0)
                        mAddPhotoView.setVisibility(View.VISIBLE);
                    mAddPhotoView.addData(photos);
                    selectedPath.addAll(photos);
                } else if (requestCode == 666) {
                    if (photos.size() <= 0) {
                        mAddPhotoView.setVisibility(View.GONE);
                    }
                    mAddPhotoView.setData(photos);
                    selectedPath.clear();
                    selectedPath.addAll(photos);
                }
            }
        }
    }

    @Override
    public void startProgressDialog(String msg) {
        // Called by the handler through ProgressDialogListener.
        progressDialogStart(msg);
    }


    public class MusicReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Default 153 matches no case, so a broadcast without an ORDER extra is ignored.
            int order = intent.getIntExtra("ORDER", 153);
            switch (order) {
                case 3: // 播放完了
                    mRecordPlayer.setRePlay();
                    break;
                case 102://获取播放时长
                    alltime = intent.getIntExtra("ATIME", 0);
                    mRecordPlayer.setTotalTime(alltime);
                    // The player view is shown only here, once the duration is known.
                    mRecordPlayer.setVisibility(View.VISIBLE);
                    break;
                case 119://正在播放
                    int time = intent.getIntExtra("TIME", 0);
                    mRecordPlayer.setCurrentTime(time);
                    break;
                case 136:
                    toast("没有找到录音文件");
                    break;
            }

        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the service so playback does not outlive the screen, then unregisters the receiver
        // added in onCreate.
        Intent intent = new Intent(HomeworkEditActivity.this, MyMp3Service.class);
        stopService(intent);
        unregisterReceiver(mMusicReceiver);
    }
}
