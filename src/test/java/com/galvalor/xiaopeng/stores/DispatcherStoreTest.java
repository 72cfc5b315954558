package com.galvalor.xiaopeng.stores;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.galvalor.xiaopeng.TestBackend;
import com.galvalor.xiaopeng.actions.ActionsCreatorFactory;
import com.galvalor.xiaopeng.fluxCore.Dispatcher;
import com.galvalor.xiaopeng.models.httpResult.HttpResult;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/** DispatcherStore's switch: the list, object and success branches, failures, and types it doesn't list. */
@RunWith(RobolectricTestRunner.class)
public class DispatcherStoreTest {

    private TestBackend.Events mEvents;
    private ActionsCreatorFactory mCreator;

    @Before
    public void setUp() {
        mEvents = TestBackend.events();
        mCreator = new ActionsCreatorFactory(Dispatcher.getInstance());
    }

    @After
    public void tearDown() {
        mEvents.stop();
    }

    /**
     * Sends a result straight through the Dispatcher, as if the server had answered, and returns
     * the event of that type.
     */
    private BaseStore.HttpResultEvent send(String type, int code, String msg, Object data) {
        HttpResult<Object> result = new HttpResult<>(code, msg);
        result.setData(data);
        mCreator.dispatch(type, "data", result);
        return mEvents.await(type);
    }

    @Test
    public void listBranchGivesTheListOrAnEmptyOne() {
        List<String> classes = Arrays.asList("一班", "二班");
        BaseStore.HttpResultEvent event = send("ClassesListHandler_get_class_list", 0, "ok", classes);
        assertTrue(event.isState());
        assertEquals(classes, event.getObject());

        // For list types, null data comes back as an empty list, not null.
        event = send("ClassesListHandler_get_class_list", 0, "ok", null);
        assertEquals(Collections.emptyList(), event.getObject());
    }

    @Test
    public void objectBranchGivesTheDataAndFailuresGiveTheMsg() {
        Object user = new Object();
        BaseStore.HttpResultEvent event = send("LoginHandler_login", 0, "ok", user);
        assertTrue(event.isState());
        // The data is passed on as the same object, not rebuilt.
        assertSame(user, event.getObject());

        // A failure keeps the code and carries the message as its object.
        event = send("LoginHandler_login", 1005, "密码错误", null);
        assertFalse(event.isState());
        assertEquals(1005, event.getCode());
        assertEquals("密码错误", event.getObject());
    }

    @Test
    public void successBranchReportsTheOutcomeOnly() {
        BaseStore.HttpResultEvent event = send("RegisterOrForgetPwdHandler_get_sms_code", 0, "ok", new Object());
        assertTrue(event.isState());
        // The success branch drops the data and always gives this fixed text.
        assertEquals("操作成功!", event.getObject());

        event = send("RegisterOrForgetPwdHandler_get_sms_code", 1001, "缺少参数", null);
        assertFalse(event.isState());
        assertEquals("缺少参数", event.getObject());
    }

    @Test
    public void typesTheStoreDoesNotListNeverReachTheUi() {
        HttpResult<Object> result = new HttpResult<>(0, "ok");
        // Dispatched first. Awaiting the listed type idles the looper, so the unlisted one would
        // already have been delivered by the time the check below runs.
        mCreator.dispatch("NoSuchHandler_get_nothing", "data", result);
        send("LoginHandler_login", 0, "ok", result);
        // only the listed type came back
        assertTrue(mEvents.isEmpty());
    }
}
