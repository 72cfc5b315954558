/*
 * Connects a Dispatcher to a ParentsService built once in the constructor through the inherited
 * createService, and exposes no request methods of its own.
 */
package com.galvalor.xiaopeng.actions.baseService;

import com.galvalor.xiaopeng.actions.ActionsCreatorFactory;
import com.galvalor.xiaopeng.data.remote.ParentsService;
import com.galvalor.xiaopeng.fluxCore.Dispatcher;

public class ParentsBaseService extends ActionsCreatorFactory {
	private ParentsService mParentsService;

	public ParentsBaseService(Dispatcher dispatcher) {
		super(dispatcher);
		mParentsService = createService(ParentsService.class);
	}

}
