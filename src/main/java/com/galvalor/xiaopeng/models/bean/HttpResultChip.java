/*
 * Extends HttpResult with a token and a class affair like id, so one response type carries these
 * values next to the error code and message.
 */
package com.galvalor.xiaopeng.models.bean;

import com.google.gson.annotations.SerializedName;
import com.galvalor.xiaopeng.models.httpResult.HttpResult;

public class HttpResultChip extends HttpResult {
    private String token;

    /**
     * With Gson's default naming, this annotation binds the JSON key class_affair_like_id to the
     * camel-case field; without it, only a key named classAffairLikeId would match.
     */
    @SerializedName("class_affair_like_id")
    private String classAffairLikeId;

    /**
     * Passes the code and message straight to HttpResult; token and classAffairLikeId stay null.
     */
    public HttpResultChip(int error_code, String msg) {
        super(error_code, msg);
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getClassAffairLikeId() {
        return classAffairLikeId;
    }

    public void setClassAffairLikeId(String classAffairLikeId) {
        this.classAffairLikeId = classAffairLikeId;
    }

    @Override
    public String toString() {
        return super.toString() + "HttpResultChip{" +
                "token='" + token + '\'' +
                "class_affair_like_id='" + classAffairLikeId + '\'' +
                '}';
    }

}
