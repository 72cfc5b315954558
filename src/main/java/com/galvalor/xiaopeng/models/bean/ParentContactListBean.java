package com.galvalor.xiaopeng.models.bean;

/**
 * 家长联系人列表
 */
public class ParentContactListBean {
}
