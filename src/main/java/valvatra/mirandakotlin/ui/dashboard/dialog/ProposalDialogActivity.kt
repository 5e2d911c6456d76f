/*
 * Shows a blocking offline-alarm dialog whose theme, title, body, confirm action and maximum count
 * all come from stored preferences. onCreate chooses a theme, sets the orientation, injects
 * dependencies through the Dagger component, registers with AppEvents and then builds the dialog,
 * and onNewIntent builds it again. Both buttons compare the alarm's stored showing count with the
 * configured maximum. On the last showing they reset the count and then either disable the alarm
 * or ask listeners to close the app. Timer start and stop requests reach other listeners only
 * through AppEvents.
 */
package valvatra.mirandakotlin.ui.dashboard.dialog

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.ActivityInfo
import android.os.Build
import android.os.Bundle
import android.view.Window
import android.widget.FrameLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatDelegate
import io.reactivex.disposables.CompositeDisposable
import javax.inject.Inject
import valvatra.data.LocalStorageImpl
import valvatra.mirandakotlin.MirandaApplication
import valvatra.mirandakotlin.R
import valvatra.mirandakotlin.core.OfflineAlarmState
import valvatra.mirandakotlin.di.components.DaggerProposalDialogComponent
import valvatra.mirandakotlin.di.components.ProposalDialogComponent
import valvatra.mirandakotlin.di.modules.ProposalDialogModule
import valvatra.mirandakotlin.internal.SharedPrefManagerImpl
import valvatra.mirandakotlin.internal.TranslateManagerImpl
import valvatra.mirandakotlin.ui.AppEvents
import valvatra.mirandakotlin.ui.bases.BaseDialogActivity

class ProposalDialogActivity : BaseDialogActivity(), ProposalDialogView, AppEvents.Listener {

    @Inject
    lateinit var presenter: ProposalDialogPresenter

    @Inject
    lateinit var sharedPrefManager: SharedPrefManagerImpl

    @Inject
    lateinit var translateManager: TranslateManagerImpl

    @Inject
    lateinit var localStorage: LocalStorageImpl

    private val disposables = CompositeDisposable()

    @Inject
    lateinit var appEvents: AppEvents

    override fun getLayoutId(): Int = R.layout.activity_dialog_proposal

    /**
     * Built when the activity is constructed, with this activity passed to the module; the
     * injected fields stay unset until component.inject runs in onCreate.
     */
    val component: ProposalDialogComponent = DaggerProposalDialogComponent
            .builder()
            .proposalDialogModule(ProposalDialogModule(this))
            .appComponent(MirandaApplication.graph)
            .build()

    override fun onCreate(savedInstanceState: Bundle?) {
        // The theme is chosen before super.onCreate runs. Both values come from "login_pref" and
        // default to 1, and 1 is not MODE_NIGHT_YES, so an unset night mode gives the light
        // styles. An unset font size gives Middle, and any size other than 0, 1 or 2 gives
        // VeryBig.
        if (getSharedPreferences("login_pref", Context.MODE_PRIVATE).getInt("NIGHT_MODE", 1) == AppCompatDelegate.MODE_NIGHT_YES) {
            when (getSharedPreferences("login_pref", Context.MODE_PRIVATE).getInt("FONT_SIZE", 1)) {
                0 -> setTheme(R.style.MessageDarkThemeSmall)
                1 -> setTheme(R.style.MessageDarkThemeMiddle)
                2 -> setTheme(R.style.MessageDarkThemeBig)
                else -> setTheme(R.style.MessageDarkThemeVeryBig)
            }
        } else {
            when (getSharedPreferences("login_pref", Context.MODE_PRIVATE).getInt("FONT_SIZE", 1)) {
                0 -> setTheme(R.style.MessageThemeSmall)
                1 -> setTheme(R.style.MessageThemeMiddle)
                2 -> setTheme(R.style.MessageThemeBig)
                else -> setTheme(R.style.MessageThemeVeryBig)
            }
        }
        setOrientation(this)
        // The no-title feature is requested through both the framework and the support calls,
        // before super.onCreate.
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        supportRequestWindowFeature(Window.FEATURE_NO_TITLE)
        super.onCreate(savedInstanceState)
        component.inject(this)
        // The returned disposable is kept so that onDestroy can drop this listener registration.
        val disposable = appEvents.addListener(this)
        disposables.addAll(disposable)
        setFinishOnTouchOutside(false)
        initProposal()
    }

    /**
     * On API level 26 the orientation is left unspecified; every other level is locked to
     * portrait.
     */
    fun setOrientation(context: Activity) {
        if (Build.VERSION.SDK_INT == 26) {
            context.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED
        } else {
            context.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        }
    }

    private fun initProposal() {
        findViewById<TextView>(R.id.titleText).text = sharedPrefManager.getString("driver_app_offline_alarm_title")
            .let { translateManager.translate(it, it) }
        findViewById<TextView>(R.id.bodyText).text = sharedPrefManager.getString("driver_app_offline_alarm_body")
            .let { translateManager.translate(it, it) }

        // Read once each time initProposal runs, so both click handlers compare against the value
        // stored when the dialog was built.
        val maxCount = sharedPrefManager.getInteger("driver_app_offline_alarm_max_count")

        findViewById<FrameLayout>(R.id.startWork).setOnClickListener {
            stopTimerForClosingApp()
            // "set_online" returns PROPOSAL_RESULT_OK. "reset_alarm_count" acts only on the last
            // showing, for example a count of 3 with a maximum of 3. Any other action finishes
            // without setting a result.
            when (sharedPrefManager.getString("driver_app_offline_alarm_confirm_action")) {
                "set_online" -> setResult(PROPOSAL_RESULT_OK)
                "reset_alarm_count" -> if (localStorage.offlineAlarmData.showingAlarmCount == maxCount) {
                    localStorage.offlineAlarmData = localStorage.offlineAlarmData.copy(
                                    showingAlarmCount = 0
                            )
                    localStorage.offlineAlarmState = OfflineAlarmState.DISABLED
                }
            }
            finish()
        }

        findViewById<FrameLayout>(R.id.close).setOnClickListener {
            // Closing on the last showing resets the count and asks listeners to close the app; an
            // earlier showing only closes the dialog.
            if (localStorage.offlineAlarmData.showingAlarmCount == maxCount) {
                localStorage.offlineAlarmData = localStorage.offlineAlarmData.copy(
                                showingAlarmCount = 0
                        )
                appEvents.notifyListeners { closeApp() }
            }
            finish()
        }

        // On the last showing this requests the shutdown timer, which the confirm button stops
        // again through stopTimerForClosingApp.
        checkLastShowing()
    }

    /**
     * The override does not call super, so the back button cannot dismiss the dialog.
     */
    override fun onBackPressed() {
        // blocking back button in this activity
    }

    private fun stopTimerForClosingApp() {
        appEvents.notifyListeners { stopTimerForStoppingAndFinishApp() }
    }

    private fun checkLastShowing() {
        if (localStorage.offlineAlarmData.showingAlarmCount == sharedPrefManager.getInteger("driver_app_offline_alarm_max_count")) {
            appEvents.notifyListeners { starTimerForStoppingAndFinishApp() }
        }
    }

    /**
     * Finishes this activity and the activities below it in the task that share its affinity.
     */
    override fun closeActivity() {
        finishAffinity()
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        // Re-reads texts and settings, replaces the click listeners and runs checkLastShowing
        // again, so each new intent can request the timer again.
        initProposal()
    }

    override fun onDestroy() {
        super.onDestroy()
        // clear disposes the AppEvents registration and leaves the container reusable.
        disposables.clear()
    }

    companion object {
        const val PROPOSAL_RESULT_OK = 444
        const val PROPOSAL_RESULT_DISABLED = 777
    }
}
