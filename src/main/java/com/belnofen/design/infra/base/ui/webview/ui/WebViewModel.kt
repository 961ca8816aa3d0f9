/*
 * Reads the page URL, title and more-button flag from saved state under the keys that
 * CommonWebActivity.start writes; a missing flag becomes false, while a missing URL or title stays
 * null.
 */
package com.belnofen.design.infra.base.ui.webview.ui

import androidx.lifecycle.SavedStateHandle

import com.belnofen.design.infra.base.ui.TIBaseViewModel

class WebViewModel(savedStateHandle: SavedStateHandle) : TIBaseViewModel() {
    var mTitle: String?
    var mShowUrl: String?
    val mIsAddRightMore: Boolean

    init {
        mShowUrl = savedStateHandle[WEB_URL]
        mTitle = savedStateHandle[WEB_TITLE]
        mIsAddRightMore = savedStateHandle[WEB_ADD_RIGHT_MORE] ?: false
    }

    companion object {
        const val TAG = "WebViewModel"
        const val WEB_URL = "web_url"
        const val WEB_TITLE = "web_title"
        const val WEB_ADD_RIGHT_MORE = "web_isAddRightMore"
        val FILE_CHOOSE_RESULT_CODE = 5173
        val FILE_CHOOSE_RESULT_CODE_FOR_21 = 5174
    }
}
