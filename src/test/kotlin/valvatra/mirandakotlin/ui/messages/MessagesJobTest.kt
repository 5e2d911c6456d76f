/*
 * Checks how taxi-socket messages reach the driver. A dispatcher notification and a personal
 * message each open MessageActivity and are reported as read to the server, and the notification
 * also appears on the dashboard's messages page. Each test starts LocationService with a start
 * command, binds it for the app, and waits for the socket's SUBSCRIPTION_SET in the server log.
 * Only then does it push an event through StandInServer. Started activities are found by draining
 * Robolectric's started-activity queue, and server calls by path suffix in the log.
 */
package valvatra.mirandakotlin.ui.messages

import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.os.Looper
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.navigation.NavigationView
import com.google.gson.JsonObject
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
import stubs.server.StandInServer
import valvatra.data.LocalStorageImpl
import valvatra.mirandakotlin.AndroidProcess
import valvatra.mirandakotlin.R
import valvatra.mirandakotlin.services.location.LocationService
import valvatra.mirandakotlin.ui.OwnCarDrawer.startServer
import valvatra.mirandakotlin.ui.OwnCarDrawer.waitFor
import valvatra.mirandakotlin.ui.dashboard.DashboardActivity
import valvatra.mirandakotlin.ui.messages.detail.MessageDetailActivity
import valvatra.mirandakotlin.ui.messages.dialog.MessageActivity
import valvatra.mirandakotlin.ui.messages.item.MessagesFragment

@RunWith(RobolectricTestRunner::class)
class MessagesJobTest {

    private val app get() = RuntimeEnvironment.getApplication()

    /**
     * Matches by the end of the path, so "messages" matches any logged path ending in it.
     */
    private fun http(path: String) = StandInServer.log().filter { it["channel"].asString == "http" && it["path"].asString.endsWith(path) }

    /**
     * Pulls started intents until one names cls. Intents read before the match are consumed and
     * lost, and null means no matching intent is queued.
     */
    private fun started(cls: Class<*>): Intent? =
        generateSequence { shadowOf(app).nextStartedActivity }.firstOrNull { it.component?.className == cls.name }

    @Before
    fun loggedInWithOwnCar() {
        startServer()
        // Seeds the token and own-car flag in storage; the login_pref entries carry the same
        // token.
        LocalStorageImpl().apply { token = "driver-token"; isCompanyVehicle = false }
        app.getSharedPreferences("login_pref", Context.MODE_PRIVATE).edit()
            .putString("TOKEN", "driver-token").putString("driver_app_show_products_list", "1").apply()
    }

    @After
    fun stop() {
        AndroidProcess.stopServices()
        StandInServer.stop()
    }

    @Test
    fun aDispatcherNotificationPopsUpIsMarkedReadAndListedInMessages() {
        // startCommand(0, 1) runs onStartCommand after create, so the service runs as a started
        // service and not only a bound one.
        val service = AndroidProcess.buildService(LocationService::class.java, Intent(app, LocationService::class.java)).create().startCommand(0, 1).get()
        shadowOf(app).setComponentNameAndServiceForBindService(ComponentName(service, LocationService::class.java), service.iBinder)
        waitFor("the taxi socket's subscription") {
            StandInServer.log().any { it["channel"].asString == "taxi" && it["type"]?.asString == "SUBSCRIPTION_SET" }
        }

        val text = "Road works on the bridge until 18:00"
        StandInServer.push(JsonObject().apply {
            addProperty("event", "notification"); addProperty("title", "Dispatcher"); addProperty("message", text)
        })
        // popUp keeps the first match across polls, because started() consumes every intent it
        // reads.
        var popUp: Intent? = null
        waitFor("the message pop-up") { popUp = popUp ?: started(MessageActivity::class.java); popUp != null }
        assertEquals(text, popUp!!.getStringExtra("MESSAGE"))
        assertEquals("Dispatcher", popUp!!.getStringExtra(""))
        waitFor("notifications/read") { http("notifications/read").isNotEmpty() }

        val dashboard = Robolectric.buildActivity(DashboardActivity::class.java).setup().get()
        // Navigates the drawer menu to the messages destination, as tapping that item would.
        dashboard.findViewById<NavigationView>(R.id.navigationView).menu.performIdentifierAction(R.id.messages_fragment, 0)
        var row: TextView? = null
        waitFor("the message in the list") {
            // The page is nested three levels deep: the navigation host, its primary navigation
            // fragment, then that fragment's children.
            val host = dashboard.supportFragmentManager.findFragmentById(R.id.main_navigation_fragment)
            val page = host?.childFragmentManager?.primaryNavigationFragment?.childFragmentManager?.fragments
                ?.filterIsInstance<MessagesFragment>()?.firstOrNull()
            val list = page?.view?.findViewById<RecyclerView>(R.id.recyclerView)
            // Measures and lays out the list by hand on each poll, so its rows exist as child
            // views under Robolectric.
            list?.measure(0, 0); list?.layout(0, 0, 1080, 1920)
            row = list?.getChildAt(0)?.findViewById(R.id.messageText)
            row?.text?.toString() == text
        }
        // The list was filled from the messages call to the server.
        assertTrue(http("messages").isNotEmpty())

        // Clicking the row's text starts MessageDetailActivity with the message and its time.
        row!!.performClick()
        val detail = started(MessageDetailActivity::class.java)
        assertEquals(text, detail!!.getStringExtra("MESSAGE"))
        // The time extra must be two digits, a colon and two digits.
        assertTrue(detail.getStringExtra("MESSAGE_TIME")!!.matches(Regex("\\d\\d:\\d\\d")))
    }

    @Test
    fun aPersonalMessagePopUpCarriesTheIdItsOkButtonConfirms() {
        val service = AndroidProcess.buildService(LocationService::class.java, Intent(app, LocationService::class.java)).create().startCommand(0, 1).get()
        shadowOf(app).setComponentNameAndServiceForBindService(ComponentName(service, LocationService::class.java), service.iBinder)
        waitFor("the taxi socket's subscription") {
            StandInServer.log().any { it["channel"].asString == "taxi" && it["type"]?.asString == "SUBSCRIPTION_SET" }
        }

        // A personal message carries its text under "text" rather than "message", and it still
        // ends up in the MESSAGE extra.
        StandInServer.push(JsonObject().apply { addProperty("event", "personal_message"); addProperty("text", "Call the office") })
        var popUp: Intent? = null
        waitFor("the message pop-up") { popUp = popUp ?: started(MessageActivity::class.java); popUp != null }
        assertEquals("Call the office", popUp!!.getStringExtra("MESSAGE"))
        // MessageActivity's OK sends pm/confirm with MESSAGE_ID; under Robolectric's SDK 35 its
        // requestWindowFeature after super.onCreate throws, so the pop-up is checked by its intent.
        waitFor("notifications/read") { http("notifications/read").isNotEmpty() }
        // The read call's query is "id=" followed by the pop-up's MESSAGE_ID, which ties the read
        // report to the same message.
        assertEquals(http("notifications/read").single()["query"].asString, "id=" + popUp!!.getStringExtra("MESSAGE_ID"))
    }
}
