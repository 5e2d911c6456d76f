package valvatra.mirandakotlin.ui.trip

import android.os.Looper
import android.view.View
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import valvatra.mirandakotlin.MirandaApplication
import valvatra.mirandakotlin.R
import valvatra.mirandakotlin.ui.TripJobs
import valvatra.mirandakotlin.ui.TripJobs.http
import valvatra.mirandakotlin.ui.TripJobs.push
import valvatra.mirandakotlin.ui.TripJobs.show
import valvatra.mirandakotlin.ui.TripJobs.signedInWithSocket
import valvatra.mirandakotlin.ui.TripJobs.started
import valvatra.mirandakotlin.ui.TripJobs.waitFor
import valvatra.mirandakotlin.ui.offer.OfferActivity

@RunWith(RobolectricTestRunner::class)
class TripStatusRulesTest {

    @After
    fun stop() = TripJobs.tearDown()

    /** Lets the app's threads work while the main thread runs nothing. */
    private fun mainThreadBusy(until: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 10_000
        while (!until() && System.currentTimeMillis() < deadline) Thread.sleep(20)
        Thread.sleep(500)
    }

    @Test
    fun aStatusThatCameWhileTheTripsOrderLoadedIsNotTurnedBack() {
        signedInWithSocket()
        val statuses = mutableListOf<String>()
        MirandaApplication.graph.tripRequestsRepository().tripsBehaviorSubject.subscribe { trips -> trips.forEach { statuses += it.status } }
        push("offer")
        show(OfferActivity::class.java, started(OfferActivity::class.java)).findViewById<View>(R.id.tvAccept).performClick()
        // The accepted trip and its next status reach the app before it handles either, so the
        // order of the accepted trip is still loading when "arriving" is stored.
        mainThreadBusy { http("offers/accept").isNotEmpty() }
        push("trip", "status" to "arriving")
        Thread.sleep(1000)
        shadowOf(Looper.getMainLooper()).idle()
        mainThreadBusy { http("/requests").size >= 2 }
        waitFor("the trip's order") { MirandaApplication.graph.tripRequestsRepository().trips.singleOrNull()?.tripRequest?.id?.isNotEmpty() == true }

        assertEquals("arriving", MirandaApplication.graph.tripRequestsRepository().trips.single().status)
        assertEquals(listOf<String>(), statuses.dropWhile { it != "arriving" }.filter { it == "accepted" })
    }
}
