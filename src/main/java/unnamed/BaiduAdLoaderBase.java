package unnamed;

import android.content.Context;
import android.util.ArrayMap;

import androidx.annotation.Nullable;

import com.baidu.mobads.sdk.api.RequestParameters;
import com.blankj.utilcode.util.ReflectUtils;
import com.telmeno.core.adcore.ad.data.PositionConfigBean;
import com.telmeno.core.adcore.ad.loader.AdLoader;
import com.telmeno.core.adcore.core.AdLoadListener;
import com.telmeno.core.adcore.core.AdWorkerParams;
import com.telmeno.core.adcore.core.ErrorInfoAdLoadListener;
import com.telmeno.core.adcore.core.bean.ErrorInfo;
import com.telmeno.core.adcore.core.managers.BidRecordManager;
import com.telmeno.core.base.utils.log.LogUtils;

import java.util.HashMap;

/**
 * 百度广告加载基类
 */
abstract class BaiduAdLoaderBase extends AdLoader {
    /**
     * 价格赋值
     */
    private double priceRatio = Double.MIN_VALUE; //价格

    public BaiduAdLoaderBase(Context context, AdSlotConfig adSlotConfig, PositionConfigBean.PositionConfigItem positionConfigItem,
                                      AdLoadListener adLoadListener, AdWorkerParams adWorkerParams, String loaderKey) {
        super(context, adSlotConfig, positionConfigItem, adLoadListener, adWorkerParams, loaderKey);

    }

    @Override
    public boolean isBiddingPrice() {
        return true;
    }

    protected RequestParameters.Builder createBaiduRequestParameters() {
        RequestParameters.Builder adBuilder = new RequestParameters.Builder();
        ArrayMap<String, String> reqParamsFromBiddingCache = BidRecordManager.getInstance().getBaiduParams(placementId, isBiddingLoadMode());
        LogUtils.logv(logTag, StringDecoder.decode("") + placementId + StringDecoder.decode("") + isBiddingLoadMode() + StringDecoder.decode("") + placementId + StringDecoder.decode("") + (reqParamsFromBiddingCache != null ? reqParamsFromBiddingCache.toString() : ""));
        if (reqParamsFromBiddingCache != null) {
            adBuilder.addCustExt(StringDecoder.decode(""), reqParamsFromBiddingCache.get(StringDecoder.decode(""))).
                    addCustExt(StringDecoder.decode(""), reqParamsFromBiddingCache.get(StringDecoder.decode(""))).
                    addCustExt(StringDecoder.decode(""), reqParamsFromBiddingCache.get(StringDecoder.decode(""))).
                    addCustExt(StringDecoder.decode(""), reqParamsFromBiddingCache.get(StringDecoder.decode("")));

            statisticsAdBean.setCsjRequestId(reqParamsFromBiddingCache.toString());
        }
        return adBuilder;
    }

    final boolean isBiddingLoadMode() {
        return loadMode == 5;
    }

    @Override
    protected void  collectAdInfo(){
        Object target = null;
        try {
            target = createReflectTarget();
        } catch (Throwable throwable) {
            LogUtils.logd(logTag, StringDecoder.decode(""));
        }
        String title = null;
        String desc = null;
        String appName = null;
        String pkg = null;
        String corpName = null;
        if (target != null) {
            ReflectUtils reflectUtils = ReflectUtils.reflect(target);
            Object titleO = reflectUtils.field(StringDecoder.decode("")).get();
            Object descO = reflectUtils.field(StringDecoder.decode("")).get();
            Object appNameO = reflectUtils.field(StringDecoder.decode("")).get();
            Object pkgO = reflectUtils.field(StringDecoder.decode("")).get();
            Object corpNameO = reflectUtils.field(StringDecoder.decode("")).get();
            Object priceO  = reflectUtils.field(StringDecoder.decode("")).get();
            if (titleO instanceof String) {
                title = (String) titleO;
            }
            if (descO instanceof String) {
                desc = (String) descO;
            }
            if (appNameO instanceof String) {
                appName = (String) appNameO;
            }
            if (pkgO instanceof String) {
                pkg = (String) pkgO;
            }
            if (corpNameO instanceof String) {
                corpName = (String) corpNameO;
            }
            LogUtils.logd(logTag, StringDecoder.decode("") + title + StringDecoder.decode("") + desc
                    + StringDecoder.decode("") + appName + StringDecoder.decode("") + pkg
                    + StringDecoder.decode("") + corpName + StringDecoder.decode("") + priceO );
        }
        statisticsAdBean.setAdAppName(appName);
        statisticsAdBean.setAdAppDeveloperName(corpName);
        statisticsAdBean.setAdAppPackageName(pkg);
        statisticsAdBean.setAdDesc(desc);
        statisticsAdBean.setAdTitle(title);

    }

    protected Object createReflectTarget() throws Throwable {
        return null;
    }

    /**
     * 将价格字符串转为double并除以100
     */
    final  double parsePriceRatio(@Nullable String price) {
        if (price == null || price.isEmpty()) {
            priceRatio = -1;
        } else {
            try {
                double value = Double.parseDouble(price);
                priceRatio = value / 100d;
            } catch (Exception e) {
                //转化失败传入一个非法数字
                priceRatio = -2;
            }
        }
        return priceRatio;
    }

    /**
     * 根据价格状态返回价格标签
     */
    final String getPriceTag() {
        if (priceRatio == -1) {
            return StringDecoder.decode("");
        } else if (priceRatio == Double.MIN_VALUE) {
            //表示无价
            return isBiddingLoadMode() ? StringDecoder.decode("") : StringDecoder.decode("");
        } else {
            return StringDecoder.decode("");
        }
    }

    protected HashMap<String, Object> buildReportParams(AdLoader loader) {
        HashMap<String, Object> mapData = new HashMap<>();
        if (loader != null) {
            mapData.put(StringDecoder.decode(""), (int) (loader.getEcpm() * 100));
            String source = loader.getSource().getSourceType();
            if (StringDecoder.decode("").equals(source)) {
                mapData.put(StringDecoder.decode(""), 1);
            } else if (StringDecoder.decode("").equals(source)) {
                mapData.put(StringDecoder.decode(""), 2);
            } else if (StringDecoder.decode("").equals(source)) {
                mapData.put(StringDecoder.decode(""), 3);
            } else if (StringDecoder.decode("").equals(source)) {
                mapData.put(StringDecoder.decode(""), 4);
            } else if (StringDecoder.decode("").equals(source)) {
                mapData.put(StringDecoder.decode(""), 5);
            } else if (StringDecoder.decode("").equals(source)) {
                mapData.put(StringDecoder.decode(""), 9);
            } else {
                //其它
                mapData.put(StringDecoder.decode(""), 10);
            }

        }
        return mapData;
    }

    protected void notifyShowFailed(int error, String reason) {
        if (adListener != null) {
            if (adListener instanceof ErrorInfoAdLoadListener) {
                ((ErrorInfoAdLoadListener) adListener).onAdShowFailed(new ErrorInfo(error, reason));
            } else {
                adListener.onAdShowFailed();
            }
        }
    }
}
