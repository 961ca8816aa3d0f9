/*
 * Exposes the outcome of a payment to its screen by reading scene, success flag, order number,
 * payment type, error message and scene id from the SavedStateHandle once, at construction, under
 * the keys declared below.
 */
package com.belnofen.design.module.pay.result

import androidx.lifecycle.SavedStateHandle
import com.belnofen.design.infra.base.ui.TIBaseViewModel

class PayResultModel(savedStateHandle: SavedStateHandle):TIBaseViewModel() {
    var payScene: String? = savedStateHandle[KEY_SCENE]
    /**
     * A missing or null flag reads as false, because only an explicit true compares equal; for
     * example, an absent key gives payResult = false.
     */
    var payResult: Boolean = savedStateHandle.get<Boolean>(KEY_PAY_RESULT) == true
    var orderNo: String? = savedStateHandle[KEY_ORDER_NO]
    var payType: String? = savedStateHandle[KEY_PAY_TYPE]
    var errorMessage: String? = savedStateHandle[KEY_ERROR_MESSAGE]
    var sceneId: Int? = savedStateHandle[KEY_SCENE_ID]

    companion object {
        const val KEY_SCENE = "PayScene"
        const val KEY_PAY_RESULT = "payResult"
        const val KEY_ORDER_NO = "orderNo"
        const val KEY_PAY_TYPE = "payType"
        const val KEY_ERROR_MESSAGE = "errorMessage"
        const val KEY_SCENE_ID = "sceneId"
    }
}
