package com.telmeno.core;

import android.text.TextUtils;

import java.util.Calendar;
import java.util.HashSet;
import java.util.List;
import java.util.Random;
import java.util.Set;

import unnamed.StringDecoder;

public class SampleFilter implements EventReporter {
    private final int constCode = 20001;
    private final String constKey = StringDecoder.decode("") ;
    private List<String> idList;
    private int sampleRate;
    private int currentDay = -1;
    private Set<String> seenIds = new HashSet<>();
    private boolean enabled = false;

    private String normalizeKey(String id) {
        return id;
    }

    private void resetDailyIfNeeded() {
        int today = Calendar.getInstance().get(Calendar.DAY_OF_MONTH);
        if (currentDay == -1 ){
            currentDay = today;
        }else if(currentDay != today){
            seenIds.clear();
            currentDay = today;
        }
    }

    @Override
    public void reportEvent(String channel, String type, String key) {

    }

    @Override
    public void reportDetail(String channel, String id, String type, int code, String key) {
        if(!enabled) return;
        if(!StringDecoder.decode("").equals(type)) return;
        resetDailyIfNeeded();

        if(code == constCode && constKey.equals(key)){
            if(seenIds.add(normalizeKey(id))){
                AdStrategyHub.getInstance().logInfo(StringDecoder.decode(""), StringDecoder.decode("") +id + "   "+ channel);
            }
        }else{
            if(seenIds.remove(normalizeKey(id))){
                AdStrategyHub.getInstance().logInfo(StringDecoder.decode(""), StringDecoder.decode("") +id + "   "+ channel + code + "  " + key);
            }
        }
    }

    @Override
    public int checkEvent(String id,String loadType, String key, boolean retry, boolean caching) {
        if(!enabled){
            return 0;
        }
        if(!StringDecoder.decode("").equals(loadType)) return 0;
        if(!retry && !caching && !TextUtils.isEmpty(key)) {
            if(idList != null && idList.contains(key)) {
                resetDailyIfNeeded();
                if(seenIds.contains(normalizeKey(id))) {
                    Random random = new Random();
                    int nextRate = random.nextInt(100);
                    if (nextRate < sampleRate) {
                        AdStrategyHub.getInstance().logInfo(StringDecoder.decode(""), StringDecoder.decode("") +id);
                        return 5;
                    } else {
                        AdStrategyHub.getInstance().logInfo(StringDecoder.decode(""), StringDecoder.decode("") +id);
                    }
                }
            }
        }
        return 0;
    }


    public void setConfig(int sampleRate, List<String> idList) {
        this.sampleRate = sampleRate;
        this.idList = idList;
        enabled = idList != null && idList.size() > 0;
        String pids = idList != null ? idList.toString() : StringDecoder.decode("");
        AdStrategyHub.getInstance().logInfo(StringDecoder.decode(""), StringDecoder.decode("") +sampleRate+
                StringDecoder.decode("") + pids + StringDecoder.decode("") + (enabled ? StringDecoder.decode(""):StringDecoder.decode("")) +
                StringDecoder.decode("") );

    }
}
