package unnamed;

import com.android.volley.Request;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.googlecode.protobuf.format.JsonFormat;
import com.telmeno.core.adcore.ad.loader.config.BiddingConfig;
import com.telmeno.core.adcore.core.AdCoreContext;
import com.telmeno.core.base.net.BaseNetController;
import com.telmeno.core.base.net.ICommonRequestListener;
import com.telmeno.core.base.net.NetSeverUtils;
import com.telmeno.core.base.net.NetWorker;
import com.telmeno.core.base.net.proto.ProtobufNetRequest;
import com.telmeno.core.base.utils.ProtobufUtils;
import com.telmeno.core.base.utils.log.LogUtils;
import com.telmeno.core.kuaishoucore.bidding.pb.KuaiShouS2SBiddingBean;

import org.json.JSONArray;
import org.json.JSONObject;

public class KuaiShouBidController extends BaseNetController {
    @Override
    protected String getHost() {
        return NetSeverUtils.getHost3();
    }

    protected KuaiShouBidController() {
        super(AdCoreContext.getContext());
    }

    private static class SingletonHolder {
        private static final KuaiShouBidController instance = new KuaiShouBidController();
    }

    public static KuaiShouBidController getInstance() {
        return SingletonHolder.instance;
    }

    @Override
    protected String getFunName() {
        return StringDecoder.decode("");
    }

    private static void notifyFail(ICommonRequestListener listener, VolleyError error) {
        listener.onFail(error.getMessage());
    }

    private static void notifySuccess(ICommonRequestListener listener, KuaiShouS2SBiddingBean.Resp response) {
        if (LogUtils.isLogEnable()) {
            String json = StringDecoder.decode("") + JsonFormat.printToString(response);
            LogUtils.logi(StringDecoder.decode(""), json);
        }

        listener.onSuccess(response);
    }

    private static void onRequestError(String url, ICommonRequestListener listener, VolleyError error) {
        String msg = StringDecoder.decode("");
        if (error != null)
            msg = error.getMessage();

        LogUtils.logv(StringDecoder.decode(""), StringDecoder.decode(""));
        LogUtils.logi(StringDecoder.decode(""), StringDecoder.decode("") + url);
        LogUtils.logi(StringDecoder.decode(""), StringDecoder.decode("") + msg);
        LogUtils.logv(StringDecoder.decode(""), StringDecoder.decode(""));
        listener.onFail(msg);
    }

    private static void parseResponse(String url, ICommonRequestListener listener, JSONObject response) {
        LogUtils.logv(StringDecoder.decode(""), StringDecoder.decode(""));
        LogUtils.logi(StringDecoder.decode(""), StringDecoder.decode("") + url);
        LogUtils.logi(StringDecoder.decode(""), StringDecoder.decode("") + response.toString());
        LogUtils.logv(StringDecoder.decode(""), StringDecoder.decode(""));

        try {
            long result = response.optLong(StringDecoder.decode(""), -1);
            String errorMsg = response.optString(StringDecoder.decode(""), "");
            long llsid = response.optLong(StringDecoder.decode(""), -1);
            KuaiShouS2SBiddingBean.KsOriginResponse.Builder builder = KuaiShouS2SBiddingBean.KsOriginResponse.newBuilder().setResult(result)
                    .setErrorMsg(errorMsg).setLlsid(llsid).setEgid(response.optString(StringDecoder.decode(""), "")).setCookie(response.optString(StringDecoder.decode(""), ""))
                    .setImpAdInfo(response.optString(StringDecoder.decode(""), "")).setExtra(response.optString(StringDecoder.decode(""), ""));

            JSONArray ksadBids = response.optJSONArray(StringDecoder.decode(""));

            if ((ksadBids != null) && (ksadBids.length() > 0)) {
                for (int i = 0; i < ksadBids.length(); i++) {
                    JSONObject bid = ksadBids.optJSONObject(i);

                    if (bid != null) {
                        builder.addAdBids(KuaiShouS2SBiddingBean.AdBids.newBuilder().setCreativeId(bid.optLong(StringDecoder.decode(""), -1))
                                .setEcpm(bid.optLong(StringDecoder.decode(""), 0)).setBidEcpm(bid.optLong(StringDecoder.decode(""), 0))
                                .setWinNoticeUrl(bid.optString(StringDecoder.decode(""), "")).setLossNoticeUrl(bid.optString(StringDecoder.decode(""), "")).build());

                    }
                }
            }

            listener.onSuccess(KuaiShouS2SBiddingBean.Resp.newBuilder().setRequestId(llsid + "")
                    .setKsOriginResponse(builder.build()).build());
        } catch (Exception e) {
            listener.onFail(e.getMessage());
        }
    }

    private void requestProtobuf(String sdkToken, String placementId, ICommonRequestListener<KuaiShouS2SBiddingBean.Resp> commonRequestListener) {
        ProtobufNetRequest.requestBuilder(mContext, KuaiShouS2SBiddingBean.Resp.getDefaultInstance())
                .RequestProtobuf(KuaiShouS2SBiddingBean.Req.newBuilder().setSdkToken(ProtobufUtils.toNonNullString(sdkToken))
                        .addAdImpInfo(KuaiShouS2SBiddingBean.AdImpInfo.newBuilder().setPosId(Long.parseLong(placementId)).build()).build())
                .Url(NetSeverUtils.getUrl(NetSeverUtils.getHost3(), StringDecoder.decode(""), StringDecoder.decode("")))
                .Method(Request.Method.POST)
                .Success((response) -> {
                    notifySuccess(commonRequestListener, response);
                }).Fail((error) -> {
            notifyFail(commonRequestListener, error);
        }).build().request();
    }

    private final void requestJson(String sdkToken, String placementId, String appId, String requestParam, ICommonRequestListener<KuaiShouS2SBiddingBean.Resp> listener) {

        String url = StringDecoder.decode("");
        JSONObject body;
        Exception error;
        try {
            body = new JSONObject();
            body.put(StringDecoder.decode(""), appId);
            body.put(StringDecoder.decode(""), requestParam);
            body.put(StringDecoder.decode(""), sdkToken);
            JSONArray impInfos = new JSONArray();
            JSONObject impInfo = new JSONObject();
            impInfo.put(StringDecoder.decode(""), placementId);
            impInfo.put(StringDecoder.decode(""), 1);
            impInfos.put(0, impInfo);
            body.put(StringDecoder.decode(""), impInfos);
            LogUtils.logv(StringDecoder.decode(""), StringDecoder.decode(""));
        } catch (Exception e) {
            error = e;
            listener.onFail(error.getMessage());
            return;
        }
        String urlTag = StringDecoder.decode("");
        try {
            String urlMessage = StringDecoder.decode("") + url;
            LogUtils.logi(urlTag, urlMessage);
        } catch (Exception e) {
            error = e;
            listener.onFail(error.getMessage());
            return;
        }

        String bodyTag = StringDecoder.decode("");
        try {
            StringBuilder bodyMessage = (new StringBuilder()).append(StringDecoder.decode("")).append(body.toString());
            LogUtils.logi(bodyTag, bodyMessage.toString());
            LogUtils.logv(StringDecoder.decode(""), StringDecoder.decode(""));
            NetWorker.getRequestQueue(AdCoreContext.getContext()).add(new JsonObjectRequest(Request.Method.POST, url, body,
                    response -> parseResponse(url, listener, response),
                    volleyError -> onRequestError(url, listener, volleyError)));
            return;
        } catch (Exception e) {
            error = e;
        }
        listener.onFail(error.getMessage());
    }

    public final void requestBidding(String sdkToken, String placementId, String requestParam, ICommonRequestListener<KuaiShouS2SBiddingBean.Resp> listener) {
        if (BiddingConfig.getInstance().isJsonBidding()) {
            this.requestJson(sdkToken, placementId, BiddingConfig.getInstance().getAppId(), requestParam, listener);
        } else {
            this.requestProtobuf(sdkToken, placementId, listener);
        }

    }
}
