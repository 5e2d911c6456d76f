/*
 * Picks a theme from the stored night mode and font size preferences and passes the stored
 * operator phone list to the view for the call dialog.
 */
package valvatra.mirandakotlin.ui.bill

import android.content.SharedPreferences

import androidx.appcompat.app.AppCompatDelegate

import javax.inject.Inject

import valvatra.mirandakotlin.R
import valvatra.mirandakotlin.ui.bases.BasePresenter

class BillDetailsPresenter @Inject constructor(
    val view: BillDetailsView,
    val sharedPreferences: SharedPreferences
): BasePresenter() {

    fun onDestroy() {
        disposables.clear()
    }

    fun getTheme() {
        // The value 2 equals AppCompatDelegate.MODE_NIGHT_YES and selects the dark family; any
        // other value, including the default night mode, selects the light family.
        if (sharedPreferences.getInt("NIGHT_MODE", AppCompatDelegate.getDefaultNightMode()) == 2) {
            // A font size of 0 picks small, 1 or a missing value picks middle, and any other value
            // picks big.
            when (sharedPreferences.getInt("FONT_SIZE", 1)) {
                0 -> view.onTheme(R.style.AppDarkThemeSmall)
                1 -> view.onTheme(R.style.AppDarkThemeMiddle)
                else -> view.onTheme(R.style.AppDarkThemeBig)
            }
        } else {
            when (sharedPreferences.getInt("FONT_SIZE", 1)) {
                0 -> view.onTheme(R.style.AppThemeSmall)
                1 -> view.onTheme(R.style.AppThemeMiddle)
                else -> view.onTheme(R.style.AppThemeBig)
            }
        }
    }

    fun showCallDialog() {
        // With no stored list, the default "0" is passed on to the view.
        val phones = sharedPreferences.getString("driver_app_operator_phone_number_list", "0")
        if (phones != null) {
            view.showCallDialog(phones)
        }
    }
}
