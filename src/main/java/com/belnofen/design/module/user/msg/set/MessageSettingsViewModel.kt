/*
 * Holds state for the message settings screen: whether system notifications are enabled, re-read
 * on demand, and the interaction-message switch, which starts from AppSp and is written back after
 * a one-second loading pause.
 */
package com.belnofen.design.module.user.msg.set

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.belnofen.design.infra.base.ui.TIBaseViewModel
import com.belnofen.design.infra.common.App
import com.belnofen.design.infra.storage.sp.AppSp
import com.belnofen.design.util.NotificationHelper
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class MessageSettingsViewModel : TIBaseViewModel() {
    var notificationOpen: MutableLiveData<Boolean> = MutableLiveData(false)

    /**
     * True from the start of setInteractionMessageStatus until the new value has been saved.
     */
    var mCheckedChanging: Boolean = false

    var switchInteractionMessage: MutableLiveData<Boolean> =
        MutableLiveData<Boolean>(true).apply {
            this.value = AppSp.switchInteractionMessage
        }

    /**
     * 刷新通知开关状态
     */
    fun refreshNotificationStatus() {
        viewModelScope.launch {
            notificationOpen.value = NotificationHelper.isNotificationEnabled(App.context)
        }
    }

    /**
     * 设置互动消息开关
     * @param isOn 开关
     */
    fun setInteractionMessageStatus(isOn: Boolean) {
        viewModelScope.launch {
            mCheckedChanging = true
            showLoading()
            // The stored value and the LiveData change only after this one-second wait, so both
            // keep the old value until then.
            delay(1000)
            closeLoading()

            AppSp.switchInteractionMessage = isOn
            switchInteractionMessage.value = isOn
            mCheckedChanging = false
        }
    }
}
