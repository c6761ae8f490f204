package com.telmeno.core;

import android.content.Context;
import android.text.TextUtils;

import com.telmeno.core.base.utils.sp.SharePrefenceUtils;

import java.util.HashMap;

import unnamed.StringDecoder;

public class StoreManager {
    private static StoreManager instance;
    private static final String storeNameSuffix = StringDecoder.decode("");
    private Context context;
    private HashMap<String,SharePrefenceUtils> stores = new HashMap<>();
    private StoreManager(Context context){
        this.context = context.getApplicationContext() != null ?context.getApplicationContext() : context;
    }

    public static synchronized StoreManager getInstance(Context context){
        if(instance == null){
            instance = new StoreManager(context);
        }
        return instance;
    }

    public SharePrefenceUtils getStore(String name){
        if(TextUtils.isEmpty(name))return  null;
        synchronized (stores) {
            SharePrefenceUtils store = stores.get(name);
            if (store == null) {
                store = new SharePrefenceUtils(context, context.getPackageName() + storeNameSuffix + name);
                stores.put(name, store);
            }
            return store;
        }
    }
}
