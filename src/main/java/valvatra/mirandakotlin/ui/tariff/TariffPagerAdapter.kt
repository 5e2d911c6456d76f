/*
 * Supplies the two tariff tabs, products and tariff options, with titles read from string
 * resources. The page count follows the titles array. Each fragment built in getItem is recorded
 * by position, so callers can reach the live page through getRegisteredFragment.
 */
package valvatra.mirandakotlin.ui.tariff

import android.content.res.Resources
import android.util.SparseArray
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter
import valvatra.mirandakotlin.R
import valvatra.mirandakotlin.ui.tariff.options.TariffOptionsFragment
import valvatra.mirandakotlin.ui.tariff.productlist.ProductsFragment

class TariffPagerAdapter(fm: FragmentManager,
                         resources: Resources): FragmentStatePagerAdapter(fm) {

    private val tabs: Array<String> = arrayOf(resources.getString(R.string.tariffs),
            resources.getString(R.string.tariff_options))
    /**
     * Keeps the most recent fragment created for positions 0 and 1. A new getItem call for the
     * same position replaces the old entry.
     */
    private val registeredFragments: SparseArray<Fragment> = SparseArray()

    override fun getItem(position: Int): Fragment {

        return when (position) {
            0 -> {
                val fragment = ProductsFragment()
                registeredFragments.put(position, fragment)
                fragment
            }

            1 -> {
                val fragment = TariffOptionsFragment()
                registeredFragments.put(position, fragment)
                fragment
            }

            else -> ProductsFragment()
        }
    }

    override fun getCount(): Int {
        return tabs.size
    }

    override fun getPageTitle(position: Int): CharSequence? {
        return tabs[position]
    }

    /**
     * Only returns positions 0 and 1, and only after getItem has built them. Any other position is
     * never recorded.
     */
    fun getRegisteredFragment(position: Int): Fragment {
        return registeredFragments.get(position)
    }
}
