/*
 * Screen for creating a custom behavior or editing an existing one. BehaviorOperatorHandler holds
 * the behavior's data and supplies the mode, title and analytics page name. Icon, score and label
 * are picked through three dialogs whose callbacks write each choice into the handler and the
 * view, and the confirm and delete buttons hand the work to the handler. Server answers come back
 * as bus events to httpResult: the icon list fills the icon dialog, and a successful create,
 * update or delete is written to the local database before finished() notifies DataAsyncHelper and
 * closes the screen. mHandler comes from initDependencies and must exist before onCreate reads the
 * edit flag.
 */
package com.galvalor.xiaopeng.ui.activity.teacher;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;

import com.galvalor.xiaopeng.DataAsyncHelper;
import com.galvalor.xiaopeng.R;
import com.galvalor.xiaopeng.databinding.ActivityBehaviorOperatorBinding;
import com.galvalor.xiaopeng.models.bean.Icon;
import com.galvalor.xiaopeng.models.bean.SelectObj;
import com.galvalor.xiaopeng.plugins.UmengAnalyticsPluginUtil;
import com.galvalor.xiaopeng.stores.BaseStore;
import com.galvalor.xiaopeng.ui.activity.BaseActivity;
import com.galvalor.xiaopeng.ui.logic.behavior.BehaviorOperatorHandler;
import com.galvalor.xiaopeng.ui.view.GridIconDialog;
import com.galvalor.xiaopeng.ui.view.SingleSelectListDialog;
import com.galvalor.xiaopeng.ui.view.SpinnerDialog;
import com.galvalor.xiaopeng.utils.ImageUtil;
import com.galvalor.xiaopeng.utils.LogUtil;
import com.squareup.otto.Subscribe;

import java.util.List;

/**
 * 自定义行为，修改添加行为页面
 */
public class BehaviorOperatorActivity extends BaseActivity implements SingleSelectListDialog.SelectDialogListener,
        GridIconDialog.GridIconClickListener,
        SpinnerDialog.SpinnerListListener {

    private ActivityBehaviorOperatorBinding mBinding;

    private GridIconDialog mGridIconDialog;

    private SpinnerDialog mSpinnerDialog;

    // 行为标签选择
    private SingleSelectListDialog mSingleSelectListDialog;

    private BehaviorOperatorHandler mHandler;

    // true 编辑行为，false 添加行为
    private boolean isEdit;

    // 判断有无更换照片
    private boolean isChangePhoto;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mBinding = (ActivityBehaviorOperatorBinding) getDataBinding();
        // isEdit is read once here, before initViews, because initViews and the click handlers
        // branch on it.
        isEdit = mHandler.isEditTag();
        mBinding.setClick(this);
        initViews();
    }

    protected void initViews() {
        super.initToolBar(this, mHandler.getTitle());
        mGridIconDialog = new GridIconDialog(this);
        mGridIconDialog.setSelectedIconListener(this);
        mSpinnerDialog = new SpinnerDialog(this);
        mSpinnerDialog.setSpinnerListListener(this);
        // Both the score dialog's entries and the initial score text come from the handler.
        mSpinnerDialog.setDatas(mHandler.getScoreDialogDataList());
        mBinding.activityAddActionScoreText.setText(mHandler.getCurrentScore());
        if (isEdit) {
            // In edit mode the name is shown as plain text instead of an edit field, so it cannot
            // be changed. The delete button is shown, and the existing behavior's icon is loaded.
            mBinding.activityAddActionNameEdit.setVisibility(View.GONE);
            mBinding.activityAddActionName.setText(mHandler.getBehaveName());
            mBinding.activityAddActionName.setVisibility(View.VISIBLE);
            mBinding.activityAddActionDeleteButton.setVisibility(View.VISIBLE);
            mBinding.activityAddActionCommitButton.setText("更新行为");
            String behaveIcon = mHandler.getBehaveIcon();
            LogUtil.i("update icon:" + behaveIcon);
            loadBehaviorIcon(behaveIcon);

        }

        mSingleSelectListDialog = new SingleSelectListDialog(this, "选择行为标签", mHandler.getBehaveLabelList());
        mSingleSelectListDialog.setItemListener(this);
        // The label text starts from the dialog's current selection.
        mBinding.activityAddActionLabelText.setText(mSingleSelectListDialog.getSingleSelectedObjName());
    }

    @Override
    protected void initHttpRequest() {
        // Starts loading the icons; the list reaches mGridIconDialog through httpResult.
        mHandler.getBehaveListIcon();
    }

    /**
     * 点击确认按钮，创建或者编辑行为
     * @param view
     */
    public void onClickBehaveCreate(View view) {
        if (isEdit) {
            // In edit mode the name comes from the handler, because the text field is hidden
            // there.
            mHandler.operateBehave(mHandler.getBehaveName());
        } else {
            String name = mBinding.activityAddActionNameEdit.getText().toString();
            mHandler.operateBehave(name);
        }
    }

    /**
     * 点击删除按钮
     * @param view
     */
    public void onClickBehaveDelete(View view) {
        mHandler.deleteBehave();
    }

    /**
     * 点击行为名称
     * @param view
     */
    public void onClickBehaveName(View view) {
        toast("修改行为名称会影响数据统计指标，不可以修改哦！");
    }

    /**
     * 点击行为标签
     * @param view
     */
    public void onClickBehaveLabel(View view) {
        // In edit mode the label is locked, and clicking it only shows a toast.
        if (isEdit) toast("修改行为分类会影响数据统计指标，不可以修改哦！");
        else
            mSingleSelectListDialog.showCenter(view);
    }

    @Override
    public int getContentViewId() {
        return R.layout.activity_behavior_operator;
    }

    /**
     * 加载行为图标
     * @param imageUrl
     */
    private void loadBehaviorIcon(String imageUrl) {
        ImageUtil.loadImageIcon(this, imageUrl, mBinding.activityAddActionIv);
    }

    /**
     * 选择行为图标
     * @param view
     */
    public void onClickBehaveIcon(View view) {
        // The keyboard is hidden before the icon grid opens.
        hideSoftKeyboard();
        mGridIconDialog.show(view);
    }

    /**
     * 选择行为分数
     * @param view
     */
    public void onClickBehaveScore(View view) {
        mSpinnerDialog.show(view);
    }

    /**
     * 选择行为分类
     * @param type
     * @param obj
     */
    @Override
    public void selectItem(int type, SelectObj obj) {
        // Only the id goes into the handler; finished() later passes it to DataAsyncHelper.
        mHandler.setBehaveTagId(obj.getId());
        mBinding.activityAddActionLabelText.setText(obj.getName());
    }

    @Subscribe
    public void httpResult(BaseStore.HttpResultEvent event) {
        String type = event.getType();
        boolean state = event.isState();
        Object object = event.getObject();
        switch (type) {
            case "BehaveCreateEditHandler_get_icon_list":
                // A failed icon load is ignored, which leaves the icon dialog without data.
                if (state) {
                    if (object != null) {
                        List<Icon> icons = (List<Icon>) object;
                        mGridIconDialog.setDatas(icons);
                    }
                }
                break;
            case "BehaveCreateEditHandler_behave_create":
                toast(state ? "成功" : "失败");
                if (state) {
                    // On success the change is written to the local database before the screen
                    // closes. A failed request only shows a toast and keeps the screen open so the
                    // teacher can try again.
                    mHandler.saveBehaveToDb();
                    finished();
                }
                break;
            case "BehaveCreateEditHandler_behave_update":
                toast(state ? "成功" : "失败");
                if (state) {
                    mHandler.updateBehaveToDb();
                    finished();
                }
                break;
            case "BehaveCreateEditHandler_behave_delete":
                toast(state ? "成功" : "失败");
                if (state) {
                    mHandler.deleteBehaveToDb();
                    finished();
                }
                break;
        }
    }

    private void finished() {
        // DataAsyncHelper is notified with the current tag id before the screen closes.
        DataAsyncHelper.getInstance().notifyDataChanged(mHandler.getBehaveTagId());
        finish();
    }

    @Override
    public void selectIcon(Icon icon, Drawable drawable) {
        // The grid dialog already supplies the drawable, so the preview is set directly, and only
        // the icon value is stored in the handler.
        isChangePhoto = true;
        mBinding.activityAddActionIv.setImageDrawable(drawable);
        mHandler.setClickIcon(icon.getIcon());
    }

    @Override
    public void clickItem(int item) {
        // The displayed score is the handler's symbol string followed by the number, while the
        // handler stores only the plain number.
        mBinding.activityAddActionScoreText.setText(mHandler.getSymbol() + item);
        mHandler.setClickScore(item);
    }

    @Override
    protected void initDependencies() {
        this.mHandler = new BehaviorOperatorHandler(this);
    }

    @Override
    protected void dispatchRegister() {
        this.mHandler.dispatchRegister(this);
    }

    @Override
    protected void unDispatchRegister() {
        this.mHandler.unDispatchRegister(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The page name comes from the handler, and onPause makes the same call so the analytics
        // session pairs up.
        UmengAnalyticsPluginUtil.onResumeActivity(this, mHandler.getUmengString());
    }

    @Override
    protected void onPause() {
        super.onPause();
        UmengAnalyticsPluginUtil.onPauseActivity(this, mHandler.getUmengString());
    }
}
