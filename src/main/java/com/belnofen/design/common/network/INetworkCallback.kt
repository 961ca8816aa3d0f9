/*
 * Network gain and loss listener; both methods default to no-ops.
 */
package com.belnofen.design.common.network

import android.net.Network

interface INetworkCallback {

    fun onAvailable(network: Network) {}

    fun onLost(network: Network) {}
}
