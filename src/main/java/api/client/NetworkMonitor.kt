/*
 * Forwards system network availability events to one listener. init must run before getInstance,
 * which otherwise throws on the lateinit instance; init also fetches the ConnectivityManager and
 * seeds the connected flag. registerListener then registers this object for networks with internet
 * capability.
 */
package api.client

import android.content.Context
import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities
import android.net.NetworkRequest

class NetworkMonitor private constructor() : ConnectivityManager.NetworkCallback() {

    private val request = NetworkRequest.Builder()
        .addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
        .build()
    private var isConnected: Boolean = false
    var listener: NetworkListener? = null

    interface NetworkListener {
        fun onNetworkAvailable()
        fun onNetworkLost()
    }

    companion object {

        var connectivityManager: ConnectivityManager? = null
        private lateinit var instance: NetworkMonitor

        /**
         * Each call replaces the instance, so a listener registered on an earlier instance is not
         * moved over.
         */
        fun init(context: Context) {
            instance = NetworkMonitor()
            connectivityManager = context.getSystemService(Context.CONNECTIVITY_SERVICE)
                    as ConnectivityManager
            // Once any network is Wi-Fi or mobile, the OR keeps the flag true; a network with no
            // info yields null == true, which is false.
            connectivityManager?.allNetworks?.forEach { network ->
                instance.isConnected = instance.isConnected || connectivityManager?.getNetworkInfo(network)
                    ?.let {
                        it.type == ConnectivityManager.TYPE_WIFI ||
                            it.type == ConnectivityManager.TYPE_MOBILE
                    } == true
            }
        }

        fun initialize(context: Context) = init(context)

        fun getInstance() : NetworkMonitor {
            return instance
        }
    }

    /**
     * Only one listener is held, and a later call replaces it.
     */
    fun registerListener(listener: NetworkListener) {
        this.listener = listener
        connectivityManager?.registerNetworkCallback(request, this)
    }

    fun addListener(listener: NetworkListener) = registerListener(listener)

    override fun onAvailable(network: Network) {
        listener?.onNetworkAvailable()
        super.onAvailable(network)
    }

    override fun onLost(network: Network) {
        listener?.onNetworkLost()
        super.onLost(network)
    }
}
