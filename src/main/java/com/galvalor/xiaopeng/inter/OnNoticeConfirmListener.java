/*
 * Callback receiving the bean when a confirm click is reported.
 */
package com.galvalor.xiaopeng.inter;

public interface OnNoticeConfirmListener<T> {
    void onClickConfirm(T bean);

}
