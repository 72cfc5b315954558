/*
 * Carries one action through the Dispatcher as a type string plus a key-value payload. The fields
 * are final, but the map is returned as is, so every holder shares it and can change it.
 */
package com.galvalor.xiaopeng.fluxCore;

import java.util.HashMap;

/**
 * Flux action: 类型 + 数据
 */
public class Action {

    private final String mType;
    private final HashMap<String, Object> mData;

    public Action(String type, HashMap<String, Object> data) {
        mType = type;
        mData = data;
    }

    public String getType() {
        return mType;
    }

    public HashMap<String, Object> getData() {
        return mData;
    }

    @Override
    public String toString() {
        return "Action{" +
                "mType='" + mType + '\'' +
                ", mData=" + mData +
                '}';
    }
}
