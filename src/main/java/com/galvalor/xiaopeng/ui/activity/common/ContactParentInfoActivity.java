/*
 * Shows a read-only detail page for a parent contact. onCreate reads a Family parcelable from the
 * "parent" extra, copies its avatar, name, class name and telephone into fields, and initViews
 * then writes each field into a labelled row of the data-bound layout. The fields must be filled
 * before initViews runs, because the setters only read them into the binding. The request,
 * dependency and registration hooks from BaseActivity are empty, so the page makes no requests and
 * subscribes to nothing.
 */
package com.galvalor.xiaopeng.ui.activity.common;

import android.os.Bundle;

import com.galvalor.xiaopeng.R;
import com.galvalor.xiaopeng.databinding.ActivityClassParentInfoBinding;
import com.galvalor.xiaopeng.models.bean.Family;
import com.galvalor.xiaopeng.ui.activity.BaseActivity;

public class ContactParentInfoActivity extends BaseActivity {

    private ActivityClassParentInfoBinding mBinding;
    private String mAvatar;
    private String mName;
    private String mClass_name;
    private String mSubject_name;
    private String mTelephone;
    private String mGender;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The caller must put a Family under the key "parent"; without it getParcelableExtra
        // returns null and the getter call on the next line throws.
        Family bean = getIntent().getParcelableExtra("parent");
        mAvatar = bean.getUser_avatar();
        mName = bean.getParent_name();
        mClass_name = bean.getClass_name();
        mTelephone = bean.getUser_telephone();

        // getDataBinding comes from BaseActivity, and the cast only holds while getContentViewId
        // returns activity_class_parent_info.
        mBinding = (ActivityClassParentInfoBinding) getDataBinding();
        mBinding.setClick(this);

        initViews();
    }

    @Override
    protected void initHttpRequest() {

    }

    /**
     * The toolbar title is set first, then each setter copies one field into its own row, so the
     * setters don't depend on each other's order.
     */
    private void initViews() {
        super.initToolBar(this, "详细资料");
        setUserName();
        setClassPhoto();
        setClassName();
        setTelephone();
        setGrade();
        setGender();
    }

    private void setGrade() {
        mBinding.activitySettingGradeLl.setDesc(mGender);
    }

    private void setClassName() {
        mBinding.activitySettingClassNameLl.setDesc(mClass_name);
    }

    private void setTelephone() {
        mBinding.activitySettingMobileLl.setDesc(mTelephone);
    }

    private void setGender() {
        mBinding.activitySettingGenderLl.setDesc(mGender);
    }

    private void setUserName() {
        mBinding.activitySettingUserNameLl.setDesc(mName);
    }

    private void setClassPhoto() {
        mBinding.activitySettingPhotoImg.setPhoto(mAvatar);
    }

    @Override
    public int getContentViewId() {
        // The layout id handed to BaseActivity, which must match the binding type cast in
        // onCreate.
        return R.layout.activity_class_parent_info;
    }

    @Override
    protected void initDependencies() {

    }

    @Override
    protected void dispatchRegister() {

    }

    @Override
    protected void unDispatchRegister() {

    }
}
