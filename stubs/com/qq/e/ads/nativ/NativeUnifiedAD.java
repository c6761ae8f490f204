package com.qq.e.ads.nativ;

import android.content.Context;

import com.qq.e.comm.AdBase;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the Tencent (GDT) ad SDK's native ad loader (the SDK is not served): a load answers
 * on the main thread with the asked number of ad data for its placement (and server bid token), or
 * an error without a placement id.
 */
public class NativeUnifiedAD {
    private final String posId;
    private final String token;
    private final NativeADUnifiedListener listener;

    public NativeUnifiedAD(Context context, String posId, NativeADUnifiedListener listener) {
        this(context, posId, listener, null);
    }

    public NativeUnifiedAD(Context context, String posId, NativeADUnifiedListener listener, String token) {
        this.posId = posId;
        this.token = token;
        this.listener = listener;
    }

    public void loadData(int count) {
        List<NativeUnifiedADData> ads = new ArrayList<>();
        for (int i = 0; i < count; i++) {
            ads.add(new NativeUnifiedADData(posId, token));
        }
        AdBase.answerLoad(posId, listener::onNoAD, () -> listener.onADLoaded(ads));
    }
}
