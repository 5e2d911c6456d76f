/*
 * Shows the skill rating rules: actions that raise or lower the skill, and the percentage bands of
 * the skill groups, each in its own list. The activity injects its presenter and helpers through a
 * component built with the instance, and the presenter pushes data back through the view
 * callbacks. A receiver registered as not exported re-runs presenter.init whenever the skill
 * update action arrives, so the lists reload while the screen is open. Texts go through the
 * translate manager, falling back to the raw names when no localization key is present.
 */
package valvatra.mirandakotlin.ui.rating.skill

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.SharedPreferences
import android.graphics.Color
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import android.widget.Toast
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import javax.inject.Inject
import kotlinx.android.synthetic.main.activity_regulation_skill.*
import valvatra.mirandakotlin.MirandaApplication
import valvatra.mirandakotlin.R
import valvatra.mirandakotlin.core.OperationType
import valvatra.mirandakotlin.core.SkillAction
import valvatra.mirandakotlin.core.SkillGroup
import valvatra.mirandakotlin.core.SkillRule
import valvatra.mirandakotlin.di.components.DaggerRegulationSkillComponent
import valvatra.mirandakotlin.di.components.RegulationSkillComponent
import valvatra.mirandakotlin.di.modules.RegulationSkillModule
import valvatra.mirandakotlin.extension.getColorFromAttr
import valvatra.mirandakotlin.internal.TranslateManagerImpl
import valvatra.mirandakotlin.ui.bases.BaseActivity
import valvatra.mirandakotlin.ui.rating.adapters.SkillActionAdapter
import valvatra.mirandakotlin.ui.rating.adapters.SkillRuleAdapter

class RegulationSkillActivity : BaseActivity(), RegulationSkillPresenter.RegulationSkillView {


    @Inject
    lateinit var presenter: RegulationSkillPresenter
    @Inject
    lateinit var sharedPreferences: SharedPreferences

    private lateinit var upSkillActionAdapter: SkillActionAdapter
    private lateinit var downSkillActionAdapter: SkillActionAdapter
    private lateinit var skillRulesAdapter: SkillRuleAdapter
    private lateinit var receiver: BroadcastReceiver
    @Inject
    lateinit var translateManager: TranslateManagerImpl

    /**
     * Built at construction, before onCreate, with this activity handed to the module so the
     * presenter can call back into it as the view.
     */
    val component: RegulationSkillComponent = DaggerRegulationSkillComponent.builder()
            .regulationSkillModule(RegulationSkillModule(this))
            .appComponent(MirandaApplication.graph).build()

    override val layoutId: Int get() {
        return R.layout.activity_regulation_skill
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Injection comes before everything else in onCreate, so presenter, preferences and
        // translateManager are set before any later line reads them.
        component.inject(this)
        super.onCreate(savedInstanceState)

        toolbar.setNavigationOnClickListener {
            finish()
        }
        // The adapters must exist before presenter.init, because the show callbacks call setItems
        // on these lateinit fields and would throw if the presenter answered before they were
        // created.
        initRV()

        presenter.init()
        // Each broadcast repeats the full initial load, so an update replaces all three lists
        // instead of patching them.
        receiver = object : BroadcastReceiver() {
            override fun onReceive(context: Context, intent: Intent) {
                presenter.init()
            }
        }
        val intentFilter = IntentFilter("miranda.kotlin.skill_update")
        ContextCompat.registerReceiver(this, receiver, intentFilter, ContextCompat.RECEIVER_NOT_EXPORTED)
    }

    private fun initRV() {
        run {
            upSkillActionAdapter = SkillActionAdapter()
            rvUpSkill.adapter = upSkillActionAdapter
            rvUpSkill.layoutManager = LinearLayoutManager(rvUpSkill.context)
        }

        run {
            downSkillActionAdapter = SkillActionAdapter()
            rvDownSkill.adapter = downSkillActionAdapter
            rvDownSkill.layoutManager = LinearLayoutManager(rvDownSkill.context)
        }

        run {
            skillRulesAdapter = SkillRuleAdapter()
            rvSkillRules.adapter = skillRulesAdapter
            rvSkillRules.layoutManager = LinearLayoutManager(rvSkillRules.context)
        }
    }

    override fun showSkillActions(data: List<SkillAction>) {
        // The stored preference string is both the translation key and its fallback. Placeholders
        // are then filled from two integer preferences that default to 0, e.g. "Keep
        // :min_count:-:max_count:" with 3 and 10 becomes "Keep 3-10".
        warningDesc.text = translateManager.translate(sharedPreferences.getString("driver_skill_description_text", "")
                ?: "", sharedPreferences.getString("driver_skill_description_text", "") ?: "")
                .replace(":max_count:", "${sharedPreferences.getInt("driver_skill_max_offers_count", 0)}")
                .replace(":min_count:", "${sharedPreferences.getInt("driver_skill_min_offers_count", 0)}")
        // Only INCREASE and DECREASE actions are shown. An action of any other type appears in
        // neither list.
        val upItems = data.filter {
            it.type == OperationType.INCREASE
        }
        val downItems = data.filter {
            it.type == OperationType.DECREASE
        }
        upSkillActionAdapter.setItems(upItems.map {
            // A non-null locRulesName is used as the translation key with rulesName as fallback.
            // Otherwise rulesName is shown as is.
            if (it.locRulesName != null) {
                translateManager.translate(it.locRulesName!!, it.rulesName)
            } else {
                it.rulesName
            }
        })
        downSkillActionAdapter.setItems(downItems.map {
            if (it.locRulesName != null) {
                translateManager.translate(it.locRulesName!!, it.rulesName)
            } else {
                it.rulesName
            }
        })
    }

    override fun showNetWorkError() {
        Toast.makeText(this, R.string.internet_error, Toast.LENGTH_SHORT).show()
    }

    override fun showSkillGroups(data: List<SkillGroup>) {
        // Groups are sorted by minValue from high to low, so the top band is listed first. Its
        // label joins both bounds, e.g. 80 and 100 give "80-100%".
        skillRulesAdapter.setItems(data.sortedByDescending { it.minValue }.map {
            SkillRule("${it.minValue}-${it.maxValue}%",
                    try {
                        Color.parseColor(it.indicatorColor)
                    } catch (e: IllegalArgumentException) {
                        this.getColorFromAttr(R.attr.primaryTextSkillColor)
                    },
                    if (it.locRulesDescription != null) {
                        translateManager.translate(it.locRulesDescription!!, it.rulesDescription)
                    } else {
                        it.rulesDescription
                    })
        })
    }

    override fun onDestroy() {
        super.onDestroy()
        presenter.onDestroy()
        // Unregistering here pairs with the registration in onCreate and stops the receiver from
        // calling the presenter after it has been destroyed.
        unregisterReceiver(receiver)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            // The home item closes the screen, but the event is still passed on to super.
            android.R.id.home -> finish()
        }
        return super.onOptionsItemSelected(item)
    }

    override fun showProgress(show: Boolean) {
        // The spinner and the content are always toggled opposite each other, so only one of them
        // is visible at a time.
        progress.visibility = if (show) View.VISIBLE else View.GONE
        scrollView.visibility = if (show) View.GONE else View.VISIBLE
    }

}
