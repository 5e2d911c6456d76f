/*
 * Screen for turning a quick overlay button on or off, stored as driver_app_overlay_app_user in
 * the login_pref preferences. The switch state is loaded in onViewCreated and every toggle is
 * written back. Tapping the surrounding row flips the switch, which goes through the same
 * listener. On API 23 and above, whenever the view is created while the app may not draw over
 * other apps, a dialog offers to open the system overlay permission screen.
 */
package valvatra.mirandakotlin.ui.settings

import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.provider.Settings
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AlertDialog
import kotlinx.android.synthetic.main.fragment_overlay_settings.view.*
import valvatra.mirandakotlin.R
import valvatra.mirandakotlin.ToolbarFragment
import valvatra.mirandakotlin.ui.bases.internet.BaseNotificationFragment

class OverlayFragment : BaseNotificationFragment(), ToolbarFragment {

    override fun title(): String = getString(R.string.quick_button)

    var sharedPreferences: SharedPreferences? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setHasOptionsMenu(true)
        sharedPreferences = context?.getSharedPreferences("login_pref", Context.MODE_PRIVATE)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_overlay_settings, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // A missing key reads as false and unchecks the switch; only null preferences make the
        // expression true.
        requireView().overlayEnabled.isChecked =
            !(sharedPreferences?.getBoolean("driver_app_overlay_app_user", false) == false)

        requireView().overlayEnabled.setOnCheckedChangeListener { _, isChecked ->
            sharedPreferences?.edit()?.putBoolean("driver_app_overlay_app_user", isChecked)
                ?.apply()
        }

        requireView().distances_wrapper.setOnClickListener {
            // Changing isChecked in code fires the listener above, so row taps are saved as well.
            requireView().overlayEnabled.isChecked = !requireView().overlayEnabled.isChecked
        }

        bindService()

        // Settings.canDrawOverlays exists only from API 23; below that no check and no dialog
        // happen.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (!Settings.canDrawOverlays(activity!!)) {
                showPermissionDialog()
            }
        }

    }

    private fun showPermissionDialog() {
        // The positive button opens the system overlay permission page for this app via a package:
        // URI; the negative button only closes the dialog.
        val dialog = AlertDialog.Builder(activity!!)
            .setTitle(getString(R.string.need_overlay_permission))
            .setMessage(getString(R.string.need_overlay_permission_text))
            .setPositiveButton(
                getString(R.string.approve)
            ) { _, _ ->
                startActivity(
                    Intent(
                        Settings.ACTION_MANAGE_OVERLAY_PERMISSION,
                        Uri.parse("package:${activity!!.packageName}")
                    )
                )
            }
            .setNegativeButton(getString(R.string.cancel)) { _, _ -> }
            .create()
        // Back presses and outside taps do not close it, so the user has to choose one of the two
        // buttons.
        dialog.setCancelable(false)
        dialog.show()
    }

    private fun bindService() {
    }
}
