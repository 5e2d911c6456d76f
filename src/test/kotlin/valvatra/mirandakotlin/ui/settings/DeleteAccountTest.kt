package valvatra.mirandakotlin.ui.settings

import android.content.Context
import android.os.Looper
import android.view.View
import android.widget.TextView
import java.net.URL
import javax.net.ssl.HttpsURLConnection
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import stubs.server.StandInServer
import valvatra.data.LocalStorageImpl
import valvatra.mirandakotlin.R
import valvatra.mirandakotlin.services.location.LocationService
import valvatra.mirandakotlin.ui.dialog.DeleteAccountDialog
import valvatra.mirandakotlin.ui.login.LoginActivity

@RunWith(RobolectricTestRunner::class)
class DeleteAccountTest {

    private val storage = LocalStorageImpl()
    private val prefs = RuntimeEnvironment.getApplication().getSharedPreferences("login_pref", Context.MODE_PRIVATE)

    @Before
    fun loggedIn() {
        // Other test runs on this host may hold port 443 for a while.
        val free = System.currentTimeMillis() + 180_000
        while (true) {
            try {
                StandInServer.start()
                break
            } catch (e: java.net.BindException) {
                if (System.currentTimeMillis() > free) throw e
                Thread.sleep(500)
            }
        }
        storage.token = "driver-token"
        prefs.edit().putString("TOKEN", "driver-token").apply()
    }

    @After
    fun stop() = StandInServer.stop()

    @Test
    fun deletingTheAccountStopsTheServiceAndLeadsToLogin() {
        val activity = Robolectric.buildActivity(DeleteAccountActivity::class.java).setup().get()
        activity.findViewById<TextView>(R.id.tvDelete).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val dialog = activity.supportFragmentManager.findFragmentByTag("DeleteAccountDialog") as DeleteAccountDialog
        dialog.requireView().findViewById<TextView>(R.id.tvDeleteAccountConfirm).performClick()

        val deleted = activity.findViewById<View>(R.id.flNotificationDeleted)
        val until = System.currentTimeMillis() + 10_000
        while (deleted.visibility != View.VISIBLE && System.currentTimeMillis() < until) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        assertEquals(View.VISIBLE, deleted.visibility)
        assertTrue(StandInServer.log().toString(), StandInServer.log().any {
            it["channel"].asString == "http" && it["method"]?.asString == "DELETE" && it["path"]?.asString?.endsWith("/driver/account") == true
        })
        assertEquals(LocationService::class.java.name, shadowOf(activity).nextStoppedService.component?.className)
        assertEquals("", storage.token)

        activity.onBackPressed()
        assertEquals(LoginActivity::class.java.name, shadowOf(activity).nextStartedActivity.component?.className)
        assertTrue(activity.isFinishing)
    }

    @Test
    fun aNegativeBalanceKeepsTheAccountAndSaysWhy() {
        // The driver owes the service money.
        val withdrawal = URL("https://balanced.cloud.example/1604/driver/withdrawal").openConnection() as HttpsURLConnection
        withdrawal.requestMethod = "POST"
        withdrawal.doOutput = true
        withdrawal.setRequestProperty("Content-Type", "application/json")
        withdrawal.outputStream.use { it.write("{\"amount\":1500}".toByteArray()) }
        assertEquals(200, withdrawal.responseCode)

        val activity = Robolectric.buildActivity(DeleteAccountActivity::class.java).setup().get()
        activity.findViewById<TextView>(R.id.tvDelete).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        (activity.supportFragmentManager.findFragmentByTag("DeleteAccountDialog") as DeleteAccountDialog)
            .requireView().findViewById<TextView>(R.id.tvDeleteAccountConfirm).performClick()
        val message = activity.getString(R.string.delete_account_error_negative_balance)
        val until = System.currentTimeMillis() + 10_000
        while (ShadowToast.getTextOfLatestToast() != message && System.currentTimeMillis() < until) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        assertEquals(message, ShadowToast.getTextOfLatestToast())
        assertEquals(View.GONE, activity.findViewById<View>(R.id.flNotificationDeleted).visibility)
        assertEquals("driver-token", storage.token)
    }
}
