package com.galvalor.xiaopeng.models.bean;

/**
 * 用户的会话
 */
public class ConversationViaUserId {
}
