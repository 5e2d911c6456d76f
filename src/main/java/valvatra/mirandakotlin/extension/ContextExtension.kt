/*
 * Reads theme attributes, checks orientation, inspects running tasks and processes, and starts the
 * location service in the foreground. Starting the service first binds to it, and once the binder
 * arrives it starts the service as a foreground service, asks it to show its notification and then
 * unbinds, so the notification call happens while the binding still holds.
 */
package valvatra.mirandakotlin.extension

import android.app.ActivityManager
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.ServiceConnection
import android.content.res.Configuration
import android.os.IBinder
import android.util.TypedValue
import androidx.annotation.AttrRes
import androidx.core.content.ContextCompat
import valvatra.mirandakotlin.services.location.LocationService

fun Context.getColorFromAttr(
    @AttrRes attrRes: Int
): Int {
    val typedValue = TypedValue()
    // With reference resolution on, an attribute that points at a color resource yields the final
    // color in data; an attribute missing from the theme leaves 0.
    theme.resolveAttribute(attrRes, typedValue, true)
    return typedValue.data
}

fun Context.getAttributeDrawable(attributeId: Int): Int {
    val typedValue = TypedValue()
    theme.resolveAttribute(attributeId, typedValue, true)
    // Returns the resource id the attribute resolves to, such as a drawable, or 0 when the theme
    // lacks it.
    return typedValue.resourceId
}

fun Context.isActivityRunning(activityClass: Class<*>): Boolean {
    val activityManager = getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager

    for (task in activityManager.getRunningTasks(Integer.MAX_VALUE)) {
        // Only each task's root activity is compared, ignoring case; the !! throws if a task
        // reports no base activity.
        if (activityClass.canonicalName.equals(task.baseActivity!!.className, ignoreCase = true))
            return true
    }
    return false
}

fun Context.isPortraitOrientation() =
    resources.configuration.orientation == Configuration.ORIENTATION_PORTRAIT

fun Context.startForegroundLocationService(isCompany: Boolean) {
    applicationContext.bindService(
        Intent(this, LocationService::class.java),
        object : ServiceConnection {
            override fun onServiceConnected(name: ComponentName?, binder: IBinder?) {
                val service = (binder as LocationService.LocalBinder).getService()
                val intent = Intent(this@startForegroundLocationService, LocationService::class.java)
                intent.putExtra("is_vehicle_car", isCompany)
                ContextCompat.startForegroundService(this@startForegroundLocationService, intent)
                service.showForegroundNotification()
                // Unbinding here releases this one-shot connection once the service has been
                // started.
                applicationContext.unbindService(this)
            }

            override fun onServiceDisconnected(name: ComponentName?) {}
        },
        Context.BIND_AUTO_CREATE
    )
}

fun Context.isAppInForeground(): Boolean {
    val systemService = getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
    // A null process list is treated as not in the foreground.
    val appProcesses = systemService.runningAppProcesses ?: return false
    return appProcesses.any { process ->
        process.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND &&
                process.processName == this.packageName
    }
}
