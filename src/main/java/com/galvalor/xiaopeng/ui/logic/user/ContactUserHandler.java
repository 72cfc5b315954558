/*
 * Serves a contacts view hosted in a Fragment. It fetches the user's classes, teachers, parents
 * (paged) and a parent mail list, and opens detail screens for a chosen entry. Each fetch first
 * checks login, shows a "please log in" toast and stops if the user is not logged in, and
 * otherwise sends the request through a ClassActionCreator tagged with one of its AT_ keys. The
 * creator is made in initDependencies, which must run before any fetch.
 */
package com.galvalor.xiaopeng.ui.logic.user;

import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;

import com.galvalor.xiaopeng.actions.actionCreator.ClassActionCreator;
import com.galvalor.xiaopeng.models.bean.ContactClassBean;
import com.galvalor.xiaopeng.models.bean.ContactTeacherBean;
import com.galvalor.xiaopeng.models.bean.Family;
import com.galvalor.xiaopeng.models.bean.ParentContactListBean;
import com.galvalor.xiaopeng.models.bean.ParentMailBean;
import com.galvalor.xiaopeng.ui.activity.common.ClassSettingActivity;
import com.galvalor.xiaopeng.ui.activity.common.ContactParentInfoActivity;
import com.galvalor.xiaopeng.ui.activity.common.ContactTeacherInfoActivity;
import com.galvalor.xiaopeng.ui.activity.parent.ParentContanctDetailsActivity;
import com.galvalor.xiaopeng.ui.logic.BaseHandler;

public class ContactUserHandler extends BaseHandler {

    private static final String CLASSNAME = "ContactUserHandler";

    /**
     * Request keys prefixed with the class name, so results of the four lists can be told apart.
     */
    public static final String AT_GET_CONTACT_USER_CLASS_LIST = CLASSNAME + "_get_contact_user_class_list";
    public static final String AT_GET_CONTACT_USER_TEACHER_LIST = CLASSNAME + "_get_contact_user_teacher_list";
    public static final String AT_GET_CONTACT_USER_PARENT_LIST = CLASSNAME + "_get_contact_user_parent_list";
    public static final String AT_GET_PARENT_MAIL_LIST = CLASSNAME + "_get_parent_mail_list";


    private ClassActionCreator mActionCreator;

    @Override
    public Intent getIntentIds(Intent intent) {
        return intent;
    }

    /**
     * Sends the user id and login type with the request.
     */
    public void getContactClassList() {
        if(!isLogin()) {
            toast("请先登录");
            return;
        }
        mActionCreator.getContactClassList(AT_GET_CONTACT_USER_CLASS_LIST, getUserId(), getLoginType());
    }

    public void getContactTeacherList(){
        if(!isLogin()){
            toast("请先登录");
            return;
        }
        mActionCreator.getContactTeacherList(AT_GET_CONTACT_USER_TEACHER_LIST,getUserId(),getLoginType());
    }

    /**
     * page and limit are passed through unchanged, so callers control paging.
     */
    public void getContactParentList(int page,int limit){
        if(!isLogin()){
            toast("请先登录");
            return;
        }
        mActionCreator.getContactParentList(AT_GET_CONTACT_USER_PARENT_LIST,getUserId(),getLoginType(),page,limit);
    }
    /**
     * The only list request that sends the user id without the login type.
     */
    public void getParentMailList(){
        if(!isLogin()){
            toast("请先登录");
            return;
        }
        mActionCreator.getParentMailList(AT_GET_PARENT_MAIL_LIST, getUserId());
    }

    /**
     * Sets the tag to TAG_CONTACT so ClassSettingHandler.getIntentIds reads the "clazz" extra as a
     * ContactClassBean.
     */
    public void startClassSettingActivity(ContactClassBean clazz) {
        Intent intent = new Intent(mActivity, ClassSettingActivity.class);
        intent.putExtra("clazz", clazz);
        intent.putExtra("tag", ClassSettingHandler.TAG_CONTACT);
        startIdsActivity(intent);
    }

    public void startFamilyContactActivity(ParentContactListBean parentContactListBean) {
    }

    /**
     * Passes the chosen bean as an extra under the key the detail screen reads; the next two
     * starters do the same for parents.
     */
    public void startTeacherInfoActivity(ContactTeacherBean teacher) {
        Intent intent = new Intent(mActivity, ContactTeacherInfoActivity.class);
        intent.putExtra("teacher", teacher);
        startIdsActivity(intent);
    }

    public void startParentInfoActivity(Family parent) {
        Intent intent = new Intent(mActivity, ContactParentInfoActivity.class);
        intent.putExtra("parent", parent);
        startIdsActivity(intent);
    }

    public void startParentContanctDetailsActivity(ParentMailBean parentContact){
        Intent intent = new Intent(mActivity,ParentContanctDetailsActivity.class);
        intent.putExtra("parentContact",parentContact);
        startIdsActivity(intent);
    }

    public ContactUserHandler(Fragment activity) {
        super(activity);
    }


    @Override
    public void initDependencies() {
        super.initDependencies();
        this.mActionCreator = new ClassActionCreator(mDispatcher);
    }

    /**
     * Both register overrides only call super; unlike ClassSettingHandler, no SystemHandler is
     * registered here.
     */
    @Override
    public void dispatchRegister(@NonNull Object uiObj) {
        super.dispatchRegister(uiObj);
    }

    @Override
    public void unDispatchRegister(@NonNull Object uiObj) {
        super.unDispatchRegister(uiObj);
    }

}
