package valvatra.mirandakotlin.services.location

import android.content.Context
import android.content.Intent
import android.os.Looper
import com.google.gson.JsonArray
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
import valvatra.mirandakotlin.core.RadiusEntity
import valvatra.mirandakotlin.core.RadiusSelected
import valvatra.mirandakotlin.core.RadiusType
import valvatra.mirandakotlin.core.entities.FilerScope
import valvatra.mirandakotlin.core.entities.FilterOrder
import valvatra.mirandakotlin.core.entities.FilterPaymentType

/** The taxi socket's events for auto-dispatch, automat filters and hidden mode, as LocationPresenterImpl reads them. */
@RunWith(RobolectricTestRunner::class)
class MagnetSocketEventsTest {

    private val storage = LocalStorageImpl()

    private fun waitFor(what: String, check: () -> Boolean) {
        val until = System.currentTimeMillis() + 10_000
        while (!check()) {
            assertTrue("timed out waiting for $what", System.currentTimeMillis() < until)
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
    }

    private fun push(type: String, action: String, data: JsonObject) {
        val event = JsonObject()
        event.addProperty("socket", "taxi")
        event.addProperty("event", "text")
        event.addProperty("type", type)
        event.addProperty("action", action)
        event.add("data", data)
        assertEquals(1, StandInServer.push(event))
    }

    private fun filter(id: String, active: Boolean, scope: FilerScope) = FilterOrder(id, id, active, scope, 3000, FilterPaymentType.ANY,
        false, 0, false, 0, false, 0.0, false, 0.0, false, listOf())

    @Before
    fun connected() {
        val until = System.currentTimeMillis() + 180_000
        while (true) {
            try {
                StandInServer.start()
                break
            } catch (e: java.net.BindException) {
                if (System.currentTimeMillis() > until) throw e
                Thread.sleep(500)
            }
        }
        val app = RuntimeEnvironment.getApplication()
        storage.token = "driver-token"
        app.getSharedPreferences("login_pref", Context.MODE_PRIVATE).edit().putString("TOKEN", "driver-token").apply()
        Robolectric.buildService(LocationService::class.java, Intent(app, LocationService::class.java)).create().startCommand(0, 1)
        waitFor("the taxi socket's subscription") {
            StandInServer.log().any { it["channel"].asString == "taxi" && it["type"]?.asString == "SUBSCRIPTION_SET" }
        }
        // The account the socket sends first rewrites the cab's switches; events are pushed after it.
        waitFor("the account") { storage.callSign != null }
    }

    @After
    fun stop() = StandInServer.stop()

    @Test
    fun aNewRadiusListKeepsTheDriversChoice() {
        storage.radiusList2 = listOf(
            RadiusEntity(RadiusType.STANDART, 2, RadiusSelected.UNCHECKED, 2000.0),
            RadiusEntity(RadiusType.LARGE, 4, RadiusSelected.CHECKED, 4000.0))
        val values = JsonArray()
        listOf("small", "standard", "large").forEachIndexed { i, type ->
            values.add(JsonObject().apply {
                addProperty("type", type); addProperty("value", i + 1); addProperty("distance", 1500.0 * (i + 1)); addProperty("display_value", i + 1)
            })
        }
        push("sending_radius", "update", JsonObject().apply { add("values", values) })
        waitFor("the new radius list") { storage.radiusList2.size == 3 }
        assertEquals(listOf(RadiusType.LARGE), storage.radiusList2.filter { it.status == RadiusSelected.CHECKED }.map { it.type })
        assertEquals(4500.0, storage.radiusList2.last().distance, 0.0)
    }

    @Test
    fun hiddenModeFollowsTheServer() {
        push("hidden_mode", "update", JsonObject().apply { addProperty("is_hidden_mode_enabled", true) })
        waitFor("hidden mode on") { storage.isHiddenModeEnabled }
    }

    @Test
    fun disabledAutomatFiltersLeaveEtherFiltersOn() {
        storage.filterOrders = listOf(filter("auto", true, FilerScope.AUTOMAT), filter("ether", true, FilerScope.ETHER))
        push("automat_filters_disabled", "rcv", JsonObject())
        waitFor("the automat filter off") { storage.filterOrders.none { it.id == "auto" && it.isActive } }
        assertTrue(storage.filterOrders.single { it.id == "ether" }.isActive)
    }
}
