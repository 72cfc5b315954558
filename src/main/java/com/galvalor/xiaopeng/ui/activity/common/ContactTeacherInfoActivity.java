/*
 * Shows a read-only detail page for a teacher contact. onCreate reads a ContactTeacherBean
 * parcelable from the "teacher" extra and copies its avatar, name, class, subject, telephone and
 * gender into fields. initViews then writes each field into a labelled row of the data-bound
 * layout. The copy has to happen before initViews, since the setters only read the fields. The
 * request, dependency and event-registration hooks inherited from BaseActivity are empty here.
 */
package com.galvalor.xiaopeng.ui.activity.common;

import android.os.Bundle;

import com.galvalor.xiaopeng.R;
import com.galvalor.xiaopeng.databinding.ActivityClassTeacherInfoBinding;
import com.galvalor.xiaopeng.models.bean.ContactTeacherBean;
import com.galvalor.xiaopeng.ui.activity.BaseActivity;

public class ContactTeacherInfoActivity extends BaseActivity {

    private ActivityClassTeacherInfoBinding mBinding;
    private String mAvatar;
    private String mName;
    private String mClass_name;
    private String mSubject_name;
    private String mTelephone;
    private String mGender;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The launching intent must carry the bean under "teacher". A missing extra yields null,
        // and the first getter then throws.
        ContactTeacherBean bean = getIntent().getParcelableExtra("teacher");

        mAvatar = bean.getAvatar();
        mName = bean.getName();
        mClass_name = bean.getClass_name();
        mSubject_name = bean.getSubject_name();
        mTelephone = bean.getTelephone();
        mGender = bean.getGender();

        // The cast relies on getContentViewId returning activity_class_teacher_info, whose
        // generated binding is ActivityClassTeacherInfoBinding.
        mBinding = (ActivityClassTeacherInfoBinding) getDataBinding();
        // Hands the activity to the layout's click variable. What a click does is defined by the
        // layout's binding expressions.
        mBinding.setClick(this);

        initViews();
    }

    @Override
    protected void initHttpRequest() {

    }

    private void initViews() {
        // BaseActivity.initToolBar sets the title. Each setter after it fills a different row from
        // the fields copied in onCreate.
        super.initToolBar(this, "详细信息");
        setUserName();
        setClassPhoto();
        setClassName();
        setSubjectName();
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

    private void setSubjectName() {
        mBinding.activitySettingSubjectLl.setDesc(mSubject_name);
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
        // The layout id handed to BaseActivity, which must stay in step with the binding cast in
        // onCreate.
        return R.layout.activity_class_teacher_info;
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
