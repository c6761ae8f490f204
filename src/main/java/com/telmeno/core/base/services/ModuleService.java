package com.telmeno.core.base.services;

import android.app.Application;

import androidx.annotation.NonNull;

import com.telmeno.core.base.services.base.IModuleService;
import com.telmeno.core.base.utils.log.LogUtils;

import java.util.HashMap;
import java.util.Map;
import java.util.Objects;

import unnamed.StringDecoder;

public class ModuleService {
    private static final Map<String, String> implClassNames = new HashMap<String, String>(){{
        put(Objects.requireNonNull(IModuleSceneAdService.class.getCanonicalName()), StringDecoder.decode(""));
        put(Objects.requireNonNull(ISdkConfigService.class.getCanonicalName()), StringDecoder.decode(""));
        put(Objects.requireNonNull(IUserService.class.getCanonicalName()), StringDecoder.decode(""));
        put(Objects.requireNonNull(ISupportService.class.getCanonicalName()), StringDecoder.decode(""));
        put(Objects.requireNonNull(IWeChatService.class.getCanonicalName()), StringDecoder.decode(""));
        put(Objects.requireNonNull(IAliSdkService.class.getCanonicalName()), StringDecoder.decode(""));
        put(Objects.requireNonNull(IInnerBuyService.class.getCanonicalName()), StringDecoder.decode(""));
        put(Objects.requireNonNull(ISmsVerifyService.class.getCanonicalName()), StringDecoder.decode(""));
    }};
    private static final Map<String, IModuleService> services = new HashMap<>();

    @NonNull
    private static IModuleService loadService(String classPath) {
        String implClassName = classPath + StringDecoder.decode("");
        try {
            Class implClass = Class.forName(implClassName);
            return (IModuleService) implClass.newInstance();
        } catch (Exception e) {
            e.printStackTrace();
            throw new IllegalStateException(StringDecoder.decode("") + implClassName + StringDecoder.decode("") + classPath + StringDecoder.decode("") + e.getMessage());
        }
    }
    @NonNull
    public static <T extends IModuleService> T getService(Class<T> serviceClass) {
        return (T) services.get(serviceClass.getCanonicalName());
    }
    public static void init(Application application) {
        if (!services.isEmpty()) {
            return;
        }
        for (Map.Entry<String, String> entry : implClassNames.entrySet()) {
            String intfName = entry.getKey();
            String implClassName = entry.getValue();
            IModuleService service = null;
            try {
                Class implClass = Class.forName(implClassName);
                service = (IModuleService) implClass.newInstance();
            } catch (Exception e) {
                LogUtils.logw(null, StringDecoder.decode("") + implClassName + StringDecoder.decode(""));
                service = loadService(intfName);
            }
            service.init(application);
            services.put(intfName, service);
        }
    }
}
