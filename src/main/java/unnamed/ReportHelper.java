package unnamed;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.xmile.hongbao.data.DadianPointBean;
import com.xmile.hongbao.utils.DebugLog;

import java.lang.reflect.Type;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * @description 上报帮助类
 */
public class ReportHelper {
    /**
     * 工具类，一个 key value 结构
     */
    public static void reportSingleProp(String eventName, String key, String value) {
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put(key, value);
            reportObject(eventName, jsonObject);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 工具类，两个 键值对 结构，key value key value
     */
    public static void reportDoubleProp(String eventName, String key1, String value1, String key2, String value2) {
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put(key1, value1);
            jsonObject.put(key2, value2);
            reportObject(eventName, jsonObject);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 核心，按配置屏蔽后记录打点
     *
     * @param eventName 上报的事件名称
     * @param jsonObject 要上报的参数
     */
    public static void reportObject(String eventName, JSONObject jsonObject) {
        try {
            JSONObject shenceJson = ConfigManager.getInstance().getConfigJson();
            if (shenceJson != null && shenceJson.has("DaDian_Point")) {
                String json = shenceJson.getString("DaDian_Point");
                Type type = new TypeToken<List<DadianPointBean>>() {}.getType();
                Gson gson = new Gson();
                List<DadianPointBean> dadianPointBeanList = gson.fromJson(json, type);
                if (dadianPointBeanList != null && dadianPointBeanList.size() > 0) {
                    //是否屏蔽
                    boolean isFound = false;
                    for (int i = 0; i < dadianPointBeanList.size(); i++) {
                        //有加开关
                        if (dadianPointBeanList.get(i).getEventName().equals(eventName)
                                && dadianPointBeanList.get(i).getEventProp() != null
                                && dadianPointBeanList.get(i).getEventProp().size() > 0
                        ) {
                            //有属性关键key
                            List<String> eventProps = dadianPointBeanList.get(i).getEventProp();
                            for (String eventProp : eventProps) {
                                if (jsonObject != null && jsonObject.has(eventProp)) {
                                    jsonObject.remove(eventProp);
                                }
                            }
                            if (jsonObject == null || jsonObject.toString().equals("{}")) {
                                //屏蔽所有打点
                                isFound = true;
                            }
                        } else if (dadianPointBeanList.get(i).getEventName().equals(eventName)
                                && (dadianPointBeanList.get(i).getEventProp() == null
                                || dadianPointBeanList.get(i).getEventProp().size() == 0)
                        ) {
                            isFound = true;
                        }

                    }
                    if (!isFound) {
                        DebugLog.log("ReportUtil::reportByShenCe->" + eventName + ": jsonObject：" + (jsonObject == null ? "null" : jsonObject.toString()));
                    } else {
                        //屏蔽打点
                        DebugLog.log("ReportUtil屏蔽打点::reportByShenCe->" + eventName + ": jsonObject：" + (jsonObject == null ? "null" : jsonObject.toString()));
                    }
                } else {
                    //未屏蔽
                    DebugLog.log("ReportUtil::reportByShenCe->" + eventName + ": jsonObject：" + (jsonObject == null ? "null" : jsonObject.toString()));
                }
            } else {
                //未屏蔽
                DebugLog.log("ReportUtil::reportByShenCe->" + eventName + ": jsonObject：" + (jsonObject == null ? "null" : jsonObject.toString()));
            }
        } catch (JSONException e) {
            e.printStackTrace();
            DebugLog.log("ReportUtil" + e.getMessage());
        }
    }

}
