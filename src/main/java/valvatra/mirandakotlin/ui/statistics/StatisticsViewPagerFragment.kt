/*
 * Shows a tabbed statistics screen in which a pager holds one StatisticFragment per tab, built by
 * the inner adapter from a page index. The TabLayout takes its titles from that adapter. A
 * separate indicator view is sized to one tab's width once the tab row is laid out, and it is slid
 * sideways as pages scroll.
 */
package valvatra.mirandakotlin.ui.statistics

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
import valvatra.mirandakotlin.ui.bases.CustomViewPager
import valvatra.mirandakotlin.ui.bases.internet.BaseNotificationFragment
import valvatra.mirandakotlin.ui.statistics.item.StatisticFragment
import java.util.HashMap

class StatisticsViewPagerFragment : BaseNotificationFragment() {

    /**
     * Stays 0 until the posted layout block runs, so any scroll before then puts the indicator at
     * left margin 0.
     */
    private var indicatorWidth: Int = 0
    lateinit var viewPagerFragmentAdapter: ViewPagerStatisticsAdapter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setHasOptionsMenu(true)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.fragment_tabs_viewpager, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewPagerFragmentAdapter = ViewPagerStatisticsAdapter(childFragmentManager)
        // The limit of 3 is at least as large as the three pages, so the pager keeps every page's
        // view alive rather than recreating pages on swipe.
        requireView().findViewById<CustomViewPager>(R.id.viewPager).offscreenPageLimit = 3
        requireView().findViewById<CustomViewPager>(R.id.viewPager).adapter = viewPagerFragmentAdapter
        // The tab labels come from the adapter's getPageTitle, so the adapter must be set before
        // this call.
        requireView().findViewById<TabLayout>(R.id.tabLayout).setupWithViewPager(requireView().findViewById<CustomViewPager>(R.id.viewPager))

        // Posting defers the work until after layout, when the tab row has a real width; for
        // example, 1080 px across 3 tabs gives an indicator 360 px wide.
        requireView().findViewById<TabLayout>(R.id.tabLayout).post {
            // Set the tabWidth
            indicatorWidth = requireView().findViewById<TabLayout>(R.id.tabLayout).width / requireView().findViewById<TabLayout>(R.id.tabLayout).tabCount

            // Set indicator width
            val indicatorParams = requireView().findViewById<View>(R.id.indicator).layoutParams as FrameLayout.LayoutParams
            indicatorParams.width = indicatorWidth
            requireView().findViewById<View>(R.id.indicator).layoutParams = indicatorParams
        }

        requireView().findViewById<CustomViewPager>(R.id.viewPager).addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrollStateChanged(state: Int) {
            }

            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
                // Set left margin for the indicator based on the given data [position, positionOffset]
                val params = requireView().findViewById<View>(R.id.indicator).layoutParams as FrameLayout.LayoutParams
                // The fractional position maps the swipe onto the tab row; for position 1, offset
                // 0.5 and width 360, the margin is (1.5 × 360) = 540 px.
                params.leftMargin = ((position + positionOffset) * indicatorWidth).toInt()
                requireView().findViewById<View>(R.id.indicator).layoutParams = params
            }

            override fun onPageSelected(position: Int) {
            }
        })

    }

    /**
     * Uses the child fragment manager; only the visible page is resumed, so the other pages stay
     * at STARTED.
     */
    inner class ViewPagerStatisticsAdapter(fm: FragmentManager) : FragmentStatePagerAdapter(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
        private val tabNames = arrayOf(resources.getString(R.string.title_day), resources.getString(R.string.title_week), resources.getString(R.string.title_month))
        private val fragments: MutableMap<Int, Fragment> = HashMap<Int, Fragment>()

        /**
         * The map keeps whatever super returns for each position, which may be a restored fragment
         * rather than a new one from getItem.
         */
        override fun instantiateItem(container: ViewGroup, position: Int): Any {
            val fragment = super.instantiateItem(container, position) as Fragment
            fragments[position] = fragment
            return fragment
        }

        /**
         * The position 0–2 follows the order of tabNames (day, week, month).
         */
        override fun getItem(position: Int): Fragment = StatisticFragment.newInstance(position)
        /**
         * The page count comes from the title array, so adding a tab only needs a new title here.
         */
        override fun getCount(): Int = tabNames.size
        override fun getPageTitle(position: Int): CharSequence = tabNames[position]
    }

}
