package com.telmeno.core.statistics;

import unnamed.StringDecoder;

/**
 * 统计用到的事件名和字段名
 */

public interface IStatisticsConstant {

    String LOG_TAG = StringDecoder.decode("");


    interface PROPERTIES_CONTENT {

        /**
         * 广告位id
         */
        String INFO_POSITION_ID = StringDecoder.decode("");

        /**
         * 广告位名称
         */
        String INFO_POSITION_NAME = StringDecoder.decode("");
        /**
         * 广告来源id
         */
        String SOURCE_ID = StringDecoder.decode("");

        /**
         * 广告位id
         */
        String PLACE_ID = StringDecoder.decode("");

    }

    interface EventName {
        String SA_LAUNCH = StringDecoder.decode("");//app启动
        String SA_SHOW = StringDecoder.decode("");
        String SA_HIDE = StringDecoder.decode("");
        String SA_CLICK = StringDecoder.decode("");

        String AD_SHOW = StringDecoder.decode("");
        String AD_CLICK = StringDecoder.decode("");
        String AD_REQUEST = StringDecoder.decode("");
        String REQUEST_AD_CONFIG = StringDecoder.decode("");
        String AD_LOAD_ERROR = StringDecoder.decode("");//广告加载失败

        String GAME_EVENT = StringDecoder.decode("");//游戏事件
        /**
         * @see PlatformType
         */
        String GAME_EVENT_PLAY_EVENT = StringDecoder.decode("");//游戏开始或完成

        String POP_SHOW = StringDecoder.decode("");//弹窗展示
        String AD_INSTALL_REMINDER = StringDecoder.decode("");//安装提醒
        String WIDGET_EVENT = StringDecoder.decode("");//桌面组件
        String ACTIVITY_SHOW = StringDecoder.decode("");
        String APP_START = StringDecoder.decode("");
        String DOWNLOAD_START = StringDecoder.decode("");
        String DOWNLOAD_FINISH = StringDecoder.decode("");
        String INSTALL_FINISH = StringDecoder.decode("");
        String SDK_HEARTBEAT = StringDecoder.decode("");//app后台心跳
        String AD_CONFIG_REQUEST = StringDecoder.decode("");//广告配置请求

        String ACTIVITY_HEART_BEAT = StringDecoder.decode("");//页面心跳
        String COMMON_ERROR_EVENT = StringDecoder.decode("");//常规异常

        String CONTENT_IMPRESSION = StringDecoder.decode("");//内容曝光
        String PAY_SDK_CALLBACK = StringDecoder.decode("");//支付回调
    }

    /**
     * 内购相关
     */
    interface INNER_BUY {
        String ORDER_ID = StringDecoder.decode("");
        String RESULT_CODE = StringDecoder.decode("");
        String RESULT_INFO = StringDecoder.decode("");
        String PAY_TYPE = StringDecoder.decode("");
    }

    interface CACHE_KEY {
        String EVENT_NAME = StringDecoder.decode("");
        String SESSION_ID = StringDecoder.decode("");
        String GROUP_SESSION_ID = StringDecoder.decode("");
        String EVENT_SESSION_ID = StringDecoder.decode("");
        String EVENT_INIT_TIME = StringDecoder.decode("");
        String PARAMS = StringDecoder.decode("");
        String OFFSET = StringDecoder.decode("");
        String SENSOR_LIST = StringDecoder.decode("");
    }

    interface MMKV_KEY {
        String STAT_PACKAGE_UPLOAD_TIME = StringDecoder.decode("");
        String STAT_PACKAGE_GET_TIME = StringDecoder.decode("");
        String STAT_PACKAGE_DATA = StringDecoder.decode("");
    }

    interface InstallReminderProperties {
        String INSTALL_STATE = StringDecoder.decode("");
        String AD_TYPE = StringDecoder.decode("");
        String AD_PLACEMENT = StringDecoder.decode("");
        String AD_RESOURCE_ID = StringDecoder.decode("");
        String AD_RESOURCE = StringDecoder.decode("");
    }

    interface InstallReminderState {
        String REMIND_INSTALL = StringDecoder.decode("");
        String THIRD_INSTALL = StringDecoder.decode("");
        String INSTALLED_BY_REMINDER = StringDecoder.decode("");
        String INSTALLED_BY_CSJ = StringDecoder.decode("");
    }

    interface PROPERTIES_AD {
        String CONTENT_ID = StringDecoder.decode("");
        String ADPOS_ID = StringDecoder.decode("");//数据平台创建的唯一ID
        String V_ADPOS_ID = StringDecoder.decode("");//虚拟广告id
        String V_ADPOS_NAME = StringDecoder.decode("");//虚拟广告位名称
        String ADPOS_DB_ID = StringDecoder.decode("");//数据库广告id
        String ADPOS_NAME = StringDecoder.decode("");//广告位名称
        String SOURCE_ID = StringDecoder.decode("");//来源sdkkey
        String PLACEMENT_ID = StringDecoder.decode("");//上报的广告id
        String MEDIATION = StringDecoder.decode("");//mediation
        String MEDIATION_ID = StringDecoder.decode("");//来源广告id
        String UNIT_REQUEST_NUM = StringDecoder.decode("");//单次该广告位请求配置数
        String UNIT_REQUEST_TYPE = StringDecoder.decode("");//本次广告请求类型
        String BEST_WAITING = StringDecoder.decode("");//加载超时时间
        String STG_ID = StringDecoder.decode("");//广告加载策略id
        String STG_NAME = StringDecoder.decode("");//广告加载策略名称
        String CROWD_PACK_ID = StringDecoder.decode("");//人群包id
        String AD_MODULE = StringDecoder.decode("");//广告模块
        String AD_MODULE_NAME = StringDecoder.decode("");//广告模块名称
        String STG_TYPE = StringDecoder.decode("");//策略类型
        String IMPRESSION_TYPE = StringDecoder.decode("");//曝光类型
        String IMPRESSION_ORDER = StringDecoder.decode("");//曝光顺序
        String ADVERTISER = StringDecoder.decode("");//广告商code
        String AD_ECPM_NUMBER = StringDecoder.decode("");//ecpm存入多少位
        String AD_ECPM_NUMBER_REVEAL = StringDecoder.decode("");//ecpm放出多少位
        String AD_TYPE = StringDecoder.decode("");//广告类型
        String AD_TYPE_NAME = StringDecoder.decode("");//广告类型名称
        String AD_STYLE = StringDecoder.decode("");//广告位设计类型
        String AD_MODE = StringDecoder.decode("");//广告投放模式
        String PRIORITY = StringDecoder.decode("");//广告的优先级
        String WEIGHT = StringDecoder.decode("");//同优先级下的权重。
        String FILL_COUNT = StringDecoder.decode("");//本次填充的广告次数
        String TAKE = StringDecoder.decode("");//该次取得广告
        String PRICE_TAKE = StringDecoder.decode("");//当前取得广告的价格
        String MATERIAL_TAKE = StringDecoder.decode("");//当前取得广告的素材类型
        String IMPRESS_GET_TAKE = StringDecoder.decode("");//最终取得并展示的广告信息
        String IS_FILL = StringDecoder.decode("");//是否填充
        String IS_INSTALL = StringDecoder.decode("");//是否已安装
        String IS_SUCCESS = StringDecoder.decode("");
        String START_REQUEST_TIME = StringDecoder.decode("");//开始请求时间
        String FINISH_REQUEST_TIME = StringDecoder.decode("");//完成请求时间
        String CONFIG_RESULT_CODE = StringDecoder.decode("");//配置下发结果码
        String CONFIG_RESULT_MESSAGE = StringDecoder.decode("");//配置下发结果信息


        String RESULT_CODE = StringDecoder.decode("");
        String RESULT_INFO = StringDecoder.decode("");
        String HEADLINE = StringDecoder.decode("");//标题
        String SUMMARY = StringDecoder.decode("");//描述
        String ICON_URL = StringDecoder.decode("");// icon地址
        String BANNER_URL = StringDecoder.decode("");//看板地址
        String ADER_ID = StringDecoder.decode("");//广告主id
        String APP_DEVELOPER_NAME = StringDecoder.decode("");//app开发者
        String APP_NAME = StringDecoder.decode("");//app名称
        String APP_PACKAGE_NAME = StringDecoder.decode("");//app包名
        String REFIECTION_ABNORMAL_CLASS_NAME = StringDecoder.decode("");//反射异常名称

        //分享素材相关的参数
        String PROMOTION_PRD_ECPM = StringDecoder.decode("");//表示分享后获取的激励广告ecpm


        String SESSION_ID = StringDecoder.decode("");
        String REQ_SESSION_ID = StringDecoder.decode("");
        String SOURCE_SESSION_ID = StringDecoder.decode("");
        String AD_POS_TYPE = StringDecoder.decode("");//广告位归属类型
        String AD_EVENT_INSERTION_TIME = StringDecoder.decode("");//广告event插入时间
        String CACHE_PLACEMENT_ID = StringDecoder.decode("");//缓存广告id
        String CACHE_SOURCE_ID = StringDecoder.decode("");//缓存广告平台id
        String CACHE_PLACEMENT_ECPM = StringDecoder.decode("");//缓存广告ecpm
        String CACHE_PLACEMENT_PRIORITY = StringDecoder.decode("");//缓存广告优先级
        String CURRENT_PLACEMENT_ID = StringDecoder.decode("");//正在展示的广告id
        String CURRENT_SOURCE_ID = StringDecoder.decode("");//正在展示的广告平台id
        String CURRENT_PLACEMENT_ECPM = StringDecoder.decode("");//正在展示的广告ecpm
        String CURRENT_PLACEMENT_PRIORITY = StringDecoder.decode("");//正在展示的广告优先级
        String CACHE_TAKE = StringDecoder.decode("");
        String ERROR_TYPE = StringDecoder.decode("");

        String AD_SDK_VERSION_NAME = StringDecoder.decode("");//广告sdk version name
        String AD_SDK_VERSION_CODE = StringDecoder.decode("");
        String ADPOOL_ADPOS_ID = StringDecoder.decode("");//广告池广告id
        String AD_POS_TYPE_NAME = StringDecoder.decode("");//广告位归属类型名称
        String TODAY_IMP_TIMES = StringDecoder.decode("");//广告在当日的曝光限制数
        String TOTAL_IMP_TIMES = StringDecoder.decode("");//广告总曝光限制数
        String SHOW_LIMIT = StringDecoder.decode("");//展示限制
        String ECPM_LIMIT = StringDecoder.decode("");//ecpm限制
        String LIMIT_TYPE = StringDecoder.decode("");//限制类型
        String CACHE_LIMIT_TYPE = StringDecoder.decode("");//缓存限制类型
        String PROJECT_ID = StringDecoder.decode("");//项目id
        String IS_SUB_PACKAGE = StringDecoder.decode("");//是否是子包
        String IP = StringDecoder.decode("");//使用的ip地址
        String ALIYUN_LOCATION = StringDecoder.decode("");//阿里云埋点位置
        String MUSTANG_LOAD_MODE = StringDecoder.decode("");//加载模式
        String AD_SCENE = StringDecoder.decode("");//广告场景
        String IS_CACHE = StringDecoder.decode("");
        String CSJ_REQUEST_ID = StringDecoder.decode("");//穿山甲bid请求id
        String PLACEMENT_REQUEST_ID = StringDecoder.decode("");//广告单元请求id
        String FILL_TYPE = StringDecoder.decode("");//填充类型
        String FILL_ADPOS = StringDecoder.decode("");//用于填充的广告位id
        String IS_SHARE = StringDecoder.decode("");//分享后是否获取激励视频广告
        String IS_SINGLE_SHARE = StringDecoder.decode("");//是否是单独分享的按钮
        String SHARE_ECPM = StringDecoder.decode("");//单独分享的素材对应的展示广告id的ecpm
        String IS_NOTICE = StringDecoder.decode("");//是否是响应通知的展示
        String CACHE_EVENT_TYPE = StringDecoder.decode("");//缓存事件的事件类型
        String CACHE_EVENT_INFO = StringDecoder.decode("");//事件信息
        String CACHE_EVENT_CACHE_KEY = StringDecoder.decode("");//缓存事件的缓存key
        String AD_WORKER_HASH_CODE = StringDecoder.decode("");//管理广告工作hashCode
        String CACHE_POOL_STATUS = StringDecoder.decode("");//缓存的状态
        String LIMIT_STG = StringDecoder.decode("");//当前限制时刻策略
        String LIMIT_SOURCE_ID = StringDecoder.decode("");//获取源广告id的限制
        String LIMIT_PLACEMENT = StringDecoder.decode("");//限制的广告id
        String IS_LOCAL_STG = StringDecoder.decode("");//是否使用本地缓存策略
        String LOCAL_REASON = StringDecoder.decode("");//本地策略的原因
        String FROM_ID = StringDecoder.decode("");//埋点源头指定id
        String M_SESSION_ID = StringDecoder.decode("");
        String PRELOAD_TYPE = StringDecoder.decode("");//提前缓存策略type
        String PRE_TAKE = StringDecoder.decode("");//缓存的unit
        String UNIT_TAKE = StringDecoder.decode("");// 取得unit
        String STG_FEED = StringDecoder.decode("");// 设置策略list
        String GET_FEED = StringDecoder.decode("");//取得策略
        String FILL_FEED = StringDecoder.decode("");//填充策略
        String IS_PREDICT = StringDecoder.decode("");//是否预估
        String PREDICT_ECPM = StringDecoder.decode("");
        String PREDICT_ID = StringDecoder.decode("");//预估清单id
        String BID_RESULT = StringDecoder.decode("");//出价结果
        String PRICE_POSTBACK = StringDecoder.decode("");//价格回填
        String BID_TYPE = StringDecoder.decode("");//bid类型
        String CHECK_SHOW_WITH_VIEW = StringDecoder.decode("");//是否是可见展示
        String CHECK_CLICK_SAME_POSITION = StringDecoder.decode("");//点击是否在原地 如果不是可能存在误点或者别的情况
        String CHECK_IS_VPN = StringDecoder.decode("");//检测是否使用了系统vpn
        String CHECK_IS_USBDEBUG = StringDecoder.decode("");//检测开发者模式是否开启
        String CHECK_IS_DEVSETTING = StringDecoder.decode("");//检测开发模式设定是否开启
        String CHECK_SAME_RESOURCE = StringDecoder.decode("");//检测是否是相同素材
        String CACHE_PRICE = StringDecoder.decode("");
        String BID_PRICE = StringDecoder.decode("");
        String BID_RANGE = StringDecoder.decode("");
        String BID_LEVEL = StringDecoder.decode("");
        String WTF_RANGE = StringDecoder.decode("");
        String WTF_LEVEL = StringDecoder.decode("");

        String AUTO_STRATEGY_VERSION = StringDecoder.decode("");
        String AUTO_STRATEGY_TYPE = StringDecoder.decode("");
        String BID_SOURCE_ID = StringDecoder.decode("");
        String AUTO_CONFIG_WTF_COUNT = StringDecoder.decode("");//输赢次数
        String HAS_AUTO_CONFIG = StringDecoder.decode("");//是否是自动配置状态
    }

    interface EventName_AD {
        String MUSTANG_AD_START = StringDecoder.decode("");//请求某一类型的广告开始
        String AD_CONFIG_REQUEST = StringDecoder.decode("");//sdk请求广告配置
        String AD_UNIT_REQUEST = StringDecoder.decode("");//单个广告位发起请求
        String AD_SOURCE_REQUEST = StringDecoder.decode("");//单个广告源发起请求
        String AD_IMPRESSION = StringDecoder.decode("");//广告位曝光
        String AD_IMPRESSION_ERROR = StringDecoder.decode("");//广告位异常曝光
        String AD_CLICK = StringDecoder.decode("");//广告位点击
        String INSTALL_SUCCESS = StringDecoder.decode("");//广告位安装成功
        String AD_REWARDED = StringDecoder.decode("");//广告激励
        String AD_REWARDED_FAIL = StringDecoder.decode("");//广告激励失败
        String AD_CLICK_REWARDED = StringDecoder.decode("");//广告点击(带奖励)
        String AD_REWARDED_CLOSE = StringDecoder.decode("");//激励视频关闭事件
        String AD_CLOSE = StringDecoder.decode("");//广告关闭

        //下载安装
        String MUSTANG_DOWNLOAD_START = StringDecoder.decode("");//下载开始
        String MUSTANG_DOWNLOAD_FINISH = StringDecoder.decode("");//下载完成
        String MUSTANG_INSTALL_START = StringDecoder.decode("");//安装开始
        String MUSTANG_INSTALL_FINISH = StringDecoder.decode("");//安装完成
        String MUSTANG_AD_LIMIT = StringDecoder.decode("");//限制相关的事件
        String MUSTANG_AD_CACHE_LIMIT = StringDecoder.decode("");//广告缓存限制事件

        //mustang 独有广告事件
        String M_PREPARE = StringDecoder.decode("");//准备事件
        String M_SHOW = StringDecoder.decode("");//主动show事件
        String M_GET = StringDecoder.decode("");//取得事件
        String MUSTANG_AD_NOTICE = StringDecoder.decode("");//通知事件
        String MUSTANG_AD_CACHE_EVENT = StringDecoder.decode("");//广告缓存事件
        String M_SHOW_START = StringDecoder.decode("");//显示开始
        String BID_RESULT_POSTBACK = StringDecoder.decode("");//回传比价结果
    }

    /**
     * 广告统计类型
     */
    interface AdStatisticType {
        int SHOW = 0;//展示（曝光）
        int CLICK = 1;//点击
        int INSTALL = 2;//安装
        int VIDEO = 3;//视频-完成播放
        int DOWNLOAD =4;//下载完成
        int PRE_DOWNLOAD=5;//下载开始
    }


    /**
     * @see AdStatisticType
     */
    interface PlatformType {

        String SA_PAGE = StringDecoder.decode("");//页面名称

        String EVENT_DURATION = StringDecoder.decode("");

        String CK_MODULE = StringDecoder.decode("");
        /**
         * 内容id
         */
        String CONTENTID = StringDecoder.decode("");

        String AD_TYPE = StringDecoder.decode("");
        String AD_PLACEMENT = StringDecoder.decode("");
        String AD_SOURCE = StringDecoder.decode("");

        String GAME_SOURCE = StringDecoder.decode("");//游戏来源

        String GAME_LIST = StringDecoder.decode("");
        String GAME_LIST_PLAY = StringDecoder.decode("");
        String GAME_DURATION = StringDecoder.decode("");

        String PLAY_GAME = StringDecoder.decode("");
        String GAME_EVENT = StringDecoder.decode("");//游戏事件
        String GAME_ID = StringDecoder.decode("");
        String PLAY_GAME_FROM = StringDecoder.decode("");


        String WINDOW_NAME = StringDecoder.decode("");
    }

}
