package com.galvalor.xiaopeng.models.bean;

/**
 * 孩子报告的订阅信息
 */
public class ChildSubscribe {
}
