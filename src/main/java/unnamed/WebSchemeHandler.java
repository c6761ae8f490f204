package unnamed;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.telmeno.core.adcore.web.CommonWebViewActivity;
import com.telmeno.core.adcore.web.CommonWebViewStyle1Activity;
import com.telmeno.core.base.common.ad.SceneAdPath;
import com.telmeno.core.statistics.StatisticsUtil;

import org.json.JSONObject;

public class WebSchemeHandler extends UrlSchemeHandler {
    
    public boolean openWebPage(Context context, String params) {
        try {
            JSONObject jsonObject = new JSONObject(params);
            String action = jsonObject.optString(StringDecoder.decode(""));
            JSONObject actionParams = jsonObject.optJSONObject(StringDecoder.decode(""));
            if(TextUtils.isEmpty(action) || !action.equals(StringDecoder.decode("")) || actionParams == null) {
                return false;
            }
            int type = actionParams.optInt(StringDecoder.decode(""));
            Intent intent = new Intent();
            intent.putExtra(StringDecoder.decode(""), type);
            intent.putExtra(StringDecoder.decode(""), actionParams.optString(StringDecoder.decode("")));
            String url = actionParams.optString(StringDecoder.decode(""));
            intent.putExtra(StringDecoder.decode(""), url);
            intent.putExtra(StringDecoder.decode(""), actionParams.optBoolean(StringDecoder.decode(""), true));
            intent.putExtra(StringDecoder.decode(""), actionParams.optBoolean(StringDecoder.decode(""), false));
            intent.putExtra(StringDecoder.decode(""), actionParams.optBoolean(StringDecoder.decode(""), false));
            intent.putExtra(StringDecoder.decode(""), actionParams.optString(StringDecoder.decode("")));
            intent.putExtra(StringDecoder.decode(""), actionParams.optBoolean(StringDecoder.decode(""), false));
            intent.putExtra(StringDecoder.decode(""), actionParams.optBoolean(StringDecoder.decode(""), false));
            intent.putExtra(StringDecoder.decode(""), actionParams.optBoolean(StringDecoder.decode(""), false));
            intent.putExtra(StringDecoder.decode(""), actionParams.optBoolean(StringDecoder.decode(""), true));
            intent.putExtra(StringDecoder.decode(""), actionParams.optString(StringDecoder.decode("")));
            intent.putExtra(StringDecoder.decode(""), actionParams.optBoolean(StringDecoder.decode(""), false));
            intent.putExtra(StringDecoder.decode(""), actionParams.optString(StringDecoder.decode("")));
            intent.putExtra(StringDecoder.decode(""), actionParams.optString(StringDecoder.decode("")));
            intent.putExtra(StringDecoder.decode(""), actionParams.optString(StringDecoder.decode("")));
            intent.putExtra(StringDecoder.decode(""), actionParams.optString(StringDecoder.decode("")));
            intent.putExtra(StringDecoder.decode(""), actionParams.optString(StringDecoder.decode("")));
            intent.putExtra(StringDecoder.decode(""), actionParams.optString(StringDecoder.decode("")));
            intent.putExtra(StringDecoder.decode(""), actionParams.optBoolean(StringDecoder.decode(""), true));
            intent.putExtra(StringDecoder.decode(""), actionParams.optBoolean(StringDecoder.decode(""), true));
            String sourceId = actionParams.optString(StringDecoder.decode(""));
            String sourcePosId = actionParams.optString(StringDecoder.decode(""));
            intent.putExtra(StringDecoder.decode(""), sourceId);
            intent.putExtra(StringDecoder.decode(""), sourcePosId);
            SceneAdPath adPath = new SceneAdPath(sourceId, sourcePosId);
            String pathUrl = StatisticsUtil.insertAdPathToUrl(url, adPath);
            intent.putExtra(StringDecoder.decode(""), pathUrl);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.putExtra(StringDecoder.decode(""), actionParams.optBoolean(StringDecoder.decode("")));

            ExternalAdLauncher.putExtrasFromJson(intent, actionParams);
            ExternalAdLauncher.putPageExtras(intent, StringDecoder.decode(""), url);
            if(type == 1) {
                intent.setClass(context, CommonWebViewStyle1Activity.class);
                intent.putExtra(StringDecoder.decode(""), false);
                intent.putExtra(StringDecoder.decode(""), false);
            } else {
                actionParams.optString(StringDecoder.decode(""));
                intent.setClass(context, CommonWebViewActivity.class);
            }
            context.startActivity(intent);
            return true;
        } catch (Exception e) {
            e.printStackTrace();

        }
        return false;
    }
}
