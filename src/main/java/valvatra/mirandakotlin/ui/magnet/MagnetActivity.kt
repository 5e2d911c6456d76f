/*
 * Runs the driver's magnet settings screen: the magnet on/off buttons, the send-queue switch, the
 * radius slider, the sector templates and the hidden-mode panel. The Dagger component fills the
 * injected fields first. onCreate then reads preference flags and local storage to set up the
 * skill and rating panels, attaches the listeners, and binds the presenter. The overridden
 * MagnetView methods are how the presenter renders each section's state, and user actions go back
 * to it through the listeners. The only mutable state the activity owns is radiusTimer, which
 * debounces radius changes and is cancelled in onDestroy.
 */
package valvatra.mirandakotlin.ui.magnet

import android.content.Intent
import android.content.SharedPreferences
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.view.MotionEvent
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.widget.SwitchCompat
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat

import java.util.Timer
import java.util.TimerTask

import javax.inject.Inject

import valvatra.data.LocalStorageImpl
import valvatra.mirandakotlin.MirandaApplication
import valvatra.mirandakotlin.R
import valvatra.mirandakotlin.core.RadiusEntity
import valvatra.mirandakotlin.core.RadiusSelected
import valvatra.mirandakotlin.core.entities.DriverCabState
import valvatra.mirandakotlin.core.entities.TemplateDestinationEntity
import valvatra.mirandakotlin.di.components.DaggerMagnetComponent
import valvatra.mirandakotlin.di.modules.MagnetModule
import valvatra.mirandakotlin.extension.getColorFromAttr
import valvatra.mirandakotlin.extension.toStringWithoutZeroAndOneSign
import valvatra.mirandakotlin.extension.toBoldSubstring
import valvatra.mirandakotlin.extension.selectGrey
import valvatra.mirandakotlin.extension.selectGreen
import valvatra.mirandakotlin.extension.unSelect
import valvatra.mirandakotlin.internal.TranslateManagerImpl
import valvatra.mirandakotlin.ui.bases.BaseActivity
import valvatra.mirandakotlin.ui.custom.RatingView
import valvatra.mirandakotlin.ui.custom.SkillView
import valvatra.mirandakotlin.ui.custom.Slider
import valvatra.mirandakotlin.ui.custom.toolbar.DriverStateView
import valvatra.mirandakotlin.ui.home.HomeActivity
import valvatra.mirandakotlin.ui.mute.MuteSettingsFragment
import valvatra.mirandakotlin.utils.getName

class MagnetActivity : BaseActivity(), MagnetPresenter.MagnetView {

    override val layoutId: Int = R.layout.activity_magnet

    @Inject
    lateinit var presenter: MagnetPresenter
    @Inject
    lateinit var preferences: SharedPreferences
    @Inject
    lateinit var translateManager: TranslateManagerImpl
    @Inject
    lateinit var localStorage: LocalStorageImpl
    /**
     * Holds the pending debounce for a radius change. Each slider move cancels it and schedules a
     * new one, so only the last value within 300 ms reaches the presenter.
     */
    private var radiusTimer: Timer? = null
    /**
     * Built when the activity is instantiated, so MirandaApplication.graph must already exist by
     * then.
     */
    private val component = DaggerMagnetComponent.builder().magnetModule(MagnetModule()).appComponent(MirandaApplication.graph).build()

    override fun onCreate(savedInstanceState: Bundle?) {
        // Injection comes before anything reads presenter, preferences or localStorage. Touching a
        // lateinit field earlier would throw UninitializedPropertyAccessException.
        component.inject(this)
        super.onCreate(savedInstanceState)
        initToolbar()
        addClickListeners()
        presenter.bindView(this)
    }

    private fun initToolbar() {
        // These flags are stored as strings, and only the exact value "1" enables a panel; a
        // missing key falls back to "0". Each show call runs before its check so the panel is
        // filled before any block is applied.
        if (preferences.getString("driver_skill_enabled", "0") == "1") {
            showSkill()
            checkSkill()
        }

        if (preferences.getString("driver_rating_enabled", "0") == "1") {
            showRating()
            checkRating()
        }
    }

    private fun showRating() {
        findViewById<RatingView>(R.id.ratingView).visibility = View.VISIBLE
        // ratingUpdate must be non-null whenever the rating flag is "1"; the !! throws otherwise.
        findViewById<RatingView>(R.id.ratingView).showRating(localStorage.ratingUpdate!!)
    }

    private fun showSkill() {
        // skill must be non-null whenever the skill flag is "1"; the !! throws otherwise.
        findViewById<SkillView>(R.id.skillView).initSkill(localStorage.skill!!, localStorage.skillGroups)
        findViewById<SkillView>(R.id.skillView).visibility = View.VISIBLE
    }

    private fun checkRating() {
        // Blocked takes priority over warning. Blocked shows a fixed notice and disables the
        // magnet buttons, while warning shows the clLowSkill panel, which ivCLoseLowSkill can
        // dismiss.
        if (localStorage.ratingUpdate!!.isBlocked) {
            findViewById<LinearLayout>(R.id.llBlocked).visibility = View.VISIBLE
            // The stored preference value serves as both the translation key and its fallback
            // text, so an untranslated key is shown as is.
            val titleKey = preferences.getString("driver_rating_blocked_title", "") ?: ""
            findViewById<TextView>(R.id.tvBlockedTitle).text = translateManager.translate(titleKey, titleKey)
            val bodyKey = preferences.getString("driver_rating_blocked_body", "") ?: ""
            findViewById<TextView>(R.id.tvBlockedBody).text = translateManager.translate(bodyKey, bodyKey)
            disableMagnet()
        } else if (localStorage.ratingUpdate!!.isWarning) {
            findViewById<ConstraintLayout>(R.id.clLowSkill).visibility = View.VISIBLE
            val titleKey = preferences.getString("driver_rating_warning_title", "") ?: ""
            findViewById<TextView>(R.id.tvLowSkillTitle).text = translateManager.translate(titleKey, titleKey)
            val bodyKey = preferences.getString("driver_rating_warning_body", "") ?: ""
            findViewById<TextView>(R.id.tvLowSkillBody).text = translateManager.translate(bodyKey, bodyKey)
        }
    }

    /**
     * Turns off both buttons, so the presenter's enable and disable handlers can no longer be
     * reached from this screen. Only tvOff is restyled; tvOn keeps its look.
     */
    private fun disableMagnet() {
        findViewById<TextView>(R.id.tvOn).isEnabled = false
        findViewById<TextView>(R.id.tvOff).isEnabled = false
        findViewById<TextView>(R.id.tvOff).selectGrey()
    }

    private fun checkSkill() {
        // A skill block disables the magnet without showing any message, unlike a rating block.
        if (localStorage.skill!!.isBlocked) {
            disableMagnet()
        }
    }

    private fun addClickListeners() {
        findViewById<ImageView>(R.id.ivBack).setOnClickListener { onBackPressed() }
        findViewById<ImageView>(R.id.ivEditSector).setOnClickListener {
            val intent = Intent(this, HomeActivity::class.java)
            intent.action = "action_magnet"
            startActivity(intent)
        }
        // Returning false lets the switch handle the touch and toggle itself. The 50 ms delayed
        // post on the main looper reads isChecked after that toggle, so the presenter receives the
        // new state. Only ACTION_UP triggers it, so setting isChecked in code never reaches
        // onEnableQueueClick.
        findViewById<SwitchCompat>(R.id.swTravel).setOnTouchListener { v, event ->
            //because "on change" lister has disabled in another places
            if (event.action == MotionEvent.ACTION_UP)
                Handler(Looper.getMainLooper()).postDelayed({ presenter.onEnableQueueClick(findViewById<SwitchCompat>(R.id.swTravel).isChecked) }, 50)
            false
        }
        findViewById<ImageView>(R.id.ivMode).setOnClickListener {
            // add rather than replace keeps this screen underneath, and addToBackStack lets Back
            // remove the fragment instead of closing the activity.
            supportFragmentManager.beginTransaction().add(R.id.flContainer, MuteSettingsFragment()).addToBackStack(null).commit()
        }
        findViewById<TextView>(R.id.tvOff).setOnClickListener { presenter.onDisableMagnetClick() }
        findViewById<TextView>(R.id.tvOn).setOnClickListener { presenter.onEnableMagnetClick() }
        findViewById<ImageView>(R.id.ivCLoseLowSkill).setOnClickListener {
            findViewById<ConstraintLayout>(R.id.clLowSkill).visibility = View.GONE
        }
    }

    override fun onResume() {
        super.onResume()
        presenter.onResume()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Cancelling the timer stops a scheduled radius update from firing after the presenter is
        // unbound.
        presenter.unbindView()
        radiusTimer?.cancel()
    }

    override fun hideSendQueue() {
        findViewById<ConstraintLayout>(R.id.cnTravel).visibility = View.GONE
    }

    override fun showEnableMagnetToSendQueue(resId: Int) {
        disableTravelField()
        findViewById<TextView>(R.id.tvTravelBody).text = getString(resId)
    }

    /**
     * INVISIBLE rather than GONE keeps the switch's space, so the row layout does not shift when
     * the warning icon appears.
     */
    private fun disableTravelField() {
        findViewById<TextView>(R.id.tvTravelTitle).setTextColor(getColorFromAttr(R.attr.driverSettingSecondaryColor))
        findViewById<ImageView>(R.id.ivTravelWarning).visibility = View.VISIBLE
        findViewById<SwitchCompat>(R.id.swTravel).visibility = View.INVISIBLE
    }

    override fun showNotAvailableQueueByCityOrIntercity() {
        disableTravelField()
        findViewById<TextView>(R.id.tvTravelBody).text = getString(R.string.fuction_unavailable_by_city_or_intercity)
    }

    override fun showNotAvailableQueue() {
        disableTravelField()
        findViewById<TextView>(R.id.tvTravelBody).text = getString(R.string.fuction_unavailable)
    }

    override fun showNotActiveOrder() {
        disableTravelField()
        findViewById<TextView>(R.id.tvTravelBody).text = getString(R.string.active_while_order)
    }

    /**
     * Reverses what disableTravelField does to the switch and warning icon and picks the body text
     * from the new state. The title colour set by disableTravelField is not restored here.
     */
    override fun enabledSendQueue(enabled: Boolean) {
        findViewById<SwitchCompat>(R.id.swTravel).visibility = View.VISIBLE
        findViewById<ImageView>(R.id.ivTravelWarning).visibility = View.GONE
        findViewById<SwitchCompat>(R.id.swTravel).isChecked = enabled
        if (enabled) findViewById<TextView>(R.id.tvTravelBody).text = getString(R.string.you_get_offers)
        else findViewById<TextView>(R.id.tvTravelBody).text = getString(R.string.dont_receive_order)
    }

    override fun showNetworkError() {
        Toast.makeText(this, R.string.network_error, Toast.LENGTH_SHORT).show()
    }

    override fun showQueueProgress(show: Boolean) {
        // Clears any change listener, so the visibility and checked changes made while loading
        // don't call back.
        findViewById<SwitchCompat>(R.id.swTravel).setOnCheckedChangeListener(null)
        findViewById<SwitchCompat>(R.id.swTravel).visibility = if (show) View.INVISIBLE else View.VISIBLE
        findViewById<ProgressBar>(R.id.pbTravel).visibility = if (show) View.VISIBLE else View.GONE
    }

    override fun showCantDisableQueue() {
        findViewById<SwitchCompat>(R.id.swTravel).setOnCheckedChangeListener(null)
        // Forces the switch back on, because the user's attempt to turn the queue off was
        // rejected.
        findViewById<SwitchCompat>(R.id.swTravel).isChecked = true
        Toast.makeText(this, getString(R.string.cant_turn_off_send_queue), Toast.LENGTH_SHORT).show()
    }

    /**
     * While a radius request is in flight the slider can't be moved and is dimmed to 65% opacity.
     */
    override fun showRadiusProgress(show: Boolean) {
        findViewById<ProgressBar>(R.id.pbRadius).visibility = if (show) View.VISIBLE else View.GONE
        findViewById<Slider>(R.id.slRadius).isEnabled = !show
        findViewById<Slider>(R.id.slRadius).alpha = if (show) 0.65F else 1.0F
    }

    /**
     * The slider works in list indexes, from 0 to size-1.
     */
    override fun onRadiusValues(radiusList: List<RadiusEntity>) {
        findViewById<Slider>(R.id.slRadius).setMaxActiveValue(radiusList.size - 1)
        // Selects the first CHECKED entry, or index 0 if none is checked; for example, statuses
        // [UNCHECKED, CHECKED, UNCHECKED] give position 1. The list needs at least one entry,
        // because index 0 is read when nothing is checked.
        var checkedPosition = radiusList.indexOfFirst { it.status == RadiusSelected.CHECKED }
        if (checkedPosition < 0) checkedPosition = 0
        findViewById<Slider>(R.id.slRadius).value = checkedPosition
        findViewById<TextView>(R.id.tvRadiusValue).text = getString(radiusList[checkedPosition].getName())

        // The label updates at once, but the presenter is called only once 300 ms pass without
        // another change. For example, sliding 0→1→2 quickly sends only radiusList[2]. TimerTask
        // runs on the timer's own thread, so the call is posted to the main looper.
        findViewById<Slider>(R.id.slRadius).onValueChangeListener = object : Slider.OnValueChangeListener {
            override fun onValueChanged(value: Int) {
                findViewById<TextView>(R.id.tvRadiusValue).text = getString(radiusList[value].getName())
                radiusTimer?.cancel()
                radiusTimer = Timer()
                radiusTimer?.schedule(object : TimerTask() {
                    override fun run() {
                        Handler(Looper.getMainLooper()).post { presenter.updateRadius(radiusList[value]) }
                    }
                }, 300)
            }
        }
        // Distance labels appear only when this int preference equals 1 and there are at least
        // three radii. Distances are divided by 1000 before the extension formats them, so 2500
        // becomes 2.5 followed by the km string.
        if (preferences.getInt("driver_app_circular_individual_kring_enabled", 0) == 1 && radiusList.size > 2) {
            findViewById<ConstraintLayout>(R.id.cnRadiusValues).visibility = View.VISIBLE
            val distanceCoff = 1000.0
            findViewById<TextView>(R.id.tvRadius1).text = "${radiusList[0].distance.toDouble()
                .div(distanceCoff).toStringWithoutZeroAndOneSign()} ${getString(R.string.km)}"
            findViewById<TextView>(R.id.tvRadius2).text = "${radiusList[1].distance.toDouble()
                .div(distanceCoff).toStringWithoutZeroAndOneSign()} ${getString(R.string.km)}"
            findViewById<TextView>(R.id.tvRadius3).text = "${radiusList[2].distance.toDouble()
                .div(distanceCoff).toStringWithoutZeroAndOneSign()} ${getString(R.string.km)}"
            // The guard above means the first branch is reached only with exactly three entries.
            // With four, the fourth value goes into tvRadius5 and tvRadius4 is hidden. With five
            // or more, only the first five get labels.
            when (radiusList.size) {
                in 0..3 -> {
                    findViewById<TextView>(R.id.tvRadius4).visibility = View.GONE
                    findViewById<TextView>(R.id.tvRadius5).visibility = View.GONE
                }
                4 -> {
                    findViewById<TextView>(R.id.tvRadius5).text = "${radiusList[3].distance.toDouble()
                        .div(distanceCoff).toStringWithoutZeroAndOneSign()} ${getString(R.string.km)}"
                    findViewById<TextView>(R.id.tvRadius4).visibility = View.GONE
                }
                else -> {
                    findViewById<TextView>(R.id.tvRadius4).text = "${radiusList[3].distance.toDouble().div(distanceCoff)
                        .toStringWithoutZeroAndOneSign()} ${getString(R.string.km)}"
                    findViewById<TextView>(R.id.tvRadius5).text = "${radiusList[4].distance.toDouble().div(distanceCoff)
                        .toStringWithoutZeroAndOneSign()} ${getString(R.string.km)}"
                }
            }
        }
    }

    override fun showNotAvailableRadius(resId: Int) {
        // Leaves the values in place but dims the title and value to the secondary colour and
        // replaces the body with the given reason.
        findViewById<Slider>(R.id.slRadius).isDisabled = true
        findViewById<TextView>(R.id.tvRadiusTitle).setTextColor(getColorFromAttr(R.attr.driverSettingSecondaryColor))
        findViewById<TextView>(R.id.tvRadiusValue).setTextColor(getColorFromAttr(R.attr.driverSettingSecondaryColor))
        findViewById<TextView>(R.id.tvRadiusBody).text = getString(resId)
    }

    override fun hideRadius() {
        findViewById<ConstraintLayout>(R.id.cnRadius).visibility = View.GONE
    }

    override fun hideSector() {
        findViewById<ConstraintLayout>(R.id.cnSector).visibility = View.GONE
    }

    /**
     * The edit icon and the warning icon are shown in opposite states. When the sector is
     * unavailable, the body explains that more skill is needed.
     */
    override fun showAvailableSector(show: Boolean) {
        findViewById<ImageView>(R.id.ivEditSector).visibility = if (show) View.VISIBLE else View.GONE
        findViewById<ImageView>(R.id.ivSectorWarning).visibility = if (show) View.GONE else View.VISIBLE
        findViewById<TextView>(R.id.tvSectorTravelsCount).visibility = if (show) View.VISIBLE else View.GONE

        if (show) {
            findViewById<TextView>(R.id.tvSectorTitle).setTextColor(getColorFromAttr(R.attr.primaryTextSkillColor))
            findViewById<TextView>(R.id.tvSectorTitle).text = getString(R.string.sector)
        } else {
            findViewById<TextView>(R.id.tvSectorTitle).setTextColor(getColorFromAttr(R.attr.driverSettingSecondaryColor))
            findViewById<TextView>(R.id.tvSectorBody).text = getString(R.string.increase_skill)
            findViewById<TextView>(R.id.tvSectorTitle).text = "${getString(R.string.sector)} ${getString(R.string.unavailable)}"
        }
    }

    /**
     * INVISIBLE keeps the edit icon's space while the count loads, avoiding a jump in the layout.
     */
    override fun showSectorCountProgress(show: Boolean) {
        findViewById<ProgressBar>(R.id.pbSector).visibility = if (show) View.VISIBLE else View.GONE
        findViewById<ImageView>(R.id.ivEditSector).visibility = if (show) View.INVISIBLE else View.VISIBLE
    }

    /**
     * Joins the template names into a quoted, comma-separated list and bolds it. Names marked
     * antiSector are additionally coloured red.
     */
    override fun showTemplates(list: List<TemplateDestinationEntity>) {
        if (list.isNotEmpty()) {
            val builder = StringBuilder()
            val antiSectorSelection = ArrayList<Pair<Int, Int>>()

            for (i in list.indices) {
                // Offsets are recorded before appending, as builder indexes that skip the quotes.
                // Example: after "A" and ", " the length is 5, so the name BC gets the range (6,
                // 8), covering exactly B and C.
                if (list[i].antiSector) antiSectorSelection.add(Pair(builder.length + 1, builder.length + list[i].name.length + 1))
                builder.append("\"" + list[i].name + "\"")
                if (i != list.size - 1) {
                    builder.append(", ")
                }
            }
            val text = String.format(getString(R.string.sector_activated), builder.toString())
            // Assumes the sector_activated format ends with the placeholder, so the joined names
            // occupy the last builder.length characters of text.
            val start = text.length - builder.length

            val spannable = text.toBoldSubstring(start, text.length)
            antiSectorSelection.forEach {
                // Each recorded range is shifted by start to move it from builder indexes into
                // text indexes.
                spannable.setSpan(ForegroundColorSpan(ContextCompat.getColor(this, R.color.red_E55D3B)), it.first + start, it.second + start ,Spanned.SPAN_INCLUSIVE_INCLUSIVE)
            }

            findViewById<TextView>(R.id.tvSectorBody).text = spannable
        } else {
            findViewById<TextView>(R.id.tvSectorBody).text = getString(R.string.sector_disable_prompt)
        }
    }

    override fun showSectorTravels(count: Int) {
        // For zero or a negative count, the section shows the same unavailable state as
        // showAvailableSector(false), but with a different body text.
        if (count > 0) {
            findViewById<TextView>(R.id.tvSectorTravelsCount).text = resources.getQuantityString(R.plurals.plural_sector_count, count, count)
        } else {
            findViewById<ImageView>(R.id.ivEditSector).visibility = View.GONE
            findViewById<ImageView>(R.id.ivSectorWarning).visibility = View.VISIBLE
            findViewById<TextView>(R.id.tvSectorTravelsCount).visibility = View.GONE
            findViewById<TextView>(R.id.tvSectorTitle).setTextColor(getColorFromAttr(R.attr.driverSettingSecondaryColor))
            findViewById<TextView>(R.id.tvSectorBody).text = getString(R.string.you_have_not_travels)
            findViewById<TextView>(R.id.tvSectorTitle).text = "${getString(R.string.sector)} ${getString(R.string.unavailable)}"
        }
    }

    override fun showClosedMode(hiddenModeEnabled: Boolean, count: Int) {
        // The count is passed as a format argument to switches_available.
        findViewById<TextView>(R.id.tvModeConnections).text = getString(R.string.switches_available, count)
        findViewById<TextView>(R.id.tvModeValue).text =
                getString(if (hiddenModeEnabled) R.string.enabled else R.string.disabled)

        // Both branches use the stored preference value as both translation key and fallback,
        // reading it twice.
        findViewById<TextView>(R.id.tvModeBody).text = when (hiddenModeEnabled) {
            true -> {
                val key = preferences.getString("driver_requests_hidden_mode_enable_description", "") ?: ""
                translateManager.translate(key, preferences.getString("driver_requests_hidden_mode_enable_description", "") ?: "")
            }
            else -> {
                val key = preferences.getString("driver_requests_hidden_mode_disable_description", "") ?: ""
                translateManager.translate(key, preferences.getString("driver_requests_hidden_mode_disable_description", "") ?: "")
            }
        }
    }

    override fun hideDriverMode() {
        findViewById<ConstraintLayout>(R.id.driverMode).visibility = View.GONE
    }

    override fun showMagnetProgress(show: Boolean) {
        findViewById<ProgressBar>(R.id.pbMagnet).visibility = if (show) View.VISIBLE else View.GONE
        // INVISIBLE keeps the button row's space while the progress bar takes its place.
        findViewById<LinearLayout>(R.id.llMagnet).visibility = if (show) View.INVISIBLE else View.VISIBLE
    }

    /**
     * Exactly one of the two buttons is styled as selected, matching the reported state.
     */
    override fun enabledMagnet(enabled: Boolean) {
        if (enabled) {
            findViewById<TextView>(R.id.tvOn).selectGreen()
            findViewById<TextView>(R.id.tvOff).unSelect()
        } else {
            findViewById<TextView>(R.id.tvOn).unSelect()
            findViewById<TextView>(R.id.tvOff).selectGreen()
        }
    }

    override fun showDriverState(state: DriverCabState) {
        // The toolbar state view renders the driver's cab state itself.
        findViewById<DriverStateView>(R.id.driverStateView).setDriverState(state)
    }
}
