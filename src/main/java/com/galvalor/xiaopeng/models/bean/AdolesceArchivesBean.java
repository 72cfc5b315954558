/*
 * Pairs a name with a Class reference and an int image value.
 */
package com.galvalor.xiaopeng.models.bean;

/**
 * 概要档案 属性的实体
 */

public class AdolesceArchivesBean {
    public String name;
    public Class actvivty;
    public int image;
}
