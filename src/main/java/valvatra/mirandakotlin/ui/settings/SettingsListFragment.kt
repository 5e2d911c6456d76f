/*
 * Shows the app's settings screen as a vertical list of rows, each pairing a title and icon with
 * an action. setUpRecyclerView builds the rows once the view exists, using flags from the
 * "login_pref" preferences and LocalStorageImpl to decide which optional rows appear and where.
 * The finished list goes to RecyclerSettingsAdapter, and tapping a row runs its onClick, which
 * either navigates to another screen or opens the privacy policy in a browser.
 */
package valvatra.mirandakotlin.ui.settings

import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import valvatra.data.LocalStorageImpl
import valvatra.mirandakotlin.R
import valvatra.mirandakotlin.ToolbarFragment
import valvatra.mirandakotlin.ui.bases.BaseFragment

class SettingsListFragment : BaseFragment(), ToolbarFragment {

    /**
     * One row of the settings list: a text, a drawable resource id, whether the row is drawn red,
     * and the action run when the row is chosen.
     */
    class SettingItem(
        var title: String,
        var icon: Int,
        var isRed: Boolean = false,
        var onClick: () -> Unit
    )

        /**
         * Opened on first use, which is in setUpRecyclerView. It supplies the flags that decide
         * which optional rows are shown.
         */
        val sharedPreferences: SharedPreferences by lazy {
        activity!!.getSharedPreferences("login_pref", Context.MODE_PRIVATE)
    }
    val localStorage: LocalStorageImpl = LocalStorageImpl()

    override fun getLayoutId() = R.layout.fragment_settings

    override fun title() = getString(R.string.settings)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setHasOptionsMenu(true)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setUpRecyclerView()
        // Fills the version label by passing two fixed strings into the version_app format
        // resource.
        requireView().findViewById<TextView>(R.id.versionText).text = getString(R.string.version_app, "2.13.0", "1357")
    }



    private fun setUpRecyclerView()
    {
        val colorScheme = resources.getString(R.string.title_color_scheme)
        val sound = resources.getString(R.string.title_sound)
        val fontSize = resources.getString(R.string.title_size_font)
        val sorting = resources.getString(R.string.title_sorting_ether)
        val navigationSettings = resources.getString(R.string.title_navigator_settings)
        val forcedButton = resources.getString(R.string.quick_button)
        val confidention = resources.getString(R.string.title_confidention)



        // Base list of seven rows in a fixed order. It must be mutable because the optional rows
        // below are appended to it or inserted into it.
        val settings = mutableListOf(
            SettingItem(title = colorScheme, icon = R.drawable.ic_color_mode, onClick = {navigate(R.id.action_settings_fragment_to_color_theme_fragment) }),
            SettingItem(title = sound, icon = R.drawable.ic_sound, onClick = { navigate(R.id.action_settings_fragment_to_sounds_fragment)}),
            SettingItem(title = fontSize, icon = R.drawable.ic_font_size, onClick = { navigate(R.id.action_settings_fragment_to_font_fragment) }),
            SettingItem(title = sorting, icon = R.drawable.ic_sorting, onClick = { navigate(R.id.action_settings_fragment_to_sorting_fragment) }),
            SettingItem(title = navigationSettings, icon = R.drawable.ic_directions, onClick = { navigate(R.id.action_settings_fragment_to_navigator_settings_fragment) }),
            SettingItem(title = forcedButton, icon = R.drawable.ic_featured_video_black_24dp, onClick = { navigate(R.id.action_settings_fragment_to_navigator_overlay_fragment) }),
            SettingItem(title = confidention, icon = R.drawable.ic_privacy_policy, onClick = { openPrivacyPolicy() })
        )
        // This row is appended before the index-3 inserts, so it always stays the final row.
        if (!localStorage.isCompanyVehicle) {
            val accountDeletionRequest = resources.getString(R.string.account_deletion_request)
            settings.add(SettingItem(title = accountDeletionRequest, icon = R.drawable.ic_delete_red, isRed = true, onClick = { navigate(R.id.action_settings_fragment_to_delete_account_activity) }))
        }
        // This flag is stored as the string "1", not as an int. A missing key reads as "0", so the
        // row is hidden.
        if (sharedPreferences.getString("driver_app_show_sending_settings", "0") == "1") {
            val magnets = resources.getString(R.string.title_magnet_settings)
            settings.add(3, SettingItem(title = magnets, icon = R.drawable.ic_magnet_blue, onClick = { navigate(R.id.action_settings_fragment_to_magnet_settings_fragment) }))
        }
        // Both flags are stored as ints. This row is inserted at index 3 after the magnet row, so
        // when both apply the order becomes color, sound, font, local offers, magnets, sorting,
        // and so on.
        if (sharedPreferences.getInt("driver_app_requests_distance_filter_enabled", 0) == 1 && sharedPreferences.getInt("automat_enabled", 0) == 0){
            val localOffers = resources.getString(R.string.settings_ether)
            settings.add(3, SettingItem(title = localOffers, icon = R.drawable.ic_sorting, onClick = { navigate(R.id.action_settings_fragment_to_order_settings_fragment) }))
        }
        // All three calls look up the same RecyclerView again; the layout manager and adapter must
        // both be set for rows to appear.
        requireView().findViewById<RecyclerView>(R.id.recyclerView).layoutManager = LinearLayoutManager(context)
        requireView().findViewById<RecyclerView>(R.id.recyclerView).setHasFixedSize(true)
        requireView().findViewById<RecyclerView>(R.id.recyclerView).adapter = RecyclerSettingsAdapter(settings)
    }

    /**
     * Opens the fixed privacy policy address with an ACTION_VIEW intent, so whichever installed
     * app handles web links shows it.
     */
    private fun openPrivacyPolicy() {
        val browserIntent = Intent(Intent.ACTION_VIEW, Uri.parse("https://app.example/privacy-policy"))
        startActivity(browserIntent)
    }

}
