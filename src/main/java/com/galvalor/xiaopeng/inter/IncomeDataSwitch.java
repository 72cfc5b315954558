/*
 * Callback receiving an isClose flag together with a data item.
 */
package com.galvalor.xiaopeng.inter;

public interface IncomeDataSwitch<T> {
void switchData(boolean isClose,T data);
}
