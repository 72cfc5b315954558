/*
 * Forwards a string-to-string map, together with its type tag, to a single GeTuiBaseService built
 * on the inherited dispatcher; the call returns nothing.
 */
package com.galvalor.xiaopeng.actions.actionCreator;

import com.galvalor.xiaopeng.actions.ActionsCreatorFactory;
import com.galvalor.xiaopeng.actions.baseService.GeTuiBaseService;
import com.galvalor.xiaopeng.fluxCore.Dispatcher;

import java.util.Map;

public class GeTuiActionCreator extends ActionsCreatorFactory {

    private final GeTuiBaseService mGeTuiBaseService = new GeTuiBaseService(mDispatcher);

    public GeTuiActionCreator(Dispatcher dispatcher) {
        super(dispatcher);
    }

    public void initCid(String type, Map<String, String> cid){
        mGeTuiBaseService.initCid(type, cid);
    }
}
