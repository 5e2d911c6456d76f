/*
 * Shows a no-connection banner and hides it when connectivity returns. On lifecycle create it
 * requests a network with internet capability over Wi-Fi or cellular. Its callback moves to the
 * main thread, stores the result in the shared sHasConnection flag and slides the banner, and the
 * callback is unregistered on destroy. Calling invalidateInternet() re-applies the last known
 * state without the hide animation.
 */
package valvatra.mirandakotlin.ui.custom

import android.content.Context
import android.net.ConnectivityManager
import android.net.ConnectivityManager.NetworkCallback
import android.net.Network
import android.net.NetworkCapabilities
import android.net.NetworkRequest
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.util.AttributeSet
import android.util.Log
import android.widget.ImageView
import androidx.annotation.DrawableRes
import androidx.core.content.ContextCompat
import valvatra.mirandakotlin.R
import valvatra.mirandakotlin.ui.custom.swipedwrapper.SwipeType
import valvatra.mirandakotlin.ui.custom.swipedwrapper.SwipedWrapperView

class NoInternetView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LifecycleView(context, attrs, defStyleAttr) {

    /**
     * Null below API 21, where no registration happens. Callbacks arrive off the main thread,
     * hence the post to the main looper before views are touched.
     */
    private val networkCallback: NetworkCallback? =
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            object : NetworkCallback() {
                override fun onAvailable(network: Network) {
                    super.onAvailable(network)
                    Handler(Looper.getMainLooper()).post {
                        try {
                            // The shared flag is written before the view update, so other
                            // instances and callers of invalidateInternet see the latest state.
                            sHasConnection = true
                            invalidateInternet(true)
                        } catch (e: NullPointerException) {
                            Log.d("mainThread", e.message.toString())
                        }
                    }
                }

                override fun onLost(network: Network) {
                    super.onLost(network)
                    Handler(Looper.getMainLooper()).post {
                        try {
                            sHasConnection = false
                            invalidateInternet(true)
                        } catch (e: NullPointerException) {
                            Log.d("mainThread", e.message.toString())
                        }
                    }
                }
            }
        } else null

    /**
     * The layout is inflated before hooks can run, because a network callback registered in
     * onCreate updates views inside it.
     */
    init {
        bindView()
        bindLifecycle()
    }

    override fun onCreate() {
        super.onCreate()
        observeNetworkState()
    }

    private fun observeNetworkState() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            val connManager =
                ContextCompat.getSystemService(context, ConnectivityManager::class.java) as ConnectivityManager
            // With two transport types added, the request matches a network using either of them.
            val request: NetworkRequest = NetworkRequest.Builder()
                .addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
                .addTransportType(NetworkCapabilities.TRANSPORT_WIFI)
                .addTransportType(NetworkCapabilities.TRANSPORT_CELLULAR)
                .build()
            // Any exception from registration is swallowed, in which case the banner never changes
            // state.
            kotlin.runCatching {
                connManager.requestNetwork(request, networkCallback!!)
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        unregisterNetworkState()
    }

    private fun unregisterNetworkState() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            val connManager =
                ContextCompat.getSystemService(context, ConnectivityManager::class.java) as ConnectivityManager
            // Unregistering a callback that was never registered throws; runCatching absorbs that.
            kotlin.runCatching {
                connManager.unregisterNetworkCallback(networkCallback!!)
            }
        }
    }

    private fun bindView() {
        addView(inflate(context, R.layout.view_no_interner, null))
    }

    /**
     * Hides the banner without animation, for callers re-syncing the view with a state already
     * known.
     */
    fun invalidateInternet() {
        invalidateInternet(false)
    }

    private fun invalidateInternet(hideWithAnimation: Boolean) {
        // Null means no callback has reported yet, so nothing changes. Losing the connection
        // always shows the banner with an animation.
        sHasConnection?.let { hasConnection ->
            if (hasConnection) {
                if (hideWithAnimation)
                    findViewById<SwipedWrapperView>(R.id.swvRoot).hide(SwipeType.BOTTOM_TO_TOP)
                else findViewById<SwipedWrapperView>(R.id.swvRoot).visibility = GONE
            } else {
                findViewById<SwipedWrapperView>(R.id.swvRoot).show(SwipeType.TOP_TO_BOTTOM)
            }
        }
    }

    fun setNoInternetIcon(@DrawableRes iconRes: Int) {
        findViewById<ImageView>(R.id.ivNoInternet).setImageResource(iconRes)
    }

    /**
     * Shared by every instance and exposed to Java as a plain static field, so the last known
     * state outlives any single view.
     */
    companion object {
        @JvmField
        var sHasConnection: Boolean? = null
    }
}
