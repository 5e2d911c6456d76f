/*
 * Sizes and styles the offer screen's address list for landscape. When a passenger comment is
 * showing, the list is capped at maxHeight; its background follows the theme; and it scrolls to
 * the last waypoint. Because it implements Function0, it can be passed anywhere a () -> Unit is
 * expected.
 */
package valvatra.mirandakotlin.ui.offer

import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import valvatra.mirandakotlin.R
import valvatra.mirandakotlin.core.entities.requests.WaypointEntity

/**
 * Define params for recycler view in Offer screen in LANDSCAPE orientation
 */
class LandscapeAddressesLayout(private val activity: OfferActivity,
                               private val maxHeight: Int,
                               private val waypoints: List<WaypointEntity>) : Function0<Unit> {

    override fun invoke() {
        if (activity.findViewById<TextView>(R.id.tvComment).text.isNotEmpty()) {
            // The new params are LinearLayout params at a fixed height; requestLayout makes that
            // height take effect.
            activity.findViewById<RecyclerView>(R.id.rvAddress).layoutParams = LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, maxHeight)
            activity.findViewById<RecyclerView>(R.id.rvAddress).requestLayout()
        }
        if (activity.isDarkTheme())
            activity.findViewById<RecyclerView>(R.id.rvAddress).setBackgroundResource(R.color.black_1F2227)
        else
            activity.findViewById<RecyclerView>(R.id.rvAddress).setBackgroundResource(R.drawable.bg_scroll_shadow)

        // Scrolling to the last index keeps the final address in view.
        activity.findViewById<RecyclerView>(R.id.rvAddress).scrollToPosition(waypoints.size - 1)
    }
}
