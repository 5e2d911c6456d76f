/*
 * A menu click listener that opens the parkings screen from the main activity and returns true, so
 * the click counts as handled.
 */
package valvatra.mirandakotlin.ui.main

import android.content.Intent
import android.view.MenuItem

import valvatra.mirandakotlin.ui.logikom.dashboard.parking.ParkingsActivity

internal class ParkingMenuItemListener(private val activity: MainActivity) : MenuItem.OnMenuItemClickListener {
    override fun onMenuItemClick(item: MenuItem): Boolean {
        activity.startActivity(Intent(activity, ParkingsActivity::class.java))
        return true
    }
}
