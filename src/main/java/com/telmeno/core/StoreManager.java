package com.telmeno.core;

import android.content.Context;
import android.text.TextUtils;

import java.util.HashMap;

import unnamed.StringDecoder;

public class StoreManager {
    private static StoreManager instance;
    private static final String storeNameSuffix = StringDecoder.decode("");
    private Context context;
    private HashMap<String,LocalStore> stores = new HashMap<>();
    private StoreManager(Context context){
        this.context = context.getApplicationContext() != null ?context.getApplicationContext() : context;
    }

    public static StoreManager getInstance(Context context){
        if(instance == null){
            instance = new StoreManager(context);
        }
        return instance;
    }

    public LocalStore getStore(String name){
        if(TextUtils.isEmpty(name))return  null;
        synchronized (stores) {
            LocalStore store = stores.get(name);
            if (store == null) {
                store = new LocalStore(context, context.getPackageName() + storeNameSuffix + name);
                stores.put(name, store);
            }
            return store;
        }
    }
}
