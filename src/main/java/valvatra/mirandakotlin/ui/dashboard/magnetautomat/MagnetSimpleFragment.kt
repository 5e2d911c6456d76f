/*
 * Renders the driver's automatic-dispatch settings screen (the magnet on/off toggle, the
 * send-queue switch, the radius slider, sector templates and closed mode) as a passive view that a
 * presenter drives. The Dagger component is built when the fragment is constructed and injects the
 * fields in onCreate. onViewCreated wires the click listeners and then binds the presenter, and
 * onDestroyView unbinds it. In between, the presenter calls the view methods, which look up
 * widgets through requireView each time. User actions go back to the presenter directly, except
 * the queue switch (read 50 ms after touch-up) and the radius slider (debounced 300 ms through
 * radiusTimer).
 */
package valvatra.mirandakotlin.ui.dashboard.magnetautomat

import android.content.Intent
import android.content.SharedPreferences
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.Spannable
import android.text.style.ForegroundColorSpan
import android.view.MotionEvent
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import android.widget.Toast

import androidx.annotation.StringRes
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
import valvatra.mirandakotlin.core.entities.SimpleModeState
import valvatra.mirandakotlin.core.entities.TemplateDestinationEntity
import valvatra.mirandakotlin.di.components.DaggerMagnetFragmentComponent
import valvatra.mirandakotlin.di.components.MagnetFragmentComponent
import valvatra.mirandakotlin.di.modules.MagnetAutomatModule
import valvatra.mirandakotlin.extension.getColorFromAttr
import valvatra.mirandakotlin.extension.selectGreen
import valvatra.mirandakotlin.extension.selectGrey
import valvatra.mirandakotlin.extension.toBoldSubstring
import valvatra.mirandakotlin.extension.toStringWithoutZeroAndOneSign
import valvatra.mirandakotlin.extension.unSelect
import valvatra.mirandakotlin.internal.TranslateManagerImpl
import valvatra.mirandakotlin.ui.bases.BaseFragment
import valvatra.mirandakotlin.ui.custom.Slider
import valvatra.mirandakotlin.ui.home.HomeActivity
import valvatra.mirandakotlin.utils.getName

/**
 * Each view callback calls requireView afresh, so a call made while no view exists (before
 * onViewCreated or after onDestroyView) throws IllegalStateException. This is why the presenter is
 * only bound for that span.
 */
class MagnetSimpleFragment : BaseFragment(), MagnetSimplePresenter.MagnetSimpleView {

    /**
     * All four injected fields are filled by component.inject in onCreate; reading any of them
     * earlier throws UninitializedPropertyAccessException.
     */
    @Inject
    lateinit var presenter: MagnetSimplePresenter
    @Inject
    lateinit var preferences: SharedPreferences
    @Inject
    lateinit var translateManager: TranslateManagerImpl
    @Inject
    lateinit var localStorage: LocalStorageImpl

    override fun getLayoutId(): Int = R.layout.fragment_magnet

    /**
     * Built during construction from MirandaApplication.graph, so that graph must already be set
     * when the fragment object is created, not merely by onCreate.
     */
    private val component: MagnetFragmentComponent = DaggerMagnetFragmentComponent.builder()
        .magnetAutomatModule(MagnetAutomatModule())
        .appComponent(MirandaApplication.graph)
        .build()

    /**
     * Holds only the most recent debounce timer for the radius slider; each slider change cancels
     * and replaces it, and onDestroy cancels whatever is left.
     */
    private var radiusTimer: Timer? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Injection happens here so the presenter and preferences exist before onViewCreated binds
        // the view and registers listeners that use them.
        component.inject(this)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        addClickListeners()
        // Binding comes after the listeners are attached, so any state the presenter pushes during
        // binding lands on fully wired widgets.
        presenter.bindView(this)
    }

    /**
     * Simple mode hides the switch container and the sector block and shows a description instead.
     * It also routes tvSave to the same presenter call as the on button.
     */
    override fun showMagnetSimpleState() {
        requireView().findViewById<FrameLayout>(R.id.switchContainer).visibility = View.GONE
        requireView().findViewById<ConstraintLayout>(R.id.cnSector).visibility = View.GONE

        val translateKey = "automat_simple_mode_sending_description"
        // The stored preference value is itself a translation key, and the key name is the
        // fallback at both steps. For example, with no stored value, translate receives the key
        // itself, and a result like "lasts :duration: min" becomes "lasts 15 min" when
        // sending_round_duration is unset.
        val description = preferences.getString(translateKey, translateKey) ?: translateKey
        requireView().findViewById<TextView>(R.id.tvMagnetDescr).visibility = View.VISIBLE
        requireView().findViewById<TextView>(R.id.tvMagnetDescr).text = translateManager.translate(description, description)
            .replace(":duration:", preferences.getInt("sending_round_duration", 15).toString())

        requireView().findViewById<TextView>(R.id.tvSave).setOnClickListener {
            presenter.onEnableMagnetClick()
        }
    }

    override fun configMagnetEnableButton(driverState: DriverCabState) {
        // The enable block is shown when the simple mode is AUTOMAT_SENDING, LOCKED or null, or
        // whenever the driver is offline. An online driver in any other mode gets GONE.
        requireView().findViewById<LinearLayout>(R.id.llEnableMagnet).visibility = if (driverState.automatSimpleMode == SimpleModeState.AUTOMAT_SENDING
            ||driverState.automatSimpleMode == null
            || driverState.automatSimpleMode == SimpleModeState.LOCKED
            || !driverState.isOnline) View.VISIBLE else View.GONE
    }

    /**
     * Disables both toggle buttons, so neither click listener can reach the presenter, and greys
     * the off button.
     */
    private fun disableMagnet(){
        requireView().findViewById<TextView>(R.id.tvOn).isEnabled = false
        requireView().findViewById<TextView>(R.id.tvOff).isEnabled = false
        requireView().findViewById<TextView>(R.id.tvOff).selectGrey()
    }

    private fun checkSkill() {
        // The !! makes this throw NullPointerException if skill is null; the buttons are disabled
        // only when the skill reports blocked.
        if (localStorage.skill!!.isBlocked) {
            disableMagnet()
        }
    }


    private fun addClickListeners() {
        requireView().findViewById<ImageView>(R.id.ivEditSector).setOnClickListener {
            // Opens HomeActivity with the "action_magnet" action, which HomeActivity is expected
            // to read in order to show sector editing.
            val intent = Intent(activity, HomeActivity::class.java)
            intent.action = "action_magnet"
            startActivity(intent)
        }
        // A touch listener is used instead of a checked-change listener, so only user gestures
        // reach the presenter. Programmatic isChecked changes elsewhere in this class do not
        // trigger it.
        requireView().findViewById<SwitchCompat>(R.id.swTravel).setOnTouchListener { _, motionEvent ->
            if (motionEvent.action == MotionEvent.ACTION_UP) {
                // Let the switch apply its new checked state before reading it
                Handler(Looper.getMainLooper()).postDelayed({
                    presenter.onEnableQueueClick(requireView().findViewById<SwitchCompat>(R.id.swTravel).isChecked)
                }, 50)
            }
            // Returning false leaves the event unconsumed, so the switch still toggles itself; the
            // delayed post then reads that new state.
            false
        }
        requireView().findViewById<ImageView>(R.id.ivMode).setOnClickListener {
            (activity as MagnetAutomatViewPager).showMuteSettings()
        }
        requireView().findViewById<TextView>(R.id.tvOff).setOnClickListener {
            presenter.onDisableMagnetClick()
        }

        requireView().findViewById<TextView>(R.id.tvOn).setOnClickListener {
            presenter.onEnableMagnetClick()
        }
    }

    override fun onResume() {
        super.onResume()
        presenter.onResume()
    }

    override fun onDestroyView() {
        // Unbinding happens before super so the presenter stops calling view methods while
        // requireView still succeeds.
        presenter.unbindView()
        super.onDestroyView()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Cancels any pending debounced radius update so no presenter.updateRadius call is
        // scheduled after the fragment is destroyed.
        radiusTimer?.cancel()
    }

    override fun showDriverState(state: DriverCabState) {

    }

    override fun hideSendQueue() {
        requireView().findViewById<ConstraintLayout>(R.id.cnTravel).visibility = View.GONE
    }

    /**
     * Greys out the queue row and shows the presenter-supplied string resource as the reason.
     */
    override fun showEnableMagnetToSendQueue(@StringRes message: Int) {
        disableTravelField()
        requireView().findViewById<TextView>(R.id.tvTravelBody).text = getString(message)
    }

    /**
     * The switch becomes INVISIBLE rather than GONE, so it keeps its layout space.
     * enabledSendQueue reverses all three changes except the title colour.
     */
    private fun disableTravelField() {
        requireView().findViewById<TextView>(R.id.tvTravelTitle).setTextColor(requireView().findViewById<TextView>(R.id.tvTravelTitle).context.getColorFromAttr(R.attr.driverSettingSecondaryColor))
        requireView().findViewById<ImageView>(R.id.ivTravelWarning).visibility = View.VISIBLE
        requireView().findViewById<SwitchCompat>(R.id.swTravel).visibility = View.INVISIBLE
    }

    override fun showNotAvailableQueueByCityOrIntercity() {
        disableTravelField()
        requireView().findViewById<TextView>(R.id.tvTravelBody).text = getString(R.string.fuction_unavailable_by_city_or_intercity)
    }

    override fun showNotAvailableQueue() {
        disableTravelField()
        requireView().findViewById<TextView>(R.id.tvTravelBody).text = getString(R.string.fuction_unavailable)
    }

    override fun showNotActiveOrder() {
        disableTravelField()
        requireView().findViewById<TextView>(R.id.tvTravelBody).text = getString(R.string.active_while_order)
    }

    /**
     * Restores the switch and hides the warning. Setting isChecked here does not reach the
     * presenter, because the presenter is only notified from the touch listener.
     */
    override fun enabledSendQueue(isEnabled: Boolean) {
        requireView().findViewById<SwitchCompat>(R.id.swTravel).visibility = View.VISIBLE
        requireView().findViewById<ImageView>(R.id.ivTravelWarning).visibility = View.GONE
        requireView().findViewById<SwitchCompat>(R.id.swTravel).isChecked = isEnabled
        if (isEnabled) {
            requireView().findViewById<TextView>(R.id.tvTravelBody).text = getString(R.string.you_get_offers)
        } else {
            requireView().findViewById<TextView>(R.id.tvTravelBody).text = getString(R.string.dont_receive_order)
        }
    }

    override fun showNetworkError() {
        Toast.makeText(activity, R.string.network_error, Toast.LENGTH_SHORT).show()
    }

    override fun onShowError(messageResourceId: Int) {
        Toast.makeText(activity, messageResourceId, Toast.LENGTH_SHORT).show()
    }

    override fun onShowError(message: String) {
        Toast.makeText(activity, message, Toast.LENGTH_SHORT).show()
    }

    override fun showQueueProgress(isShow: Boolean) {
        // The checked-change listener is cleared before the switch is swapped with the progress
        // bar. INVISIBLE keeps the row's width stable while loading.
        requireView().findViewById<SwitchCompat>(R.id.swTravel).setOnCheckedChangeListener(null)
        requireView().findViewById<SwitchCompat>(R.id.swTravel).visibility = if (isShow) View.INVISIBLE else View.VISIBLE
        requireView().findViewById<ProgressBar>(R.id.pbTravel).visibility = if (isShow) View.VISIBLE else View.GONE
    }

    override fun showCantDisableQueue() {
        requireView().findViewById<SwitchCompat>(R.id.swTravel).setOnCheckedChangeListener(null)
        // Forces the switch back to checked after the presenter refuses to turn the queue off,
        // undoing the user's toggle.
        requireView().findViewById<SwitchCompat>(R.id.swTravel).isChecked = true
        Toast.makeText(activity, getString(R.string.cant_turn_off_send_queue), Toast.LENGTH_SHORT).show()
    }

    override fun showRadiusProgress(isShow: Boolean) {
        requireView().findViewById<ProgressBar>(R.id.pbRadius).visibility = if (isShow) View.VISIBLE else View.GONE
        // Disables the slider and dims it to 65% opacity during loading. showNotAvailableRadius
        // uses the separate isDisabled flag instead.
        requireView().findViewById<Slider>(R.id.slRadius).isEnabled = !isShow
        requireView().findViewById<Slider>(R.id.slRadius).alpha = if (isShow) .65f else 1f
    }

    override fun onRadiusValues(radiusList: List<RadiusEntity>) {
        // Slider positions are list indices, from 0 to size - 1. For example, five radii give a
        // maximum of 4.
        requireView().findViewById<Slider>(R.id.slRadius).setMaxActiveValue(radiusList.size - 1)

        // Picks the first CHECKED entry, or position 0 if none is checked. For example, statuses
        // [UNCHECKED, CHECKED, CHECKED] give 1. The list must be non-empty, because
        // radiusList[valuePosition] is read right after.
        val valuePosition = radiusList.indexOfFirst {
            it.status == RadiusSelected.CHECKED
        }.let {
            if (it < 0) 0 else it
        }

        requireView().findViewById<Slider>(R.id.slRadius).value = valuePosition
        requireView().findViewById<TextView>(R.id.tvRadiusValue).text = getString(radiusList[valuePosition].getName())
        // Replaces any earlier listener, so slider values always index the list passed in this
        // call.
        requireView().findViewById<Slider>(R.id.slRadius).onValueChangeListener = object : Slider.OnValueChangeListener {
            override fun onValueChanged(value: Int) {
                // The label updates immediately on every change; only the presenter call is
                // debounced.
                requireView().findViewById<TextView>(R.id.tvRadiusValue).text = getString(radiusList[value].getName())
                // Debounce: only the last value within 300 ms is sent to the presenter
                radiusTimer?.cancel()
                // Each change gets a fresh Timer. TimerTask.run executes on the timer's own
                // thread, which is why the presenter call is posted back to the main looper.
                radiusTimer = Timer()
                radiusTimer?.schedule(object : TimerTask() {
                    override fun run() {
                        Handler(Looper.getMainLooper()).post {
                            presenter.updateRadius(radiusList[value])
                        }
                    }
                }, 300L)
            }
        }

        // individual kring
        if (preferences.getInt("driver_app_circular_individual_kring_enabled", 0) == 1 && radiusList.size > 2) {
            requireView().findViewById<ConstraintLayout>(R.id.cnRadiusValues).visibility = View.VISIBLE
            // Distances are divided by 1000 before formatting, treating them as metres. For
            // example, 1500 becomes 1.5 and is shown with the km string.
            requireView().findViewById<TextView>(R.id.tvRadius1).text = "${(radiusList[0].distance / 1000.0).toStringWithoutZeroAndOneSign()} ${getString(R.string.km)}"
            requireView().findViewById<TextView>(R.id.tvRadius2).text = "${(radiusList[1].distance / 1000.0).toStringWithoutZeroAndOneSign()} ${getString(R.string.km)}"
            requireView().findViewById<TextView>(R.id.tvRadius3).text = "${(radiusList[2].distance / 1000.0).toStringWithoutZeroAndOneSign()} ${getString(R.string.km)}"

            // For three radii, labels 4 and 5 are hidden. For four, radiusList[3] goes into
            // tvRadius5 and tvRadius4 is hidden. For five or more, indices 3 and 4 fill tvRadius4
            // and tvRadius5, and later entries get no label.
            when(radiusList.size) {
                3 -> {
                    requireView().findViewById<TextView>(R.id.tvRadius4).visibility = View.GONE
                    requireView().findViewById<TextView>(R.id.tvRadius5).visibility = View.GONE
                }
                4 -> {
                    requireView().findViewById<TextView>(R.id.tvRadius5).text = "${(radiusList[3].distance / 1000.0).toStringWithoutZeroAndOneSign()} ${getString(R.string.km)}"
                    requireView().findViewById<TextView>(R.id.tvRadius4).visibility = View.GONE
                }
                else -> {
                    requireView().findViewById<TextView>(R.id.tvRadius4).text = "${(radiusList[3].distance / 1000.0).toStringWithoutZeroAndOneSign()} ${getString(R.string.km)}"
                    requireView().findViewById<TextView>(R.id.tvRadius5).text = "${(radiusList[4].distance / 1000.0).toStringWithoutZeroAndOneSign()} ${getString(R.string.km)}"
                }
            }
        }
    }

    override fun showNotAvailableRadius(@StringRes message: Int) {
        // Both the title and value colours are taken from the title's context. The body text shows
        // the presenter's reason.
        requireView().findViewById<Slider>(R.id.slRadius).isDisabled = true
        requireView().findViewById<TextView>(R.id.tvRadiusTitle).setTextColor(requireView().findViewById<TextView>(R.id.tvRadiusTitle).context.getColorFromAttr(R.attr.driverSettingSecondaryColor))
        requireView().findViewById<TextView>(R.id.tvRadiusValue).setTextColor(requireView().findViewById<TextView>(R.id.tvRadiusTitle).context.getColorFromAttr(R.attr.driverSettingSecondaryColor))
        requireView().findViewById<TextView>(R.id.tvRadiusBody).text = getString(message)
    }

    override fun hideRadius() {
        requireView().findViewById<ConstraintLayout>(R.id.cnRadius).visibility = View.GONE
    }

    override fun hideSector() {
        requireView().findViewById<ConstraintLayout>(R.id.cnSector).visibility = View.GONE
    }

    override fun showAvailableSector(isAvailable: Boolean) {
        // The edit icon and the travel count appear only when the sector is available; otherwise
        // the warning icon replaces them.
        requireView().findViewById<ImageView>(R.id.ivEditSector).visibility = if (isAvailable) View.VISIBLE else View.GONE
        requireView().findViewById<ImageView>(R.id.ivSectorWarning).visibility = if (isAvailable) View.GONE else View.VISIBLE
        requireView().findViewById<TextView>(R.id.tvSectorTravelsCount).visibility = if (isAvailable) View.VISIBLE else View.GONE

        if (isAvailable) {
            requireView().findViewById<TextView>(R.id.tvSectorTitle).setTextColor(requireView().findViewById<TextView>(R.id.tvSectorTitle).context.getColorFromAttr(R.attr.primaryTextSkillColor))
            requireView().findViewById<TextView>(R.id.tvSectorTitle).text = getString(R.string.sector)
        } else {
            requireView().findViewById<TextView>(R.id.tvSectorTitle).setTextColor(requireView().findViewById<TextView>(R.id.tvSectorTitle).context.getColorFromAttr(R.attr.driverSettingSecondaryColor))
            // Only the unavailable branch sets tvSectorBody. In the available case the body is
            // left for showTemplates to fill.
            requireView().findViewById<TextView>(R.id.tvSectorBody).text = getString(R.string.increase_skill)
            requireView().findViewById<TextView>(R.id.tvSectorTitle).text = "${getString(R.string.sector)} ${getString(R.string.unavailable)}"
        }
    }

    override fun showSectorCountProgress(isShow: Boolean) {
        requireView().findViewById<ProgressBar>(R.id.pbSector).visibility = if (isShow) View.VISIBLE else View.GONE
        // The progress bar takes the edit icon's place; the icon becomes INVISIBLE, keeping its
        // space, and always returns as VISIBLE afterwards.
        requireView().findViewById<ImageView>(R.id.ivEditSector).visibility = if (isShow) View.INVISIBLE else View.VISIBLE
    }

    override fun showTemplates(templates: List<TemplateDestinationEntity>) {
        if (templates.isNotEmpty()) {
            // Builds a list such as "Ab", "Cd" with each name in quotes and ", " between names.
            var stringTemplates = StringBuilder()

            // Name ranges (without quotes) of anti-sector templates, relative to the joined list
            val antiSectorIndexes = arrayListOf<Pair<Int, Int>>()
            for (i in templates.indices) {
                if (templates[i].antiSector) {
                    // The range starts one past the current length to skip the opening quote and
                    // ends before the closing quote. For example, with "Ab" (not anti) and then
                    // "Cd" (anti), "Cd" starts after 6 characters, so the range is (7, 9), which
                    // covers Cd.
                    val start = stringTemplates.length + 1
                    val end = start + templates[i].name.length
                    antiSectorIndexes.add(Pair(start, end))
                }
                stringTemplates.append("\"${templates[i].name}\"")
                if (i != templates.size - 1) {
                    stringTemplates.append(", ")
                }
            }

            val spnString = String.format(getString(R.string.sector_activated), stringTemplates.toString())
            // The list's offset is found as total length minus list length. It therefore points at
            // the list only when the %s placeholder ends the sector_activated string.
            val start = spnString.length - stringTemplates.length
            var sSpnString = spnString.toBoldSubstring(start, spnString.length)

            for ((left, right) in antiSectorIndexes) {
                // Shifts each recorded range by the list's offset in the formatted text, colouring
                // just the anti-sector names red on top of the bold list.
                sSpnString.setSpan(ForegroundColorSpan(ContextCompat.getColor(requireActivity(), R.color.red_E55D3B)), left + start, right + start, Spannable.SPAN_INCLUSIVE_INCLUSIVE)
            }
            requireView().findViewById<TextView>(R.id.tvSectorBody).text = sSpnString
        } else {
            // With no templates, the body shows a prompt instead of the activated-sector sentence.
            requireView().findViewById<TextView>(R.id.tvSectorBody).text = getString(R.string.sector_disable_prompt)
        }
    }

    override fun showSectorTravels(count: Int) {
        if (count > 0) {
            // count is passed both to pick the plural form and as the format argument.
            requireView().findViewById<TextView>(R.id.tvSectorTravelsCount).text = resources.getQuantityString(R.plurals.plural_sector_count, count, count)
        } else {
            // Zero or negative counts put the sector into the same unavailable look as
            // showAvailableSector(false), but with a no-travels message.
            requireView().findViewById<ImageView>(R.id.ivEditSector).visibility = View.GONE
            requireView().findViewById<ImageView>(R.id.ivSectorWarning).visibility = View.VISIBLE
            requireView().findViewById<TextView>(R.id.tvSectorTravelsCount).visibility = View.GONE
            requireView().findViewById<TextView>(R.id.tvSectorTitle).setTextColor(requireView().findViewById<TextView>(R.id.tvSectorTitle).context.getColorFromAttr(R.attr.driverSettingSecondaryColor))
            requireView().findViewById<TextView>(R.id.tvSectorBody).text = getString(R.string.you_have_not_travels)
            requireView().findViewById<TextView>(R.id.tvSectorTitle).text = "${getString(R.string.sector)} ${getString(R.string.unavailable)}"
        }
    }

    override fun showClosedMode(isEnabled: Boolean, connectionsCount: Int) {
        // connectionsCount fills the switches_available format argument.
        requireView().findViewById<TextView>(R.id.tvModeConnections).text = getString(R.string.switches_available, connectionsCount)
        requireView().findViewById<TextView>(R.id.tvModeValue).text = getString(if (isEnabled) R.string.enabled else R.string.disabled)
        requireView().findViewById<TextView>(R.id.tvModeBody).text = if (isEnabled) {
            // The stored description is passed as both the translation key and its fallback. A
            // missing preference becomes "" for both.
            translateManager.translate(
                preferences.getString("driver_requests_hidden_mode_enable_description", "") ?: "",
                preferences.getString("driver_requests_hidden_mode_enable_description", "") ?: "")
        } else {
            translateManager.translate(
                preferences.getString("driver_requests_hidden_mode_disable_description", "") ?: "",
                preferences.getString("driver_requests_hidden_mode_disable_description", "") ?: "")
        }
    }

    override fun hideDriverMode() {
        requireView().findViewById<ConstraintLayout>(R.id.driverMode).visibility = View.GONE
    }

    override fun showMagnetProgress(isShow: Boolean) {
        requireView().findViewById<ProgressBar>(R.id.pbMagnet).visibility = if (isShow) View.VISIBLE else View.GONE
        // The toggle row becomes INVISIBLE rather than GONE during loading, so the progress bar
        // replaces it without shifting the layout.
        requireView().findViewById<LinearLayout>(R.id.llMagnet).visibility = if (isShow) View.INVISIBLE else View.VISIBLE
    }

    override fun showSimpleMagnetProgress(isShow: Boolean) {
        // Unlike showMagnetProgress, tvSave is removed with GONE while its progress bar is shown.
        requireView().findViewById<TextView>(R.id.tvSave).visibility = if (!isShow) View.VISIBLE else View.GONE
        requireView().findViewById<ProgressBar>(R.id.pbSave).visibility = if (!isShow) View.GONE else View.VISIBLE
    }

    override fun enabledMagnet(isEnabled: Boolean) {
        if (isEnabled) {
            // The active state is marked green and the other button unselected, so exactly one of
            // on or off appears selected.
            requireView().findViewById<TextView>(R.id.tvOn).selectGreen()
            requireView().findViewById<TextView>(R.id.tvOff).unSelect()
        } else {
            requireView().findViewById<TextView>(R.id.tvOn).unSelect()
            requireView().findViewById<TextView>(R.id.tvOff).selectGreen()
        }
    }

    override fun closeMagnetSimple() {
        // Finishes the hosting activity; if the fragment is detached, activity is null and nothing
        // happens.
        activity?.finish()
    }

}
