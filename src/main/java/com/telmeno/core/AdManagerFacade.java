package com.telmeno.core;

import java.util.List;

public class AdManagerFacade {
    public static int queryStatus(String adUnit,String s1,String s2,boolean b1,boolean b2){
        return AdStrategyHub.getInstance().queryHandlers(adUnit,s1,s2,b1,b2);
    }
    public static void updateState(int i1,int i2,int i3, List<String> list){
        AdStrategyHub.getInstance().updateHandlers(i1,i2,i3,list);
    }
    public static void dispatchEvent(String s1,String s2,String s3){
        AdStrategyHub.getInstance().dispatchEvent(s1,s2,s3);
    }
    public static void dispatchEventCode(String s1,String s2,String s3,int i,String log){
        AdStrategyHub.getInstance().dispatchEventCode(s1,s2,s3,i,log);
    }
}
