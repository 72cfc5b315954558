/*
 * Pairs a refreshed token with its secret. Both are strings that nothing in this class assigns, so
 * a new instance returns null from each getter.
 */
package com.galvalor.xiaopeng.models.bean;

/**
 * 刷新的 token
 */
public class UserToken {

    private String token;
    private String secret;

    public String getToken() {
        return token;
    }

    public String getSecret() {
        return secret;
    }

    @Override
    public String toString() {
        return "UserToken{" +
                "token='" + token + '\'' +
                ", secret='" + secret + '\'' +
                '}';
    }
}
