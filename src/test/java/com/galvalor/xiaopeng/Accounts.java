package com.galvalor.xiaopeng;

import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.galvalor.xiaopeng.actions.actionCreator.UserActionCreator;
import com.galvalor.xiaopeng.fluxCore.Dispatcher;
import com.galvalor.xiaopeng.models.bean.UserLogin;
import com.galvalor.xiaopeng.modules.UserModule;
import com.galvalor.xiaopeng.stores.BaseStore;

/**
 * Accounts for tests: registers a phone user through UserActionCreator (SMS code, userRegister) and
 * signs the app in with it as LoginHandler.successLogin does (UserModule.storeLoginUserData).
 */
public final class Accounts {

    /**
     * Keys that tag each request; events.await matches the answer by the same key, so each must
     * stay distinct.
     */
    private static final String SMS = "RegisterOrForgetPwdHandler_get_sms_code";
    private static final String REGISTER = "RegisterOrForgetPwdHandler_v5_register";
    private static final String LOGIN = "LoginHandler_login";

    private Accounts() {
    }

    /** Fills the register screen (RegisterActivity) with the phone, its SMS code, "secret1" and the invite code, and registers. */
    public static void registerOn(Activity register, String phone, String inviteCode) {
        AppDriver.type(register, R.id.et_telephone_register, phone);
        AppDriver.click(register, "获取验证码");
        // Polls for the SMS code up to 750 × 20 ms, about 15 s. If none arrives, the loop ends and
        // null is typed into the code field.
        for (int i = 0; i < 750 && TestBackend.server().lastSmsCode(phone) == null; i++) {
            AppDriver.waitFor(20);
        }
        AppDriver.type(register, R.id.et_phone_verification, TestBackend.server().lastSmsCode(phone));
        AppDriver.type(register, R.id.et_pwd_register, "secret1");
        AppDriver.type(register, R.id.act_register_invite_code_et, inviteCode);
        AppDriver.click(register, "注册");
    }

    /** Registers the phone (password "secret1") unless it is registered, logs in, and signs the app in. */
    public static UserLogin signIn(String phone) {
        return signIn(phone, "");
    }

    /** The same, registering with an inviter's code. */
    public static UserLogin signIn(String phone, String inviteCode) {
        // Listens before any request goes out so no answer is missed. The finally block stops the
        // listener even when an await or assert throws.
        TestBackend.Events events = TestBackend.events();
        try {
            UserActionCreator creator = new UserActionCreator(Dispatcher.getInstance());
            // Logging in first lets repeated calls with one phone reuse the account. Registration
            // runs only when this login fails.
            creator.loginByPhoneV5(LOGIN, phone, "secret1");
            BaseStore.HttpResultEvent login = events.await(LOGIN);
            if (!login.isState()) {
                creator.getSmsCode(SMS, phone);
                events.await(SMS);
                creator.registerV5(REGISTER, phone, "secret1", TestBackend.server().lastSmsCode(phone), inviteCode);
                // The register answer takes the place of the failed login, so the assert and the
                // UserLogin below come from whichever request ran last.
                login = events.await(REGISTER);
            }
            assertTrue(login.getMsg(), login.isState());
            UserLogin user = (UserLogin) login.getObject();
            // Stores the user as a mobile login so later screens see a signed-in app.
            UserModule.getInstance().storeLoginUserData(user, UserModule.LoginType.Mobile);
            return user;
        } finally {
            events.stop();
        }
    }
}
