/*
 * Defines MMKV key strings, each equal to its constant name; permission keys given to CacheUtil
 * live in the same store, so they must not reuse these strings.
 */
package com.belnofen.design.infra.storage.mmkv

/**
 * CacheUtil's properties read KEY_PUBLIC_ISFIRST, KEY_PUBLIC_ISLOGIN and KEY_PUBLIC_TOKEN
 * directly.
 */
object MMKVKey {
    // 是否是第一次登录APP
    const val KEY_PUBLIC_ISFIRST = "KEY_PUBLIC_ISFIRST"

    // 是否已经登录
    const val KEY_PUBLIC_ISLOGIN = "KEY_PUBLIC_ISLOGIN"

    // 存储token
    const val KEY_PUBLIC_TOKEN = "KEY_PUBLIC_TOKEN"

    // 存储公共ID
    const val STORAGE_PUBLIC_ID = "STORAGE_PUBLIC_ID"

    // 存储用户信息
    const val KEY_PUBLIC_USER_INFO = "KEY_PUBLIC_USER_INFO"

    // 存储上次会话的宠物信息
    const val KEY_LAST_CONVERSATION_PET_INFO = "KEY_LAST_CONVERSATION_PET_INFO"

    // 通知管理中的版本号
    const val KEY_NOTIFICATION_VERSION_CODE = "KEY_NOTIFICATION_VERSION_CODE"

    const val KEY_USER_MESSAGE_COUNT = "KEY_USER_MESSAGE_COUNT"

    //隐私政策同意状态
    const val KEY_PUBLIC_IS_PRIVACY_ALLOW = "KEY_PUBLIC_IS_PRIVACY_ALLOW"

    const val KEY_PUBLIC_INFO = "KEY_PUBLIC_INFO"

}
