package com.galvalor.xiaopeng.models.bean.TeacherExpReports;

/**
 * 基本信息
 * name  String  名称
 * key 	String  key
 * value 	String  值
 * is_complete 	int  是否完整
 */
public class TeacherBasicsBean {

    /**
     * name : 教龄
     * key : seniority
     * value : 二年
     * is_complete : 1
     */

    public String name;
    public String key;
    public String value;
    /**
     * Integer flag; the sample sends 1 for a complete entry.
     */
    public int is_complete;
}
