/*
 * Shows a screen that lists skill bonuses sent by a presenter and opens a dialog for whichever
 * item is tapped. The Dagger component is built when the activity is constructed. onCreate injects
 * the fields, picks the theme, sets the layout and then binds the activity to the presenter. The
 * presenter answers through onSkillBonuses, onError and the two text callbacks. The list callback
 * hides the progress bar and builds the adapter, and onDestroy unbinds the presenter.
 */
package valvatra.mirandakotlin.ui.rating.bonus

import android.os.Bundle
import android.view.View
import android.widget.ProgressBar
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.app.AppCompatDelegate
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import javax.inject.Inject

import valvatra.data.LocalStorageImpl
import valvatra.mirandakotlin.MirandaApplication
import valvatra.mirandakotlin.R
import valvatra.mirandakotlin.core.SkillBonusItem
import valvatra.mirandakotlin.core.VehicleBranding
import valvatra.mirandakotlin.core.PeriodicBonus
import valvatra.mirandakotlin.di.components.BonusComponent
import valvatra.mirandakotlin.di.components.DaggerBonusComponent
import valvatra.mirandakotlin.di.modules.BonusModule
import valvatra.mirandakotlin.internal.SharedPrefManagerImpl
import valvatra.mirandakotlin.internal.TranslateManagerImpl
import valvatra.mirandakotlin.ui.bases.internet.BaseNotificationActivity
import valvatra.mirandakotlin.ui.rating.adapters.SkillBonusesAdapter
import valvatra.mirandakotlin.ui.rating.skill.dialog.SkillBonusDialog

class BonusActivity : BaseNotificationActivity(), BonusPresenter.BonusView {
    val component: BonusComponent = DaggerBonusComponent.builder()
            .bonusModule(BonusModule())
            .appComponent(MirandaApplication.graph)
            .build()

    lateinit var bonusesAdapter: SkillBonusesAdapter

    @Inject lateinit var presenter: BonusPresenter
    @Inject lateinit var localStorage: LocalStorageImpl
    @Inject lateinit var sharedPrefManager: SharedPrefManagerImpl
    @Inject lateinit var translateManager: TranslateManagerImpl


    override fun onCreate(savedInstanceState: Bundle?) {
        // Injection comes first so presenter and the three managers are set before bindView and
        // the adapter read them; reading a lateinit field earlier throws.
        component.inject(this)
        super.onCreate(savedInstanceState)

        // Value 2 is AppCompatDelegate.MODE_NIGHT_YES, so only an explicit night setting switches
        // theme; setting it before setContentView lets the layout inflate with dark styles.
        if (AppCompatDelegate.getDefaultNightMode() == 2) {
            this.setTheme(R.style.DarkTheme)
        }

        setContentView(R.layout.activity_bonus)

        findViewById<Toolbar>(R.id.toolbar)
                .setNavigationOnClickListener {
                    onBackPressed()
                }

        // Binding comes last because the presenter's callbacks look up views that exist only after
        // setContentView.
        presenter.bindView(this)
    }


    override fun onError(strId: Int) {
        Toast.makeText(this, strId, Toast.LENGTH_SHORT).show()
    }

    /**
     * Each call builds a new adapter, replacing any earlier one on the recycler.
     */
    override fun onSkillBonuses(list: List<SkillBonusItem>) {
        val progressBar = findViewById<ProgressBar>(R.id.progressBar)
        progressBar.visibility = View.GONE

        initSkillBonusesAdapter(list)
    }

    /**
     * Writes the same shareTitle view as onTextMessage, so whichever of the two runs later sets
     * the text.
     */
    override fun onWarningSkill(resId: Int) {
        val shareTitle = findViewById<TextView>(R.id.shareTitle)
        shareTitle.text = getString(resId)
    }

    override fun onTextMessage(resId: Int) {
        val shareTitle = findViewById<TextView>(R.id.shareTitle)
        shareTitle.text = getString(resId)
    }


    /**
     * initialize skill bonuses adapter
     */
    private fun initSkillBonusesAdapter(list: List<SkillBonusItem>) {
        // Tapped items are routed by type: a PeriodicBonus gets PeriodicBonusDialog, an inactive
        // VehicleBranding gets BrandBonusDialog, and everything else, including an active
        // VehicleBranding, gets the SkillBonusDialog fragment.
        bonusesAdapter = SkillBonusesAdapter(localStorage.skillGroups, this.translateManager, this.sharedPrefManager) {
            if (it is PeriodicBonus) {
                val isDark = AppCompatDelegate.getDefaultNightMode() == 2
                val dialog = PeriodicBonusDialog(this, it, isDark)

                dialog.show()

            }
            else if (it is VehicleBranding && !it.isActive) {
                val isDark = AppCompatDelegate.getDefaultNightMode() == 2
                val dialog = BrandBonusDialog(this, it, this.translateManager, this.sharedPrefManager, isDark)

                dialog.show()

            }
            else {
                SkillBonusDialog.newInstance(it).show(this.supportFragmentManager, "SkillBonusDialog")

            }
        }

        val recyclerView = findViewById<RecyclerView>(R.id.skillBonusesRecycler)
        val layoutManager = LinearLayoutManager(this)

        recyclerView.setHasFixedSize(true)
        recyclerView.isNestedScrollingEnabled = false
        recyclerView.layoutManager = layoutManager
        recyclerView.isNestedScrollingEnabled = false
        recyclerView.adapter = bonusesAdapter

        // Items are grouped by the declaration order of their type enum, so ordinal 0 comes first;
        // sortedBy is stable, so items of equal type keep the presenter's order.
        bonusesAdapter.reset(list.sortedBy { it.type.ordinal })
    }


    override fun onDestroy() {
        super.onDestroy()
        // Pairs with bindView in onCreate, releasing the presenter's link to this activity.
        presenter.unbindView()
    }

}
