/*
 * Holds one system configuration entry as sys_config_id, key, value, type and p_type, all as
 * strings. Nothing in the class assigns the fields, so a new instance returns null from each
 * getter, and any conversion of value is left to callers.
 */
package com.galvalor.xiaopeng.models.bean;

/**
 * 系统配置
 */
public class SysBean {

    private String sys_config_id;
    private String key;
    private String value;
    private String type;
    private String p_type;

    public String getSys_config_id() {
        return sys_config_id;
    }

    public String getKey() {
        return key;
    }

    public String getValue() {
        return value;
    }

    public String getType() {
        return type;
    }

    public String getP_type() {
        return p_type;
    }

    @Override
    public String toString() {
        return "SysBean{" +
                "sys_config_id='" + sys_config_id + '\'' +
                ", key='" + key + '\'' +
                ", value='" + value + '\'' +
                ", type='" + type + '\'' +
                ", p_type='" + p_type + '\'' +
                '}';
    }
}
