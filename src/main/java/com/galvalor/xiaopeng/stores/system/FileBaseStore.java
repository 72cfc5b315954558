/*
 * Store that reports an upload result to the UI. emitQiNiuUploadImage reads the action's type and
 * the default HTTP data that BaseStore extracts from the action. It then emits them with 0, true
 * and an empty error message.
 */
package com.galvalor.xiaopeng.stores.system;

import com.galvalor.xiaopeng.fluxCore.Action;
import com.galvalor.xiaopeng.fluxCore.Dispatcher;
import com.galvalor.xiaopeng.stores.BaseStore;

public class FileBaseStore extends BaseStore {

    public FileBaseStore(Dispatcher dispatcher) {
        super(dispatcher);
    }

    @Override
    public void onAction(Action action) {

    }

    public void emitQiNiuUploadImage(Action action) {
        String type = action.getType();
        String errorMsg = "";
        Object defaultData = getHttpDefaultData(action);
        emitUpdateUIChange(type, 0, true, errorMsg, defaultData);
    }

}
