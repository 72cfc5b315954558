package com.galvalor.xiaopeng;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.galvalor.xiaopeng.actions.actionCreator.UserActionCreator;
import com.galvalor.xiaopeng.fluxCore.Dispatcher;
import com.galvalor.xiaopeng.models.bean.UserBind;
import com.galvalor.xiaopeng.models.bean.UserLogin;
import com.galvalor.xiaopeng.stores.BaseStore;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The account job through the core as the app joins it:
 * UserActionCreator → UserBaseService → Retrofit → backend stand-in → Dispatcher → DispatcherStore → HttpResultEvent.
 */
@RunWith(RobolectricTestRunner.class)
public class UserAccountTest {

    /**
     * These strings are both the request's type and the type of the event that answers it.
     */
    private static final String SMS = "RegisterOrForgetPwdHandler_get_sms_code";
    private static final String REGISTER = "RegisterOrForgetPwdHandler_v5_register";
    private static final String LOGIN = "LoginHandler_login";
    private static final String DETAIL = "PersonalHandler_get_user_detail";

    private TestBackend.Events mEvents;
    private UserActionCreator mCreator;

    @Before
    public void setUp() {
        mEvents = TestBackend.events();
        mCreator = new UserActionCreator(Dispatcher.getInstance());
    }

    @After
    public void tearDown() {
        mEvents.stop();
    }

    private UserLogin register(String phone, String password) {
        mCreator.getSmsCode(SMS, phone);
        assertTrue(mEvents.await(SMS).isState());
        // The server keeps the last code sent to each phone, so no real SMS is needed.
        String code = TestBackend.server().lastSmsCode(phone);
        mCreator.registerV5(REGISTER, phone, password, code, "");
        BaseStore.HttpResultEvent registered = mEvents.await(REGISTER);
        assertTrue(registered.getMsg(), registered.isState());
        return (UserLogin) registered.getObject();
    }

    @Test
    public void registerWithSmsCodeThenLoginByPhone() {
        // Phone numbers differ across tests because the server and its accounts outlive each test.
        UserLogin registered = register("13800000001", "secret1");

        mCreator.loginByPhoneV5(LOGIN, "13800000001", "secret1");
        BaseStore.HttpResultEvent login = mEvents.await(LOGIN);
        assertTrue(login.isState());
        UserLogin user = (UserLogin) login.getObject();
        assertEquals(registered.getUserId(), user.getUserId());
        assertEquals("13800000001", user.getTelephone());

        mCreator.getUserDetailV5(DETAIL, user.getUserId());
        BaseStore.HttpResultEvent detail = mEvents.await(DETAIL);
        assertTrue(detail.isState());
        // Registering by phone leaves the mobile bound.
        assertEquals(1, ((UserBind) detail.getObject()).getIs_bindMobile());
    }

    @Test
    public void wrongSmsCodeAndWrongPasswordComeBackAsFailures() {
        mCreator.getSmsCode(SMS, "13800000002");
        mEvents.await(SMS);
        String code = TestBackend.server().lastSmsCode("13800000002");
        // Appending a digit always gives a code other than the real one.
        mCreator.registerV5(REGISTER, "13800000002", "secret2", code + "9", "");
        BaseStore.HttpResultEvent refused = mEvents.await(REGISTER);
        assertFalse(refused.isState());
        assertEquals("验证码错误", refused.getMsg());

        register("13800000003", "secret3");
        mCreator.loginByPhoneV5(LOGIN, "13800000003", "wrong");
        BaseStore.HttpResultEvent login = mEvents.await(LOGIN);
        assertFalse(login.isState());
        assertEquals("密码错误", login.getMsg());
        // On failure the event's object is the message itself.
        assertEquals("密码错误", login.getObject());
    }

    @Test
    public void unreachableServerComesBackWithCodeMinus199() {
        // The login and its await both run while the server is stopped. -199 is the code for no
        // answer at all.
        TestBackend.whileDown(() -> {
            mCreator.loginByPhoneV5(LOGIN, "13800000004", "secret4");
            BaseStore.HttpResultEvent login = mEvents.await(LOGIN);
            assertFalse(login.isState());
            assertEquals(-199, login.getCode());
        });
    }
}
