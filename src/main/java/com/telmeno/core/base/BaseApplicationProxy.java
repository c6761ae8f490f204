package com.telmeno.core.base;

import android.app.Application;
import android.content.Context;

import unnamed.StringDecoder;

public class BaseApplicationProxy {
    private static Application application;
    public static Context getContext(){
        if (application != null) {
            return application.getApplicationContext();
        } else {
            throw new IllegalStateException(StringDecoder.decode(""));
        }
    }
    public static void init(Application app){
        application = app;
    }
}
