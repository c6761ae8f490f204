package com.telmeno.core.adcore.web;

import unnamed.StringDecoder;

public interface IWebConsts {

    interface JS {
        public static final String METHOD_GET_H5_DATA = StringDecoder.decode("");

        public static final String METHOD_REFRESH = StringDecoder.decode("");

        public static final String METHOD_ON_BACKPRESSED = StringDecoder.decode("");

        public static final String METHOD_ON_NOTIFY_WEB_MESSAGE = StringDecoder.decode("");

        public static final String METHOD_ON_RESUME = StringDecoder.decode("");

        public static final String METHOD_ON_PAUSE = StringDecoder.decode("");

        public static final String METHOD_HANDLE_EVENT = StringDecoder.decode("");

        public static final String METHOD_CLOSEAD = StringDecoder.decode("");

        public static final String METHOD_SDK_AD_LISTENER = StringDecoder.decode("");

        public static final String METHOD_AD_VIEW_LISTENER = StringDecoder.decode("");
    }

    interface ParamsKey {
        public static final String TITLE = StringDecoder.decode("");
        public static final String URL = StringDecoder.decode("");
        public static final String WITHHEAD = StringDecoder.decode("");

        public static final String USEPOST = StringDecoder.decode("");

        public static final String SHOW_TOOLBAR = StringDecoder.decode("");

        public static final String BACK_LAUNCH_PARAMS = StringDecoder.decode("");

        public static final String TAKEOVER_BACK_PRESSED = StringDecoder.decode("");

        public static final String CALL_BACK_WHEN_RESUM_AND_PAUSE = StringDecoder.decode("");

        public static final String IS_FULL_SCREEN = StringDecoder.decode("");

        public static final String SHOW_TITLE = StringDecoder.decode("");

        public static final String POST_DATA = StringDecoder.decode("");

        public static final String CONTROL_PAGE_BACK = StringDecoder.decode("");

        public static final String SHARE_ACTION = StringDecoder.decode("");

        public static final String INJECT_JS = StringDecoder.decode("");

        public static final String INJECT_JSInterface = StringDecoder.decode("");

        public static final String IS_SHOW_PROGRESS_BAR = StringDecoder.decode("");

        public static final String WHEN_LOGIN_RELOAD_PAGE = StringDecoder.decode("");

        public static final String STYLE = StringDecoder.decode("");

        public static final String EXTRA_PARAM = StringDecoder.decode("");

        public static final String START_FROM = StringDecoder.decode("");

        public static final String AD_ID = StringDecoder.decode("");

        /* 工具条相关*/

        public static final String ACTIONBAR_COLOR = StringDecoder.decode("");

        public static final String ACTIONBAR_TITLE_COLOR = StringDecoder.decode("");

        public static final String BACK_ICON_LIGHT = StringDecoder.decode("");

        public static final String STATUS_BAR_LIGHT = StringDecoder.decode("");


    }

    interface Key {
        public static final String KEY_PHEAD = StringDecoder.decode("");
        public static final String KEY_DATA = StringDecoder.decode("");
        public static final String KEY_AD_HEAD = StringDecoder.decode("");
    }
    interface TipType {
        /**
         * 显示省电倒计时弹窗
         */
        int SHOW_ENERGY_COUNTDOWN_TIP = 1;
        /**
         * 隐藏省电倒计时弹窗
         */
        int HIDE_ENERGY_COUNTDOWN_TIP = 2;
        /**
         * 显示省电倒计时结束弹窗
         */
        int SHOW_ENERGY_COUNTDOWN_CLOSE_TIP = 3;
        /**
         * 隐藏省电倒计时结束弹窗
         */
        int HIDE_ENERGY_COUNTDOWN_CLOSE_TIP = 4;

    }
}
