/*
 * Address record in six public String fields; implementing Serializable lets a whole record be
 * passed through Java serialization, for example as an Intent extra.
 */
package com.galvalor.xiaopeng.models.bean;

import java.io.Serializable;

/**
 * 地址管理
 */

public class AddressBean implements Serializable{
    // address_id 地址id
    // user_id 用户id
    // is_default 是否默认地址
    // linkman 用户名
    // mobile 手机号
    // address 地址
    public String address_id;
    public String user_id;
    /**
     * Held as text rather than a boolean, so callers compare its string value.
     */
    public String is_default;
    public String linkman;
    public String mobile;
    public String address;


    @Override
    public String toString() {
        return "AddressBean{" +
                "address_id='" + address_id + '\'' +
                ", user_id='" + user_id + '\'' +
                ", is_default='" + is_default + '\'' +
                ", linkman='" + linkman + '\'' +
                ", mobile='" + mobile + '\'' +
                ", address='" + address + '\'' +
                '}';
    }
}
