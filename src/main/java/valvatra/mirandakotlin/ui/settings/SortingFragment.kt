/*
 * Lets the user pick how items are sorted, either by distance or by orders, using two radio
 * buttons. The choice is stored in the "login_pref" preferences under SORT_TYPE, where 0 means
 * distances and 1 means orders. onViewCreated first checks the button matching the stored value
 * and then attaches handlers. Tapping a row wrapper or checking a button updates both buttons and
 * writes the new value.
 */
package valvatra.mirandakotlin.ui.settings

import android.content.Context
import android.content.SharedPreferences
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout

import androidx.appcompat.widget.AppCompatRadioButton

import valvatra.mirandakotlin.R
import valvatra.mirandakotlin.ToolbarFragment
import valvatra.mirandakotlin.ui.bases.internet.BaseNotificationFragment

class SortingFragment : BaseNotificationFragment(), ToolbarFragment {

    /**
     * Stays null if the fragment has no context in onCreate. Reads then fall back to 0 or compare
     * false, and writes are skipped.
     */
    var sharedPreferences: SharedPreferences? = null
    override fun title() = getString(R.string.title_sorting_ether)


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
        return inflater.inflate(R.layout.fragment_sorting, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The buttons are set before any listener is attached, so this step writes nothing. A
        // missing key or null preferences counts as 0, which selects distances.
        if ((sharedPreferences?.getInt("SORT_TYPE", 0) ?: 0) == 0) {
            requireView().findViewById<AppCompatRadioButton>(R.id.distancesBtn).isChecked = true
            requireView().findViewById<AppCompatRadioButton>(R.id.ordersBtn).isChecked = false
        } else {
            requireView().findViewById<AppCompatRadioButton>(R.id.distancesBtn).isChecked = false
            requireView().findViewById<AppCompatRadioButton>(R.id.ordersBtn).isChecked = true
        }

        // Acts only when the stored value is 0, so tapping the row that is already selected does
        // nothing.
        requireView().findViewById<RelativeLayout>(R.id.ordersWrapper).setOnClickListener {
            if ((sharedPreferences?.getInt("SORT_TYPE", 0) ?: 0) == 0) {
                requireView().findViewById<AppCompatRadioButton>(R.id.distancesBtn).isChecked = false
                requireView().findViewById<AppCompatRadioButton>(R.id.ordersBtn).isChecked = true
                sharedPreferences?.edit()?.putInt("SORT_TYPE", 1)?.apply()
            }
        }

        requireView().findViewById<RelativeLayout>(R.id.distancesWrapper).setOnClickListener {
            // With null preferences the comparison is false, so this handler does nothing at all.
            if (sharedPreferences?.getInt("SORT_TYPE", 0) == 1) {
                requireView().findViewById<AppCompatRadioButton>(R.id.ordersBtn).isChecked = false
                requireView().findViewById<AppCompatRadioButton>(R.id.distancesBtn).isChecked = true
                sharedPreferences?.edit()?.putInt("SORT_TYPE", 0)?.apply()
            }
        }

        // Also fires when the click handlers change isChecked, including when they uncheck it.
        // Because of the SORT_TYPE guard, that nested call at most rewrites the same value, and no
        // loop can form.
        requireView().findViewById<AppCompatRadioButton>(R.id.ordersBtn).setOnCheckedChangeListener { _, _ ->
            if ((sharedPreferences?.getInt("SORT_TYPE", 0) ?: 0) == 0) {
                requireView().findViewById<AppCompatRadioButton>(R.id.distancesBtn).isChecked = false
                requireView().findViewById<AppCompatRadioButton>(R.id.ordersBtn).isChecked = true
                sharedPreferences?.edit()?.putInt("SORT_TYPE", 1)?.apply()
            }
        }

        // Mirror of the orders listener. When ordersBtn is unchecked while SORT_TYPE is still 1,
        // its listener sees a non-zero value and stays idle.
        requireView().findViewById<AppCompatRadioButton>(R.id.distancesBtn).setOnCheckedChangeListener { _, _ ->
            if (sharedPreferences?.getInt("SORT_TYPE", 0) == 1) {
                requireView().findViewById<AppCompatRadioButton>(R.id.ordersBtn).isChecked = false
                requireView().findViewById<AppCompatRadioButton>(R.id.distancesBtn).isChecked = true
                sharedPreferences?.edit()?.putInt("SORT_TYPE", 0)?.apply()
            }
        }
    }

}
