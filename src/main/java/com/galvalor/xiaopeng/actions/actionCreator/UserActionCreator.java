/*
 * Acts as the caller-facing surface for account work: registration, login by phone, WeChat or QQ,
 * SMS and verification codes, profile edits, account binding, QR login, rewards, price lists and
 * delivery addresses. Each method forwards to one of four services built from the constructor's
 * dispatcher. Fixed values are sometimes filled in so that one service method serves several
 * purposes. For example, several login and profile methods share one service call and differ only
 * in which arguments are null or which code string is passed.
 */
package com.galvalor.xiaopeng.actions.actionCreator;

import com.google.gson.JsonObject;
import com.galvalor.xiaopeng.actions.ActionsCreatorFactory;
import com.galvalor.xiaopeng.actions.baseService.AccountBaseService;
import com.galvalor.xiaopeng.actions.baseService.ClassReportBaseService;
import com.galvalor.xiaopeng.actions.baseService.SystemBaseService;
import com.galvalor.xiaopeng.actions.baseService.UserBaseService;
import com.galvalor.xiaopeng.fluxCore.Dispatcher;

import java.util.Map;

public class UserActionCreator extends ActionsCreatorFactory {

    /**
     * Initialized after super(dispatcher) returns, so all four services share the dispatcher the
     * superclass stored.
     */
    private final UserBaseService mUserBaseService = new UserBaseService(mDispatcher);
    private final SystemBaseService mSystemBaseService = new SystemBaseService(mDispatcher);
    private final AccountBaseService mAccountBaseService = new AccountBaseService(mDispatcher);
    private final ClassReportBaseService mClassReportBaseService = new ClassReportBaseService(mDispatcher);

    public UserActionCreator(Dispatcher dispatcher) {
        super(dispatcher);
    }

    public void resetPassword(String type, String telephone, String password, String verification_code) {
        mUserBaseService.resetPassword(type, telephone, password, verification_code);
    }

    public final void registerV5(String type, String mobile, String password, String verification_code, String inviteCode) {
        mUserBaseService.registerV5(type, mobile, password, verification_code, inviteCode);
    }


    /**
     * Field-by-field registration, marked deprecated; registerV5 takes mobile, password,
     * verification code and invite code instead.
     */
    @Deprecated
    public final void register(String type, String username, String password, String realname, String telephone) {
        mUserBaseService.register(type, username, password, realname, telephone);
    }

    /**
     * The map is forwarded as is, so no key or value is checked here.
     */
    @Deprecated
    public final void register(String type, Map<String, String> map) {
        mUserBaseService.register(type, map);
    }

    /**
     * Both SMS methods call getSmsCode and differ only in the third argument: "1" here and "2" in
     * getResetSmsCode.
     */
    public void getSmsCode(String type, String telephone) {
        mSystemBaseService.getSmsCode(type, telephone, "1");
    }

    public void getResetSmsCode(String type, String telephone) {
        mSystemBaseService.getSmsCode(type, telephone, "2");
    }




    /**
     * Phone and WeChat login share UserBaseService.login. Phone login fills username and password,
     * leaves the JsonObject null and passes "1". WeChat login does the reverse and passes "2".
     */
    public final void loginByPhoneV5(String type, String username, String password) {
        mUserBaseService.login(type, username, password, null, "1");
    }





    public final void loginByWeChatV5(String type, JsonObject array) {
        mUserBaseService.login(type, null, null, array, "2");
    }

    /**
     * QQ and WeChat also have the separate qqSignIn and weChatSignIn routes, each overloaded to
     * take either fixed fields or a map.
     */
    public final void loginQQ(String type, String qq_id) {
        mUserBaseService.qqSignIn(type, qq_id);
    }

    public final void loginQQ(String type, Map<String, String> map) {
        mUserBaseService.qqSignIn(type, map);
    }

    public final void loginWeChat(String type, String app_openid, String unionid) {
        mUserBaseService.weChatSignIn(type, app_openid, unionid);
    }

    public final void loginWeChat(String type, Map<String, String> map) {
        mUserBaseService.weChatSignIn(type, map);
    }


    /**
     * Each profile setter calls updateUser with exactly one non-null value among name, avatar,
     * age, sex and school id, in that argument order. For example, updateUserAge fills the fifth
     * argument and nulls the rest, so changing several fields means several calls.
     */
    public void updateUserName(String type, String user_id, String name) {
        mUserBaseService.updateUser(type, user_id, name, null, null, null, null);
    }

    public void updateUserAvatar(String type, String user_id, String avatar) {
        mUserBaseService.updateUser(type, user_id, null, avatar, null, null, null);
    }

    public void updateUserAge(String type, String user_id, String age) {
        mUserBaseService.updateUser(type, user_id, null, null, age, null, null);
    }

    public void updateUserGender(String type, String user_id, String sex) {
        mUserBaseService.updateUser(type, user_id, null, null, null, sex, null);
    }

    public void updateUserSchool(String type, String user_id, String schoolId) {
        mUserBaseService.updateUser(type, user_id, null, null, null, null, schoolId);
    }

    /**
     * The creator and service names differ: getIntroducers maps to introducer, and checkIntroduce
     * to checkIntroducer.
     */
    public void getIntroducers(String type, String user_id) {
        mUserBaseService.introducer(type, user_id);
    }


    public void getUserDetail(String type, String user_id) {
        mUserBaseService.getUserDetail(type, user_id);
    }

    public void getUserAccount(String type, String user_id) {
        mUserBaseService.getUserAccount(type, user_id);
    }


    public void getUserDetailV5(String type, String user_id) {
        mUserBaseService.getUserDetailV5(type, user_id);
    }


    public void checkIntroduce(String type, String introduce) {
        mUserBaseService.checkIntroducer(type, introduce);
    }

    public void bindAccount(String type, Map<String, String> map) {
        mUserBaseService.bindAccount(type, map);
    }


    public void logout(String type, String userId, String role) {
        mUserBaseService.logout(type, userId, role);
    }

    /**
     * qrLogin is overloaded. This three-argument form omits the login type and subject id that the
     * five-argument form forwards.
     */
    public void qrLogin(String type, String qrString, String userId) {
        mSystemBaseService.qrLogin(type, qrString, userId);
    }


    public void qrLogin(String type, String qrString, String userId, String loginType, String subjectId) {
        mSystemBaseService.qrLogin(type, qrString, userId, loginType, subjectId);
    }

    /**
     * checkIn goes to the account service's signIn, not to any of the user service's login
     * methods.
     */
    public void checkIn(String type, String user_id) {
        mAccountBaseService.signIn(type, user_id);
    }

    /**
     * Makes the same call, with "1", as SystemFileActionCreator.refreshToken.
     */
    public void refreshToken(String type, String user_id, String token) {
        mUserBaseService.refreshToken(type, user_id, token, "1");
    }

    public void bindWeChat(String type, String user_id, JsonObject userInfo, String data_id, int data_type) {
        mUserBaseService.bindWeChat(type, user_id, userInfo, data_id, data_type);
    }

    /**
     * The two bindMobile overloads reach different services. This one calls UserBaseService with
     * an int data_type. The nine-argument one calls SystemBaseService with a String dataType plus
     * mType and roleId. Argument count and types decide which service a call site reaches.
     */
    public void bindMobile(String type, String user_id, String mobile, String password, String verification_code, String data_id, int data_type) {
        mUserBaseService.bindMobile(type, user_id, mobile, password, verification_code, data_id, data_type);
    }

    /**
     * Uses UserBaseService without a role, while checkMobileWechat uses SystemBaseService and adds
     * roleId.
     */
    public void checkMobileWeChatData(String type, String mobile, String union_id) {
        mUserBaseService.checkMobileWeChatData(type, mobile, union_id);
    }


    /**
     * The child list comes from the class report service, with is_online forwarded as a String
     * unchanged.
     */
    public void getSubChildList(String type, String user_id, String is_online) {
        mClassReportBaseService.getSubChildList(type, user_id, is_online);
    }

    public void getTeacherVipPriceList(String type) {
        mUserBaseService.getTeacherVipPriceList(type);
    }


    public void getSchoolCoinPriceList(String type) {
        mUserBaseService.getSchoolCoinPriceList(type);
    }


    public void getVerifyCode(String type, String telephone, String role_id) {
        mSystemBaseService.getVerifyCode(type, telephone, role_id);
    }

    public void checkMobileWechat(String type, String mobile, String unionId, String roleId) {
        mSystemBaseService.checkMobileWechatData(type, mobile, unionId, roleId);
    }


    public void bindMobile(String type, String userId, String mobile, String verification_code, String data_id, String mType, String dataType, String password, String roleId) {
        mSystemBaseService.bindMobile(type, userId, mobile, verification_code, data_id, mType, dataType, password, roleId);
    }


    public void getUserBaseData(String type, String user_id, String role_id) {
        mAccountBaseService.getUserBaseData(type, user_id, role_id);
    }

    /**
     * task_key and the user id are forwarded unchanged to the account service.
     */
    public void obtainRedPacket(String type, String user_id, String task_key) {
        mAccountBaseService.obtainRedPacket(type, user_id, task_key);
    }


    /**
     * isDefault is a String rather than a boolean and reaches the service as given; editMyAddress
     * takes the same fields plus addressId.
     */
    public void addMyAddress(String type, String userId, String linkman, String mobile, String address, String isDefault) {
        mUserBaseService.addMyAddress(type, userId, linkman, mobile, address, isDefault);
    }

    public void editMyAddress(String type, String userId, String addressId, String linkman, String mobile, String address, String isDefault) {
        mUserBaseService.editMyAddress(type, userId, addressId, linkman, mobile, address, isDefault);
    }

    public void deleteMyAddress(String type, String userId, String addressId) {
        mUserBaseService.deleteMyAddress(type, userId, addressId);
    }

    /**
     * Identical to GoodsActionCreator.getMyAddress, so both creators issue the same address
     * lookup.
     */
    public void getMyAddress(String type, String userId, String mType) {
        mUserBaseService.getMyAddress(type, userId, mType);
    }
}
