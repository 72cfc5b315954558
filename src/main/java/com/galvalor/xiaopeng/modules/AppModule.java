/*
 * Process-wide singleton: init creates the instance once, and later calls return it unchanged and
 * ignore their context, while getInstance throws a RuntimeException if init has not run first.
 */
package com.galvalor.xiaopeng.modules;

import android.content.Context;

public class AppModule {

    private static AppModule instance;
    private String packageName;

    private AppModule(Context context) {
    }

    public static AppModule init(Context context){
        if (instance == null){
            instance = new AppModule(context);
        }
        return instance;
    }

    public static AppModule getInstance(){
        if(instance == null){
            throw new RuntimeException("app module init failure!");
        }
        return instance;
    }
}
