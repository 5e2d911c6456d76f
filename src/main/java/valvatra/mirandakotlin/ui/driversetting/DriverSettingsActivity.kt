/*
 * Runs the driver settings screen by passing the user's actions on the mode, filter, tariff,
 * sector, travel queue and radius controls to DriverSettingsPresenter. The presenter replies
 * through the overridden view methods, which set texts, colours, visibility and slider ranges.
 * Before code sets a switch, the switch listener is removed, and it is added back afterwards, so
 * only user taps reach the presenter. Radius and filter slider moves are debounced with one Timer
 * each and posted back to the main thread. onDestroy unbinds the presenter and cancels both
 * timers.
 */
package valvatra.mirandakotlin.ui.driversetting

import android.content.Intent
import android.content.SharedPreferences
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.view.View
import android.widget.Toast
import androidx.core.content.ContextCompat
import javax.inject.Inject
import kotlinx.android.synthetic.main.activity_driver_settings.*
import valvatra.data.LocalStorageImpl
import valvatra.mirandakotlin.MirandaApplication
import valvatra.mirandakotlin.R
import valvatra.mirandakotlin.core.RadiusEntity
import valvatra.mirandakotlin.core.RadiusSelected
import valvatra.mirandakotlin.core.RatingShow
import valvatra.mirandakotlin.core.Skill
import valvatra.mirandakotlin.core.entities.DriverCabState
import valvatra.mirandakotlin.core.entities.Filter
import valvatra.mirandakotlin.core.entities.TemplateDestinationEntity
import valvatra.mirandakotlin.di.components.DaggerDriverSettingsComponent
import valvatra.mirandakotlin.di.components.DriverSettingsComponent
import valvatra.mirandakotlin.di.modules.DriverSettingsModule
import valvatra.mirandakotlin.extension.getColorFromAttr
import valvatra.mirandakotlin.extension.toBoldSubstring
import valvatra.mirandakotlin.extension.toStringWithoutZeroAndOneSign
import valvatra.mirandakotlin.internal.TranslateManagerImpl
import valvatra.mirandakotlin.ui.bases.BaseActivity
import valvatra.mirandakotlin.ui.custom.RatingView
import valvatra.mirandakotlin.ui.custom.SkillView
import valvatra.mirandakotlin.ui.custom.Slider
import valvatra.mirandakotlin.ui.custom.toolbar.DriverStateView
import valvatra.mirandakotlin.ui.home.HomeActivity
import valvatra.mirandakotlin.ui.mute.MuteSettingsFragment
import valvatra.mirandakotlin.ui.rating.RatingViewPagerActivity
import valvatra.mirandakotlin.ui.settings.tariffs.TariffsSettingsFragment
import valvatra.mirandakotlin.utils.DateUtil
import valvatra.mirandakotlin.utils.getName
import java.util.Timer
import java.util.TimerTask

class DriverSettingsActivity : BaseActivity(), DriverSettingsPresenter.DriverSettingsView {

    @Inject
    lateinit var presenter: DriverSettingsPresenter

    @Inject
    lateinit var sharedPreferences: SharedPreferences

    @Inject
    lateinit var storage: SharedPreferences

    @Inject
    lateinit var localStorage: LocalStorageImpl

    /**
     * Debounce timer for the radius slider. Each slider move replaces it, so only the last
     * position held for 300 ms reaches the presenter.
     */
    private var radiusTimer: Timer? = null
    /**
     * Debounce timer for the filter slider, handled the same way as radiusTimer. showFilterInfo
     * also cancels it when new filter data arrives.
     */
    private var filterTimer: Timer? = null
    /**
     * The last non-null Filter passed to showFilterInfo. enableFilterClick does nothing while this
     * is null, so filter taps made before the data loads are dropped.
     */
    private var filter: Filter? = null

    @Inject
    lateinit var translateManager: TranslateManagerImpl

    /**
     * Built when the activity object is created, so it is ready for the inject call at the start
     * of onCreate.
     */
    private val component: DriverSettingsComponent = DaggerDriverSettingsComponent.builder()
            .driverSettingsModule(DriverSettingsModule())
            .appComponent(MirandaApplication.graph)
            .build()

    override fun onCreate(savedInstanceState: Bundle?) {
        // Injection comes first so that presenter and the preference and storage fields are set
        // before any later step reads them.
        component.inject(this)
        super.onCreate(savedInstanceState)
        initToolbar()
        addClickListeners()
        presenter.bindView(this)
        // Starts the skill check. The presenter's later onSkillGroupLoaded callback is what calls
        // presenter.init.
        presenter.checkTurnSkill()
    }

    private fun initToolbar() {
        // Each badge appears only when its flag string is exactly "1". A missing key reads as "0"
        // and keeps the badge hidden.
        if (storage.getString("driver_skill_enabled", "0") == "1") {
            showSkill(localStorage.skill)
        }
        if (storage.getString("driver_rating_enabled", "0") == "1") {
            // The non-null assertion throws if the rating flag is on but no rating update is
            // stored.
            showRating(localStorage.ratingUpdate!!)
        }
    }

    private fun showRating(rating: RatingShow) {
        ratingView.visibility = View.VISIBLE
        ratingView.showRating(localStorage.ratingUpdate!!)
        ratingView.setOnClickListener { startActivity(Intent(this, RatingViewPagerActivity::class.java)) }
    }

    private fun showSkill(skill: Skill?) {
        // Reads the skill from localStorage, not from the argument, and throws if it is null.
        skillView.initSkill(localStorage.skill!!, localStorage.skillGroups)
        skillView.visibility = View.VISIBLE
        skillView.setOnClickListener { view ->
            val intent = Intent(this, RatingViewPagerActivity::class.java)
            // Opens the same pager activity as the rating badge, with this extra flag set to true.
            intent.putExtra("extra_skill_screen", true)
            startActivity(Intent(intent))
        }
    }

    private fun addClickListeners() {
        ivBack.setOnClickListener { onBackPressed() }
        addModeClickListener()
        addFilterClickListeners()
        addTariffClickListener()
        addSectorClickListener()
        addTravelClickListener()
    }

    private fun addModeClickListener() {
        ivMode.setOnClickListener {
            // The fragment is added on top of R.id.container and placed on the back stack, so
            // pressing back removes it and returns to these settings.
            supportFragmentManager
                    .beginTransaction()
                    .add(R.id.container, MuteSettingsFragment())
                    .addToBackStack(null).commit()
        }
    }

    private fun addFilterClickListeners() {
        cbFilter.setOnClickListener {
            enableFilterClick()
        }
        // Turning the switch on sends the current slider value. Turning it off tells the presenter
        // to disable the filter.
        swFilter.setOnCheckedChangeListener { _, _ ->
            if (swFilter.isChecked) {
                enableFilterClick()
            } else {
                presenter.onDisableFilter()
            }
        }
    }

    /**
     * Turns the slider index into a multiplier string. It reads peakValues during a peak hour and
     * values otherwise, then sends that string and the checkbox state. For example, index 1 with
     * values ["1.2","1.5"] sends "1.5".
     */
    internal fun enableFilterClick() {
        if (filter != null && swFilter.isChecked) {
            val value = if (filter!!.isPeakHour) {
                filter!!.peakValues[slFilter.value]
            } else {
                filter!!.values[slFilter.value]
            }
            presenter.enableFilter(
                    value,
                    cbFilter.isChecked
            )
        }
    }


    private fun addTariffClickListener() {
        ivTariffs.setOnClickListener {
            supportFragmentManager
                    .beginTransaction()
                    .add(R.id.container, TariffsSettingsFragment())
                    .addToBackStack(null).commit()
        }
    }

    private fun addSectorClickListener() {
        ivEditSector.setOnClickListener { openSectorScreen() }
    }

    private fun addTravelClickListener() {
        // The lambda arguments are ignored. The switch is read again, and its new state goes to
        // the presenter.
        swTravel.setOnCheckedChangeListener { compoundButton, checked ->
            presenter.onEnableQueueClick(swTravel.isChecked)
        }
    }

    /**
     * Opens HomeActivity with the "action_magnet" action so the user can edit sectors there.
     */
    override fun openSectorScreen() {
        val intent = Intent(this, HomeActivity::class.java)
        intent.action = "action_magnet"
        startActivity(intent)
    }

    /**
     * Presenter callback that starts the full screen load once skill groups are available.
     */
    override fun onSkillGroupLoaded() {
        presenter.init()
    }

    override fun onResume() {
        super.onResume()
        presenter.onResume()
    }

    override fun onDestroy() {
        presenter.unbindView()
        super.onDestroy()
        // Cancelling both timers stops a pending debounced update from posting to the presenter
        // after the view has been unbound.
        radiusTimer?.cancel()
        filterTimer?.cancel()
    }

    /**
     * Switches the sector block between usable mode (edit icon, trip count, normal title) and
     * unavailable mode (warning icon, muted title with the "unavailable" suffix, skill hint).
     */
    override fun showAvailableSector(available: Boolean) {
        ivEditSector.visibility = if (available) View.VISIBLE else View.GONE
        ivSectorWarning.visibility = if (available) View.GONE else View.VISIBLE
        tvSectorTravelsCount.visibility = if (available) View.VISIBLE else View.GONE
        if (available) {
            tvSectorTitle.setTextColor(getColorFromAttr(R.attr.primaryTextSkillColor))
            tvSectorTitle.text = getString(R.string.sector)
        } else {
            tvSectorTitle.setTextColor(getColorFromAttr(R.attr.driverSettingSecondaryColor))
            tvSectorBody.text = getString(R.string.increase_skill)
            tvSectorTitle.text = "${getString(R.string.sector)} ${getString(R.string.unavailable)}"
        }
    }

    override fun showTemplates(list: List<TemplateDestinationEntity>) {
        if (list.isNotEmpty()) {
            // Builds a comma-separated list of quoted template names and records where each
            // anti-sector name sits inside it.
            val stringBuilder = StringBuilder()
            val spanIndexes = mutableListOf<Pair<Int, Int>>()
            for (index in list.indices) {
                if (list[index].antiSector) {
                    // The start offset skips the opening quote. For ["A" anti, "Bc"], the builder
                    // reads "A", "Bc" and records the pair (1, 2) for A.
                    spanIndexes.add(Pair(stringBuilder.length + 1, stringBuilder.length + 1 + list[index].name.length))
                }
                stringBuilder.append("\"${list[index].name}\"")
                if (index != list.size - 1) {
                    stringBuilder.append(", ")
                }
            }
            // The span offsets are only correct if the formatted string ends with the inserted
            // list. startIndex is the list's position in that string, and the list is made bold.
            val string = String.format(getString(R.string.sector_activated), stringBuilder.toString())
            val startIndex = string.length - stringBuilder.length
            val spannable = string.toBoldSubstring(startIndex, string.length)
            for (it in spanIndexes) {
                // Colours each anti-sector name red by shifting its builder offsets by startIndex.
                spannable.setSpan(ForegroundColorSpan(ContextCompat.getColor(this, R.color.red_E55D3B)), it.first + startIndex, it.second + startIndex, Spanned.SPAN_INCLUSIVE_INCLUSIVE)
            }
            tvSectorBody.text = spannable
        } else {
            tvSectorBody.text = getString(R.string.sector_disable_prompt)
        }
    }

    override fun showNetworkError() {
        Toast.makeText(this, R.string.network_error, Toast.LENGTH_SHORT).show()
    }

    override fun onError(resId: Int) {
        Toast.makeText(this, resId, Toast.LENGTH_SHORT).show()
    }

    override fun onBalanceWarning(resId: Int, count: Int) {
        Toast.makeText(this, getString(resId, count), Toast.LENGTH_SHORT).show()
    }

    override fun showEnableMagnetToSendQueue() {
        disableTravelField()
        tvTravelBody.text = getString(R.string.not_active_magnet_prompt)
    }

    override fun showNotActiveOrder() {
        disableTravelField()
        tvTravelBody.text = getString(R.string.active_while_order)
    }

    private fun disableTravelField() {
        tvTravelTitle.setTextColor(getColorFromAttr(R.attr.driverSettingSecondaryColor))
        ivTravelWarning.visibility = View.VISIBLE
        // The listener is removed before the switch is hidden and added back after, so the
        // listener object is replaced without sending anything to the presenter.
        swTravel.setOnCheckedChangeListener(null)
        swTravel.visibility = View.INVISIBLE
        addTravelClickListener()
    }

    override fun enabledSendQueue(enabled: Boolean) {
        // Setting isChecked with the listener attached would call onEnableQueueClick, so the
        // listener is removed for the programmatic change and added back afterwards.
        swTravel.setOnCheckedChangeListener(null)
        swTravel.isChecked = enabled
        addTravelClickListener()
        if (enabled) {
            tvTravelBody.text = getString(R.string.you_get_offers)
        } else {
            tvTravelBody.text = getString(R.string.dont_receive_order)
        }
    }

    override fun showCantDisableQueue() {
        // Forces the switch back on, with the listener removed, after the presenter refuses to
        // turn the queue off.
        swTravel.setOnCheckedChangeListener(null)
        swTravel.isChecked = true
        addTravelClickListener()
        Toast.makeText(this, getString(R.string.cant_turn_off_send_queue), Toast.LENGTH_SHORT).show()
    }

    override fun showQueueProgress(show: Boolean) {
        swTravel.setOnCheckedChangeListener(null)
        // The switch becomes INVISIBLE rather than GONE, so it keeps its space while the spinner
        // shows.
        swTravel.visibility = if (show) View.INVISIBLE else View.VISIBLE
        addTravelClickListener()
        pbTravel.visibility = if (show) View.VISIBLE else View.GONE
    }

    override fun showNotAvailableQueue() {
        disableTravelField()
        tvTravelBody.text = getString(R.string.fuction_unavailable)
    }

    override fun showNotAvailableQueueByCityOrIntercity() {
        disableTravelField()
        tvTravelBody.text = getString(R.string.fuction_unavailable_by_city_or_intercity)
    }

    override fun onError(str: String) {
        Toast.makeText(this, str, Toast.LENGTH_SHORT).show()
    }

    override fun showRadiusProgress(show: Boolean) {
        pbRadius.visibility = if (show) View.VISIBLE else View.GONE
        slRadius.visibility = if (show) View.INVISIBLE else View.VISIBLE
    }

    override fun hideRadius() {
        cnRadius.visibility = View.GONE
    }

    override fun showNotAvailableRadius(errorMessageRes: Int) {
        // Disables the slider and mutes the title and value colours. The presenter supplies the
        // explanation text.
        slRadius.isDisabled = true
        tvRadiusTitle.setTextColor(getColorFromAttr(R.attr.driverSettingSecondaryColor))
        tvRadiusValue.setTextColor(getColorFromAttr(R.attr.driverSettingSecondaryColor))
        tvRadiusBody.text = getString(errorMessageRes)
    }

    override fun onRadiusValues(radiusList: List<RadiusEntity>) {
        // The slider's last active index equals the last list index, so five radii give indexes 0
        // to 4.
        slRadius.setMaxActiveValue(radiusList.size - 1)
        // Uses the first entry marked CHECKED. If none is marked, position 0 is selected.
        var checkedRadiusPosition = radiusList.indexOfFirst { it.status == RadiusSelected.CHECKED }
        if (checkedRadiusPosition < 0) {
            checkedRadiusPosition = 0
        }
        slRadius.value = checkedRadiusPosition
        tvRadiusValue.text = getString(radiusList[checkedRadiusPosition].getName())
        // Each move updates the label at once but waits 300 ms before telling the presenter, so
        // dragging across steps sends only the final radius.
        slRadius.onValueChangeListener = object : Slider.OnValueChangeListener {
            override fun onValueChanged(value: Int) {
                tvRadiusValue.text = getString(radiusList[value].getName())
                radiusTimer?.cancel()
                radiusTimer = Timer()
                // The TimerTask runs on the Timer's own thread, so the presenter call is posted to
                // the main looper.
                radiusTimer?.schedule(object : TimerTask() {
                    override fun run() {
                        Handler(Looper.getMainLooper()).post {
                            presenter.updateRadius(radiusList[value])
                        }
                    }
                }, 300)
            }
        }
        // The distance labels under the slider show only when the preference flag is 1 and exactly
        // five radii are given. Each distance is divided by 1000 before formatting, so 2500
        // becomes 2.5 before it is shown with the km string.
        if (sharedPreferences.getInt("driver_app_circular_individual_kring_enabled", 0) == 1 && radiusList.size == 5) {
            cnRadiusValues.visibility = View.VISIBLE
            tvRadius1.text = "${(radiusList[0].distance / 1000.toDouble()).toStringWithoutZeroAndOneSign()} ${getString(R.string.km)}"
            tvRadius2.text = "${(radiusList[1].distance / 1000.toDouble()).toStringWithoutZeroAndOneSign()} ${getString(R.string.km)}"
            tvRadius3.text = "${(radiusList[2].distance / 1000.toDouble()).toStringWithoutZeroAndOneSign()} ${getString(R.string.km)}"
            when (radiusList.size) {
                3 -> {
                    tvRadius4.visibility = View.GONE
                    tvRadius5.visibility = View.GONE
                }
                4 -> {
                    tvRadius5.text = "${(radiusList[3].distance / 1000.toDouble()).toStringWithoutZeroAndOneSign()} ${getString(R.string.km)}"
                    tvRadius4.visibility = View.GONE
                }
                else -> {
                    tvRadius4.text = "${(radiusList[3].distance / 1000.toDouble()).toStringWithoutZeroAndOneSign()} ${getString(R.string.km)}"
                    tvRadius5.text = "${(radiusList[4].distance / 1000.toDouble()).toStringWithoutZeroAndOneSign()} ${getString(R.string.km)}"
                }
            }
        }
    }

    override fun showTariffInfo(tariffDisabledCount: Int) {
        if (tariffDisabledCount == 0) {
            tvTariffsBody.text = getString(R.string.all_tarriff_enabled)
        } else {
            // A non-zero count picks the plural form for that count and also fills it into the
            // text.
            tvTariffsBody.text = resources.getQuantityString(R.plurals.plural_select_tariff, tariffDisabledCount, tariffDisabledCount)
        }
    }

    override fun hideFilter() {
        cnFilter.visibility = View.GONE
    }

    override fun hideFilterEther() {
        cbFilter.visibility = View.GONE
    }

    override fun hideDriverMode() {
        driverMode.visibility = View.GONE
    }

    override fun showFilterProgress(enabled: Boolean) {
        pbFilter.visibility = if (enabled) View.VISIBLE else View.GONE
        swFilter.visibility = if (enabled) View.INVISIBLE else View.VISIBLE
        slFilter.visibility = if (enabled) View.INVISIBLE else View.VISIBLE
        // A checkbox that hideFilterEther set to GONE stays GONE. Only a visible checkbox toggles
        // with the progress state.
        if (cbFilter.visibility != View.GONE) {
            cbFilter.visibility = if (enabled) View.INVISIBLE else View.VISIBLE
        }
    }

    override fun showFilterInfo(filter: Filter?) {
        if (filter == null) return
        // New data replaces any pending debounced filter update from the previous data.
        filterTimer?.cancel()
        this.filter = filter
        var start: String
        var end: String

        // During a peak hour, the times come from the current peak. Otherwise they come from the
        // next peak. A missing peak leaves the formatted time to DateUtil.
        if (filter.isPeakHour) {
            start = DateUtil.formatISO8061ToLocalFormat("HH:mm", filter.currentPeak?.startTime)
        } else {
            start = DateUtil.formatISO8061ToLocalFormat("HH:mm", filter.nextPeak?.startTime)
        }

        if (filter.isPeakHour) {
            end = DateUtil.formatISO8061ToLocalFormat("HH:mm", filter.currentPeak?.endTime)
        } else {
            end = DateUtil.formatISO8061ToLocalFormat("HH:mm", filter.nextPeak?.endTime)
        }

        // Neither value list has entries, so the whole filter section is hidden.
        if (filter.values.isEmpty() && filter.peakValues.isEmpty()) {
            hideFilter()
            return
        }

        // Off-peak with no off-peak values: the filter shows as unavailable, and the next peak
        // window is added when both times are present.
        if (filter.values.isEmpty() && !filter.isPeakHour) {
            showFilterNotAvailableFields()
            var body: String = getString(R.string.filter_currently_not_available)
            if (start.isNotEmpty() && end.isNotEmpty()) {
                body += " ${getString(R.string.filter_will_be_available_time, start, end)}"
            }
            tvFilterBody.text = body
            return
        }
        // Peak hour with no peak values: the filter shows as unavailable with no time hint.
        if (filter.peakValues.isEmpty() && filter.isPeakHour) {
            showFilterNotAvailableFields()
            tvFilterBody.text = getString(R.string.filter_currently_not_available)
            return
        }

        var body = ""
        // When the filter is enabled, the body shows the current multiplier. Off-peak it adds the
        // next peak window and the highest peak value. During a peak it adds the peak end time and
        // the highest peak value.
        if (filter.enabled) {
            body = getString(R.string.fllter_enable_not_peek_text, filter.value)
            if (!filter.isPeakHour &&
                    filter.peakValues.isNotEmpty() && start.isNotEmpty() && end.isNotEmpty()) {
                body += "\n${getString(R.string.filter_enable_not_peak_time_available_text, start, end, filter.peakValues[filter.peakValues.size - 1])}"
            }
            if (filter.isPeakHour && end.isNotEmpty()) {
                body += "\n${getString(R.string.filter_enable_peak_time_available_text, end, filter.peakValues[filter.peakValues.size - 1])}"
            }
            tvFilterBody.text = body
        } else {
            if (filter.isPeakHour) {
                tvFilterBody.text = getString(R.string.filter_enable_peak_time_available_text, end, filter.peakValues[filter.peakValues.size - 1])
            } else {
                tvFilterBody.text = getString(R.string.you_get_all_offers)
            }
        }
        // The switch state is set with its listener removed so loading data does not call
        // enableFilter or onDisableFilter.
        swFilter.setOnCheckedChangeListener(null)
        swFilter.isChecked = filter.enabled
        addFilterClickListeners()
        // The checkbox is checked only when the scope is exactly "all".
        cbFilter.isChecked = filter.scope == "all"
        if (filter.isPeakHour) {
            slFilter.setMaxActiveValue(filter.peakValues.size - 1)
        } else {
            slFilter.setMaxActiveValue(filter.values.size - 1)
            // Off-peak, peak values above the top off-peak value are added as inactive steps. With
            // values ["1.2","1.5"] and peaks ["1.5","2","3"], the active max is 1, two peaks are
            // higher, and the inactive max is 3.
            val maxIndex = filter.peakValues.count { it.toFloat() > filter.values[filter.values.size - 1].toFloat() }
            slFilter.setMaxInactiveValue(maxIndex + filter.values.size - 1)
        }

        // With no stored value, the label shows the first entry of the list in use and the slider
        // position is left unchanged.
        if (filter.value.isNullOrEmpty()) {
            val count = if (filter.isPeakHour) filter.peakValues[0] else filter.values[0]
            tvFilterValue.text = "x$count"
        } else {
            tvFilterValue.text = "x${filter.value}"
            // Moves the slider to the position of the stored value in the list in use.
            val index = if (filter.isPeakHour) filter.peakValues.indexOf(filter.value) else filter.values.indexOf(filter.value)
            slFilter.value = index
        }
        slFilter.onValueChangeListener = object : Slider.OnValueChangeListener {
            override fun onValueChanged(value: Int) {
                filterTimer?.cancel()
                filterTimer = Timer()
                // The label shows the new multiplier at once. The presenter call goes through
                // enableFilterClick after 300 ms without another move, so it also depends on the
                // switch being on.
                val count: String = if (filter.isPeakHour) {
                    filter.peakValues[slFilter.value]
                } else {
                    filter.values[slFilter.value]
                }
                tvFilterValue.text = "x$count"
                filterTimer?.schedule(object : TimerTask() {
                    override fun run() {
                        Handler(Looper.getMainLooper()).post {
                            enableFilterClick()
                        }
                    }
                }, 300)
            }
        }
    }

    override fun showFilterNotAvailable(errorMessageRes: Int) {
        tvFilterBody.text = getString(errorMessageRes)
        showFilterNotAvailableFields()
    }

    /**
     * Greys the title with the "unavailable" suffix and removes the slider, checkbox and switch,
     * leaving only the warning icon and body text.
     */
    private fun showFilterNotAvailableFields() {
        tvFilterTitle.setTextColor(getColorFromAttr(R.attr.driverSettingSecondaryColor))
        tvFilterTitle.text = "${getString(R.string.filter)} ${getString(R.string.unavailable)}"
        slFilter.visibility = View.GONE
        cbFilter.visibility = View.GONE
        swFilter.visibility = View.GONE
        ivFilterWarning.visibility = View.VISIBLE
    }

    override fun showSectorTravels(count: Int) {
        // A positive count shows the plural trip count. Zero or less switches the sector block
        // into its unavailable look with the no-trips message.
        if (count > 0) {
            tvSectorTravelsCount.text = resources.getQuantityString(R.plurals.plural_sector_count, count, count)
        } else {
            ivEditSector.visibility = View.GONE
            ivSectorWarning.visibility = View.VISIBLE
            tvSectorTravelsCount.visibility = View.GONE
            tvSectorTitle.setTextColor(getColorFromAttr(R.attr.driverSettingSecondaryColor))
            tvSectorBody.text = getString(R.string.you_have_not_travels)
            tvSectorTitle.text = "${getString(R.string.sector)} ${getString(R.string.unavailable)}"
        }
    }

    override fun hideTariffs() {
        cnTariffs.visibility = View.GONE
    }

    override fun hideSendQueue() {
        cnTravel.visibility = View.GONE
    }

    override fun showClosedMode(enabled: Boolean, activatedTimes: Int) {
        // Shows the remaining switch count, the on or off label, and a description picked from
        // preferences by the current state, passed through translateManager.
        tvModeConnections.text = getString(R.string.switches_available, activatedTimes)
        tvModeValue.text = getString(if (enabled) R.string.enabled else R.string.disabled)
        tvModeBody.text = if (enabled) {
            translateManager.translate(sharedPreferences.getString("driver_requests_hidden_mode_enable_description", "") ?: "",
                    sharedPreferences.getString("driver_requests_hidden_mode_enable_description", "") ?: "")
        } else {
            translateManager.translate(sharedPreferences.getString("driver_requests_hidden_mode_disable_description", "") ?: "",
                    sharedPreferences.getString("driver_requests_hidden_mode_disable_description", "") ?: "")
        }
    }

    override fun showTooManySectors() {
        Toast.makeText(this, R.string.too_many_sectors_error, Toast.LENGTH_LONG).show()
    }

    override fun showSectorCountProgress(show: Boolean) {
        pbSector.visibility = if (show) View.VISIBLE else View.GONE
        // The edit icon becomes INVISIBLE, not GONE, while counting, so the layout does not shift.
        ivEditSector.visibility = if (show) View.INVISIBLE else View.VISIBLE
    }

    override fun hideSector() {
        cnSector.visibility = View.GONE
    }

    override fun showDriverState(driverCab: DriverCabState) {
        driverStateView.setDriverState(driverCab)
    }

    override val layoutId: Int get() {
        return R.layout.activity_driver_settings
    }
}
