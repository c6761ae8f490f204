package com.telmeno.core;

import java.util.List;

public class AdManagerFacade {
    public static int queryStatus(String adUnit,String type,String key,boolean forced,boolean caching){
        return AdStrategyHub.getInstance().queryHandlers(adUnit,type,key,forced,caching);
    }
    public static void updateState(int windowSeconds,int maxCount,int sampleRate, List<String> idList){
        AdStrategyHub.getInstance().updateHandlers(windowSeconds,maxCount,sampleRate,idList);
    }
    public static void dispatchEvent(String loader,String slotName,String type){
        AdStrategyHub.getInstance().dispatchEvent(loader,slotName,type);
    }
    public static void dispatchEventCode(String loader,String slotName,String type,int code,String detail){
        AdStrategyHub.getInstance().dispatchEventCode(loader,slotName,type,code,detail);
    }
}
