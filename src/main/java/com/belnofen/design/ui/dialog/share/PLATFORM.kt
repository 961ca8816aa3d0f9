/*
 * Constant string keys naming WeChat share targets plus poster-saving and copy actions.
 */
package com.belnofen.design.ui.dialog.share

object PLATFORM {

    const val WE_CHAT = "Wechat"
    const val WE_CHAT_FAVORITE = "WechatFavorite"
    const val WE_CHAT_MOMENTS = "WechatMoments"

    const val SAVE_POSTER = "SavePoster"
    const val COPY = "Copy"
}
