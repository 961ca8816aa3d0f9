/*
 * Relays system connectivity changes: each change shows a toast, posts true or false on the
 * network-change topic, updates the manager's current network and then notifies every listener the
 * manager holds, in that order.
 */
package com.belnofen.design.common.network

import android.net.ConnectivityManager
import android.net.Network
import com.belnofen.design.infra.base.ui.toast.showToast
import com.belnofen.design.infra.event.bus.postEvent

class NetworkChangeCallback(private val manager: NetworkManager) : ConnectivityManager.NetworkCallback() {

    override fun onAvailable(network: Network) {
        super.onAvailable(network)
        showToast("网络已连接")
        "TOPIC_NETWORK_CHANGE".postEvent(true)
        manager.currentNetwork = network
        val list = manager.list
        list.forEach {
            it.onAvailable(network)
        }
    }

    override fun onLost(network: Network) {
        super.onLost(network)
        showToast("网络不可用，请检查网络连接")
        "TOPIC_NETWORK_CHANGE".postEvent(false)
        // Cleared only when the lost network is the recorded one, so losing an older network does
        // not wipe one set since by onAvailable.
        if (manager.currentNetwork == network) {
            manager.currentNetwork = null
        }
        val list = manager.list
        list.forEach {
            it.onLost(network)
        }
    }
}
