package unnamed;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.xmile.hongbao.data.AppGlobalData;
import com.xmile.hongbao.def.AppConfigDef;

import okhttp3.Call;
import okhttp3.MediaType;

/**
 * 激活上报
 */

public class ActiveReporter {

    private static boolean mReported;

    public static void reportActive(boolean outerCall){
        if(outerCall && !mReported){
            // 外部调用只在已经上报过一次之后才会再次上报
            return;
        }
        if (AppConfigDef.debug) {
            postReport("https://testapi.reporting.example/callshow-account/openapi/adb/active");
        } else {
            postReport("https://api.reporting.example/callshow-account/openapi/adb/active");
        }
        mReported = true;
    }


    private static void postReport(String url){
        if(TextUtils.isEmpty(AppConfigDef.gameId)){
            return;
        }
        if(TextUtils.isEmpty(AppGlobalData.signatureD)){
            return;
        }
        if(TextUtils.isEmpty(AppGlobalData.channelCode)){
            return;
        }
        try{
            ReportBody reportBody = new ReportBody();
            reportBody.a = Integer.valueOf(AppConfigDef.gameId);
            reportBody.b = AppGlobalData.signatureD;
            reportBody.c = Integer.valueOf(AppGlobalData.channelCode);
            Gson gson = new Gson();
            String param = gson.toJson(reportBody);
            com.xmile.hongbao.utils.AppLog.log("ReportPartner: 开始上报 url: " + url + " param: " + param);
            HttpManager.postString().url(url).content(param)
                    .mediaType(MediaType.parse("application/json; charset=utf-8"))
                    .build()
                    .execute(new ReportCallback() {
                        @Override
                        public void onError(Call call, Exception e, int id) {
                            com.xmile.hongbao.utils.AppLog.log("ReportPartner: 上报失败" + e.getMessage());
                        }

                        @Override
                        public void onResponse(String response, int id) {
                            com.xmile.hongbao.utils.AppLog.logInfo("ReportPartner::上报成功："+response);
                        }
                    });
        }catch (Exception e){
            e.printStackTrace();
        }
    }
}
