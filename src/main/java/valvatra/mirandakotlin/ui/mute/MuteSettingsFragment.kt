/*
 * Lets the user turn a hidden mode on or off. The fragment builds its own dependency component,
 * which supplies preferences, a translator, an app event dispatcher and a presenter. It fills its
 * labels from translated preference strings and sets two mutually exclusive toggles to match the
 * stored mode. The apply button asks the presenter to change the mode. The presenter reports back
 * through onModeSwitch while working, then through onHiddenModeOn, onHiddenModeOff or onError; the
 * two mode callbacks reset the controls and notify listeners.
 */
package valvatra.mirandakotlin.ui.mute

import android.content.SharedPreferences
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import javax.inject.Inject
import kotlinx.android.synthetic.main.fragment_mute_settings.*
import kotlinx.android.synthetic.main.fragment_mute_settings.view.*
import valvatra.mirandakotlin.MirandaApplication
import valvatra.mirandakotlin.R
import valvatra.mirandakotlin.di.components.DaggerMuteSettingsComponent
import valvatra.mirandakotlin.di.components.MuteSettingsComponent
import valvatra.mirandakotlin.di.modules.MuteSettingsModule
import valvatra.mirandakotlin.internal.TranslateManagerImpl
import valvatra.mirandakotlin.ui.AppEvents
import valvatra.mirandakotlin.ui.bases.internet.BaseNotificationFragment

class MuteSettingsFragment : BaseNotificationFragment(), MuteSettingsView {
    @Inject lateinit var sharedPreferences: SharedPreferences
    @Inject lateinit var translateManager: TranslateManagerImpl
    @Inject lateinit var appEvent: AppEvents
    @Inject lateinit var presenter: MuteSettingsPresenter

    /**
     * Built when the fragment object is constructed, passing this fragment to the module; it is
     * injected in onCreate.
     */
    val component: MuteSettingsComponent = DaggerMuteSettingsComponent.builder()
        .appComponent(MirandaApplication.graph)
        .muteSettingsModule(MuteSettingsModule(this))
        .build()

    companion object {
        const val TAG_MUTE_FRAGMENT = "tag_fragment_mute_settings"
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setHasOptionsMenu(true)

        // Must run before onViewCreated, which reads every injected lateinit field and would throw
        // if they were still unset.
        component.inject(this)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.fragment_mute_settings, container, false)

        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The stored preference text is passed as both translate arguments; a missing key becomes
        // an empty string. The elvis fallback only applies if getString returns null.
        view.titleOpenOrder.text = translateManager.translate(
            sharedPreferences.getString("driver_requests_hidden_mode_disable_title", "")
                .orEmpty(),
            sharedPreferences.getString("driver_requests_hidden_mode_disable_title", "")
                ?: "driver_requests_hidden_mode_disable_title"
            )

        view.decriptionOpenOrder.text = translateManager.translate(
                sharedPreferences.getString("driver_requests_hidden_mode_disable_description", "").orEmpty(),
                sharedPreferences.getString("driver_requests_hidden_mode_disable_description", "").orEmpty()
            )

        view.titleCloseOrder.text = translateManager.translate(
                sharedPreferences.getString("driver_requests_hidden_mode_enable_title", "").orEmpty(),
                sharedPreferences.getString("driver_requests_hidden_mode_enable_title", "").orEmpty()
            )

        view.decriptionCloseOrder.text = translateManager.translate(
                sharedPreferences.getString("driver_requests_hidden_mode_enable_description", "").orEmpty(),
                sharedPreferences.getString("driver_requests_hidden_mode_enable_description", "").orEmpty()
            )

        // Both limits are stored as floats and truncated, so 2.7 becomes 2. A missing key gives 0,
        // which selects the zero plural form below.
        val orderCount: Int = presenter.sharedPreferences.getFloat("driver_requests_hidden_mode_switch_limit", 0F).toInt()
        val depositAmount: Int = presenter.sharedPreferences.getFloat("driver_requests_hidden_mode_switch_decay", 0F).toInt()
        presenter.checkDriverMode()

        // Each count both selects the plural form and fills it in; for example, 1 and 5 produce
        // two phrases joined by a space.
        view.decription.text =
                resources.getQuantityString(R.plurals.hide_counts, orderCount, orderCount) + " "  +
                resources.getQuantityString(R.plurals.money_counts, depositAmount, depositAmount)

        // The initial state comes from the stored mode, and exactly one toggle starts checked.
        if (presenter.localStorage.isHiddenModeEnabled) {
            view.closeOrderButton.isChecked = true
            view.openOrderButton.isChecked = false
        } else {
            view.closeOrderButton.isChecked = false
            view.openOrderButton.isChecked = true
        }

        // Checking one toggle unchecks the other, so the pair behaves like radio buttons. This
        // listener also runs on uncheck. Apply is enabled only when the stored mode is off,
        // meaning the closed option differs from what is saved.
        view.closeOrderButton.setOnCheckedChangeListener { buttonView, isChecked ->
            if (isChecked) {
                view.closeOrderButton.isChecked = true
                view.openOrderButton.isChecked = false
            }
            view.applyButton.isEnabled = !presenter.localStorage.isHiddenModeEnabled
        }

        // Mirror of the listener above: apply is enabled only while the stored mode is on.
        view.openOrderButton.setOnCheckedChangeListener { buttonView, isChecked ->
            if (isChecked) {
                view.closeOrderButton.isChecked = false
                view.openOrderButton.isChecked = true
            }
            view.applyButton.isEnabled = presenter.localStorage.isHiddenModeEnabled
        }

        // The open option is checked first; if neither toggle is checked, nothing is sent.
        view.applyButton.setOnClickListener {
            if (view.openOrderButton.isChecked) {
                presenter.hiddenModeOff()
            } else if (view.closeOrderButton.isChecked) {
                presenter.hiddenModeOn()
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()

        presenter.onDestroy()
    }

    override fun showClosedModeCount(count: Int?) {
        // Callbacks may arrive after the view is gone, and the synthetic countMode lookup needs a
        // view.
        if (view != null) countMode.text = getString(R.string.count_mode_mute, count)
    }

    /**
     * Apply is disabled because the selection now matches the stored mode. The button reappears
     * after onModeSwitch hid it. Listeners are notified even when no view exists.
     */
    override fun onHiddenModeOff() {
        if (view != null) {
            loadProgress.visibility = View.GONE
            closeOrderButton.isChecked = false
            openOrderButton.isChecked = true
            applyButton.isEnabled = false
            applyButton.visibility = View.VISIBLE
        }

        appEvent.notifyListeners { onModeChanged() }
    }

    override fun onHiddenModeOn() {
        if (view != null) {
            loadProgress.visibility = View.GONE
            closeOrderButton.isChecked = true
            openOrderButton.isChecked = false
            applyButton.isEnabled = false
            applyButton.visibility = View.VISIBLE
        }

        appEvent.notifyListeners { onModeChanged() }
    }

    /**
     * This callback has no view check. Hiding apply while the request runs prevents a second
     * request from being sent.
     */
    override fun onModeSwitch() {
        loadProgress.visibility = View.VISIBLE
        applyButton.visibility = View.GONE
    }

    override fun onError(resId: Int) {
        // The toast is shown only while the fragment is attached to an activity.
        activity?.let {
            Toast.makeText(it, resId, Toast.LENGTH_SHORT).show()
        }
    }

    override fun onError(text: String) {
        activity?.let {
            Toast.makeText(it, text, Toast.LENGTH_SHORT).show()
        }
    }
}
