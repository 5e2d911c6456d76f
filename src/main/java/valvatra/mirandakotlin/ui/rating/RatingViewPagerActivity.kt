/*
 * Builds a screen that shows a rating view, a skill view, or both as swipeable tabs, chosen by
 * stored string flags. onCreate injects SharedPreferences and applies one of six themes from the
 * night-mode and font-size values. It then either connects a ViewPager, TabFragmentAdapter and
 * TabLayout, or puts one fragment in fragmentContainer and hides the pager and tab frame. In tab
 * mode a separate indicator view is sized to one tab after layout and moved by its left margin
 * while pages scroll, with indicatorWidth and firstStart carrying state between the posted
 * runnable and the scroll listener.
 */
package valvatra.mirandakotlin.ui.rating

import android.content.SharedPreferences
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import android.widget.FrameLayout

import androidx.appcompat.app.AppCompatDelegate
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import androidx.viewpager.widget.ViewPager

import javax.inject.Inject

import kotlinx.android.synthetic.main.activity_rating_view_pager.*

import valvatra.mirandakotlin.MirandaApplication
import valvatra.mirandakotlin.R
import valvatra.mirandakotlin.di.components.DaggerRatingViewPagerComponent
import valvatra.mirandakotlin.ui.bases.BaseActivity
import valvatra.mirandakotlin.ui.rating.skill.SkillFragment

class RatingViewPagerActivity: BaseActivity() {

    companion object {
        const val EXTRA_SKILL_SCREEN = "extra_skill_screen"
    }

    val component = DaggerRatingViewPagerComponent
            .builder()
            .appComponent(MirandaApplication.graph)
            .build()

    @Inject lateinit var sharedPreferences: SharedPreferences

    override val layoutId = R.layout.activity_rating_view_pager

    override fun onCreate(savedInstanceState: Bundle?) {
        // Injection must come first, because sharedPreferences is lateinit and reading it before
        // inject would throw.
        component.inject(this)
        if (sharedPreferences.getInt("NIGHT_MODE", AppCompatDelegate.getDefaultNightMode()) == AppCompatDelegate.MODE_NIGHT_YES) {
            // FONT_SIZE 0 gives the small theme, 1 or a missing value the middle one, and any
            // other number the big one.
            when (sharedPreferences.getInt("FONT_SIZE", 1)) {
                0 -> setTheme(R.style.AppDarkThemeSmall)
                1 -> setTheme(R.style.AppDarkThemeMiddle)
                else -> setTheme(R.style.AppDarkThemeBig)
            }
        } else {
            when (sharedPreferences.getInt("FONT_SIZE", 1)) {
                0 -> setTheme(R.style.AppThemeSmall)
                1 -> setTheme(R.style.AppThemeMiddle)
                else -> setTheme(R.style.AppThemeBig)
            }
        }
        // The theme is applied ahead of super.onCreate so it is in place before any view is
        // created.
        super.onCreate(savedInstanceState)
        toolbar.setNavigationOnClickListener { finish() }
        // Tabs appear only when both flags are the string "1"; a missing flag defaults to "0".
        if (sharedPreferences.getString("driver_rating_enabled", "0") == "1"
                && sharedPreferences.getString("driver_skill_enabled", "0") == "1") {
            val adapter = TabFragmentAdapter(supportFragmentManager)
            adapter.addFragment(RatingFragment(), getString(R.string.title_rating))
            adapter.addFragment(SkillFragment(), getString(R.string.skill_title))
            viewPager.adapter = adapter
            tabLayout.setupWithViewPager(viewPager)
                // Posted so it runs after layout, when tabLayout.width is known; with 2 tabs on a
                // 1080 px bar the indicator becomes 540 px wide.
                tabLayout.post(Runnable {
                    indicatorWidth = tabLayout.width / tabLayout.tabCount
                    val indicatorParams: FrameLayout.LayoutParams = indicator.layoutParams as FrameLayout.LayoutParams
                    indicatorParams.width = indicatorWidth
                    indicator.layoutParams = indicatorParams
                })
            viewPager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
                override fun onPageScrollStateChanged(state: Int) {}
                override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
                    val extras = intent.extras
                    val params: FrameLayout.LayoutParams = indicator.layoutParams as FrameLayout.LayoutParams
                    // The margin follows the swipe continuously: at position 0 with offset 0.5 and
                    // a 540 px indicator it is 270 px, and at position 1 it is 540 px.
                    params.leftMargin = ((positionOffset + position) * indicatorWidth).toInt()
                    indicator.layoutParams = params
                    if (extras != null) {
                        val value = extras.getBoolean("extra_skill_screen")
                        // On the first scroll callback of a screen opened with the skill extra,
                        // the margin is set to one tab width read from tabLayout directly rather
                        // than from indicatorWidth; clearing firstStart keeps this to a single
                        // time.
                        if (value && firstStart) {
                            val skillParams: FrameLayout.LayoutParams = indicator.layoutParams as FrameLayout.LayoutParams
                            skillParams.leftMargin = tabLayout.width / tabLayout.tabCount
                            indicator.layoutParams = skillParams
                            firstStart = false
                        }
                    }
                }
                override fun onPageSelected(position: Int) {}
            })
            val bundle = intent.extras
            if (bundle != null) {
                val flag = bundle.getBoolean("extra_skill_screen")
                if (flag){
                    // Index 1 is SkillFragment, the second page added above; the ?. skips
                    // selection when no tab exists at that index.
                    tabLayout.getTabAt(1)?.select()
                }
            }
        } else if (sharedPreferences.getString("driver_rating_enabled", "0") == "1"){
            // Rating flag on without both flags on: RatingFragment alone goes into the container
            // and the tab UI is hidden.
            supportFragmentManager.beginTransaction().replace(R.id.fragmentContainer, RatingFragment()).commit()
            viewPager.visibility = View.GONE
            tabFrame.visibility = View.GONE
            fragmentContainer.visibility = View.VISIBLE
        } else {
            // Reached whenever the rating flag is not "1", whatever the skill flag holds.
            supportFragmentManager.beginTransaction().replace(R.id.fragmentContainer, SkillFragment()).commit()
            viewPager.visibility = View.GONE
            tabFrame.visibility = View.GONE
            fragmentContainer.visibility = View.VISIBLE
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            // The Up action closes the screen; the item is still passed to super and its result
            // returned.
            android.R.id.home -> {
                finish()
            }
        }
        return super.onOptionsItemSelected(item)
    }

    /**
     * Pager adapter over two parallel lists; addFragment appends to both, so index i pairs a
     * fragment with its title, and getCount follows the fragment list.
     */
    class TabFragmentAdapter(fm: FragmentManager): FragmentPagerAdapter(fm) {
        private val fragmentList: MutableList<Fragment> = mutableListOf()
        private val fragmentTitleList: MutableList<String> = mutableListOf()

        override fun getItem(position: Int): Fragment {
            return fragmentList[position]
        }

        override fun getCount(): Int {
            return fragmentList.size
        }

        override fun getPageTitle(position: Int): CharSequence? {
            return fragmentTitleList[position]
        }

        fun addFragment(fragment: Fragment, title: String) {
            fragmentList.add(fragment)
            fragmentTitleList.add(title)
        }
    }

    /**
     * Pixel width of one tab, set by the posted runnable; it stays 0 until that runs.
     */
    private var indicatorWidth: Int = 0
    var firstStart = true

}
