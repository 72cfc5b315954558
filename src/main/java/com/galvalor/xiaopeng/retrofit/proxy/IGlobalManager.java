/*
 * Contract with a single method for leaving the logged-in state.
 */
package com.galvalor.xiaopeng.retrofit.proxy;

public interface IGlobalManager {
    void exitLogin();
}
