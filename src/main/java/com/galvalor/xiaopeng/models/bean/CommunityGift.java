package com.galvalor.xiaopeng.models.bean;

/**
 * 送花记录
 */
public class CommunityGift {
}
