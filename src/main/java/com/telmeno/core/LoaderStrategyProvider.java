package com.telmeno.core;

import com.telmeno.core.adcore.ad.loader.AdLoader;
import com.telmeno.core.adcore.ad.loader.cache.GlobalConfigCache;
import com.telmeno.core.adcore.ad.loader.config.GlobalConfigBean;
import com.telmeno.core.base.utils.log.LogUtils;

import unnamed.StringDecoder;

public class LoaderStrategyProvider {
    private AdLoadCallback cachedFirstChannelStrategy;
    private AdLoadCallback cachedSecondChannelStrategy;
    private AdLoadCallback cachedThirdChannelStrategy;
    private AdLoadCallback cachedFourthChannelStrategy;
    private AdLoadCallback cachedDefaultStrategy;

    private static final class FirstChannelStrategy extends BaseStrategy {
        private FirstChannelStrategy() {
            super();
        }

        @Override
        public int resolveCode(String sourceType) {
            return getChannelConfig() != null ? getChannelConfig().firstChannelLimit : 1;
        }
    }

    private static final class SecondChannelStrategy extends BaseStrategy {
        private SecondChannelStrategy() {
            super();
        }

        @Override
        public int resolveCode(String sourceType) {
            return getChannelConfig() != null ? getChannelConfig().secondChannelLimit : 1;
        }
    }

    private static final class ThirdChannelStrategy extends BaseStrategy {
        private ThirdChannelStrategy() {
            super();
        }

        @Override
        public int resolveCode(String sourceType) {
            return getChannelConfig() != null ? getChannelConfig().thirdChannelLimit : 1;
        }
    }

    private static final class FourthChannelStrategy extends BaseStrategy {
        private FourthChannelStrategy() {
            super();
        }

        @Override
        public int resolveCode(String sourceType) {
            return getChannelConfig() != null ? getChannelConfig().fourthChannelLimit : 1;
        }
    }

    private static final class DefaultStrategy extends BaseStrategy {
        private DefaultStrategy() {
            super();
        }

        @Override
        public int resolveCode(String sourceType) {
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
            return cachedFirstChannelStrategy != null ? cachedFirstChannelStrategy :
                    (cachedFirstChannelStrategy = new FirstChannelStrategy().createStrategy(sourceType));
        } else if (StringDecoder.decode("").equals(sourceType)) {
            return cachedSecondChannelStrategy != null ? cachedSecondChannelStrategy :
                    (cachedSecondChannelStrategy = new SecondChannelStrategy().createStrategy(sourceType));
        } else if (StringDecoder.decode("").equals(sourceType)) {
            return cachedFourthChannelStrategy != null ? cachedFourthChannelStrategy :
                    (cachedFourthChannelStrategy = new FourthChannelStrategy().createStrategy(sourceType));
        } else if (StringDecoder.decode("").equals(sourceType)) {
            return cachedThirdChannelStrategy != null ? cachedThirdChannelStrategy :
                    (cachedThirdChannelStrategy = new ThirdChannelStrategy().createStrategy(sourceType));
        } else {
            return cachedDefaultStrategy != null ? cachedDefaultStrategy :
                    (cachedDefaultStrategy = new DefaultStrategy().createStrategy(StringDecoder.decode("")));
        }
    }
}
