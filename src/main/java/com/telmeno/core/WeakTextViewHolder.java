package com.telmeno.core;

import android.widget.TextView;

import java.lang.ref.WeakReference;

public abstract class WeakTextViewHolder implements CountListener {
    private WeakReference<TextView> viewRef;

    public WeakTextViewHolder(TextView textView) {
        if (textView != null) {
            this.viewRef = new WeakReference<>(textView);
        }
    }

    protected TextView getView(){
        return viewRef == null ? null : viewRef.get();
    }
}
