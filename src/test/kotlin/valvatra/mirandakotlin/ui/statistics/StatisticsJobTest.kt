/*
 * Checks the drawer's statistics screen against trips pushed to StandInServer. A request of cost
 * 120 and its completed trip are queued before the dashboard starts, the drawer opens the
 * statistics destination, and the tests find the day page and read its counts and rows. Setup
 * signs an own-car driver in by storing a token in two places and binding a created
 * LocationService, which the dashboard needs. stop shuts down the services and the server so the
 * next test starts clean, and the lookups return empty lists while views are missing so the waits
 * can keep polling.
 */
package valvatra.mirandakotlin.ui.statistics

import android.content.ComponentName
import android.content.Context
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.fragment.app.Fragment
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
import valvatra.mirandakotlin.ui.statistics.item.StatisticFragment

@RunWith(RobolectricTestRunner::class)
class StatisticsJobTest {

    private val app get() = RuntimeEnvironment.getApplication()

    /**
     * Keeps only entries on the http channel whose path ends with the given suffix, so
     * http("statistic") matches the statistics endpoint whatever its prefix.
     */
    private fun http(path: String) = StandInServer.log().filter { it["channel"].asString == "http" && it["path"].asString.endsWith(path) }

    /**
     * Numbers stay JSON numbers and everything else is sent in its string form, so "cost" to 120
     * arrives as 120 and "status" to "completed" as a string.
     */
    private fun push(event: String, vararg values: Pair<String, Any>) = StandInServer.push(JsonObject().apply {
        addProperty("event", event)
        for ((k, v) in values) if (v is Number) addProperty(k, v) else addProperty(k, v.toString())
    })

    /** The pages of the drawer destination now shown in the dashboard. */
    private fun pages(dashboard: DashboardActivity): List<Fragment> {
        // Walks from the navigation host to its current destination, its
        // primaryNavigationFragment, and returns that destination's child fragments, the pages it
        // hosts; any missing link yields an empty list instead of failing.
        val host = dashboard.supportFragmentManager.findFragmentById(R.id.main_navigation_fragment)
        return host?.childFragmentManager?.primaryNavigationFragment?.childFragmentManager?.fragments ?: emptyList()
    }

    private fun rows(page: Fragment?): List<View> {
        val list = page?.view?.findViewById<RecyclerView>(R.id.recyclerView) ?: return emptyList()
        // Measuring and laying out in a 1080x1920 box makes the list create its rows; without it
        // childCount can stay 0.
        list.measure(0, 0); list.layout(0, 0, 1080, 1920)
        return (0 until list.childCount).map { list.getChildAt(it) }
    }

    @Before
    fun loggedInWithOwnCar() {
        startServer()
        // The same token goes both to the storage object and to the login_pref file, and
        // isCompanyVehicle is false for the own-car driver.
        LocalStorageImpl().apply { token = "driver-token"; isCompanyVehicle = false }
        app.getSharedPreferences("login_pref", Context.MODE_PRIVATE).edit()
            .putString("TOKEN", "driver-token").putString("driver_app_show_products_list", "1").apply()
        // The service is created directly and registered as the answer to bindService, so when the
        // dashboard binds to LocationService it gets this instance's binder.
        val service = AndroidProcess.buildService(LocationService::class.java).create().get()
        shadowOf(app).setComponentNameAndServiceForBindService(ComponentName(service, LocationService::class.java), service.iBinder)
    }

    @After
    fun stop() {
        AndroidProcess.stopServices()
        StandInServer.stop()
    }

    @Test
    fun todaysStatisticsShowTheTripFinishedToday() {
        // A request costing 120, followed by its completed trip, is what the day's statistics must
        // count.
        push("request", "cost" to 120)
        push("trip", "status" to "completed")

        val dashboard = Robolectric.buildActivity(DashboardActivity::class.java).setup().get()
        dashboard.findViewById<NavigationView>(R.id.navigationView).menu.performIdentifierAction(R.id.statistics_fragment, 0)
        var day: StatisticFragment? = null
        waitFor("the day's statistics") {
            // Type 0 picks the day page among the pages; the wait also needs its orders count to
            // read 1, so day is only trusted once the data has loaded.
            day = pages(dashboard).filterIsInstance<StatisticFragment>().firstOrNull { it.arguments?.getInt("Type") == 0 }
            day?.view?.findViewById<TextView>(R.id.ordersCount)?.text?.toString() == "1"
        }
        val amount = rows(day).first {
            it.findViewById<TextView>(R.id.statisticTitle).text == app.getString(R.string.amount_of_completed)
        }
        assertEquals("120", amount.findViewById<TextView>(R.id.statisticCount).text.toString())
        val today = java.text.SimpleDateFormat("yyyy-MM-dd", java.util.Locale.US).format(java.util.Date())
        // The statistics request must start at today's date in yyyy-MM-dd form; the US locale
        // keeps the digits Western.
        assertTrue(http("statistic").any { it["query"].asString.contains("from=$today") })
    }

    @Test
    fun theLeftArrowShowsThePreviousDayWithoutTodaysTrip() {
        push("request", "cost" to 120)
        push("trip", "status" to "completed")
        val dashboard = Robolectric.buildActivity(DashboardActivity::class.java).setup().get()
        dashboard.findViewById<NavigationView>(R.id.navigationView).menu.performIdentifierAction(R.id.statistics_fragment, 0)
        var day: StatisticFragment? = null
        waitFor("the day's statistics") {
            day = pages(dashboard).filterIsInstance<StatisticFragment>().firstOrNull { it.arguments?.getInt("Type") == 0 }
            day?.view?.findViewById<TextView>(R.id.ordersCount)?.text?.toString() == "1"
        }

        // The left arrow steps back one day; the trip pushed above belongs to today, so the count
        // must drop to 0.
        day!!.requireView().findViewById<View>(R.id.leftSlider).performClick()
        waitFor("the previous day's statistics") { day!!.requireView().findViewById<TextView>(R.id.ordersCount).text.toString() == "0" }
        // 86_400_000 ms is 24 hours, and a query of exactly from=yesterday&to=today means the
        // previous day is fetched as a one-day range ending at today.
        val yesterday = java.text.SimpleDateFormat("yyyy-MM-dd", java.util.Locale.US).format(java.util.Date(System.currentTimeMillis() - 86_400_000))
        val today = java.text.SimpleDateFormat("yyyy-MM-dd", java.util.Locale.US).format(java.util.Date())
        assertTrue(http("statistic").any { it["query"].asString == "from=$yesterday&to=$today" })
        // The date label may carry text before the date, so only its ending is compared, in
        // dd.MM.yyyy form.
        val shown = java.text.SimpleDateFormat("dd.MM.yyyy", java.util.Locale.US).format(java.util.Date(System.currentTimeMillis() - 86_400_000))
        assertTrue(day!!.requireView().findViewById<TextView>(R.id.date).text.toString().endsWith(shown))
    }
}
