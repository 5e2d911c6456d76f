/*
 * Supplies the pages of the messages pager and remembers each page fragment once it is created, so
 * callers can reach it by position.
 */
package valvatra.mirandakotlin.ui.messages

import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter
import valvatra.mirandakotlin.ui.messages.item.MessagesFragment

class ViewPagerMessagesAdapter(fm: FragmentManager) : FragmentStatePagerAdapter(fm) {

        /**
         * Keyed by page position and filled only by instantiateItem.
         */
        private val fragments = HashMap<Int, Fragment>()

    override fun getCount(): Int {
        return 1
    }

    override fun getItem(position: Int): Fragment {
        return if(position == 0) {
            MessagesFragment.newInstance()
        } else {
            MessagesFragment.newInstance()
        }
    }

    /**
     * Records whichever fragment the base class returns for this position, overwriting any earlier
     * entry.
     */
    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        val fragment = super.instantiateItem(container, position) as Fragment
        fragments[position] = fragment
        return fragment
    }

    /**
     * Null until that position has been instantiated.
     */
    fun getFragment(position: Int): Fragment? {
        return fragments[position]
    }
}
