/*
 * Pager adapter over a replaceable fragment list. Only the current page is resumed, which
 * TripFragment relies on. POSITION_NONE makes each notifyDataSetChanged drop and re-add every
 * page, so setList fully rebuilds the pager.
 */
package valvatra.mirandakotlin.ui.trip

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter

class TripPageAdapter(fm: FragmentManager) : FragmentStatePagerAdapter(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {

    private val fragments = mutableListOf<Fragment>()

    override fun getCount() = fragments.size

    override fun getItem(position: Int) = fragments[position]

    override fun getItemPosition(`object`: Any): Int = POSITION_NONE

    fun setList(list: List<Fragment>) {
        fragments.clear()
        fragments.addAll(list)
        notifyDataSetChanged()
    }
}
