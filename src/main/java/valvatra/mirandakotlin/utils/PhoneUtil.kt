/*
 * Builds call intents and maps phone numbers to operator icons and names. getCallIntent places the
 * call directly only when CALL_PHONE is granted and the device reports exactly one SIM slot;
 * otherwise it opens the dialer. The icon and name lookups test the whole number against the
 * operator regexes in order.
 */
package valvatra.mirandakotlin.utils

import android.Manifest
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.telephony.TelephonyManager
import androidx.annotation.DrawableRes
import androidx.core.app.ActivityCompat
import valvatra.mirandakotlin.MirandaApplication
import valvatra.mirandakotlin.R

object PhoneUtil {
    fun getCallIntent(phone: String): Intent {
        val action = if (hasCallPermission && isSingleSim()) {
            Intent.ACTION_CALL
        } else {
            Intent.ACTION_DIAL
        }
        val intent = Intent(action, Uri.parse("tel:$phone"))
        // NEW_TASK lets the intent be started from a non-activity context such as the application.
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
        return intent
    }

    val hasCallPermission: Boolean get() =
        ActivityCompat.checkSelfPermission(MirandaApplication.instance, Manifest.permission.CALL_PHONE) == PackageManager.PERMISSION_GRANTED


    fun isSingleSim(): Boolean {
        val telephonyManager = MirandaApplication.instance.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager
        // Below Android M no slot count is read, and -1 fails the single-SIM check, so calls go
        // through the dialer.
        val count = when {
            Build.VERSION.SDK_INT >= Build.VERSION_CODES.R -> telephonyManager.activeModemCount
            Build.VERSION.SDK_INT >= Build.VERSION_CODES.M -> telephonyManager.phoneCount
            else -> -1
        }
        return count == 1
    }

    @DrawableRes
    fun getIcon(phone: String): Int {
        return when {
            // The exact string 838 is checked before the regexes; an unmatched number returns 0
            // rather than a drawable id.
            phone == "838" -> R.drawable.ic_838_big
            phone.matches(KIEV_STAR_REGEX.toRegex()) -> R.drawable.ic_kyivstar
            phone.matches(VODAFONE_REGEX.toRegex()) -> R.drawable.ic_vodafone
            phone.matches(LIFE_REGEX.toRegex()) -> R.drawable.ic_lifecell
            else -> 0
        }
    }

    fun getOperatorName(phone: String): String {
        // Unlike getIcon there is no 838 branch, and an unmatched number yields an empty string.
        return when {
            phone.matches(KIEV_STAR_REGEX.toRegex()) -> MirandaApplication.instance.getString(R.string.kyivstar)
            phone.matches(VODAFONE_REGEX.toRegex()) -> MirandaApplication.instance.getString(R.string.vodafone)
            phone.matches(LIFE_REGEX.toRegex()) -> MirandaApplication.instance.getString(R.string.lifecell)
            else -> ""
        }
    }
}
