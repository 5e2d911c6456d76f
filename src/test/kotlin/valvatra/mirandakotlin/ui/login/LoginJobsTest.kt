package valvatra.mirandakotlin.ui.login

import android.Manifest
import android.content.Intent
import android.os.Looper
import android.widget.CheckBox
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import java.time.Duration
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import stubs.server.StandInServer
import valvatra.mirandakotlin.AndroidProcess
import valvatra.mirandakotlin.R
import valvatra.mirandakotlin.ui.dashboard.DashboardActivity
import valvatra.mirandakotlin.ui.login.fields.LoginFragment

@RunWith(RobolectricTestRunner::class)
class LoginJobsTest {

    private val app = RuntimeEnvironment.getApplication()
    private val started = mutableListOf<Intent>()
    private lateinit var activity: LoginActivity

    @Before
    fun setUp() {
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.CALL_PHONE,
                Manifest.permission.POST_NOTIFICATIONS)
        AndroidProcess.installProviders()
        // Other test runs on this host may hold the stand-in's port for a while.
        // A failed start leaves the server half set up: stop() clears it before the next try.
        val until = System.currentTimeMillis() + 300_000
        while (runCatching { StandInServer.start() }.isFailure && System.currentTimeMillis() < until) {
            StandInServer.stop()
            Thread.sleep(500)
        }
    }

    @After
    fun tearDown() = StandInServer.stop()

    @Test
    fun ownCarLoginReachesTheDashboard() {
        logIn("1001", "123456")
        waitFor { started.any { it.component?.className == DashboardActivity::class.java.name } }
        val paths = StandInServer.log().filter { it["channel"].asString == "http" }.map { it["path"].asString }
        for (call in listOf("/login/request", "/login", "/private/oauth")) assertTrue(call, paths.any { it.endsWith(call) })
    }

    @Test
    fun aWrongPasswordShowsTheErrorAndStaysOnLogin() {
        logIn("1001", "654321")
        waitFor { ShadowToast.getTextOfLatestToast() == app.getString(R.string.wrong_data_try_again) }
        drain()
        assertFalse(started.any { it.component?.className == DashboardActivity::class.java.name })
    }

    @Test
    fun aDriverWithTwoCarsIsAskedToChooseOne() {
        logIn("3003", "123456")
        waitFor { ShadowDialog.getLatestDialog()?.isShowing == true }
        assertEquals(2, ShadowDialog.getLatestDialog().findViewById<RecyclerView>(R.id.recycler_view).adapter!!.itemCount)
    }

    @Test
    fun anOldVersionIsToldToUpdate() {
        start(versionCode = 1)
        waitFor { ShadowDialog.getLatestDialog()?.isShowing == true }
        assertEquals(app.getString(R.string.please_update_app),
                ShadowDialog.getLatestDialog().findViewById<TextView>(android.R.id.message).text.toString())
        assertFalse(loginFragment() is LoginFragment)
    }

    private fun start(versionCode: Int) {
        @Suppress("DEPRECATION")
        shadowOf(app.packageManager).getInternalMutablePackageInfo(app.packageName).versionCode = versionCode
        activity = Robolectric.buildActivity(LoginActivity::class.java).setup().get()
    }

    private fun logIn(callsign: String, password: String) {
        start(versionCode = 1357)
        waitFor { loginFragment() is LoginFragment }
        val view = loginFragment()!!.requireView()
        view.findViewById<EditText>(R.id.editPin).setText(callsign)
        view.findViewById<EditText>(R.id.editPass).setText(password)
        view.findViewById<CheckBox>(R.id.cbPublicOffer).isChecked = true
        view.findViewById<TextView>(R.id.loginBtn).performClick()
    }

    private fun loginFragment() = activity.supportFragmentManager.findFragmentById(R.id.login_navigation_fragment)
            ?.childFragmentManager?.primaryNavigationFragment

    private fun drain() {
        while (true) started += shadowOf(activity).nextStartedActivity ?: return
    }

    private fun waitFor(condition: () -> Boolean) {
        val until = System.currentTimeMillis() + 15_000
        while (System.currentTimeMillis() < until) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            drain()
            if (condition()) return
            Thread.sleep(20)
        }
        assertTrue("condition not met in time", condition())
    }
}
