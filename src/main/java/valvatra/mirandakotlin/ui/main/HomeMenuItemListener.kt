/*
 * A menu click listener that opens the home screen from the main activity and returns true, so the
 * click counts as handled.
 */
package valvatra.mirandakotlin.ui.main

import android.content.Intent
import android.view.MenuItem

import valvatra.mirandakotlin.ui.home.HomeActivity

internal class HomeMenuItemListener(private val activity: MainActivity) : MenuItem.OnMenuItemClickListener {
    override fun onMenuItemClick(item: MenuItem): Boolean {
        activity.startActivity(Intent(activity, HomeActivity::class.java))
        return true
    }
}
