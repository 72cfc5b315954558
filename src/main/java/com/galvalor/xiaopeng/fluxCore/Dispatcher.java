/*
 * Keeps one process-wide Otto Bus behind a lazily created singleton. Objects register as
 * subscribers, dispatch posts Action objects and emitChange posts Store.StoreChangeEvent objects
 * on that same bus. Which subscriber methods receive a post is decided by the posted object's
 * type.
 */
package com.galvalor.xiaopeng.fluxCore;

import com.squareup.otto.Bus;
import com.squareup.otto.ThreadEnforcer;

/**
 * Flux 分发器: 包装一个 otto Bus, action 发给 store, store 的变化事件发给界面
 */
public class Dispatcher {

    private static Dispatcher sInstance;

    private final Bus mBus;

    private Dispatcher(Bus bus) {
        mBus = bus;
    }

    /**
     * Creation happens under the class lock, so concurrent first calls still share one instance.
     * ThreadEnforcer.ANY lets register and post run on any thread.
     */
    public static synchronized Dispatcher getInstance() {
        if (sInstance == null) {
            sInstance = new Dispatcher(new Bus(ThreadEnforcer.ANY));
        }
        return sInstance;
    }

    public void register(Object cls) {
        mBus.register(cls);
    }

    public void unregister(Object cls) {
        mBus.unregister(cls);
    }

    /**
     * 分发 action 给 store (DispatcherStore.onAction)
     */
    public void dispatch(Action action) {
        // Actions and change events share the private post, so the only difference between them is
        // the object type handed to the bus.
        post(action);
    }

    /**
     * store 状态改变后通知界面
     */
    public void emitChange(Store.StoreChangeEvent event) {
        post(event);
    }

    private void post(Object event) {
        mBus.post(event);
    }
}
