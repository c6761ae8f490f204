package unnamed;

import com.xmile.hongbao.AppActivity;
import com.xmile.hongbao.utils.AppLog;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class RewardRule {

    private String rewardType;

    private String adUnitId;
    private String customData;
    private String placementId;

    private float ecpm;

    private Map<String, RewardVideoRule> adMap;


    public RewardRule() {
    }

    private RewardVideoRule getRule(String rewardId) {
        RewardVideoRule rule = adMap.get(rewardId);
        if (null == rule) {
            rule = RewardVideoRule.create(AppActivity.instance, rewardId);
            if (null != rule)
                adMap.put(rewardId, rule);
        }
        return rule;
    }


    public String getHighCodeA6() {
        String highCode = "";
        try {
            JSONObject codeJson = new JSONObject(RemoteConfig.getInstance().getConfig(null).getString("rewardads_high_A6"));
            highCode = codeJson.getString("code");//获取高价格广告的id
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return highCode;
    }

    public String getCustomData() {
        return customData;
    }

    public float getEcpm() {
        return ecpm;
    }

    public String getHighCode() {
        String highCode = "";
        try {
            JSONObject codeJson = new JSONObject(RemoteConfig.getInstance().getConfig(null).getString("rewardads_high"));
            highCode = codeJson.getString("code");//获取高价格广告的id
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return highCode;
    }


    public String getPlacementId() {
        return placementId;
    }

    public String getRewardType() {
        return rewardType;
    }

    public String getAdUnitId() {
        return adUnitId;
    }

    public JSONArray getRuleConfigs() {
        JSONArray configs = new JSONArray();

        for (String key : adMap.keySet()) {
            JSONObject valJson = adMap.get(key).toJson();
            if (null != valJson)
                configs.put(valJson);
        }
        return configs;
    }

    public void resetRuleMap(){
        adMap = new HashMap<>();
    }
    /**
     * 加载激励视频
     *
     * @param rewardId 激励视频id
     */
    public void loadRewardVideo(String rewardId) {

        RewardVideoRule rule = getRule(rewardId);
        if (null == rule) {
            AppLog.print("RewardRule::loadRewardVideoAd->创建广告失败！！" + rewardId);
            JsBridgeManager.getInstance().evaluateJs("xm_jsbridge_showrewardvideoback_" + rewardId + "('error')");
            return;
        }

        rule.load(rewardId);
    }


    /**
     * 自定义数据
     */
    public void setCustomData(String customData) {
        this.customData = customData;
    }

    /**
     * ecpm
     */
    public void setEcpm(float ecpm) {
        this.ecpm = ecpm;
    }

    /**
     * 推广位id
     */
    public void setPlacementId(String placementId) {
        this.placementId = placementId;
    }

    /**
     * 奖励类型
     */
    public void setRewardType(String rewardType) {
        this.rewardType = rewardType;
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    /**
     * 展示广告, rewardId是和js通讯的通道
     */
    public void showRewardVideo(String rewardId, boolean isForGift, double givenGift, int playCount, String adTraceId, String from) {
        RewardVideoRule rule = getRule(rewardId);
        if (null == rule) {
            AppLog.print("RewardRule::showRewardedVideoAd->创建广告失败！！" + rewardId);
            JsBridgeManager.getInstance().evaluateJs("xm_jsbridge_showrewardvideoback_" + rewardId + "('error')");
            return;
        }

        rule.setGivenGift(givenGift);
        rule.setForGift(isForGift);
        rule.setPlayCount(playCount);
        rule.setFrom(from);
        rule.setAdTraceId(adTraceId);
        rule.show(rewardId);

        AdSessionManager.getInstance().getSession().begin(null);
    }
}
