package unnamed;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.telmeno.core.adcore.core.AdCoreContext;
import com.telmeno.core.statistics.StatisticsManager;

import java.lang.reflect.Method;

import org.json.JSONObject;

public class ExternalAdLauncher {
    private static Method primaryLaunchMethod;
    private static Method secondaryLaunchMethod;

    static {
        try {
            Class clazz = null;
            try {
                clazz = Class.forName(StringDecoder.decode(""));
                String methodName = StringDecoder.decode("");
                primaryLaunchMethod = clazz.getMethod(methodName, Context.class, String.class);
            } catch (Exception e) {

            }

            try {
                clazz = Class.forName(StringDecoder.decode(""));
                String methodName = StringDecoder.decode("");
                secondaryLaunchMethod = clazz.getMethod(methodName, Context.class, String.class);
            } catch (Exception e) {

            }

        } catch (Exception e) {

        }
    }

    public static void putExtrasFromJson(Intent intent, JSONObject json) {
        if(intent != null && json != null) {
            String value = json.optString(StringDecoder.decode(""));
            intent.putExtra(StringDecoder.decode(""), value);
        }
    }

    public static void putPageExtras(Intent intent, String primaryExtra, String secondaryExtra){
        if(intent != null && !TextUtils.isEmpty(primaryExtra)){
            intent.putExtra(StringDecoder.decode(""), primaryExtra);
            if(!TextUtils.isEmpty(secondaryExtra)){
                intent.putExtra(StringDecoder.decode(""), secondaryExtra);
            }
        }
    }

    public static void launchAdPage(Context context, String adInfoConfig) {
        JSONObject params = null;
        try {
            JSONObject confData = new JSONObject(adInfoConfig);
            params = confData.optJSONObject(StringDecoder.decode(""));
            if(params != null){
                String startFrom = params.optString(StringDecoder.decode(""));
                if(!TextUtils.isEmpty(startFrom)){
                    AdCoreContext.setStartFrom(startFrom);
                }
                String from = params.optString(StringDecoder.decode(""));
                StatisticsManager.recordPageEnterFrom(from);
                if(params.optBoolean(StringDecoder.decode(""), false)){
                    if(AdCoreContext.getParams() != null && AdCoreContext.getParams().getMainActivityClass() != null){
                        Intent intent = new Intent(context, AdCoreContext.getParams().getMainActivityClass());
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        context.startActivity(intent);
                    }
                }
            }
        } catch (Exception e) {

        }

        boolean isLaunched = false;
        try {
            if(primaryLaunchMethod != null) {
                isLaunched = (Boolean) primaryLaunchMethod.invoke(null, context, adInfoConfig);
            }
        } catch (Exception e) {

        }

        if(!isLaunched) {
            try {
                if(secondaryLaunchMethod != null) {
                    isLaunched = (Boolean) secondaryLaunchMethod.invoke(null, context, adInfoConfig);
                }
            } catch (Exception e) {

            }
        }

        // neither reflective launcher handled it
        if(!isLaunched) {
            new WebSchemeHandler().openWebPage(context, adInfoConfig);
        }
    }

}
