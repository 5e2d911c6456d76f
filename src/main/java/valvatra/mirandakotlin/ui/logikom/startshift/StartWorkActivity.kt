/*
 * Runs the start-shift screen. On creation it injects itself, clears the logged-out flag and shows
 * one of two fragments, picked by the ScreenType in the launching intent. After that the presenter
 * switches screens through the StartWorkView callbacks. The exit button asks the presenter to
 * remove the start session, which brings the user back to login and stops the socket service. The
 * back button does not leave this screen.
 */
package valvatra.mirandakotlin.ui.logikom.startshift

import android.content.Intent
import android.content.SharedPreferences
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import javax.inject.Inject
import valvatra.data.LocalStorageImpl
import valvatra.mirandakotlin.MirandaApplication
import valvatra.mirandakotlin.R
import valvatra.mirandakotlin.di.components.DaggerStartWorkComponent
import valvatra.mirandakotlin.di.components.StartWorkComponent
import valvatra.mirandakotlin.di.modules.StartWorkModule
import valvatra.mirandakotlin.services.logikom.LogikomSocketService
import valvatra.mirandakotlin.ui.bases.BaseActivity
import valvatra.mirandakotlin.ui.login.LoginActivity

class StartWorkActivity : BaseActivity(), StartWorkView {

    enum class ScreenType {
        REQUEST_START_SHIFT,
        LOADING
    }

    override val layoutId: Int
        get() = R.layout.activity_start_work

    companion object {
        const val EXTRA_START_SHIFT = "extra_start_shift"
        const val REQUEST_ADD_CARD = 4574
    }

    @Inject lateinit var presenter: StartWorkPresenter
    @Inject lateinit var sharedPreferences: SharedPreferences
    @Inject lateinit var localStorage: LocalStorageImpl

    /**
     * Built when the field is initialized, with this activity passed as the view. inject must run
     * in onCreate before presenter or sharedPreferences are used.
     */
    val startWorkComponent: StartWorkComponent = DaggerStartWorkComponent.builder()
        .startWorkModule(StartWorkModule(this))
        .appComponent(MirandaApplication.graph).build()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        startWorkComponent.inject(this)
        // Marks the user as logged in on every creation. onSessionRemove sets it back to true.
        sharedPreferences.edit().putBoolean("USER_LOGGED_OUT", false).apply()
        findViewById<ImageView>(R.id.exit).setOnClickListener {
            presenter.removeStartSession()
        }

        // Only on first creation. After recreation the fragment manager restores the fragment
        // already in the container.
        if (savedInstanceState == null) {
            // The intent must carry a ScreenType under EXTRA_START_SHIFT, or this non-null cast
            // throws.
            val startShiftType = intent?.extras?.getSerializable(EXTRA_START_SHIFT) as ScreenType
            changeFragment(startShiftType)
        }
    }

    override fun onScreenChange(screenType: ScreenType) {
        changeFragment(screenType)
    }

    /**
     * Both branches set the same title. They differ only in whether the exit button shows, which
     * is hidden while loading, and in the fragment put in the container. commitAllowingStateLoss
     * lets a presenter callback switch screens even after the state was saved.
     */
    private fun changeFragment(screenType: ScreenType) {
        when (screenType) {
            ScreenType.REQUEST_START_SHIFT -> {
                findViewById<ImageView>(R.id.exit).visibility = View.VISIBLE
                findViewById<TextView>(R.id.toolbarTitle).text = getString(R.string.start_work)
                supportFragmentManager.beginTransaction().replace(R.id.container, RequestWorkFragment()).commitAllowingStateLoss()
            }
            ScreenType.LOADING -> {
                findViewById<ImageView>(R.id.exit).visibility = View.GONE
                findViewById<TextView>(R.id.toolbarTitle).text = getString(R.string.start_work)
                supportFragmentManager.beginTransaction().replace(R.id.container, StartLoadingWorkFragment()).commitAllowingStateLoss()
            }
        }
    }

    /**
     * The flag is saved first. Then login opens with CLEAR_TOP, the socket service stops and this
     * activity finishes.
     */
    override fun onSessionRemove() {
        sharedPreferences.edit().putBoolean("USER_LOGGED_OUT", true).apply()
        startActivity(Intent(this, LoginActivity::class.java).apply {
            flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
        })
        stopService(Intent(this, LogikomSocketService::class.java))
        finish()
    }

    override fun onCloseScreen() {
        finish()
    }

    override fun onDestroy() {
        super.onDestroy()
        presenter.onDestroy()
    }

    /**
     * The empty override ignores back presses, so the user leaves only through the exit button or
     * presenter callbacks.
     */
    override fun onBackPressed() {
        // do nothing
    }
}
