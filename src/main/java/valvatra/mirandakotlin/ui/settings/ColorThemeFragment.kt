/*
 * Lets the user switch the app between day and night themes. When the view is created, the two
 * buttons are set to match AppCompatDelegate's default night mode. Tapping a wrapper or checking a
 * button then sets the new mode, stores it under "NIGHT_MODE" in the "login_pref" preferences and
 * recreates the activity. Each handler acts only when the chosen mode differs from the current
 * one, so picking the theme already in use does nothing.
 */
package valvatra.mirandakotlin.ui.settings

import android.content.Context
import android.content.SharedPreferences
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.appcompat.app.AppCompatDelegate

import kotlinx.android.synthetic.main.fragment_color_theme.view.*

import valvatra.mirandakotlin.R
import valvatra.mirandakotlin.ToolbarFragment
import valvatra.mirandakotlin.ui.bases.internet.BaseNotificationFragment

class ColorThemeFragment : BaseNotificationFragment(), ToolbarFragment {
    companion object {
        fun newInstance(): ColorThemeFragment = ColorThemeFragment()
    }

    override fun title(): String = getString(R.string.title_color_scheme)

    /**
     * Stays null if the context is missing in onCreate; every write below uses ?. chains, so the
     * mode still changes but nothing is saved in that case.
     */
    var sharedPreferences: SharedPreferences? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setHasOptionsMenu(true)
        sharedPreferences = context?.getSharedPreferences(
            "login_pref",
            Context.MODE_PRIVATE
        )
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_color_theme, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Any mode other than MODE_NIGHT_YES, such as following the system setting, shows day as
        // checked.
        if (AppCompatDelegate.getDefaultNightMode() == AppCompatDelegate.MODE_NIGHT_YES) {
            view!!.nightBtn.isChecked = true
            view!!.dayBtn.isChecked = false
        } else {
            view!!.nightBtn.isChecked = false
            view!!.dayBtn.isChecked = true
        }
        // The guard makes a tap on the already active day option a no-op, so the activity is not
        // recreated for nothing.
        view!!.dayWrapper.setOnClickListener {
            if (AppCompatDelegate.getDefaultNightMode() != AppCompatDelegate.MODE_NIGHT_NO) {
                view!!.nightBtn.isChecked = false
                view!!.dayBtn.isChecked = true
                AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO)
                sharedPreferences?.edit()?.putInt("NIGHT_MODE", AppCompatDelegate.MODE_NIGHT_NO)
                    ?.apply()
                // Recreating applies the new theme to the running activity.
                activity?.recreate()
            }
        }
        view!!.nightWrapper.setOnClickListener {
            if (AppCompatDelegate.getDefaultNightMode() != AppCompatDelegate.MODE_NIGHT_YES) {
                view!!.dayBtn.isChecked = false
                view!!.nightBtn.isChecked = true
                AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_YES)
                sharedPreferences?.edit()?.putInt("NIGHT_MODE", AppCompatDelegate.MODE_NIGHT_YES)
                    ?.apply()
                activity?.recreate()
            }
        }
        // Acts only when dayBtn becomes checked and day mode is not already set; unchecking it
        // does nothing here.
        view.dayBtn.setOnCheckedChangeListener { _, b ->
            if (b && AppCompatDelegate.getDefaultNightMode() != AppCompatDelegate.MODE_NIGHT_NO) {
                view!!.nightBtn.isChecked = false
                AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO)
                sharedPreferences?.edit()?.putInt("NIGHT_MODE", AppCompatDelegate.MODE_NIGHT_NO)
                    ?.apply()
                activity?.recreate()
            }

        }
        view.nightBtn.setOnCheckedChangeListener { _, b ->
            if (AppCompatDelegate.getDefaultNightMode() != AppCompatDelegate.MODE_NIGHT_YES) {
                view!!.dayBtn.isChecked = false
                AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_YES)
                sharedPreferences?.edit()?.putInt("NIGHT_MODE", AppCompatDelegate.MODE_NIGHT_YES)
                    ?.apply()
                activity?.recreate()
            }
        }
    }

    override fun onResume() {
        super.onResume()
    }
}
