/*
 * Base for flux stores: a subclass builds its StoreChangeEvent from five status values in
 * changeEvent, emitUpdateUIChange passes it to the stored Dispatcher's emitChange, and onAction
 * receives actions.
 */
package com.galvalor.xiaopeng.fluxCore;

public abstract class Store {

    protected  final Dispatcher mDispatcher;

    protected Store(Dispatcher dispatcher) {
        this.mDispatcher = dispatcher;
    }

    // 发状态改变的时候调用这个方法
    public void emitUpdateUIChange(String type, int code, boolean ok, String msg, Object arg) {
        mDispatcher.emitChange(changeEvent(type,code,ok,msg,arg));
    }

    public interface StoreChangeEvent {
    }

    public abstract StoreChangeEvent changeEvent(String type, int code, boolean ok, String msg, Object arg);

    public abstract void onAction(Action action);


}
