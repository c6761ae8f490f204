package unnamed;

import android.app.Activity;
import android.content.Context;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.google.gson.Gson;
import com.telmeno.core.adcore.ad.data.AdInfo;
import com.telmeno.core.adcore.core.AdWorkerParams;
import com.telmeno.core.base.common.ad.SceneAdRequest;
import com.telmeno.core.ext.AdWorkerExt;
import com.telmeno.core.ext.SimpleAdListenerExt;
import com.xmile.hongbao.data.AppGlobalData;
import com.xmile.hongbao.utils.CommonUtils;
import com.xmile.hongbao.utils.LogHelper;
import com.xmile.hongbao.view.FeedContainerManager;
import com.xmile.hongbao.view.FeedNativeAdView;

import org.json.JSONException;
import org.json.JSONObject;

public class FeedAdController extends SimpleAdListenerExt {
    private int anchorX = 0;
    private float posX = 0;
    private float posY = 0;
    private Activity activity;
    private boolean showRequested;
    private CountDownTimer countDownTimer;
    private int showCount = 3;
    private long lastShowTime = 0L;
    private int maxShowCount = 3;
    private int maxIntervalSeconds = 10;
    private Handler mainHandler = new Handler(Looper.getMainLooper());
    private String sceneId;
    private String logTag = "FEED -> ";
    private AdWorkerExt adWorker;
    private boolean onlyShow = false;
    private static int adCounter = 0;

    public static FeedAdController create(Activity activity,String sceneId){
        FeedAdController feedAdController = new FeedAdController();
        feedAdController.activity = activity;
        feedAdController.sceneId = sceneId;
        feedAdController.setLogTag("FEED_"+sceneId+"-> ");

        String[] feedArray = AdConfigProvider.getInstance().getFeedShowConfig();
        if (feedArray != null && feedArray.length == 2) {
            feedAdController.maxShowCount = Integer.valueOf(feedArray[1]);
            feedAdController.maxIntervalSeconds = Integer.valueOf(feedArray[0]);
        }

        AdWorkerParams adWorkerParams = new AdWorkerParams();
        adWorkerParams.setAdContainer(FeedContainerManager.getInstance().getContainer());

        adWorkerParams.setViewHolderFactory(new ViewHolderFactory() {
            @Override
            public AdView2 createViewHolder(int adType, Context context, ViewGroup parent, NativeAdBase<?> ad) {
                return new FeedNativeAdView(feedAdController.activity, FeedContainerManager.getInstance().getContainer());
            }
        });
        SceneAdRequest request = new SceneAdRequest(feedAdController.sceneId);
        feedAdController.adWorker = new AdWorkerExt(activity, request, adWorkerParams, feedAdController);

        return feedAdController;
    }

    private void showView() {
        FeedContainerManager.getInstance().getContainer().setVisibility(View.VISIBLE);
        CommonUtils.placeView(FeedContainerManager.getInstance().getContainer(), anchorX, posX, posY);
        JsBridgeManager.getInstance().evaluateJs("xm_jsbridge_showexpressback_"+sceneId+"('start')");

    }

    private void reportShow() {
        if(adWorker == null){
            return ;
        }
        AdInfo adInfo = adWorker.getAdInfo();
        if (adInfo == null) {
            return;
        }
        boolean firstLoad = false;
        if (AppGlobalData.isNewPlayer && TextUtils.isEmpty(CommonUtils.getString("FIRTST_LOAD_FEED_SIGN", ""))) {
            firstLoad = true;
            CommonUtils.putString("FIRTST_LOAD_FEED_SIGN", "sign");
        }
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put(EventKeys.KEY_AD_ID, adInfo.getAdId());
            jsonObject.put(EventKeys.KEY_AD_TYPE, "信息流");
            jsonObject.put(EventKeys.KEY_SCENE_ID, sceneId);
            jsonObject.put(EventKeys.KEY_IS_FIRST, firstLoad);
            jsonObject.put(EventKeys.KEY_SHOW_COUNT, ++adCounter);
            jsonObject.put(EventKeys.KEY_EXTRA, "");
            EventReporter.report(EventKeys.EVENT_AD_SHOW, jsonObject);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    private void showOrLoad() {
        if (!onlyShow) {
            lastShowTime = System.currentTimeMillis();
            showCount = 0;
            showView();
            adWorker.show(activity);
        } else {
            showView();
        }
    }

    public void close() {
        FeedContainerManager.getInstance().getContainer().setVisibility(View.GONE);
        LogHelper.log(logTag + " close isOnlyShow:" + onlyShow);
        if (!onlyShow) {
            adWorker.close();
            showRequested = false;
            loadState = 0;
            showCount = maxShowCount;
        }

        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
    }

    private int loadState = 0; // 0:初始化 1:加载中 2:加载成功

    public void load() {
        if (loadState == 0) {
            JsBridgeManager.getInstance().evaluateJs("xm_jsbridge_loadexpressback_"+sceneId+"('start')");
            adWorker.load();
            showRequested = false;
            loadState = 1;
        }
    }

    public void setLogTag(String logTag) {
        this.logTag = logTag;
    }


    public void updateAndShow(int anchorX, float posX, float posY) {
        this.anchorX = anchorX;
        this.posY = posY;
        this.posX = posX;

        long passTime = System.currentTimeMillis() - lastShowTime;
        LogHelper.log(logTag + " showCount:" + showCount + ", " + "passtime: " + passTime);
        onlyShow = showCount < maxShowCount && passTime < maxIntervalSeconds * 1000;
        if (!onlyShow) {
            if (adWorker.isReady()) {
                showOrLoad();
            }
            showRequested = true;
            LogHelper.log(logTag + " onAdLoaded:" + showRequested + ", mLoadState: "+loadState);
            if (loadState == 0) {
                adWorker.load();
            }
        } else {
            showView();
        }
        showCount++;
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        countDownTimer = new CountDownTimer(maxIntervalSeconds * 1000 + 3000, 1000) {

            @Override
            public void onTick(long millisUntilFinished) {

            }

            @Override
            public void onFinish() {
                updateAndShow(FeedAdController.this.anchorX, FeedAdController.this.posX, FeedAdController.this.posY);
            }
        }.start();
    }


    @Override
    public void onAdClicked() {
        super.onAdClicked();
        LogHelper.log(logTag + " adinfo:" + new Gson().toJson(adWorker.getAdInfo()));
    }

    @Override
    public void onAdClosed() {
        super.onAdClosed();
        loadState = 0;
        LogHelper.log(logTag + " onAdClosed");
    }

    @Override
    public void onAdFailed(String errorCode) {
        LogHelper.log(logTag + " onAdFailed: " + errorCode);

        JsBridgeManager.getInstance().evaluateJs("xm_jsbridge_loadexpressback_"+sceneId+"('fail')");
        super.onAdFailed(errorCode);
        loadState = 0;
    }

    @Override
    public void onAdLoaded() {
        super.onAdLoaded();
        LogHelper.log(logTag + " onAdLoaded:" + showRequested + ", info:" + adWorker.getAdInfo().getEcpm());
        JsBridgeManager.getInstance().evaluateJs("xm_jsbridge_loadexpressback_"+sceneId+"('success')");
        try {
            if(adWorker.getAdInfo() != null && !TextUtils.isEmpty(adWorker.getAdInfo().toString())){
                JSONObject jsAdInfo = new JSONObject();
                jsAdInfo.put("cmd","adInfo");
                jsAdInfo.put("param",new JSONObject(new Gson().toJson(adWorker.getAdInfo())));
                JsBridgeManager.getInstance().evaluateJs("xm_jsbridge_loadexpressback_"+sceneId+"('"+jsAdInfo.toString().replace("\\", "\\\\").replace("'", "\\'")+"')");
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        loadState = 2;
        if (showRequested) {
            showOrLoad();
        }
    }

    @Override
    public void onAdShowed() {
        super.onAdShowed();
        LogHelper.log(logTag + " onAdShowed");
        reportShow();
    }
}
