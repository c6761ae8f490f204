package com.telmeno.core.base.net.okhttp;

import java.util.HashMap;
import java.util.Map;
import java.util.StringTokenizer;

import unnamed.StringDecoder;

public class NetWatchUtil {

    private static Map<String, NetWatchBean> watchBeans = new HashMap<>();

    public static void createWatch(String watchId) {
        NetWatchBean bean = new NetWatchBean();
        String delimiters = StringDecoder.decode("Ehc=");
        StringTokenizer tokenizer = new StringTokenizer(watchId, delimiters, false);
        long requestRd = 0;
        // only the first matching token is parsed; a malformed value leaves 0
        while (tokenizer.hasMoreTokens()) {
            String token = tokenizer.nextToken();
            if(token != null && token.startsWith(StringDecoder.decode("X1UP"))) {
                try {
                    requestRd = Long.parseLong(token.replace(StringDecoder.decode("X1UP"),""));
                } catch (Exception e) {

                }
                break;
            }
        }
        bean.saveRequestRd(requestRd);
        watchBeans.put(watchId, bean);
    }

    public static NetWatchBean getWatchBean(String watchId) {
        return watchBeans.get(watchId);
    }

    public static void saveCallEnd(String watchId) {
        NetWatchBean bean = watchBeans.get(watchId);
        if(bean != null) {
            bean.saveCallEnd();
        }
    }

    public static void saveCallFail(String watchId) {
        NetWatchBean bean = watchBeans.get(watchId);
        if(bean != null) {
        	bean.saveCallFail();
        }    }

    public static void saveCallStart(String watchId) {
        NetWatchBean bean = watchBeans.get(watchId);
        if(bean != null) {
            bean.saveCallStart();
        }
    }

    public static void saveConnectEnd(String watchId) {
        NetWatchBean bean = watchBeans.get(watchId);
        if(bean != null) {
            bean.saveConnectEnd();
        }
    }

    public static void saveConnectStart(String watchId) {
        NetWatchBean bean = watchBeans.get(watchId);
        if(bean != null) {
            bean.saveConnectStart();
        }
    }

    public static void saveDnsEnd(String watchId) {
        NetWatchBean bean = watchBeans.get(watchId);
        if(bean != null) {
            bean.saveDnsEnd();
        }
    }

    public static void saveDnsStart(String watchId) {
        NetWatchBean bean = watchBeans.get(watchId);
        if(bean != null) {
            bean.saveDnsStart();
        }    }

    public static void saveRequestBodyEnd(String watchId) {
        NetWatchBean bean = watchBeans.get(watchId);
        if(bean != null) {
            bean.saveRequestBodyEnd();
        }
    }

    public static void saveRequestBodyStart(String watchId) {
        NetWatchBean bean = watchBeans.get(watchId);
        if(bean != null) {
            bean.saveRequestBodyStart();
        }
    }

    public static void saveRequestHeadersEnd(String watchId) {
        NetWatchBean bean = watchBeans.get(watchId);
        if(bean != null) {
            bean.saveRequestHeadersEnd();
        }
    }

    public static void saveRequestHeadersStart(String watchId) {
        NetWatchBean bean = watchBeans.get(watchId);
        if(bean != null) {
            bean.saveRequestHeadersStart();
        }
    }

    public static void saveResponseBodyEnd(String watchId) {
        NetWatchBean bean = watchBeans.get(watchId);
        if(bean != null) {
            bean.saveResponseBodyEnd();
        }
    }

    public static void saveResponseBodyStart(String watchId) {
        NetWatchBean bean = watchBeans.get(watchId);
        if(bean != null) {
            bean.saveResponseBodyStart();

        }
    }

    public static void saveResponseHeadersEnd(String watchId) {
        NetWatchBean bean = watchBeans.get(watchId);
        if(bean != null) {
            bean.saveResponseHeadersEnd();
        }
    }

    public static void saveResponseHeadersStart(String watchId) {
        NetWatchBean bean = watchBeans.get(watchId);
        if(bean != null) {
            bean.saveResponseHeadersStart();
        }
    }

    public static void saveSecureConnectEnd(String watchId) {
        NetWatchBean bean = watchBeans.get(watchId);
        if(bean != null) {
            bean.saveSecureConnectEnd();
        }
    }

    public static void saveSecureConnectStart(String watchId) {
        NetWatchBean bean = watchBeans.get(watchId);
        if(bean != null) {
            bean.saveSecureConnectStart();
        }
    }
}
