package valvatra.mirandakotlin.ui.dashboard

import android.content.ComponentName
import android.content.Context
import android.graphics.Color
import android.graphics.PointF
import android.os.Looper
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.osmdroid.views.MapView
import org.osmdroid.views.overlay.Polygon
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.android.controller.ActivityController
import org.robolectric.Shadows.shadowOf
import stubs.server.StandInServer
import valvatra.data.LocalStorageImpl
import valvatra.mirandakotlin.AndroidProcess
import valvatra.mirandakotlin.R
import valvatra.mirandakotlin.core.entities.location.CurrentLocation
import valvatra.mirandakotlin.core.entities.location.UserLocation
import valvatra.mirandakotlin.services.location.LocationService
import valvatra.mirandakotlin.ui.custom.Intersection
import valvatra.mirandakotlin.ui.custom.Line
import valvatra.mirandakotlin.ui.OwnCarDrawer.startServer
import valvatra.mirandakotlin.ui.OwnCarDrawer.waitFor

@RunWith(RobolectricTestRunner::class)
class HeatMapTest {

    private val app = RuntimeEnvironment.getApplication()
    private val storage = LocalStorageImpl()

    /** Port 443 is shared with other test runs on the machine: wait for it. */

    @After
    fun stop() {
        AndroidProcess.stopServices()
        StandInServer.stop()
    }

    /** Lets the start-up calls (socket connected, service id loaded) run out. */
    private fun heatMapRequests() = StandInServer.log().filter { it["channel"].asString == "http" && it["path"].asString.endsWith("/heatmap") }

    /** An own car logged in on the OSM map; the dashboard as the driver opens it. */
    private fun openDashboard(): ActivityController<DashboardActivity> {
        startServer()
        storage.token = "driver-token"
        storage.isCompanyVehicle = false
        storage.serviceId = "1"
        storage.currentLocation = CurrentLocation(50.45, 30.52, 10f, timeStamp = System.currentTimeMillis())
        storage.lastLocation = UserLocation(50.45, 30.52, 10f)
        app.getSharedPreferences("login_pref", Context.MODE_PRIVATE).edit()
            .putString("TOKEN", "driver-token").putString("CABID", "1")
            // Drawer settings as the stand-in serves them to a login.
            .putString("driver_app_show_products_list", "1").putString("driver_app_requests_filter_enabled", "1")
            .putString("driver_app_requests_filter_products_enabled", "1")
            .putString("driver_app_display_map_driver", "osm")
            .apply()
        val service = AndroidProcess.buildService(LocationService::class.java).create().get()
        shadowOf(app).setComponentNameAndServiceForBindService(ComponentName(service, LocationService::class.java), service.iBinder)
        return Robolectric.buildActivity(DashboardActivity::class.java).setup()
    }

    @Test
    fun theDashboardMapShowsTheDemandHexagonsFromTheServer() {
        val map = openDashboard().get().findViewById<MapView>(R.id.osmMap)
        waitFor("the heat map on the map") { map.overlays.filterIsInstance<Polygon>().size == 2 }

        // The start-up calls (socket connected, service id loaded) may each ask once.
        assertTrue(heatMapRequests().all { it["method"].asString == "GET" && it["host"].asString.startsWith("estimate.") })
        val hottest = map.overlays.filterIsInstance<Polygon>().first()
        assertEquals(Color.parseColor("#E53935") and 0xFFFFFF, hottest.fillPaint.color and 0xFFFFFF)
        assertEquals(102, hottest.fillPaint.alpha)
    }

    /**
     * On the Google map the overlay cuts the route at the map's edges (a Google map does not load
     * here, so the cut is asked of the overlay's geometry directly).
     */
    @Test
    fun aRouteRunningDownTheMapEdgeIsCutAtTheCorner() {
        val leftEdge = Line(PointF(0f, 0f), PointF(0f, 1920f))
        val route = Line(PointF(0f, 1920f), PointF(0f, 2500f))
        assertEquals(PointF(0f, 1920f), Intersection.detect(leftEdge, route))
    }
}
