/*
 * Base for action creators and services. It builds one shared Retrofit client lazily and turns
 * service interfaces into implementations. It runs Rx requests on the io scheduler with results on
 * the main thread, and wraps key/value data into Actions sent through the Dispatcher given to the
 * constructor. Subclass field initializers can use mDispatcher, because Java runs them after this
 * constructor has set it.
 */
package com.galvalor.xiaopeng.actions;

import com.galvalor.xiaopeng.constant.AppConfig;
import com.galvalor.xiaopeng.fluxCore.Action;
import com.galvalor.xiaopeng.fluxCore.Dispatcher;
import com.galvalor.xiaopeng.retrofit.interceptor.UserAgentInterceptor;
import com.galvalor.xiaopeng.utils.LogUtil;
import com.galvalor.xiaopeng.utils.MyDns;
import com.google.gson.JsonObject;

import java.util.HashMap;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.RequestBody;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;
import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 所有 ActionCreator 和 BaseService 的基类: 创建网络服务, 订阅请求, 把结果分发给 store
 */
public class ActionsCreatorFactory {

    private static final MediaType JSON = MediaType.parse("application/json; charset=utf-8");

    private static Retrofit sRetrofit;

    protected final Dispatcher mDispatcher;

    public ActionsCreatorFactory(Dispatcher dispatcher) {
        mDispatcher = dispatcher;
    }

    /**
     * Synchronized lazy init: the first caller from any instance builds the client and every later
     * call reuses it. BASE_URL, the interceptor and the DNS resolver are therefore fixed at that
     * first call.
     */
    private static synchronized Retrofit getRetrofit() {
        if (sRetrofit == null) {
            OkHttpClient client = new OkHttpClient.Builder()
                    .addInterceptor(new UserAgentInterceptor())
                    .dns(new MyDns())
                    .build();
            sRetrofit = new Retrofit.Builder()
                    .baseUrl(AppConfig.BASE_URL)
                    .client(client)
                    .addConverterFactory(GsonConverterFactory.create())
                    .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                    .build();
            LogUtil.i("retrofit base url:" + AppConfig.BASE_URL);
        }
        return sRetrofit;
    }

    public <S> S createService(Class<S> serviceClass) {
        return getRetrofit().create(serviceClass);
    }

    /**
     * 在 io 线程请求, 在主线程回调
     */
    @SuppressWarnings("unchecked")
    public void toObservable(Observable<?> observable, Subscriber subscriber) {
        // The request runs on the io scheduler and the subscriber's callbacks run on the Android
        // main thread, so the subscriber may touch views.
        observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }

    public RequestBody createRequestBody(JsonObject jsonObject) {
        // Serializes the object to compact JSON text and sends it with the utf-8 JSON media type.
        return RequestBody.create(JSON, jsonObject.toString());
    }

    public JsonObject mapToJsonObject(HashMap<String, String> map) {
        JsonObject jsonObject = new JsonObject();
        // Every value is added as a string property; HashMap iteration gives no fixed key order.
        for (Map.Entry<String, String> entry : map.entrySet()) {
            jsonObject.addProperty(entry.getKey(), entry.getValue());
        }
        return jsonObject;
    }

    /**
     * 分发 action
     *
     * @param type      action 类型
     * @param keyValues key, value, key, value...
     */
    public void dispatch(String type, Object... keyValues) {
        HashMap<String, Object> data = new HashMap<>();
        // Reads pairs, so ("list", l, "page", 2) becomes {list=l, page=2}. An odd trailing key
        // with no value is dropped, and a non-String key throws ClassCastException.
        for (int i = 0; i + 1 < keyValues.length; i += 2) {
            data.put((String) keyValues[i], keyValues[i + 1]);
        }
        mDispatcher.dispatch(new Action(type, data));
    }
}
