/*
 * Settings screen with two switches backed by boolean flags in the login_pref preferences, one for
 * the distance filter on requests and one for cost per km. Preferences are fetched in onCreate and
 * then read in onViewCreated to set both switch states, fill the distance caption and decide
 * whether the cost-per-km row is shown at all. Each switch writes its flag back as soon as it is
 * toggled.
 */
package valvatra.mirandakotlin.ui.settings

import android.content.Context
import android.content.SharedPreferences
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import kotlinx.android.synthetic.main.fragment_orders_settings.view.*
import valvatra.mirandakotlin.R
import valvatra.mirandakotlin.ui.bases.internet.BaseNotificationFragment

class OrdersSettings : BaseNotificationFragment() {

    var sharedPreferences: SharedPreferences? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setHasOptionsMenu(true)
        // Null when the fragment has no context yet; every later read then yields its default.
        sharedPreferences = context?.getSharedPreferences("login_pref", Context.MODE_PRIVATE)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_orders_settings, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The negated comparison counts both a stored true and null preferences as checked; only
        // an explicit false unchecks the switch.
        requireView().ordersSort.isChecked = !(sharedPreferences?.getBoolean("driver_app_requests_distance_filter_user_enabled", true) == false)
        // The stored float is truncated to Int, then integer-divided by 1000: 10000F gives 10 and
        // 2500F gives 2.
        val distanceFilter = (sharedPreferences?.getFloat("driver_app_requests_distance_filter_radius", 10_000F)?.toInt() ?: 10_000) / 1000

        requireView().secondaryTitle.text = getString(R.string.new_order_near, distanceFilter)

        // Attached after the initial isChecked is set, so restoring the state does not rewrite the
        // preference.
        requireView().ordersSort.setOnCheckedChangeListener { _, isChecked ->
            sharedPreferences
                ?.edit()
                ?.putBoolean("driver_app_requests_distance_filter_user_enabled", isChecked)
                ?.apply()
        }

        // Only the string "0" hides the row; a missing key defaults to "1", and null preferences
        // compare unequal, so in both cases the row stays visible.
        if (sharedPreferences?.getString("driver_app_show_cost_per_km", "1") == "0") {
            requireView().titleCostByKmText.visibility = View.GONE
            requireView().costByKm.visibility = View.GONE
            requireView().costByKmDivider.visibility = View.GONE
        }

        // Set even when the row is hidden above, with the same rule that anything except a stored
        // false means checked.
        requireView().costByKm.isChecked = !(sharedPreferences?.getBoolean("cost_by_km_settings", true) == false)

        requireView().costByKm.setOnCheckedChangeListener { _, isChecked ->
            sharedPreferences
                ?.edit()
                ?.putBoolean("cost_by_km_settings", isChecked)
                ?.apply()
        }
    }
}
