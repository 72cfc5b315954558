package com.galvalor.xiaopeng;

import static org.junit.Assert.assertTrue;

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

    private static final String SMS = "RegisterOrForgetPwdHandler_get_sms_code";
    private static final String REGISTER = "RegisterOrForgetPwdHandler_v5_register";
    private static final String LOGIN = "LoginHandler_login";

    private Accounts() {
    }

    /** Registers the phone (password "secret1") unless it is registered, logs in, and signs the app in. */
    public static UserLogin signIn(String phone) {
        return signIn(phone, "");
    }

    /** The same, registering with an inviter's code. */
    public static UserLogin signIn(String phone, String inviteCode) {
        TestBackend.Events events = TestBackend.events();
        try {
            UserActionCreator creator = new UserActionCreator(Dispatcher.getInstance());
            creator.loginByPhoneV5(LOGIN, phone, "secret1");
            BaseStore.HttpResultEvent login = events.await(LOGIN);
            if (!login.isState()) {
                creator.getSmsCode(SMS, phone);
                events.await(SMS);
                creator.registerV5(REGISTER, phone, "secret1", TestBackend.server().lastSmsCode(phone), inviteCode);
                login = events.await(REGISTER);
            }
            assertTrue(login.getMsg(), login.isState());
            UserLogin user = (UserLogin) login.getObject();
            UserModule.getInstance().storeLoginUserData(user, UserModule.LoginType.Mobile);
            return user;
        } finally {
            events.stop();
        }
    }
}
