package com.telmeno.core;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.IdRes;
import androidx.annotation.LayoutRes;

import com.telmeno.core.base.beans.AdModuleExcitationBean;

public abstract class AdViewHolder {

    private final View rootView;
    RewardPageListener listener;
    public AdViewHolder(Context context, ViewGroup parent, RewardPageListener listener) {
        this.listener = listener;
        rootView = LayoutInflater.from(context).inflate(getLayoutId(), parent,false);
    }

    public <T extends View> T findView(@IdRes int id) {
        return rootView == null ? null : rootView.findViewById(id);
    }

    public  <T extends ViewGroup> T getRootView() {
        return (T) rootView;
    }

    public abstract void bind(AdModuleExcitationBean bean);

    @LayoutRes
    abstract int getLayoutId();

}
