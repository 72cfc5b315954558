/*
 * Wraps a single int flag, bundlingPhone, which reads 0 when unset.
 */
package com.galvalor.xiaopeng.models.bean;

public class BindPhoneBean {
    public int bundlingPhone;

    @Override
    public String toString() {
        return "BindPhoneBean{" +
                "bundlingPhone=" + bundlingPhone +
                '}';
    }
}
