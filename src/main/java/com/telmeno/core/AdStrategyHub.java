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

    public int queryHandlers(String adUnit, String type, String key,
            boolean forced, boolean caching) {
        for (EventReporter handler : handlers) {
            int  result = handler.checkEvent(adUnit, type, key, forced, caching);
            if (result > 0) {
                return result;
            }
        }
        return 0;

    }

    public void updateHandlers(int windowSeconds,int maxCount,int sampleRate, List<String> idList) {
        for(EventReporter handler : handlers) {
            if (handler instanceof RateLimiter) {
                ((RateLimiter) handler).setLimits(windowSeconds, maxCount);
            } else if (handler instanceof SampleFilter) {
                ((SampleFilter) handler).setConfig(sampleRate, idList);
            }
        }
    }

    public void logInfo(String tag,String message) {
        LogUtils.logi(StringDecoder.decode("") + tag, message);
    }

    public void dispatchEvent(String loader,String slotName,String type) {
        for (EventReporter handler : handlers) {
            handler.reportEvent(loader,slotName, type);
        }
    }
    public void dispatchEventCode(String loader,String slotName,String type,int code,String detail) {
        for (EventReporter handler : handlers) {
            handler.reportDetail(loader,slotName,type,code,detail);
        }
    }

}
