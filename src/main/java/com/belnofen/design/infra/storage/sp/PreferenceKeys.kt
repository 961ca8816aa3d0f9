/*
 * Key names for the preference file, used through Preference's helpers and delegates. The strings
 * are stored exactly as written, after the optional uid prefix. Changing a value here therefore
 * leaves data saved under the old key unreachable, while the Kotlin names can be renamed freely.
 */
package com.belnofen.design.infra.storage.sp

//============================ SP 偏好设置 ============================

/**
 *  测试用
 */
const val KEY_TEST = "test"

/**
 *  是否是第一次启动
 */
const val KEY_FIRST_LOGIN = "first_login"

/**
 *  环境类型，用于切换线上/测试
 */
const val KEY_ENV_ROUTE = "env_route"

/**
 *  用户信息
 */
const val KEY_USER_INFO = "user_info"

/**
 *  状态栏高度
 */
const val KEY_STATUS_BAR_HEIGHT = "status_bar_height"

/**
 *  协议是否已同意
 */
const val KEY_PROTOCOL_AGREED = "protocol_agreed"

/**
 *  缓存区域树数据
 */
const val KEY_CACHE_REGION_TREE = "cache_region_tree"

/**
 *  首页用户作品
 */
const val KEY_FIRST_PAGE_USER_WORKS = "firstPageUserWorks"

/**
 *  上次显示更新的版本号
 */
const val KEY_LAST_SHOW_UPDATE_VERSION_CODE = "lastShowUpdateVersionCode"
/** 上次的ip地址 */
const val LAST_IP_ADDRESS = "LAST_IP_ADDRESS"

/**
 *  上次显示会员到期提醒弹框的时间
 */
const val KEY_MEMBER_EXPIRATION_REMINDER_DIALOG_TIME = "KEY_MEMBER_EXPIRATION_REMINDER_DIALOG_TIME"

/**
 *  上次显示登录奖励弹框的时间
 */
const val KEY_LAST_SHOW_LOGIN_REWARDS_DIALOG_TIME = "KEY_LAST_SHOW_LOGIN_REWARDS_DIALOG_TIME"

/**
 * 参考生图指引（补脸）功能是否打开
 */
const val KEY_DEEPEN_REFERENCE_IMAGE_GUIDE_DIALOG_SWITCH = "KEY_DEEPEN_REFERENCE_IMAGE_GUIDE_DIALOG_SWITCH"
/**
 * 参考生图指引（补脸）功能上次打开时间
 */
const val KEY_DEEPEN_REFERENCE_IMAGE_GUIDE_DIALOG_TIME = "KEY_DEEPEN_REFERENCE_IMAGE_GUIDE_DIALOG_TIME"
/**
 * 过期的会员生成提示弹框
 */
const val KEY_EXPIRED_MEMBER_GENERATE_TIPS_DIALOG_TIME = "KEY_EXPIRED_MEMBER_GENERATE_TIPS_DIALOG_TIME"
/**
 * 是否打开网络请求拦截器
 */
const val KEY_SWITCH_NETWORK_REQUEST_CHUCK = "KEY_SWITCH_NETWORK_REQUEST_CHUCK"

/**
 * 互动消息开关
 */
const val KEY_SWITCH_INTERACTION_MESSAGE = "KEY_SWITCH_INTERACTION_MESSAGE"

/**
 * SharedPreferences keys are case-sensitive, so this lower-case value and any upper-case key stay
 * separate entries.
 */
const val KEY_DEBUG_ENV = "debug_env"

/**
 *  广告展示记录
 */
const val KEY_SHOW_AD_RECORDS = "ShowAdRecords"

/**
 * This is a string constant in the same form as the keys; whether it is ever stored in prefs is up
 * to its callers.
 */
const val TAG_WEB_VIEW_CAN_BACK_COUNT = "tag_WebViewCanBackCount"
