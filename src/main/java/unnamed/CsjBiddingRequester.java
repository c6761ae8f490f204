/*
 * Sends the SDK token, app id, placement code and extra data as a protobuf Req by POST to the
 * third host. It hands the parsed Resp, or the error's message, to the listener. One instance,
 * built eagerly with the ad core's context, serves every call.
 */
package unnamed;

import com.android.volley.Request;
import com.telmeno.core.adcore.core.AdCoreContext;
import com.telmeno.core.base.net.BaseNetController;
import com.telmeno.core.base.net.ICommonRequestListener;
import com.telmeno.core.base.net.NetSeverUtils;
import com.telmeno.core.base.net.proto.ProtobufNetRequest;
import com.telmeno.core.csjcore.bidding.pb.CSJS2SBiddingBean;

/**
 * Asks the bid server for a TT (CSJ) server-to-server bid on a placement, as a protobuf request.
 */
public class CsjBiddingRequester extends BaseNetController {
    private static final CsjBiddingRequester instance = new CsjBiddingRequester();

    private CsjBiddingRequester() {
        super(AdCoreContext.getContext());
    }

    public static CsjBiddingRequester getInstance() {
        return instance;
    }

    @Override
    protected String getHost() {
        return NetSeverUtils.getHost3();
    }

    @Override
    protected String getFunName() {
        return StringDecoder.decode("");
    }

    /**
     * Each null argument becomes an empty string, because protobuf's generated setters reject
     * null.
     */
    public void requestBidding(String sdkToken, String appId, String codeId, String extra,
                               ICommonRequestListener<CSJS2SBiddingBean.Resp> listener) {
        CSJS2SBiddingBean.Req req = CSJS2SBiddingBean.Req.newBuilder()
                .setSdkToken(nonNull(sdkToken))
                .setAppId(nonNull(appId))
                .setCodeId(nonNull(codeId))
                .setExtra(nonNull(extra)).build();
        // The default Resp instance tells the request which message type to parse the reply into.
        // Success hands that message to the listener as is, and Fail passes on only the error's
        // message.
        ProtobufNetRequest.requestBuilder(AdCoreContext.getContext(), CSJS2SBiddingBean.Resp.getDefaultInstance())
                .RequestProtobuf(req)
                .Url(getUrl(StringDecoder.decode("")))
                .Method(Request.Method.POST)
                .Success(listener::onSuccess)
                .Fail(error -> listener.onFail(error.getMessage()))
                .build().request();
    }

    private static String nonNull(String value) {
        return value != null ? value : "";
    }
}
