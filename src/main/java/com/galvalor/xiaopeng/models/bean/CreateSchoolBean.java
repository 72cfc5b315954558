/*
 * Carries a single school code string as a public field.
 */
package com.galvalor.xiaopeng.models.bean;

public class CreateSchoolBean {

    public String school_code;
}
