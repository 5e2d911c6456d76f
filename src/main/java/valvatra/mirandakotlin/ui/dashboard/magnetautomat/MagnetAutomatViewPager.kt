/*
 * Hosts a two-page swipeable screen, a magnet page and an automat page, under a tab strip whose
 * indicator bar slides beneath the active tab as the pager scrolls. onCreate injects dependencies
 * first, then binds the presenter, builds the rating banners, wires the pager and tabs, and sizes
 * the indicator in a posted callback. The scroll listener reads the indicatorWidth that callback
 * stores. Rating and skill views appear only when their shared-preference flags equal "1", with
 * contents read from local storage, and the presenter stays bound from onCreate until onDestroy.
 */
package valvatra.mirandakotlin.ui.dashboard.magnetautomat

import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import android.widget.Toast

import androidx.viewpager.widget.ViewPager

import javax.inject.Inject

import kotlinx.android.synthetic.main.activity_magnet_automat_view_pager.*

import valvatra.data.LocalStorageImpl
import valvatra.mirandakotlin.MirandaApplication
import valvatra.mirandakotlin.R
import valvatra.mirandakotlin.core.entities.DriverCabState
import valvatra.mirandakotlin.di.components.DaggerMagnetAutomatComponent
import valvatra.mirandakotlin.di.components.MagnetAutomatComponent
import valvatra.mirandakotlin.internal.SharedPrefManagerImpl
import valvatra.mirandakotlin.internal.TranslateManagerImpl
import valvatra.mirandakotlin.ui.bases.BaseActivity
import valvatra.mirandakotlin.ui.rating.RatingViewPagerActivity.TabFragmentAdapter
import valvatra.mirandakotlin.ui.mute.MuteSettingsFragment

class MagnetAutomatViewPager : BaseActivity(), MagnetAutomatViewPagerPresenter.MagnetAutomatViewPagerView {
    override val layoutId: Int get() {
        return R.layout.activity_magnet_automat_view_pager
    }

    /**
     * Built when the activity is constructed, so MirandaApplication.graph must already exist by
     * then.
     */
    val component: MagnetAutomatComponent = DaggerMagnetAutomatComponent.builder()
        .appComponent(MirandaApplication.graph)
        .build()

    /**
     * Pixel width of one tab. It stays 0 until the posted callback runs, so scroll events before
     * that keep the indicator at left margin 0.
     */
    private var indicatorWidth: Int = 0

    @Inject
    lateinit var sharedPref: SharedPrefManagerImpl

    @Inject
    lateinit var presenter: MagnetAutomatViewPagerPresenter

    @Inject
    lateinit var localStorage: LocalStorageImpl

    @Inject
    lateinit var translateManager: TranslateManagerImpl

    lateinit var simpleFragment: MagnetSimpleFragment

    companion object
    {
        // When true, the screen opens on page index 1, the automat page.
        const val EXTRA_OPEN_AUTOMAT = "open-automat"
        const val EXTRA_LOCK_MAGNET = "lock-magnet"
    }

    override fun onCreate(savedInstanceState: Bundle?)
    {
        super.onCreate(savedInstanceState)

        // Injection must come first: bindView, initToolbar and onResume all read the lateinit
        // fields it fills.
        component.inject(this)
        presenter.bindView(this)

        initToolbar()

        addClickListeners()

        simpleFragment = MagnetSimpleFragment()

        val viewPagerAdapter = TabFragmentAdapter(supportFragmentManager)
        viewPagerAdapter.addFragment(simpleFragment, getString(R.string.magnet))
        // Insertion order sets page indices: magnet is 0 and automat is 1, which the open-automat
        // extra relies on.
        viewPagerAdapter.addFragment(AutomatSimpleFragment(), getString(R.string.automat_title))

        viewPager.adapter = viewPagerAdapter
        tabLayout.setupWithViewPager(viewPager)

        // Size the indicator to one tab once the tab layout has been measured
        tabLayout.post {
            // Runs after layout so the width is measured. For example, 1080 px across two tabs
            // gives 540 px.
            indicatorWidth = tabLayout.width / tabLayout.tabCount

            val indicatorParams = indicator.layoutParams as FrameLayout.LayoutParams
            indicatorParams.width = indicatorWidth
            indicator.layoutParams = indicatorParams

            if (intent.getBooleanExtra(EXTRA_OPEN_AUTOMAT, false)) {
                // Jumps without animation. The scroll callback it triggers already sees the new
                // indicatorWidth, so the bar lands under tab 1.
                viewPager.setCurrentItem(1, false)
                tabLayout.getTabAt(1)?.select()
            }
        }

        viewPager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener
        {
            override fun onPageScrollStateChanged(state: Int) {}

            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int)
            {
                val params = indicator.layoutParams as FrameLayout.LayoutParams
                // The position is the left-hand page and the offset its fraction scrolled.
                // Position 0 at offset 0.5 with 540 px gives a margin of 270 px.
                params.leftMargin = ((positionOffset + position) * indicatorWidth).toInt()
                indicator.layoutParams = params
            }

            override fun onPageSelected(position: Int) {}
        })
    }

    override fun onResume() {
        super.onResume()

        // Checked on every resume, so the skill view shows once the flag becomes "1"; nothing here
        // hides it again.
        if (sharedPref.getString("driver_skill_enabled", "0") == "1")
            showSkill()
    }

    private fun addClickListeners()
    {
        ivBack.setOnClickListener { onBackPressed() }

        ivCLoseLowSkill.setOnClickListener { clLowSkill.visibility = View.GONE }
    }

    private fun initToolbar()
    {
        // Runs only once, from onCreate, so rating changes made later are not reflected until the
        // activity is recreated.
        if (sharedPref.getString("driver_rating_enabled", "0") == "1")
        {
            showRating()
            checkRating()
        }
    }

    private fun showRating()
    {
        ratingView.visibility = View.VISIBLE
        // Expects localStorage.ratingUpdate to be set whenever the rating flag is "1".
        ratingView.showRating(localStorage.ratingUpdate!!)
    }

    private fun showSkill()
    {
        skillView.initSkill(localStorage.skill!!, localStorage.skillGroups)
        skillView.visibility = View.VISIBLE
    }

    private fun checkRating()
    {
        // The blocked state wins over the warning state. When neither holds, no banner is shown.
        // Each stored text is passed as both the key and the fallback to translate, and a null
        // preference becomes an empty string.
        if (localStorage.ratingUpdate!!.isBlocked)
        {
            llBlocked.visibility = View.VISIBLE
            val blockedTitle = sharedPref.getString("driver_rating_blocked_title", "") ?: ""
            tvBlockedTitle.text = translateManager.translate(blockedTitle, blockedTitle)
            val blockedBody = sharedPref.getString("driver_rating_blocked_body", "") ?: ""
            tvBlockedBody.text = translateManager.translate(blockedBody, blockedBody)
        }
        else if (localStorage.ratingUpdate!!.isWarning)
        {
            clLowSkill.visibility = View.VISIBLE
            val warningTitle = sharedPref.getString("driver_rating_warning_title", "") ?: ""
            tvLowSkillTitle.text = translateManager.translate(warningTitle, warningTitle)
            val warningBody = sharedPref.getString("driver_rating_warning_body", "") ?: ""
            tvLowSkillBody.text = translateManager.translate(warningBody, warningBody)
        }
    }

    override fun showDriverState(state: DriverCabState) {
        driverStateView.setDriverState(state)
    }

    override fun showError() {
        Toast.makeText(this, R.string.network_error, Toast.LENGTH_SHORT).show()
    }

    /**
     * Adding the fragment to the back stack makes Back remove the overlay rather than finish the
     * activity.
     */
    fun showMuteSettings()
    {
        supportFragmentManager
            .beginTransaction()
                .add(R.id.container, MuteSettingsFragment(), "tag_fragment_mute_settings")
                .addToBackStack(null)
            .commit()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Drops the presenter's reference to this view so later callbacks cannot reach a destroyed
        // activity.
        presenter.undindView()
    }
}
