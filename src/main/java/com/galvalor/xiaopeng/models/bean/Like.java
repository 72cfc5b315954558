package com.galvalor.xiaopeng.models.bean;

/**
 * 事务的赞
 */
public class Like {
}
