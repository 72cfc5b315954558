/*
 * A version check result holding a status, a url and a description as strings. status is not
 * interpreted here, and each field is null until it is filled from outside the class.
 */
package com.galvalor.xiaopeng.models.bean;

/**
 * 版本信息
 */
public class Version {

    private String status;
    private String url;
    private String desc;

    public String getStatus() {
        return status;
    }

    public String getUrl() {
        return url;
    }

    public String getDesc() {
        return desc;
    }

    @Override
    public String toString() {
        return "Version{" +
                "status='" + status + '\'' +
                ", url='" + url + '\'' +
                ", desc='" + desc + '\'' +
                '}';
    }
}
