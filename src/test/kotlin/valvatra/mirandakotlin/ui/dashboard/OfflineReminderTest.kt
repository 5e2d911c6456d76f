package valvatra.mirandakotlin.ui.dashboard

import android.app.AlarmManager
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.TextView
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import stubs.server.StandInServer
import valvatra.data.LocalStorageImpl
import valvatra.mirandakotlin.R
import valvatra.mirandakotlin.core.entities.location.CurrentLocation
import valvatra.mirandakotlin.core.entities.location.UserLocation
import valvatra.mirandakotlin.services.location.LocationService
import valvatra.mirandakotlin.services.messaging.OfflineAlarmReceiver
import valvatra.mirandakotlin.ui.dashboard.dialog.ProposalDialogActivity

@RunWith(RobolectricTestRunner::class)
class OfflineReminderTest {

    private val app = RuntimeEnvironment.getApplication()
    private val storage = LocalStorageImpl()

    private fun waitFor(what: String, check: () -> Boolean) {
        val until = System.currentTimeMillis() + 10_000
        while (!check()) {
            assertTrue("timed out waiting for $what", System.currentTimeMillis() < until)
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
    }

    private fun onlineCalls() = StandInServer.log().filter {
        it["channel"].asString == "http" && it["method"]?.asString == "POST" && it["path"]?.asString?.endsWith("online/on") == true
    }

    /** Port 443 is shared with other test runs on the machine: wait for it. */
    private fun startServer() {
        val until = System.currentTimeMillis() + 120_000
        while (true) {
            try {
                return StandInServer.start()
            } catch (e: java.net.BindException) {
                if (System.currentTimeMillis() > until) throw e
                Thread.sleep(500)
            }
        }
    }

    @After
    fun stop() = StandInServer.stop()

    private class Reminded(val service: LocationService, val dashboard: DashboardActivity, val proposal: Intent, val dialog: ProposalDialogActivity)

    /**
     * A logged-in own car with a fresh fix and the server's offline-reminder settings: the service
     * learns from the taxi socket that the driver is offline and sets the reminder, the alarm goes
     * off, the dashboard opens with the reminder and shows the proposal dialog.
     */
    private fun remindedOnce(maxCount: Int): Reminded {
        startServer()
        storage.token = "driver-token"
        storage.isCompanyVehicle = false
        storage.currentLocation = CurrentLocation(50.45, 30.52, 10f, timeStamp = System.currentTimeMillis())
        storage.lastLocation = UserLocation(50.45, 30.52, 10f)
        app.getSharedPreferences("login_pref", Context.MODE_PRIVATE).edit()
            .putString("TOKEN", "driver-token").putString("CABID", "1")
            // Drawer settings as the stand-in serves them to a login.
            .putString("driver_app_show_products_list", "1").putString("driver_app_requests_filter_enabled", "1")
            .putString("driver_app_requests_filter_products_enabled", "1")
            .putInt("driver_app_offline_alarm_enabled", 1).putInt("driver_app_offline_alarm_interval_minutes", 5)
            .putInt("driver_app_offline_alarm_max_count", maxCount).putString("driver_app_offline_alarm_confirm_action", "set_online")
            .putInt("driver_app_offline_alarm_last_timeout_minutes", 5)
            .putString("driver_app_offline_alarm_title", "Still offline?").putString("driver_app_offline_alarm_body", "Orders are waiting")
            .apply()

        val service = Robolectric.buildService(LocationService::class.java, Intent(app, LocationService::class.java))
            .create().startCommand(0, 1).get()
        waitFor("the reminder alarm") { alarms.scheduledAlarms.isNotEmpty() }
        val alarm = alarms.nextScheduledAlarm!!
        assertEquals(AlarmManager.RTC_WAKEUP, alarm.type)
        assertEquals(OfflineAlarmReceiver::class.java.name, shadowOf(alarm.operation!!).savedIntent.component?.className)
        if (maxCount != 1) assertEquals(5 * 60 * 1000L, alarm.interval)

        alarm.operation!!.send()
        var reminder: Intent? = null
        waitFor("the dashboard with the reminder") {
            reminder = generateSequence { shadowOf(app).nextStartedActivity }
                .firstOrNull { it.component?.className == DashboardActivity::class.java.name } ?: reminder
            reminder != null
        }
        assertTrue(reminder!!.getBooleanExtra(OfflineAlarmReceiver.EXTRA_PROPOSAL, false))

        shadowOf(app).setComponentNameAndServiceForBindService(ComponentName(service, LocationService::class.java), service.iBinder)
        val dashboard = Robolectric.buildActivity(DashboardActivity::class.java, reminder).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        val proposal = shadowOf(dashboard).nextStartedActivityForResult
        assertEquals(ProposalDialogActivity::class.java.name, proposal.intent.component?.className)
        val dialog = Robolectric.buildActivity(ProposalDialogActivity::class.java, proposal.intent).setup().get()
        assertEquals("Still offline?", dialog.findViewById<TextView>(R.id.titleText).text.toString())
        return Reminded(service, dashboard, proposal.intent, dialog)
    }

    private val alarms get() = shadowOf(app.getSystemService(Context.ALARM_SERVICE) as AlarmManager)

    @Test
    fun anOfflineDriverIsRemindedAndTheReminderPutsHimBackOnline() {
        val reminded = remindedOnce(maxCount = 3)
        reminded.dialog.findViewById<View>(R.id.startWork).performClick()
        assertTrue(reminded.dialog.isFinishing)
        shadowOf(reminded.dashboard).receiveResult(reminded.proposal, shadowOf(reminded.dialog).resultCode, null)

        waitFor("online/on") { onlineCalls().isNotEmpty() }
    }

    @Test
    fun closingTheLastReminderEndsTheWork() {
        val reminded = remindedOnce(maxCount = 1)
        reminded.dialog.findViewById<View>(R.id.close).performClick()
        assertTrue(reminded.dialog.isFinishing)

        waitFor("the service to stop") { shadowOf(reminded.service).isStoppedBySelf }
        assertEquals(0, storage.offlineAlarmData.showingAlarmCount)
        assertTrue(onlineCalls().isEmpty())
    }
}
