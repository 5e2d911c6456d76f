/*
 * Watches an activity's lifecycle to check overlay permission. On create, on Android M and later,
 * it shows a dialog if the app cannot draw overlays. The dialog's approve button opens the overlay
 * permission settings for this package, using request code 3456. The observer removes itself on
 * destroy.
 */
package valvatra.mirandakotlin.internal

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.provider.Settings
import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import valvatra.mirandakotlin.R

class OverlaySettingsProvider(val activity: Activity, val lifecycle: Lifecycle) : LifecycleObserver {

    init {
        lifecycle.addObserver(this)
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    fun checkOverlayPermission() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // Below M no check is made, so no dialog is ever shown there.
            if (!Settings.canDrawOverlays(activity))
                showPermissionDialog()
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    fun onDestroy() {
        // Detaches this observer so no further lifecycle events reach it after destroy.
        lifecycle.removeObserver(this)
    }

    private fun showPermissionDialog() {
        val dialog =
            AlertDialog.Builder(activity)
                .setTitle(activity.getString(R.string.need_overlay_permission))
                .setMessage(activity.getString(R.string.need_overlay_permission_text))
                .setPositiveButton(activity.getString(R.string.approve)) { _, _ ->
                    val intent = Intent(
                        Settings.ACTION_MANAGE_OVERLAY_PERMISSION,
                        Uri.parse("package:" + activity.packageName)
                    )
                    // The activity receives the outcome in onActivityResult under code 3456.
                    activity.startActivityForResult(intent, 3456)
                }
                .setNegativeButton(activity.getString(R.string.cancel)) { _, _ -> }
                .create()

        // Tapping outside the dialog or pressing back does not dismiss it, so the user must pick
        // approve or cancel.
        dialog.setCancelable(false)
        dialog.show()
    }
}
