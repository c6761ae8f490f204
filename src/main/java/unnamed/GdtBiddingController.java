package unnamed;

import android.os.Build;

import com.alibaba.fastjson.JSON;
import com.android.volley.Request;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.NetworkUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.googlecode.protobuf.format.JsonFormat;
import com.telmeno.core.adcore.core.AdCoreContext;
import com.telmeno.core.base.net.BaseNetController;
import com.telmeno.core.base.net.ICommonRequestListener;
import com.telmeno.core.base.net.NetSeverUtils;
import com.telmeno.core.base.net.NetWorker;
import com.telmeno.core.base.net.proto.ProtobufNetRequest;
import com.telmeno.core.base.utils.ProtobufUtils;
import com.telmeno.core.base.utils.device.Machine;
import com.telmeno.core.base.utils.device.Md5Utils;
import com.telmeno.core.base.utils.log.LogUtils;
import com.telmeno.core.gdtcore.bidding.pb.GDTS2SBiddingBean;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public final class GdtBiddingController extends BaseNetController {
    public static GdtBiddingController getInstance() {
        return InstanceHolder.INSTANCE;
    }
    private static class InstanceHolder {
        private static final GdtBiddingController INSTANCE = new GdtBiddingController();
    }
    private GdtBiddingController() {
        super(AdCoreContext.getContext());
    }

    @Override
    protected String getFunName() {
        return null;
    }

    private void requestBidProtobuf(String appId, String adId, String buyerId, ICommonRequestListener<GDTS2SBiddingBean.Resp> listener) {
        int connectionType = 0;

        NetworkUtils.NetworkType netWorkType = NetworkUtils.getNetworkType();
        if (netWorkType == NetworkUtils.NetworkType.NETWORK_ETHERNET) {
            connectionType = 1;
        }else if (netWorkType == NetworkUtils.NetworkType.NETWORK_WIFI) {
            connectionType = 2;
        }else if (netWorkType == NetworkUtils.NetworkType.NETWORK_2G) {
            connectionType = 4;
        }else if (netWorkType == NetworkUtils.NetworkType.NETWORK_3G) {
            connectionType = 5;
        }else if (netWorkType == NetworkUtils.NetworkType.NETWORK_4G) {
            connectionType = 6;
        }
        GDTS2SBiddingBean.Ext ext = GDTS2SBiddingBean.Ext.newBuilder()
                .setBuyerId(ProtobufUtils.toNonNullString(buyerId)).build();


        GDTS2SBiddingBean.App app = GDTS2SBiddingBean.App.newBuilder().setId(ProtobufUtils.toNonNullString(appId))
                .setBundle(ProtobufUtils.toNonNullString(AppUtils.getAppPackageName()))
                .setName(ProtobufUtils.toNonNullString(AppUtils.getAppName())).build();



        GDTS2SBiddingBean.Imp imp = GDTS2SBiddingBean.Imp.newBuilder().setBidfloorcur(StringDecoder.decode("")).setTagid(ProtobufUtils.toNonNullString(adId)).setVideo(GDTS2SBiddingBean.Video.newBuilder().setH(ScreenUtils.getAppScreenHeight()).setW(ScreenUtils.getAppScreenWidth()).build()).build();

        GDTS2SBiddingBean.Device  device = GDTS2SBiddingBean.Device.newBuilder().setUa(ProtobufUtils.toNonNullString(Machine.getUserAgentWeb())).setH(ScreenUtils.getScreenHeight()).setW(ScreenUtils.getAppScreenWidth()).setConnectiontype(connectionType).setIfa(ProtobufUtils.toNonNullString(Machine.getIMEI(AdCoreContext.getContext()))).setMake(ProtobufUtils.toNonNullString(Build.MANUFACTURER)).setModel(ProtobufUtils.toNonNullString(Build.MODEL)).setOsv(ProtobufUtils.toNonNullString(Build.VERSION.RELEASE)).setOs(StringDecoder.decode("")).setDevicetype(StringDecoder.decode("")).setLanguage(StringDecoder.decode("")).setGeo(GDTS2SBiddingBean.Geo.newBuilder().setCountry(StringDecoder.decode("")).build()).setExt(GDTS2SBiddingBean.DeviceExt.newBuilder().setOaid(ProtobufUtils.toNonNullString(AdCoreContext.getParams().getOaid())).setAndroidId(ProtobufUtils.toNonNullString(NetSeverUtils.getAndroidId(AdCoreContext.getContext()))).build()).build();

        ProtobufNetRequest protobufNetRequest = ProtobufNetRequest.requestBuilder(mContext, GDTS2SBiddingBean.Resp.getDefaultInstance()).RequestProtobuf(GDTS2SBiddingBean.Req.newBuilder().setExt(ext).setApp(app).addImp(imp).setDevice(device).build()).Url(NetSeverUtils.getUrl(NetSeverUtils.getHost3(), StringDecoder.decode(""), StringDecoder.decode("")))
                .Method(Request.Method.POST)
                .Success(resp -> {
                    handleBidResponse(listener, resp);

                }).Fail(error -> {
                    onRequestError(listener, error);
                }).build();
        protobufNetRequest.request();
    }

    private void requestBidJson(String appId, String adId, String buyerId, String ip, ICommonRequestListener<GDTS2SBiddingBean.Resp> listener) {
        BidRequestBean req = new BidRequestBean();
        req.id = StatisticsReporter.createSessionId();
        BidRequestBean.ImpBean impBean = new BidRequestBean.ImpBean();
        impBean.id = StatisticsReporter.createSessionId();
        impBean.bidfloorcur = StringDecoder.decode("");
        BidRequestBean.ImpBean.ImpSizeBean sizeBean = new BidRequestBean.ImpBean.ImpSizeBean();
        sizeBean.height = ScreenUtils.getAppScreenHeight();
        sizeBean.width = ScreenUtils.getAppScreenWidth();
        impBean.size = (sizeBean);
        impBean.tagid = adId;

        ArrayList<BidRequestBean.ImpBean> list = new ArrayList<>();
        list.add(impBean);
        req.imp = (list);
        BidRequestBean.AppBean appBean = new BidRequestBean.AppBean();
        appBean.id = (appId);
        appBean.bundle = (AppUtils.getAppPackageName());
        appBean.name = (AppUtils.getAppName());
        req.app = (appBean);
        BidRequestBean.DeviceBean deviceBean = new BidRequestBean.DeviceBean();
        deviceBean.ua = (Machine.getUserAgentWeb());
        deviceBean.height = (ScreenUtils.getScreenHeight());
        deviceBean.width = (ScreenUtils.getAppScreenWidth());
        NetworkUtils.NetworkType netWorkType = NetworkUtils.getNetworkType();
        if (netWorkType == NetworkUtils.NetworkType.NETWORK_ETHERNET) {
            deviceBean.connectionType = (1);
        }else if (netWorkType == NetworkUtils.NetworkType.NETWORK_WIFI) {
            deviceBean.connectionType = (2);
        }else if (netWorkType == NetworkUtils.NetworkType.NETWORK_2G) {
            deviceBean.connectionType = (4);
        }else if (netWorkType == NetworkUtils.NetworkType.NETWORK_3G) {
            deviceBean.connectionType = (5);
        }else if (netWorkType == NetworkUtils.NetworkType.NETWORK_4G) {
            deviceBean.connectionType = (6);
        }else {
            deviceBean.connectionType = (0);
        }
        deviceBean.imei = (Machine.getIMEI(AdCoreContext.getContext()));
        deviceBean.imeiMd5 = (Md5Utils.MD5Encode(deviceBean.imei));
        deviceBean.ip = ip;
        BidRequestBean.DeviceBean.GeoBean geoBean = new BidRequestBean.DeviceBean.GeoBean();
        geoBean.country = (StringDecoder.decode(""));
        deviceBean.geo = (geoBean);
        deviceBean.make = (Build.MANUFACTURER);
        deviceBean.model = (Build.MODEL);
        deviceBean.os = (StringDecoder.decode(""));
        deviceBean.osv = (Build.VERSION.RELEASE);
        deviceBean.deviceType = (StringDecoder.decode(""));
        deviceBean.language = (StringDecoder.decode(""));
        BidRequestBean.DeviceBean.DeviceExtBean extBean = new BidRequestBean.DeviceBean.DeviceExtBean();
        extBean.oaid = (AdCoreContext.getParams().getOaid());
        extBean.androidId = (NetSeverUtils.getAndroidId(AdCoreContext.getContext()));

        deviceBean.ext = extBean;

        req.device = (deviceBean);

        BidRequestBean.ExtBean ext = new BidRequestBean.ExtBean();
        ext.buyerId = (buyerId);
        req.ext = ext;
        String url = StringDecoder.decode("");

        try {
            JSONObject jsonObject = new JSONObject(JSON.toJSONString(req));
            LogUtils.logv(StringDecoder.decode(""), StringDecoder.decode(""));
            LogUtils.logi(StringDecoder.decode(""), StringDecoder.decode("") + url);
            LogUtils.logi(StringDecoder.decode(""), StringDecoder.decode("") + jsonObject.toString());
            LogUtils.logv(StringDecoder.decode(""), StringDecoder.decode(""));
            JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.POST, url, jsonObject, response -> {
                LogUtils.logv(StringDecoder.decode(""), StringDecoder.decode(""));
                LogUtils.logi(StringDecoder.decode(""), StringDecoder.decode("") + url);
                LogUtils.logi(StringDecoder.decode(""), StringDecoder.decode("") + response.toString());
                LogUtils.logv(StringDecoder.decode(""), StringDecoder.decode(""));
                try {
                    String id = response.optString(StringDecoder.decode(""), "");
                    String bidid = response.optString(StringDecoder.decode(""), "");
                    String cur = response.optString(StringDecoder.decode(""), "");
                    String token = response.optString(StringDecoder.decode(""), "");
                    String nbr = response.optString(StringDecoder.decode(""), "");

                    GDTS2SBiddingBean.Resp.Builder builder = GDTS2SBiddingBean.Resp.newBuilder()
                            .setId(id)
                            .setBidid(bidid)
                            .setCur(cur)
                            .setToken(token)
                            .setNbr(nbr);
                    JSONArray seatbid = response.optJSONArray(StringDecoder.decode(""));
                    if (seatbid != null && seatbid.length() > 0) {
                        for (int i = 0; i < seatbid.length(); i++) {
                            JSONObject item = seatbid.optJSONObject(i);
                            if (item == null) {
                                continue;
                            }
                            GDTS2SBiddingBean.SeatBid.Builder seatBidBuilder = GDTS2SBiddingBean.SeatBid.newBuilder().setSeat(item.optString(StringDecoder.decode(""), ""));

                            JSONArray bids = item.optJSONArray(StringDecoder.decode(""));
                            if (bids != null && bids.length() > 0) {
                                for (int j = 0; j < bids.length(); j++) {
                                    JSONObject bid = bids.optJSONObject(j);
                                    if (bid == null) {
                                        continue;
                                    }
                                    // missing width/height fall back to the requested device size
                                    GDTS2SBiddingBean.Bid.Builder bidBuilder = GDTS2SBiddingBean.Bid.newBuilder()
                                            .setPrice(Double.parseDouble(bid.optString(StringDecoder.decode(""), StringDecoder.decode(""))))
                                            .setLurl(bid.optString(StringDecoder.decode(""), ""))
                                            .setNurl(bid.optString(StringDecoder.decode(""), ""))
                                            .setId(bid.optString(StringDecoder.decode(""), ""))
                                            .setImpid(bid.optString(StringDecoder.decode(""), ""))
                                            .setCid(bid.optString(StringDecoder.decode(""), ""))
                                            .setCrid(bid.optString(StringDecoder.decode(""), ""))
                                            .setBundle(bid.optString(StringDecoder.decode(""), ""))
                                            .setH(bid.optInt(StringDecoder.decode(""),  req.device.height))
                                            .setW(bid.optInt(StringDecoder.decode(""), req.device.width));
                                    seatBidBuilder.addBid(bidBuilder.build());
                                }
                            }
                            builder.addSeatbid(seatBidBuilder.build());
                        }
                    }
                    listener.onSuccess(builder.build());
                }catch (Exception ex) {
                    listener.onFail(ex.getMessage());
                }
            }, volleyError -> {
                String errorMessage = StringDecoder.decode("");
                if (volleyError != null) {
                    errorMessage = volleyError.getMessage();
                }
                LogUtils.logv(StringDecoder.decode(""), StringDecoder.decode(""));
                LogUtils.logi(StringDecoder.decode(""), StringDecoder.decode("") + url);
                LogUtils.logi(StringDecoder.decode(""), StringDecoder.decode("") + errorMessage);
                LogUtils.logv(StringDecoder.decode(""), StringDecoder.decode(""));
                listener.onFail(errorMessage);
            });
            NetWorker.getRequestQueue(AdCoreContext.getContext()).add(jsonObjectRequest);

        }catch (Exception ex) {
            listener.onFail(ex.getMessage());
        }
    }


    private static  void onRequestError(ICommonRequestListener listener, VolleyError volleyError) {
        listener.onFail(volleyError.getMessage());
    }

    private static void handleBidResponse(ICommonRequestListener listener, GDTS2SBiddingBean.Resp response) {
        if (LogUtils.isLogEnable()) {
            String json = StringDecoder.decode("") + JsonFormat.printToString(response);
            LogUtils.logi(StringDecoder.decode(""), json);
        }
        listener.onSuccess(response);
    }

    public void requestBid(String appId, String adId, String buyerId, String ip, ICommonRequestListener<GDTS2SBiddingBean.Resp> listener) {
        // the config decides between the JSON and the protobuf bid request
        if (com.telmeno.core.adcore.ad.loader.config.BiddingConfig.getInstance().isJsonBidding()) {
            requestBidJson(appId, adId, buyerId, ip, listener);
        }else {
            requestBidProtobuf( appId, adId, buyerId, listener);
        }
    }
}
