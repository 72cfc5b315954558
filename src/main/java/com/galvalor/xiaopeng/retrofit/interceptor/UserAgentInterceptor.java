/*
 * OkHttp interceptor that rewrites every outgoing request before passing it down the chain. It
 * replaces the User-Agent with a fixed value, sets a JSON content type, and adds a bearer
 * Authorization header when the user module holds a token.
 */
package com.galvalor.xiaopeng.retrofit.interceptor;

import com.galvalor.xiaopeng.modules.UserModule;
import com.galvalor.xiaopeng.utils.StringUtil;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * 所有的 Request 请求和 Response 返回的数据，都会首先经过类似管道处理。
 * <p/>
 * 可以在这里对特定的 Request 请求进行拦截，然后添加 Header，或者根据请求的 Url 筛选
 */
public class UserAgentInterceptor implements Interceptor {
    private static final String USER_AGENT_HEADER_NAME = "User-Agent";

    @Override
    public Response intercept(Chain chain) throws IOException {
        // 获取Request
        Request originalRequest = chain.request();
        // 重新二次封装Request
        Request.Builder builder = originalRequest.newBuilder()
                .removeHeader(USER_AGENT_HEADER_NAME)
                .addHeader(USER_AGENT_HEADER_NAME, "retrofit-android-app")
                .addHeader("Content-type", "application/json");
        // Read on each request, so a login or logout takes effect on the next call; with a null or
        // empty token no Authorization header is sent.
        String userToken = UserModule.getInstance().getUserToken();
        if(!StringUtil.isNullOrEmpty(userToken)){
            builder.addHeader("Authorization", "Bearer " + userToken);
        }

        Request requestWithUserAgent = builder.build();

        // 使用新的Request调用proceed
        return chain.proceed(requestWithUserAgent);
    }
}
