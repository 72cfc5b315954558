package com.galvalor.xiaopeng.models.bean;

/**
 * 动态的班级列表条目
 */
public class AffairClassList {
}
