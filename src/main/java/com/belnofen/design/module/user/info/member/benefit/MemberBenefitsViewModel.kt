/*
 * Holds the member type read once from SavedStateHandle under MEMBER_TYPE. The fragment compares
 * it with MEMBER_ENTERPRISE to pick its image.
 */
package com.belnofen.design.module.user.info.member.benefit

import androidx.lifecycle.SavedStateHandle
import com.belnofen.design.infra.base.ui.TIBaseViewModel

class MemberBenefitsViewModel(savedStateHandle: SavedStateHandle) : TIBaseViewModel() {
    companion object {
        const val MEMBER_INDIVIDUAL="MEMBER_INDIVIDUAL"
        const val MEMBER_ENTERPRISE="MEMBER_ENTERPRISE"
        const val MEMBER_TYPE="MEMBER_TYPE"
    }
    /**
     * This is null when the key is absent.
     */
    val memberType=savedStateHandle.get<String>(MEMBER_TYPE)
}
