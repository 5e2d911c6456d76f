/*
 * Hosts the archive as a three-tab pager of orders, balance and penalty, with a custom indicator
 * view that slides under the tabs. After layout, the indicator is sized to one tab's width. A
 * page-scroll listener then shifts its left margin in proportion to the scroll, so it tracks the
 * pager continuously. The inner adapter maps each position to a fresh fragment and takes the tab
 * titles from one string array whose length sets the page count.
 */
package valvatra.mirandakotlin.ui.archive

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter
import androidx.viewpager.widget.ViewPager
import com.google.android.material.tabs.TabLayout
import valvatra.mirandakotlin.R
import valvatra.mirandakotlin.ToolbarFragment
import valvatra.mirandakotlin.ui.archive.balance.BalanceFragment
import valvatra.mirandakotlin.ui.archive.item.ArchiveFragment
import valvatra.mirandakotlin.ui.archive.penalty.PenaltyFragment
import valvatra.mirandakotlin.ui.bases.CustomViewPager
import valvatra.mirandakotlin.ui.bases.internet.BaseNotificationFragment
import java.util.HashMap

class ArchiveViewPagerFragment: BaseNotificationFragment(), ToolbarFragment {

    override fun title(): String = getString(R.string.archive)
    /**
     * Stays 0 until the posted sizing block runs, so scroll events that arrive earlier leave the
     * indicator at margin 0.
     */
    private var indicatorWidth:Int = 0

    companion object {
        fun newInstance(): ArchiveViewPagerFragment {
            return ArchiveViewPagerFragment()
        }
    }
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setHasOptionsMenu(true)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {

        return inflater.inflate(R.layout.fragment_tabs_viewpager, container, false)
    }

    lateinit var viewPagerFragmentAdapter: ViewPagerArchiveAdapter
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        viewPagerFragmentAdapter = ViewPagerArchiveAdapter(childFragmentManager)

        // With three pages, a limit of 3 keeps every tab's fragment created, so switching tabs
        // does not rebuild them.
        requireView().findViewById<CustomViewPager>(R.id.viewPager).offscreenPageLimit = 3
        requireView().findViewById<CustomViewPager>(R.id.viewPager).adapter = viewPagerFragmentAdapter
        requireView().findViewById<TabLayout>(R.id.tabLayout).setupWithViewPager(requireView().findViewById<CustomViewPager>(R.id.viewPager) as? ViewPager)

        // Size the tab indicator to one tab's width once the tab layout is measured
        requireView().findViewById<TabLayout>(R.id.tabLayout).post{
            // For example, a 900 px wide tab layout with 3 tabs gives a 300 px indicator.
            indicatorWidth = requireView().findViewById<TabLayout>(R.id.tabLayout).getWidth() /
                    requireView().findViewById<TabLayout>(R.id.tabLayout).getTabCount()

            var params = requireView().findViewById<View>(R.id.indicator).getLayoutParams() as FrameLayout.LayoutParams
            params.width = indicatorWidth
            requireView().findViewById<View>(R.id.indicator).setLayoutParams(params)
        }

        requireView().findViewById<CustomViewPager>(R.id.viewPager).addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
                var params = requireView().findViewById<View>(R.id.indicator).getLayoutParams() as FrameLayout.LayoutParams
                // position is the left visible page and positionOffset the fraction scrolled
                // toward the next, so position 1 at offset 0.5 with 300 px tabs puts the margin at
                // 450 px, halfway between tabs 1 and 2.
                params.leftMargin = ((positionOffset + position)*indicatorWidth).toInt()
                requireView().findViewById<View>(R.id.indicator).setLayoutParams(params)

            }

            override fun onPageSelected(position: Int) {}

            override fun onPageScrollStateChanged(state: Int) {
            }
        })
    }


    /**
     * Only the visible page's fragment is moved to resumed; the others stay started.
     */
    inner class ViewPagerArchiveAdapter(fm: FragmentManager) : FragmentStatePagerAdapter(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
        /**
         * Built when the adapter is constructed, which needs the fragment attached so that
         * resources resolves.
         */
        private val archiveTabNames:Array<String> = arrayOf(resources.getString(R.string.orders), resources.getString(R.string.balance_title), resources.getString(R.string.penalty_title))
        /**
         * Records the fragment that the base adapter instantiated or restored at each position,
         * keyed by that position.
         */
        private val fragments: MutableMap<Int, Fragment> = HashMap()
        override fun instantiateItem(container: ViewGroup, position: Int): Any {
            val fragment = super.instantiateItem(container, position) as Fragment
            fragments[position] = fragment
            return fragment
        }
        override fun getItem(position: Int): Fragment {
            // Order must match archiveTabNames: 0 is orders, 1 is balance, 2 is penalty.
            return when (position) {

                0 -> ArchiveFragment.newInstance()
                1 -> BalanceFragment.newInstance()
                2 -> PenaltyFragment.newInstance()
                3 -> ArchiveFragment.newInstance()

                else -> ArchiveFragment.newInstance()
            }
        }

        override fun getCount(): Int {
            // The page count follows the title array, so adding a tab means adding a title here
            // and a branch in getItem.
            return archiveTabNames.size
        }


        override fun getPageTitle(position: Int): CharSequence {
            return archiveTabNames[position]
        }
    }
}
