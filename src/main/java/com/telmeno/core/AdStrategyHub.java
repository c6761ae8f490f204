package com.telmeno.core;

import com.telmeno.core.base.utils.log.LogUtils;

import java.util.ArrayList;
import java.util.List;

import unnamed.StringDecoder;

/**
 * 广告事件管理器
 */
public class AdStrategyHub {

    private ArrayList<EventReporter> handlers = new ArrayList<>();

    public AdStrategyHub() {
        // 内置默认处理器
        handlers.add(new RateLimiter());
        handlers.add(new SampleFilter());
    }
    // 获取单例实例
    private static volatile AdStrategyHub instance = null;
    public static AdStrategyHub getInstance() {
        if (instance == null) {
            synchronized (AdStrategyHub.class) {
                if (instance == null) {
                    instance = new AdStrategyHub();
                }
            }
        }
        return instance;
    }

    public int queryHandlers(String s1, String s2, String s3,
            boolean b1, boolean b2) {
        for (EventReporter handler : handlers) {
            int  result = handler.checkEvent(s1, s2, s3, b1, b2);
            if (result > 0) {
                return result;
            }
        }
        return 0;

    }

    public void updateHandlers(int i1,int i2,int i3, List<String> list) {
        for(EventReporter handler : handlers) {
            if (handler instanceof RateLimiter) {
                ((RateLimiter) handler).setLimits(i1, i2);
            } else if (handler instanceof SampleFilter) {
                ((SampleFilter) handler).setConfig(i3, list);
            }
        }
    }

    public void logInfo(String s1,String s2) {
        LogUtils.logi(StringDecoder.decode("") + s1, s2);
    }

    public void dispatchEvent(String s1,String s2,String s3) {
        for (EventReporter handler : handlers) {
            handler.reportEvent(s1,s2, s3);
        }
    }
    public void dispatchEventCode(String s1,String s2,String s3,int i,String log) {
        for (EventReporter handler : handlers) {
            handler.reportDetail(s1,s2,s3,i,log);
        }
    }

}
