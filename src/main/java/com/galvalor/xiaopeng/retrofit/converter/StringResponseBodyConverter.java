/*
 * Retrofit converter that returns a response body as its raw text and closes the body afterward.
 */
package com.galvalor.xiaopeng.retrofit.converter;

import com.google.gson.Gson;

import java.io.IOException;
import java.lang.reflect.Type;

import okhttp3.ResponseBody;

import retrofit2.Converter;

public class StringResponseBodyConverter implements Converter<ResponseBody, String> {
    private final Gson gson;
    private final Type type;

    StringResponseBodyConverter(Gson gson, Type type) {
        this.gson = gson;
        this.type = type;
    }

    @Override
    public String convert(ResponseBody value) throws IOException {
        value.toString();
        try {
            // The finally block closes the body whether or not reading it throws, releasing the
            // underlying connection.
            return value.string();
        } finally {
            value.close();
        }
    }

}
