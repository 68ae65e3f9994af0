/*
 * onCreate records the current connection state and kind before it registers the callback. Network
 * events for the current network then match that record and are not reported. Every callback posts
 * check() to the main thread, which reads the active network again, compares it with the record,
 * updates it and tells the listener. onDestroy unregisters the callback and drops any posts still
 * waiting.
 */
package schema.shangkao.lib_base.utils.network

import android.content.Context
import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities
import android.net.NetworkRequest
import android.os.Handler
import android.os.Looper
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import schema.shangkao.lib_base.app.BaseApplication

/**
 * Watches the connection for as long as its lifecycle lives (added in onCreate, gone in onDestroy)
 * and tells [listener] on the main thread, only when the state differs from the one last seen, so
 * a screen that opens online hears nothing until something changes.
 */
class AutoRegisterNetListener(private val listener: NetworkStateChangeListener) : DefaultLifecycleObserver {

    /**
     * Network callbacks arrive on a system thread; posting them here keeps check(), the recorded
     * fields and the listener on the main thread.
     */
    private val main = Handler(Looper.getMainLooper())
    private var connectivity: ConnectivityManager? = null
    private var connected = false
    private var type = NetworkTypeEnum.NONE

    /**
     * Each callback ignores the network it is given and checks the active one instead, because the
     * event may concern a network that is not in use.
     */
    private val callback = object : ConnectivityManager.NetworkCallback() {
        override fun onAvailable(network: Network) {
            main.post { check() }
        }

        override fun onLost(network: Network) {
            main.post { check() }
        }

        override fun onCapabilitiesChanged(network: Network, capabilities: NetworkCapabilities) {
            main.post { check() }
        }
    }

    override fun onCreate(owner: LifecycleOwner) {
        val manager = BaseApplication.application.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        connectivity = manager
        // This record is the baseline for check(), so a screen that opens on Wi-Fi only hears
        // about Wi-Fi once the kind changes.
        type = currentType(manager)
        connected = type != NetworkTypeEnum.NONE
        manager.registerNetworkCallback(NetworkRequest.Builder().build(), callback)
    }

    override fun onDestroy(owner: LifecycleOwner) {
        // Clearing connectivity makes a check() that is already queued return early, and
        // removeCallbacksAndMessages drops the checks still waiting.
        connectivity?.unregisterNetworkCallback(callback)
        connectivity = null
        main.removeCallbacksAndMessages(null)
    }

    private fun check() {
        val manager = connectivity ?: return
        val nowType = currentType(manager)
        val nowConnected = nowType != NetworkTypeEnum.NONE
        // Connection and kind are reported separately. A switch from Wi-Fi to mobile data keeps
        // connected true and only reports CELLULAR. Losing Wi-Fi reports false and then NONE.
        if (nowConnected != connected) {
            connected = nowConnected
            listener.networkConnectChange(nowConnected)
        }
        if (nowType != type) {
            type = nowType
            listener.networkTypeChange(nowType)
        }
    }

    @Suppress("DEPRECATION")
    private fun currentType(manager: ConnectivityManager): NetworkTypeEnum {
        val info = manager.activeNetworkInfo
        // No active network, or one that is not connected, counts as NONE.
        if (info == null || !info.isConnected) return NetworkTypeEnum.NONE
        return when (info.type) {
            ConnectivityManager.TYPE_WIFI -> NetworkTypeEnum.WIFI
            ConnectivityManager.TYPE_MOBILE -> NetworkTypeEnum.CELLULAR
            ConnectivityManager.TYPE_ETHERNET -> NetworkTypeEnum.ETHERNET
            else -> NetworkTypeEnum.OTHER
        }
    }
}
