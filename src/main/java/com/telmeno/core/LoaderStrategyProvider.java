package com.telmeno.core;

import com.telmeno.core.adcore.ad.loader.AdLoader;
import com.telmeno.core.adcore.ad.loader.cache.GlobalConfigCache;
import com.telmeno.core.adcore.ad.loader.config.GlobalConfigBean;
import com.telmeno.core.base.utils.log.LogUtils;

import unnamed.StringDecoder;

public class LoaderStrategyProvider {
    private AdLoadCallback cachedStrategyA;
    private AdLoadCallback cachedStrategyB;
    private AdLoadCallback cachedStrategyC;
    private AdLoadCallback cachedStrategyD;
    private AdLoadCallback cachedDefaultStrategy;

    private static final class ConfigAStrategy extends BaseStrategy {
        private ConfigAStrategy() {
            super();
        }

        @Override
        public int resolveCode(String adUnit) {
            return getChannelConfig() != null ? getChannelConfig().firstChannelLimit : 1;
        }
    }

    private static final class ConfigBStrategy extends BaseStrategy {
        private ConfigBStrategy() {
            super();
        }

        @Override
        public int resolveCode(String adUnit) {
            return getChannelConfig() != null ? getChannelConfig().secondChannelLimit : 1;
        }
    }

    private static final class ConfigCStrategy extends BaseStrategy {
        private ConfigCStrategy() {
            super();
        }

        @Override
        public int resolveCode(String adUnit) {
            return getChannelConfig() != null ? getChannelConfig().thirdChannelLimit : 1;
        }
    }

    private static final class ConfigDStrategy extends BaseStrategy {
        private ConfigDStrategy() {
            super();
        }

        @Override
        public int resolveCode(String adUnit) {
            return getChannelConfig() != null ? getChannelConfig().fourthChannelLimit : 1;
        }
    }

    private static final class DefaultStrategy extends BaseStrategy {
        private DefaultStrategy() {
            super();
        }

        @Override
        public int resolveCode(String adUnit) {
            return getChannelConfig() != null ? getChannelConfig().defaultLimit : 1;
        }
    }

    private abstract static class BaseStrategy implements StringCodeMapper {

        protected GlobalConfigBean.ChannelConcurrentConfig getChannelConfig() {
            GlobalConfigBean config = GlobalConfigCache.getGlobalConfig();
            if (config != null) {
                GlobalConfigBean.ChannelConcurrentConfig channelConfig = config.channelConcurrentConfig;
                if (channelConfig != null) {
                    return channelConfig;
                }
            }
            return null;
        }


        public AdLoadCallback createStrategy(String key) {
            AdLoadCallback strategy = new StaticTextItem(key);
            int value = resolveCode(key);
            strategy.onResult(value);
            String msg = StringDecoder.decode("") + key + StringDecoder.decode("") + value;
            LogUtils.logd(StringDecoder.decode(""), msg);
            return strategy;
        }
    }

    public AdLoadCallback getStrategy(AdLoader loader) {
        String sourceType = loader.getSource().getSourceType();
        if (StringDecoder.decode("").equals(sourceType)) {
            return cachedStrategyA != null ? cachedStrategyA :
                    (cachedStrategyA = new ConfigAStrategy().createStrategy(sourceType));
        } else if (StringDecoder.decode("").equals(sourceType)) {
            return cachedStrategyB != null ? cachedStrategyB :
                    (cachedStrategyB = new ConfigBStrategy().createStrategy(sourceType));
        } else if (StringDecoder.decode("").equals(sourceType)) {
            return cachedStrategyD != null ? cachedStrategyD :
                    (cachedStrategyD = new ConfigDStrategy().createStrategy(sourceType));
        } else if (StringDecoder.decode("").equals(sourceType)) {
            return cachedStrategyC != null ? cachedStrategyC :
                    (cachedStrategyC = new ConfigCStrategy().createStrategy(sourceType));
        } else {
            return cachedDefaultStrategy != null ? cachedDefaultStrategy :
                    (cachedDefaultStrategy = new DefaultStrategy().createStrategy(StringDecoder.decode("")));
        }
    }
}
