/*
 * notifyUnRead passes an unread bean; msgRead takes no argument.
 */
package com.galvalor.xiaopeng.inter;

public interface UnReadMsgListener<T>{
    void notifyUnRead(T bean);
    void msgRead();

}
