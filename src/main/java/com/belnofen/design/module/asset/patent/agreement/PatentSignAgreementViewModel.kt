/*
 * Reads the agreement URL once, at construction, from SavedStateHandle under KEY_AGREEMENT_URL. It
 * is null when no value is stored.
 */
package com.belnofen.design.module.asset.patent.agreement

import androidx.lifecycle.SavedStateHandle

import com.belnofen.design.infra.base.ui.TIBaseViewModel

/**
 * 签署协议 ViewModel
 */
class PatentSignAgreementViewModel(savedStateHandle: SavedStateHandle) :
    TIBaseViewModel() {
    val agreementUrl = savedStateHandle.get<String>(KEY_AGREEMENT_URL)

    companion object {
        const val KEY_AGREEMENT_URL = "agreementUrl"
    }
}
