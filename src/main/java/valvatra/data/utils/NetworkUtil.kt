/*
 * Reads the active network from ConnectivityManager. isConnection reports whether that network is
 * connected. getSpeedType sorts it into a Speed class by transport and mobile subtype, and
 * getTimeoutSeconds maps that class to a timeout. Every call queries the system service afresh,
 * and nothing is cached.
 */
package valvatra.data.utils

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkInfo
import android.telephony.TelephonyManager

object NetworkUtil {

    @JvmStatic
    fun isConnection(context: Context): Boolean {
        val connectivityManager: ConnectivityManager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val networkInfo: NetworkInfo? = connectivityManager.activeNetworkInfo
        // With no active network, the result is false rather than an exception.
        return networkInfo != null && networkInfo.isConnected
    }

    fun getTimeoutSeconds(context: Context): Long {
        // Wi-Fi maps to FAST and gives 10 s, EVDO_0 maps to MODERATE and gives 20 s, and both SLOW
        // and UNKNOWN give 30 s.
        return when (getSpeedType(context)) {
            Speed.FAST -> 10L
            Speed.MODERATE -> 20L
            else -> 30L
        }
    }

    @JvmStatic
    fun getSpeedType(context: Context): Speed {
        val cm = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        // With no active network the class is UNKNOWN, which yields the longest timeout.
        val info = cm.activeNetworkInfo ?: return Speed.UNKNOWN
        // Any Wi-Fi connection counts as FAST, whatever its subtype reports.
        if (info.type == ConnectivityManager.TYPE_WIFI) {
            return Speed.FAST
        }
        // Mobile subtypes missing from this list, including any newer ones, fall through to
        // UNKNOWN.
        when (info.subtype) {
            TelephonyManager.NETWORK_TYPE_1xRTT -> return Speed.SLOW
            TelephonyManager.NETWORK_TYPE_CDMA -> return Speed.SLOW
            TelephonyManager.NETWORK_TYPE_EDGE -> return Speed.SLOW
            TelephonyManager.NETWORK_TYPE_EVDO_0 -> return Speed.MODERATE
            TelephonyManager.NETWORK_TYPE_EVDO_A -> return Speed.MODERATE
            TelephonyManager.NETWORK_TYPE_GPRS -> return Speed.SLOW
            TelephonyManager.NETWORK_TYPE_HSDPA -> return Speed.FAST
            TelephonyManager.NETWORK_TYPE_HSPA -> return Speed.FAST
            TelephonyManager.NETWORK_TYPE_HSUPA -> return Speed.FAST
            TelephonyManager.NETWORK_TYPE_UMTS -> return Speed.FAST
            TelephonyManager.NETWORK_TYPE_EHRPD -> return Speed.FAST
            TelephonyManager.NETWORK_TYPE_EVDO_B -> return Speed.FAST
            TelephonyManager.NETWORK_TYPE_HSPAP -> return Speed.FAST
            TelephonyManager.NETWORK_TYPE_IDEN -> return Speed.SLOW
            TelephonyManager.NETWORK_TYPE_LTE -> return Speed.FAST
            TelephonyManager.NETWORK_TYPE_IWLAN -> return Speed.FAST
            else -> return Speed.UNKNOWN
        }
    }

    enum class Speed(type: String) {
        SLOW("slow"), MODERATE("moderate"), FAST("fast"), UNKNOWN("");
    }
}
