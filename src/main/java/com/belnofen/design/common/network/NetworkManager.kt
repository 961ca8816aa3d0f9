/*
 * Process-wide singleton that registers one system callback for internet-capable networks and fans
 * its events out to app listeners. The system callback writes currentNetwork and reads the
 * listener list, while the public register and unregister methods edit that list; a listener added
 * after a network is already up is told about it at once. It also wires authentication failures
 * from the HTTP client to a logout and toast, and offers a direct check of whether the active
 * network is validated.
 */
package com.belnofen.design.common.network

import android.app.Application
import android.content.Context
import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities
import android.net.NetworkRequest
import androidx.core.content.ContextCompat
import com.belnofen.design.common.UserAccountManager
import com.belnofen.design.infra.base.ui.toast.showToast
import com.belnofen.design.infra.common.App
import com.belnofen.design.infra.common.kts.AppScope
import com.belnofen.design.infra.network.RetrofitClient
import com.belnofen.design.infra.network.interceptor.AuthCallback
import kotlinx.coroutines.launch

class NetworkManager private constructor() {

    private var unregisterNetworkCallback = false
    /**
     * Listeners in registration order, without duplicates; NetworkChangeCallback walks this list
     * on every change.
     */
    internal val list = mutableListOf<INetworkCallback>()
    /**
     * Last network reported available, or null before any report or after that network is lost.
     */
    internal var currentNetwork: Network? = null
    private val netWorkCallback by lazy {
        NetworkChangeCallback(this)
    }

    /**
     * Runs once, when Holder first builds the instance, so system registration starts on the first
     * access to instance.
     */
    init {
        registerNetworkCallback(App.context)
    }

    /**
     * The instance is created when Holder is first touched, not when NetworkManager is loaded.
     */
    object Holder {
        val holder = NetworkManager()
    }

    companion object {

        val instance: NetworkManager
            get() = Holder.holder
    }

    private fun clear() {
        list.clear()
        currentNetwork = null
        if (!unregisterNetworkCallback) {
            unregisterNetworkCallback = true
            ContextCompat.getSystemService(App.context, ConnectivityManager::class.java)
                ?.unregisterNetworkCallback(netWorkCallback)
        }
    }

    /**
     * Logout happens on the caller's thread; only the toast is launched on AppScope.
     */
    private fun processAuthError(application: Application) {
        UserAccountManager.logout()
        AppScope.launch {
            showToast("当前登录状态已失效，请重新登录")
        }
    }

    /**
     * Distinct from the public overload with the same name: this one registers with the system,
     * the other adds an app listener.
     */
    private fun registerNetworkCallback(context: Context) {
        currentNetwork = null
        unregisterNetworkCallback = false
        val manager =
            ContextCompat.getSystemService(context, ConnectivityManager::class.java)
        val request = NetworkRequest.Builder()
            .addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
            .build()
        manager?.registerNetworkCallback(request, netWorkCallback)
    }

    /**
     * Both forbidden and auth-error responses take the same logout path; afterwards an already
     * stored user is dispatched again so observers get it at startup.
     */
    fun initNetwork(app: Application) {
        RetrofitClient.owner.setAuthCallback(object : AuthCallback {
            override fun onAccessForbidden() {
                processAuthError(app)
            }

            override fun onAuthError() {
                processAuthError(app)
            }

        })
        val user = UserAccountManager.loginUserInfo
        if (user != null) {
            UserAccountManager.dispatchUserInfo(user)
        }
    }

    /**
     * Asks the system directly rather than using currentNetwork; returns false when there is no
     * active network, no capabilities, or the network lacks either internet or validated, so a
     * connected but unvalidated network counts as unavailable.
     */
    fun networkAvailable(): Boolean {
        val manager = App.context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val network = manager.activeNetwork?:return false
        val capabilities = manager.getNetworkCapabilities(network)
        return if (capabilities != null) {
            capabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET) &&
                    capabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED)
        } else false
    }

    fun unRegisterNetworkCallback(callback: INetworkCallback) {
        if (list.contains(callback)) {
            list.remove(callback)
        }
    }

    /**
     * Replays the current network to a new listener so it does not wait for the next change; a
     * duplicate registration is ignored and gets no replay.
     */
    fun registerNetworkCallback(callback: INetworkCallback) {
        if (list.contains(callback)) return
        list.add(callback)
        currentNetwork?.let { callback.onAvailable(it) }
    }

}
