package com.telmeno.core.adcore.ad.controller;

import android.content.Context;

import com.android.volley.Request;
import com.telmeno.core.base.net.BaseNetController;
import com.telmeno.core.base.utils.log.LogUtils;

import org.json.JSONObject;

import unnamed.StringDecoder;

/**
 * Tells the SDK's server that a full-screen video ad was watched to its end, under the track id of
 * the worker that showed it: the full-screen video loaders report the video shown with the track id,
 * then the video complete.
 */
public class FullScreenVideoController extends BaseNetController {
    private static final String TAG = StringDecoder.decode("");
    /**
     * volatile so the double-checked lock in getInstance hands other threads a fully built
     * instance.
     */
    private static volatile FullScreenVideoController instance;
    /**
     * Only the last shown video's id is kept. volatile because the showing loader sets it and the
     * completion report may read it on another thread.
     */
    private volatile String trackId;

    private FullScreenVideoController(Context context) {
        super(context);
    }

    public static FullScreenVideoController getInstance(Context context) {
        if (instance == null) {
            synchronized (FullScreenVideoController.class) {
                if (instance == null) {
                    // The application context is kept, so the singleton never holds on to an
                    // Activity.
                    instance = new FullScreenVideoController(context.getApplicationContext());
                }
            }
        }
        return instance;
    }

    @Override
    protected String getFunName() {
        return StringDecoder.decode("");
    }

    /** A full-screen video of the worker with this track id is playing. */
    public void onVideoShown(String trackId) {
        // Overwrites the previous id; a completion reported after another video started carries
        // the newer id.
        this.trackId = trackId;
    }

    /** The playing video reached its end: reported with its track id. */
    public void onVideoComplete() {
        // With no video shown the track id is null, and JSONObject.put then leaves the field out.
        // A body error is logged and nothing is sent.
        try {
            JSONObject param = new JSONObject();
            param.put(StringDecoder.decode(""), trackId);
            requestBuilder()
                    .Url(getUrl(StringDecoder.decode("")))
                    .Json(param)
                    .Success(response -> LogUtils.logi(TAG, StringDecoder.decode("") + response))
                    .Fail(error -> LogUtils.loge(TAG, StringDecoder.decode("") + error))
                    .Method(Request.Method.POST)
                    .build()
                    .request();
        } catch (Exception e) {
            LogUtils.loge(TAG, e);
        }
    }
}
