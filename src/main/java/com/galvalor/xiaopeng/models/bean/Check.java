package com.galvalor.xiaopeng.models.bean;

/**
 * 事务的查看记录
 */
public class Check {
}
