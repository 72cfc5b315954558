/*
 * Edits or adds one child for a parent: a ChildEditHandler built in initDependencies supplies the
 * child's name, relative, icon and the tag/type mode, and performs every create, bind, join,
 * delete and update request. initViews reads that handler, so it needs mHandler to be set first,
 * or it throws a NullPointerException. User actions go through confirm dialogs into handler calls.
 * Results come back as bus events in httpResult, keyed by a type string, which refresh shared
 * child lists through DataAsyncHelper and usually close this screen. Relative picks, grid icon
 * picks and the photo screen's result all write back into both the handler and the views.
 */
package com.galvalor.xiaopeng.ui.activity.parent;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import com.bigkoo.alertview.AlertView;
import com.bigkoo.alertview.OnItemClickListener;
import com.blankj.utilcode.util.CacheUtils;
import com.galvalor.xiaopeng.DataAsyncHelper;
import com.galvalor.xiaopeng.R;
import com.galvalor.xiaopeng.databinding.ActivityChildEditBinding;
import com.galvalor.xiaopeng.models.bean.AddChildBean;
import com.galvalor.xiaopeng.models.bean.BindChildBean;
import com.galvalor.xiaopeng.models.bean.ChildClass;
import com.galvalor.xiaopeng.models.bean.Icon;
import com.galvalor.xiaopeng.models.bean.SelectObj;
import com.galvalor.xiaopeng.stores.BaseStore;
import com.galvalor.xiaopeng.ui.activity.BaseActivity;
import com.galvalor.xiaopeng.ui.logic.BaseHandler;
import com.galvalor.xiaopeng.ui.logic.student.ChildEditHandler;
import com.galvalor.xiaopeng.ui.view.GridIconDialog;
import com.galvalor.xiaopeng.ui.view.SingleSelectListDialog;
import com.galvalor.xiaopeng.utils.ImageUtil;
import com.galvalor.xiaopeng.utils.LogUtil;
import com.squareup.otto.Subscribe;

import java.util.ArrayList;
import java.util.List;

/**
 * 学生编辑界面
 */
public class ChildEditActivity extends BaseActivity implements BaseHandler.ProgressDialogListener,
        SingleSelectListDialog.SelectDialogListener, GridIconDialog.GridIconClickListener {


    /**
     * Holds the child's state and performs all requests. It is created in initDependencies and
     * must exist before initViews or any click runs.
     */
    private ChildEditHandler mHandler;
    private ActivityChildEditBinding mBinding;

    private List<ChildClass> mChildIds = new ArrayList<>();
    /**
     * Created in initSelectDialog from the handler's relative list; onClickShowRelative assumes it
     * has been built.
     */
    private SingleSelectListDialog mSingleSelectListDialog;
    /**
     * Gets its icon list later, from the get_child_icon_list result event, so it may have no data
     * until that event arrives.
     */
    private GridIconDialog mGridIconDialog;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mBinding = (ActivityChildEditBinding) getDataBinding();
        mBinding.setClick(this);
        initViews();
    }

    @Override
    protected void initHttpRequest() {

    }

    /**
     * Mode rules: tag 0 with type 1 and tag 4 show only the apply-join button, while tag 0 with
     * type 2 shows create-new and save. Any other tag or type leaves the buttons as the layout
     * declares them.
     */
    public void initViews() {
        super.initToolBar(this, mHandler.getToolBarTitle());

        switch (mHandler.tag) {
            case 0:
                if (mHandler.type == 1) {
                    mBinding.activityEditStudentApplyJoinBtn.setVisibility(View.VISIBLE);
                } else if (mHandler.type == 2) {
                    mBinding.activityEditStudentCreateNewBtn.setVisibility(View.VISIBLE);
                    mBinding.activityEditStudentSaveBtn.setVisibility(View.VISIBLE);
                }
                break;
            case 4:
                mBinding.activityEditStudentApplyJoinBtn.setVisibility(View.VISIBLE);
                break;
            default:
                break;
        }


        mBinding.activityChildNameTv.setText(mHandler.getName());
        // getRelative() is dereferenced directly, so the handler must always return a relative
        // here.
        mBinding.activityEditChildRelativeEt.setText(mHandler.getRelative().getName());
        loadPhoto(mHandler.getIcon());

        // The icon dialog and the relative dialog are built after the handler has its data,
        // because both read from it.
        mGridIconDialog = new GridIconDialog(this);
        mGridIconDialog.setSelectedIconListener(this);
        initSelectDialog();
    }

    private void loadPhoto(String photoUrl) {
        LogUtil.i("load photo:" + photoUrl);
        ImageUtil.loadCirclePhotoIcon(this, photoUrl, mBinding.activityEditStudentImage);
    }

    public void onClickShowRelative(View v) {
        mSingleSelectListDialog.showCenter(v);
    }

    /**
     * The keyboard is hidden before leaving, so it is not left open over the photo screen; that
     * screen's answer arrives in onActivityResult with request code 2.
     */
    public void onClickPhoto(View v) {
        hideSoftKeyboard();
        mHandler.startPhotoEditActivity();
    }

    public void onClickDelete(View v) {
        // Only one extra button is passed, so position 0 is the confirm button; any other
        // position, including cancel, does nothing.
        new AlertView("提示", "确定删除该孩子？", "取消", new String[]{"确定"}, null, this, AlertView.Style.Alert, new OnItemClickListener() {
            @Override
            public void onItemClick(Object o, int position) {
                if (position == 0) {
                    mHandler.deleteChild();
                }
            }
        }).setCancelable(false).show();
    }

    /**
     * Confirms before mHandler.createNewChild(); the outcome arrives later as a bus event, not
     * here.
     */
    public void onClickCreate(View v) {
        AlertDialog alertDialog = new AlertDialog.Builder(this)
                .setTitle("确定要创建" + mHandler.getName() + "吗？")
                .setMessage("创建后，家长可以看到孩子的报告数据")
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int whichButton) {
                        mHandler.createNewChild();
                    }
                })
                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int whichButton) {
                        dialog.dismiss();
                    }
                })
                .create();
        alertDialog.show();
        // getButton is called only after show(), because AlertDialog creates its buttons when it
        // is shown; before that the calls would return null.
        alertDialog.getButton(AlertDialog.BUTTON_POSITIVE).setTextColor(Color.BLUE);
        alertDialog.getButton(AlertDialog.BUTTON_NEGATIVE).setTextColor(Color.BLUE);
    }

    public void onClickApplyJoin(View v) {
        AlertDialog alertDialog = new AlertDialog.Builder(this)
                .setTitle("确定加入" + mHandler.getName() + "家庭群吗？")
                .setMessage("加入后，家长可以看到孩子的报告数据")
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int whichButton) {
                        // A child already picked is joined through the parent group; otherwise the
                        // handler takes its other join path.
                        if (mHandler.isSelectedChild()) {
                            mHandler.joinParentGroup();
                        } else {
                            mHandler.childPrdfixByJoinGroup();
                        }
                    }
                })
                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int whichButton) {
                        dialog.dismiss();
                    }
                })
                .create();
        alertDialog.show();
        alertDialog.getButton(AlertDialog.BUTTON_POSITIVE).setTextColor(Color.BLUE);
        alertDialog.getButton(AlertDialog.BUTTON_NEGATIVE).setTextColor(Color.BLUE);
    }

    public void onClickBindChild(View v) {
        AlertDialog alertDialog = new AlertDialog.Builder(this)
                .setTitle("确定要绑定" + mHandler.getName() + "吗？")
                .setMessage("绑定后，家长可以看到孩子的报告数据")
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int whichButton) {
                        mHandler.bindChild();
                    }
                })
                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int whichButton) {
                        dialog.dismiss();
                    }
                })
                .create();
        alertDialog.show();
        alertDialog.getButton(AlertDialog.BUTTON_POSITIVE).setTextColor(Color.BLUE);
        alertDialog.getButton(AlertDialog.BUTTON_NEGATIVE).setTextColor(Color.BLUE);
    }

    private void bindChild(BindChildBean childClass) {

    }

    @Override
    public int getContentViewId() {
        return R.layout.activity_child_edit;
    }

    private void initSelectDialog() {
        // The relative list is read once, at build time, so later changes to the handler's list do
        // not reach this dialog.
        mSingleSelectListDialog = new SingleSelectListDialog(this, "选择亲属关系", mHandler.getRelativeList());
        mSingleSelectListDialog.setItemListener(this);
    }

    @Override
    public void selectIcon(Icon obj, Drawable drawable) {
        // The drawable is shown right away, while only the icon id is stored in the handler for
        // the later save request.
        mBinding.activityEditStudentImage.setImageDrawable(drawable);
        mHandler.setSelectIcon(obj.getIcon());
    }


    @Subscribe
    public void httpResult(BaseStore.HttpResultEvent event) {
        // type names the handler request that finished, state tells whether it succeeded, and
        // object carries either the result or an error payload.
        String type = event.getType();
        boolean state = event.isState();
        Object object = event.getObject();
        String msg = event.getMsg();
        switch (type) {
            case "ChildEditHandler_create_child_via_code":
                if (state) {
                    // On success the shared child data is refreshed, and the selector screen is
                    // closed too when it is alive, so the user returns past both screens.
                    DataAsyncHelper.getInstance().notifyChildChanged();
                    if (null != ChildSelectorActivity.getInstance()) {
                        ChildSelectorActivity.getInstance().finish();
                    }
                    this.finish();
                }
                break;
            case "ChildEditHandler_delete_child":
                if (state) {
                    // Only a deletion also refreshes the teacher list; the update path below then
                    // closes the progress dialog and finishes for both cases.
                    DataAsyncHelper.getInstance().notifyChildTeacherListChanged();
                }
                // falls through: a deletion is finished like an update
            case "ChildEditHandler_update_child":
                progressDialogEnd();
                if (state) {
                    DataAsyncHelper.getInstance().notifyChildChanged();
                    if (null != ChildSelectorActivity.getInstance()) {
                        ChildSelectorActivity.getInstance().finish();
                    }
                    this.finish();
                } else if (null != object) {
                    toast(object.toString());
                }
                break;
            case "ChildEditHandler_get_child_icon_list":
                if (state) {
                    if (null != object) {
                        // The unchecked cast relies on the handler always putting a List<Icon> in
                        // object for this type.
                        List<Icon> listIcon = (List<Icon>) object;
                        LogUtil.i("icon list size:" + listIcon.size());
                        mGridIconDialog.setDatas(listIcon);
                    }
                } else {
                    LogUtil.e("get list icon error!" + event.toString());
                }
                break;
            case "ChildEditHandler_bind_child_via_code":
                // A success of bind_via_code does nothing here and keeps the screen open; only a
                // failure is reported.
                if (!state) {
                    toast(msg);
                }
                break;
            case "ChildEditHandler_bind_no_mate_child_via_code":
                if (state) {
                    // object is cast to AddChildBean without a check, so on success the handler
                    // must always send that type.
                    AddChildBean bindBean = (AddChildBean) object;
                    DataAsyncHelper.getInstance().notifyChildListChanged(bindBean);
                    // Result code 201 tells the calling screen that a child was added;
                    // join_by_parent below finishes without setting it.
                    setResult(201);
                    finish();
                } else {
                    toast(msg);
                }
                break;
            case "ChildEditHandler_new_create_child":
                if (state) {
                    AddChildBean bindBean = (AddChildBean) object;
                    DataAsyncHelper.getInstance().notifyChildListChanged(bindBean);
                    setResult(201);
                    finish();
                } else {
                    toast(msg);
                }
                break;
            case "ChildEditHandler_join_by_parent":
                if (state) {
                    AddChildBean bindBean = (AddChildBean) object;
                    DataAsyncHelper.getInstance().notifyChildListChanged(bindBean);
                    finish();
                } else {
                    toast(msg);
                }
                break;
            case "ChildEditHandler_join_by_teacher":
                if (state) {
                    AddChildBean bindBean = (AddChildBean) object;
                    DataAsyncHelper.getInstance().notifyChildListChanged(bindBean);
                    setResult(201);
                    finish();
                } else {
                    toast(msg);
                }
                break;
            case "ChildEditHandler_join_create_child":
                // This case and the update/delete path are the only ones that close the progress
                // dialog here.
                progressDialogEnd();
                if (state) {
                    toast("添加成功");
                    DataAsyncHelper.getInstance().notifyChildChanged();
                    if (null != ChildSelectorActivity.getInstance()) {
                        ChildSelectorActivity.getInstance().finish();
                    }
                    this.finish();
                } else if (null != object) {
                    toast(object.toString());
                }
                break;
        }
    }

    @Override
    protected void initDependencies() {
        mHandler = new ChildEditHandler(this);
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

    @Override
    public void startProgressDialog(String str) {
        progressDialogStart(str);
    }

    /**
     * The type argument is ignored: every pick is treated as a relative choice and shown in the
     * relative field.
     */
    @Override
    public void selectItem(int type, SelectObj obj) {
        mHandler.setSelectRelative(obj);
        mBinding.activityEditChildRelativeEt.setText(obj.getName());
    }

    //获取选中头像
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // resultCode is not checked: any result for request 2 that carries data updates the photo.
        if (requestCode == 2) {
            if (requestCode == 2 && data != null) {
                String icon = data.getStringExtra("icon");
                // Example: an uploaded photo shows its Uri directly; otherwise a drawable cached
                // under the key "photo" is preferred, and the icon URL is loaded only when that
                // cache is empty.
                boolean isUpload = data.getBooleanExtra("isUploadPhoto", false);
                if (isUpload) {//展示上传图片
                    Uri uploadUri = data.getParcelableExtra("uploadPhoto");
                    mBinding.activityEditStudentImage.setImageURI(uploadUri);
                } else {
                    Drawable drawable = CacheUtils.getInstance().getDrawable("photo");
                    LogUtil.i(" cache drawable get:" + icon + ";drawable:" + drawable);
                    if (null != drawable) {
                        mBinding.activityEditStudentImage.setImageDrawable(drawable);
                    } else {
                        loadPhoto(icon);
                    }
                }
                // The icon string is stored in every case, even after an upload; if the extra is
                // absent, getStringExtra gives null.
                mHandler.setSelectIcon(icon);
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

}
