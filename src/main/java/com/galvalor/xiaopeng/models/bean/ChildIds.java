package com.galvalor.xiaopeng.models.bean;

/**
 * 家长的孩子 id
 */
public class ChildIds {
}
