package com.galvalor.xiaopeng.models.bean;

/**
 * 会话
 */
public class Conversation {
}
