/*
 * Renders a driver's skill rating screen from data that the presenter pushes back through the
 * SkillView callbacks: group title and description, an inactive notice, a warning, a statistics
 * list, a coloured skill scheme and an offer history strip. Most texts are templates read from
 * SharedPreferences, passed through translateManager, then have placeholders such as ":min_value:"
 * replaced with numbers computed from localStorage. Injection in onCreate must come before
 * onViewCreated, which asks the presenter for the skill. A broadcast receiver registered there
 * repeats that request whenever BROADCAST_ACTION_SKILL_UPDATE arrives, and onDestroy unregisters
 * it and tells the presenter to stop.
 */
package valvatra.mirandakotlin.ui.rating.skill

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.SharedPreferences
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.view.View

import androidx.appcompat.app.AppCompatDelegate
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.recyclerview.widget.LinearLayoutManager

import java.text.SimpleDateFormat
import java.util.Locale
import java.util.concurrent.TimeUnit

import javax.inject.Inject

import kotlinx.android.synthetic.main.fragment_skill.*

import valvatra.data.LocalStorageImpl
import valvatra.mirandakotlin.MirandaApplication
import valvatra.mirandakotlin.R
import valvatra.mirandakotlin.core.ColorState
import valvatra.mirandakotlin.core.HistoryOffers
import valvatra.mirandakotlin.core.SkillGroup
import valvatra.mirandakotlin.core.SkillSchemeItem
import valvatra.mirandakotlin.core.StatisticItem
import valvatra.mirandakotlin.core.extensions.getCurrentGroup
import valvatra.mirandakotlin.di.components.DaggerSkillComponent
import valvatra.mirandakotlin.di.components.SkillComponent
import valvatra.mirandakotlin.di.modules.SkillModule
import valvatra.mirandakotlin.internal.TranslateManagerImpl
import valvatra.mirandakotlin.ui.bases.BaseFragment
import valvatra.mirandakotlin.ui.custom.HistoryOffersView
import valvatra.mirandakotlin.ui.rating.adapters.BaseStatisticAdapter
import valvatra.mirandakotlin.ui.rating.adapters.SkillSchemaAdapter
import valvatra.mirandakotlin.utils.getGroupById
import valvatra.mirandakotlin.utils.getMinNextGrTrip
import valvatra.mirandakotlin.utils.getMinValueFromBlockedGroup
import valvatra.mirandakotlin.utils.getNextMaxValue
import valvatra.mirandakotlin.utils.getSum
import valvatra.mirandakotlin.utils.toPx

/**
 * Implements SkillView so the presenter can call back into it with skill, stats, scheme and
 * history data.
 */
class SkillFragment : BaseFragment(), SkillView {
    override fun getLayoutId(): Int = R.layout.fragment_skill
    @Inject
    lateinit var presenter: SkillPresenter
    @Inject
    lateinit var localStorage: LocalStorageImpl
    @Inject
    lateinit var translateManager: TranslateManagerImpl
    lateinit var statisticAdapter: BaseStatisticAdapter
    lateinit var skillSchemeAdapter: SkillSchemaAdapter
    private lateinit var receiver: BroadcastReceiver
    /**
     * Set in onViewCreated and read by initSkillSchemeAdapter to choose the grey used for an
     * inactive scheme.
     */
    private var isDarkTheme: Boolean = false
    @Inject
    lateinit var sharedPreferences: SharedPreferences
    /**
     * Total number of slots in the history strip; it stays 100 until showHistoryOffersText reads
     * "driver_skill_max_offers_count".
     */
    private var maxOffers = 100

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The component is built as a property when the fragment is constructed, so it already
        // exists here, and every @Inject field is filled before onViewCreated uses it.
        component.inject(this)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The answer comes back asynchronously through onSkill, onSkillStats, onSkillScheme and
        // showHistoryOffers.
        presenter.getSkill()
        rulesButton.setOnClickListener {
            startActivity(Intent(activity!!, RegulationSkillActivity::class.java))
        }

        // If the view is recreated while the fragment instance survives, the old receiver is still
        // registered; unregistering it first keeps one broadcast from triggering two reloads.
        if (::receiver.isInitialized) activity?.unregisterReceiver(receiver)
        receiver = object : BroadcastReceiver() {
            override fun onReceive(context: Context?, intent: Intent?) {
                presenter.getSkill()
            }
        }
        val filter = IntentFilter(BROADCAST_ACTION_SKILL_UPDATE)
        // Registered as not exported, so broadcasts from other apps are not delivered to this
        // receiver.
        activity?.let { ContextCompat.registerReceiver(it, receiver, filter, ContextCompat.RECEIVER_NOT_EXPORTED) }

        val mode = sharedPreferences.getInt(
            "NIGHT_MODE",
            AppCompatDelegate.getDefaultNightMode()
        )
        // Only an explicit MODE_NIGHT_YES counts as dark; a stored or default "follow system" mode
        // is treated as light.
        isDarkTheme = mode == AppCompatDelegate.MODE_NIGHT_YES
        showHistoryOffersText()
    }

    private fun showHistoryOffersText() {
        // The stored template is passed as both arguments to translate, then ":max_count:" is
        // replaced; with the default of 100 it becomes "100".
        maxOffers = sharedPreferences.getInt("driver_skill_max_offers_count", 100)
        historyPrompt.text = translateManager.translate(
                sharedPreferences.getString("driver_skill_history_text", "") ?: "",
                sharedPreferences.getString("driver_skill_history_text", "") ?: ""
        ).replace(":max_count:", maxOffers.toString())
    }

    override fun onSkill(skillGroup: SkillGroup) {
        progress.visibility = View.GONE
        scrollView.visibility = View.VISIBLE
        // An inactive skill shows the driver's real group if one can be resolved, plus the
        // activation notice; an active one shows the group the presenter sent.
        if (!localStorage.skill!!.isActivated) {
            val realGroupName = localStorage.skill!!.realGroupId
            // The lookup by id runs only when realGroupId is present; otherwise the current group
            // derived from skillGroups is used as the title source.
            val groupById =
                    if (realGroupName != null) localStorage.skillGroups.getGroupById(localStorage.skill!!)
                    else null
            // Если реальная группа не найдена, берём текущую
            val realGroup: SkillGroup? = groupById ?: localStorage.skill!!.getCurrentGroup(localStorage.skillGroups)
            // Для текущей группы следующее значение считается по skillGroup
            val nextValueGroup = groupById ?: skillGroup
            // If neither lookup yields a group, the title and description keep their previous
            // text, but the activation notice below is still shown.
            if (realGroup != null) {
                if (realGroup.locName != null) {
                    title.text = translateManager.translate(realGroup.locName!!, realGroup.name.orEmpty())
                } else {
                    title.text = realGroup.name.orEmpty()
                }
                if (realGroup.locInactiveDescription != null){
                    titleDescr.text = translateManager.translate(realGroup.locInactiveDescription!!, realGroup.inactiveDescription.orEmpty())
                            .replace(":min_value:", localStorage.skillGroups.getMinNextGrTrip(localStorage.skill!!).toString())
                            .replace(":next_min_value:", nextValueGroup.getNextMaxValue(localStorage.skillGroups).toString())
                } else {
                    titleDescr.text = (realGroup.inactiveDescription ?: "")
                            .replace(":min_value:", localStorage.skillGroups.getMinNextGrTrip(localStorage.skill!!).toString())
                            .replace(":next_min_value:", nextValueGroup.getNextMaxValue(localStorage.skillGroups).toString())
                }

            }
            activationWarningContainer.visibility = View.VISIBLE
            activationTitle.text = translateManager.translate(
                    sharedPreferences.getString("driver_skill_inactive_notice_title", "") ?: "",
                    sharedPreferences.getString("driver_skill_inactive_notice_title", "") ?: ""
            )
            activationDescr.text = translateManager.translate(
                    sharedPreferences.getString("driver_skill_inactive_notice_body", "") ?: "",
                    sharedPreferences.getString("driver_skill_inactive_notice_body", "") ?: ""
            ).replace(
                    ":remaining:",
                    (sharedPreferences.getInt("driver_skill_min_offers_count", 0) - localStorage.skillStats.getSum()).toString()
            )
        } else {

            // locDescription is preferred as the translation key, with the plain description as
            // fallback; ":block_duration:" comes straight from preferences.
            var descText = translateManager.translate(skillGroup.locDescription
                    ?: skillGroup.description, skillGroup.description)
                    .replace(":next_min_value:", skillGroup.getNextMaxValue(localStorage.skillGroups).toString())
                    .replace(":min_value:", skillGroup.minValue.toString())
                    .replace(":block_duration:", sharedPreferences.getInt("driver_skill_block_duration", 0).toString())
            // The block end is parsed with a fixed pattern in the default time zone, and the days
            // left are the difference of whole epoch days, e.g. end day 19005 minus today 19002
            // gives "3".
            if (localStorage.skill!!.blockedUntil != null) {
                val blockedDate = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).parse(localStorage.skill!!.blockedUntil)
                descText = descText.replace(":blocked_days:", TimeUnit.MILLISECONDS.toDays(blockedDate.time).minus(TimeUnit.MILLISECONDS.toDays(System.currentTimeMillis())).toString())
            }
            titleDescr.text = descText
            activationWarningContainer.visibility = View.GONE
            title.text = translateManager.translate(skillGroup.locName ?: skillGroup.name, skillGroup.name)
        }
        // The warning depends only on the group's flag, so it can appear for active and inactive
        // skills alike.
        if (skillGroup.isWarning) {
            warningText.visibility = View.VISIBLE
            warningText.text = translateManager.translate(
                    sharedPreferences.getString("driver_skill_warning_text", "") ?: "",
                    sharedPreferences.getString("driver_skill_warning_text", "") ?: ""
            ).replace(":block_duration:", sharedPreferences.getInt("driver_skill_block_duration", 0).toString())
                    .replace(":blocking_skill:", localStorage.skillGroups.getMinValueFromBlockedGroup())
        } else {
            warningText.visibility = View.GONE
        }
    }

    override fun onError(resId: Int) {}

    override fun onSkillGroups(list: List<SkillGroup>) {}

    /**
     * Each delivery builds a fresh adapter rather than updating the existing one.
     */
    override fun onSkillStats(list: List<StatisticItem>) {
        initStatisticAdapter(list)
    }

    /**
     * Only reveals the content and drops the progress spinner; the texts are left as they were.
     */
    override fun onWarningSkillHide() {
        progress.visibility = View.GONE
        scrollView.visibility = View.VISIBLE
    }

    override fun onSkillScheme(list: List<SkillSchemeItem>) {
        initSkillSchemeAdapter(list)
    }

    private fun initStatisticAdapter(list: List<StatisticItem>) {
        // A new adapter is attached on every call; reset fills it after it is set on the recycler.
        statisticAdapter = BaseStatisticAdapter(translateManager)
        statisticRecycler.apply {
            // Создать вертикальный layout manager
            val manager = LinearLayoutManager(activity)
            setHasFixedSize(true)
            isNestedScrollingEnabled = false
            setLayoutManager(manager)
            isNestedScrollingEnabled = false
            // это адаптер (без этой штуки списко работать не будет)
            adapter = statisticAdapter
            statisticAdapter.reset(list)
        }


    }

    private fun initSkillSchemeAdapter(list: List<SkillSchemeItem>) {
        // mutate gives this fragment its own drawable state, so changing corners and colours does
        // not alter other users of the same resource.
        val drawable = ResourcesCompat.getDrawable(resources, R.drawable.bg_linear_gradient, null) as GradientDrawable
        drawable.mutate()
        val cornerRadius_02 = 12f.toPx(activity!!)
        // GradientDrawable reads eight values as x/y radius pairs for top-left, top-right,
        // bottom-right and bottom-left, so only the left-hand corners are rounded.
        drawable.cornerRadii = floatArrayOf(cornerRadius_02,
                cornerRadius_02,0F ,0F ,0F ,0F,
                cornerRadius_02,
                cornerRadius_02
        )
        val gradientColorStart_02 = Color.argb(140, 68, 160, 58)
        val gradientColorCenter_02 = Color.argb(140, 181, 184, 61)
        val gradientColorEnd_02 = Color.argb(140, 188, 11, 25)
        // The third argument is read back as middleColor below, which the activated branch unwraps
        // with !!.
        val gradientColorsState = ColorState(gradientColorStart_02, gradientColorEnd_02, gradientColorCenter_02)

        val disabledColorDark = Color.argb(255, 161, 161, 161)
        val disabledColorLight = Color.argb(255, 206, 206, 206)
        // The disabled state uses one grey for both ends, picked by the theme flag read in
        // onViewCreated.
        val disabledColorState = if (isDarkTheme)  ColorState(disabledColorDark, disabledColorDark)
        else ColorState(disabledColorLight, disabledColorLight)

        // An activated skill gets the three-colour gradient; otherwise the background is a flat
        // grey, because the start colour is repeated as the middle colour.
        val enabledColors = if (presenter.localStorage.skill!!.isActivated)
            intArrayOf(gradientColorsState.startColor, gradientColorsState.middleColor!!, gradientColorsState.endColor)
        else
            intArrayOf(disabledColorState.startColor, disabledColorState.startColor, disabledColorState.endColor)
        drawable.colors = enabledColors
        skillSchemeRecycler.background = drawable
        skillSchemeAdapter = SkillSchemaAdapter()
        skillSchemeRecycler.apply {
            // Создать вертикальный layout manager
            val manager = LinearLayoutManager(activity)
            setHasFixedSize(true)
            isNestedScrollingEnabled = false
            setLayoutManager(manager)
            isNestedScrollingEnabled = false
            // это адаптер (без этой штуки списко работать не будет)
            adapter = skillSchemeAdapter

        }
        // The list is reversed, so the presenter's last scheme item is shown at the top.
        skillSchemeAdapter.reset(list.reversed())
    }

    override fun onDestroy() {
        super.onDestroy()
        presenter.onDestroy()
        // The receiver is unregistered here rather than in onDestroyView, so it keeps reloading
        // while the fragment exists.
        activity?.unregisterReceiver(receiver)
    }

    /**
     * It is built as the fragment is constructed, with the fragment passed to SkillModule, so the
     * presenter can reach this view.
     */
    val component: SkillComponent = DaggerSkillComponent.builder()
            .skillModule(SkillModule(this))
            .appComponent(MirandaApplication.graph)
            .build()

    companion object {
        // The action name that must be sent with an app-internal broadcast to make this screen
        // reload the skill.
        const val BROADCAST_ACTION_SKILL_UPDATE = "miranda.kotlin.skill_update"
    }

    override fun showHistoryOffers(history: HistoryOffers) {
        val minOffers = sharedPreferences.getInt("driver_skill_min_offers_count", 0)
        // Log code 0 is positive and 1 or 2 are negative; any other code is shown as unfilled.
        val items = history.logs.map {
            when(it.toInt()) {
                0 -> HistoryOffersView.Point.POSITIVE
                1, 2 -> HistoryOffersView.Point.NEGATIVE
                else -> HistoryOffersView.Point.UNFILLED
            }
        }.toMutableList()
        // Padding fills the strip up to maxOffers. Slots below the minimum offers count are EMPTY
        // and the rest are UNFILLED, e.g. 30 logs with min 50 and max 100 adds 20 EMPTY and 50
        // UNFILLED. With maxOffers or more logs, no padding is added.
        if (history.logs.size < maxOffers) {
            for (i in 0 until (maxOffers - history.logs.size)) {
                if ((history.logs.size + i) < minOffers) {
                    items.add(HistoryOffersView.Point.EMPTY)
                } else {
                    items.add(HistoryOffersView.Point.UNFILLED)
                }
            }
        }
        historyOffersView.showOffers(items)
    }

}
