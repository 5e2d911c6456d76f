/*
 * Shows the end-of-work screen, putting either a shift-finishing fragment or a loading fragment in
 * the container according to a ScreenType passed in the launch intent. The Dagger component is
 * built when the activity is constructed, and onCreate uses it to inject the presenter and event
 * bus. The activity listens on AppEvents itself. The presenter also listens, and it turns
 * finish-shift and screen-close events into calls to workingShift and onCloseScreen on this view.
 * When the stored shift is not already finishing, the toolbar offers a back arrow and a pause
 * dialog opens first. A pause event later removes that arrow.
 */
package valvatra.mirandakotlin.ui.logikom.dashboard.report

import android.content.Intent
import android.os.Bundle
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import io.reactivex.disposables.CompositeDisposable
import javax.inject.Inject
import valvatra.mirandakotlin.MirandaApplication
import valvatra.mirandakotlin.R
import valvatra.mirandakotlin.di.components.DaggerFinishReportComponent
import valvatra.mirandakotlin.di.components.FinishReportComponent
import valvatra.mirandakotlin.di.modules.FinishReportModule
import valvatra.mirandakotlin.ui.AppEvents
import valvatra.mirandakotlin.ui.AppEvents.Listener
import valvatra.mirandakotlin.ui.bases.BaseFragment
import valvatra.mirandakotlin.ui.bases.internet.BaseNotificationActivity

class FinishReportActivity : BaseNotificationActivity(), FinishReportView, Listener {

    companion object {
        const val EXTRA_FINISH_SHIFT: String = "extra_finish_shift"
    }

    @Inject
    lateinit var presenter: FinishReportPresenter
    @Inject
    lateinit var appEvents: AppEvents

    /**
     * This is built in a field initializer, so FinishReportModule receives this activity before
     * onCreate runs.
     */
    val finishReportComponent: FinishReportComponent = DaggerFinishReportComponent
        .builder()
        .finishReportModule(FinishReportModule(this))
        .appComponent(MirandaApplication.graph)
        .build()

    private val disposables: CompositeDisposable = CompositeDisposable()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_finish_report)
        // Injection must come before the listener registration and the presenter read below,
        // because both lateinit fields throw if they are read earlier.
        finishReportComponent.inject(this)
        disposables.addAll(appEvents.addListener(this))

        // check is finishing shift
        // we need it in process to lock the way to leave from this screen
        val driverVehicleState = presenter.localStorage.driverVehicleState
        // A null state or a null shift counts as not finishing, so those cases also get the back
        // arrow and the pause dialog.
        if (driverVehicleState?.workingShift?.isFinishing != true) {
            findViewById<Toolbar>(R.id.toolbar).navigationIcon =
                ContextCompat.getDrawable(applicationContext, R.drawable.ic_back)
            findViewById<Toolbar>(R.id.toolbar).setNavigationOnClickListener { finish() }

            // open pause dialog; the same code is expected back as the result to close this screen
            startActivityForResult(
                Intent(this, PauseWorkDialog::class.java),
                13411
            )
        }

        // set toolbar title
        findViewById<TextView>(R.id.toolbarTitle).text = getString(R.string.end_work)

        // get type of screen
        val type: ScreenType = intent?.extras?.getSerializable(EXTRA_FINISH_SHIFT) as ScreenType
        showFragmentByType(type)
    }

    override fun workingShift(type: ScreenType) {
        showFragmentByType(type)
    }

    /**
     * Replacing keeps a single fragment in the container. commitAllowingStateLoss lets a call from
     * an event that arrives after state is saved go through instead of throwing.
     */
    private fun showFragmentByType(type: ScreenType) {
        val fragment: BaseFragment
        when (type) {
            ScreenType.LOADING -> {
                // Only LOADING drops the back arrow; REQUEST_FINISH_SHIFT leaves the toolbar as
                // onCreate set it.
                findViewById<Toolbar>(R.id.toolbar).navigationIcon = null
                fragment = FinishLoadingFragment()
            }
            else -> fragment = FinishShiftFragment()
        }
        supportFragmentManager
            .beginTransaction()
            .replace(R.id.container, fragment)
            .commitAllowingStateLoss()
    }

    override fun onDestroy() {
        super.onDestroy()
        // This disposes the activity's own AppEvents subscription; the presenter clears its
        // separate one in the next call.
        disposables.clear()
        presenter.onDestroy()
    }

    override fun onCloseScreen() {
        finish()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == 13411) {
            finish()
        }
    }

    override fun onPauseWorkingShift() {
        findViewById<Toolbar>(R.id.toolbar).navigationIcon = null
        // The empty listener replaces the one that called finish(), so after a pause a tap on the
        // navigation area does nothing.
        findViewById<Toolbar>(R.id.toolbar).setNavigationOnClickListener { }
    }

    enum class ScreenType {
        REQUEST_FINISH_SHIFT, LOADING
    }

    // back navigation is blocked on this screen
    override fun onBackPressed() {
    }
}
