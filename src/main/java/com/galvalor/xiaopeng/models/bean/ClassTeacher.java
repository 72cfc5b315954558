package com.galvalor.xiaopeng.models.bean;

/**
 * 班级的老师
 */
public class ClassTeacher {
}
