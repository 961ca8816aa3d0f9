/*
 * Keeps the guide screen's link URL as mutable live data, which is empty until set, and names the
 * key linkUrl for it.
 */
package com.belnofen.design.module.user.operation.crowdfunding

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import com.belnofen.design.infra.base.ui.TIBaseViewModel

class CrowdfundingGuideViewModel(savedStateHandle: SavedStateHandle) : TIBaseViewModel() {

    companion object {
        const val KEY_LINK_URL = "linkUrl"
    }

    val linkUrl = MutableLiveData<String>()

}
