/*
 * Shared setup for trip-screen tests. signedInWithSocket starts StandInServer and installs a
 * marker-icon delegate. It writes the login state, waits for the chat socket's token and for
 * LocationService's taxi subscription, optionally pushes server settings, and routes binds to the
 * service. arrivingTrip builds on it: it pushes an offer, accepts it on OfferActivity and shows
 * TripActivity in its arriving state. Every screen shown and the service are recorded, so
 * tearDown, which tests must call after each case, can destroy them in reverse order and stop the
 * server.
 */
package valvatra.mirandakotlin.ui

import android.app.Activity
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.TextView
import com.google.android.gms.dynamic.ObjectWrapper
import com.google.android.gms.internal.maps.zzi
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import org.junit.Assert.assertTrue
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.android.controller.ServiceController
import stubs.server.StandInServer
import valvatra.data.LocalStorageImpl
import valvatra.mirandakotlin.R
import valvatra.mirandakotlin.core.OfferEntity
import valvatra.mirandakotlin.core.entities.location.UserLocation
import valvatra.mirandakotlin.di.modules.ApiModule
import valvatra.mirandakotlin.services.location.LocationService
import valvatra.mirandakotlin.ui.offer.OfferActivity
import valvatra.mirandakotlin.ui.trip.TripActivity
import valvatra.mirandakotlin.utils.socket.SocketPreferences
import java.lang.reflect.Proxy

/** What the trip job tests share: a signed-in driver whose LocationService holds the taxi socket to the stand-in. */
object TripJobs {
    val app get() = RuntimeEnvironment.getApplication()

    /**
     * Controllers of shown screens in creation order, for tearDown to walk backwards.
     */
    private val shown = mutableListOf<ActivityController<*>>()
    /**
     * The controller signedInWithSocket created. It is null before that and after tearDown.
     */
    private var service: ServiceController<LocationService>? = null

    /** Builds and shows a screen; tearDown() destroys it (TripActivity keeps a static "started" flag until then). */
    fun <T : Activity> show(activity: Class<T>, intent: Intent): T =
        Robolectric.buildActivity(activity, intent).also { shown += it }.setup().visible().get()

    fun tearDown() {
        // Newest first, so a screen opened from another goes before its opener. Screens already
        // destroyed are skipped.
        shown.reversed().forEach { if (!it.get().isDestroyed) it.pause().stop().destroy() }
        shown.clear()
        service?.destroy()
        service = null
        StandInServer.stop()
    }

    /**
     * Polls every 20 ms for up to 10 s, idling the main looper each round. Unlike OwnCarDrawer's
     * version, it does no extra idle after success.
     */
    fun waitFor(what: String, check: () -> Boolean) {
        val until = System.currentTimeMillis() + 10_000
        while (!check()) {
            assertTrue("timed out waiting for $what", System.currentTimeMillis() < until)
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
    }

    fun prefs() = app.getSharedPreferences("login_pref", Context.MODE_PRIVATE)

    /**
     * Matches any method, unlike OwnCarDrawer.http. Any path prefix may be left out because only
     * the ending is compared.
     */
    fun http(path: String) = StandInServer.log().filter { it["channel"].asString == "http" && it["path"].asString.endsWith(path) }

    fun started(activity: Class<*>): Intent {
        var shown: Intent? = null
        waitFor(activity.simpleName) {
            // Each round drains the queue up to the first intent for activity, consuming the
            // unmatched ones before it. The elvis keeps a match found in an earlier round.
            shown = generateSequence { shadowOf(app).nextStartedActivity }.firstOrNull { it.component?.className == activity.name } ?: shown
            shown != null
        }
        return shown!!
    }

    /** The number of the last call or dial screen the app started. */
    fun startedCall(): String? = generateSequence { shadowOf(app).nextStartedActivity }
        .lastOrNull { it.action == Intent.ACTION_CALL || it.action == Intent.ACTION_DIAL }?.data?.toString()

    /**
     * JsonElement values are nested unchanged. Any other value, numbers included, is sent as its
     * string.
     */
    fun push(event: String, vararg values: Pair<String, Any>) = StandInServer.push(JsonObject().apply {
        addProperty("socket", "taxi")
        addProperty("event", event)
        values.forEach { (key, value) -> if (value is JsonElement) add(key, value) else addProperty(key, value.toString()) }
    })

    /** Port 443 is shared with other test runs on the machine: wait for it. */
    private fun startServer() {
        // Retries every 500 ms for up to 120 s on BindException, then rethrows.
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

    /** Robolectric has no Maps module, which hands the marker-icon factory its delegate once a map fragment starts. */
    private fun mapMarkerIcons() {
        // A dynamic proxy implementing zzi. asBinder yields null, and every other call returns an
        // ObjectWrapper around its first argument, or around the method's name when it has no
        // arguments, so icon calls never return null.
        val delegate = Proxy.newProxyInstance(zzi::class.java.classLoader, arrayOf(zzi::class.java)) { _, method, args ->
            if (method.name == "asBinder") null else ObjectWrapper.wrap(args?.firstOrNull() ?: method.name)
        }
        BitmapDescriptorFactory.zza(delegate as zzi)
    }

    /**
     * The stand-in up, a signed-in own-car driver, LocationService subscribed on the taxi socket; with
     * [settings], the server's settings (these changed) are sent on the socket and saved, as at login.
     */
    fun signedInWithSocket(vararg settings: Pair<String, String>): LocationService {
        startServer()
        mapMarkerIcons()
        // A new process has no trip screen; the static flag outlives the earlier tests' apps.
        TripActivity.isStarted = false
        // The last location is the same point that arrivingTrip's offer uses as its origin.
        LocalStorageImpl().apply { token = "driver-token"; lastLocation = UserLocation(50.45, 30.52) }
        prefs().edit().putString("TOKEN", "driver-token").apply()
        // as the login does: the chat socket's token
        var chatToken = false
        // Builds the driver API through ApiModule and asks SocketPreferences for the chat token.
        // The callback sets the flag, and the wait blocks until it has run, so the token exists
        // before the service starts.
        SocketPreferences.createToken(ApiModule().provideDriverApi(app), { chatToken = true })
        waitFor("the chat socket's token") { chatToken }
        // The controller is kept in service so that tearDown destroys it.
        val service = Robolectric.buildService(LocationService::class.java, Intent(app, LocationService::class.java))
            .also { this.service = it }.create().startCommand(0, 1).get()
        waitFor("the taxi socket's subscription") {
            StandInServer.log().any { it["channel"].asString == "taxi" && it["type"]?.asString == "SUBSCRIPTION_SET" }
        }
        // All pairs go out as one nested settings object. The wait ends once trips_show_chat
        // appears in login_pref, taken as the sign that the settings were saved.
        if (settings.isNotEmpty()) {
            push("settings", "settings" to JsonObject().apply { settings.forEach { addProperty(it.first, it.second) } })
            waitFor("the server's settings") { prefs().contains("trips_show_chat") }
        }
        // Screens bind LocationService; Robolectric hands them the service's own binder.
        shadowOf(app).setComponentNameAndServiceForBindService(ComponentName(service, LocationService::class.java), service.iBinder)
        return service
    }

    /**
     * An offer taken on the offer screen, which the server moves on to "arriving": the trip screen, shown. With
     * [settings], the server's settings as for a driver without the automat (an offline driver gets offers).
     */
    fun arrivingTrip(vararg settings: Pair<String, String>, payment: String = "cash", offerEvent: String = "offer",
                     beforeTripScreen: (requestId: String) -> Unit = {}): TripActivity {
        // For example, arrivingTrip("x" to "1") sends x=1 and automat_enabled=0. With no settings
        // nothing is appended and no settings event is pushed.
        signedInWithSocket(*(if (settings.isEmpty()) settings else arrayOf(*settings, "automat_enabled" to "0")))
        // a passenger-app order that starts where the driver stands
        push(offerEvent, "origin" to "app", "payment_type" to payment, "from" to JsonObject().apply { addProperty("lat", 50.45); addProperty("lng", 30.52) })
        // The offer event makes the app start OfferActivity. Its intent is shown as a real screen
        // so that its accept button can be clicked.
        val offer = show(OfferActivity::class.java, started(OfferActivity::class.java))
        offer.findViewById<View>(R.id.tvAccept).performClick()
        // The accept counts only once offers/accept reaches the server, after which the app starts
        // TripActivity.
        waitFor("offers/accept") { http("offers/accept").isNotEmpty() }
        val screen = started(TripActivity::class.java)
        // The hook receives the offer's request id before TripActivity is created, so a test can
        // act on the request first.
        beforeTripScreen((offer.intent.getSerializableExtra(OfferActivity.EXTRA_OFFER) as OfferEntity).request.id)
        val trip = show(TripActivity::class.java, screen)
        // The trip is arriving once btnApply is shown with the ready label. The comparison with
        // true treats a missing view as not ready yet.
        waitFor("the arrive button") {
            trip.findViewById<TextView>(R.id.btnApply)?.let { it.isShown && it.text == trip.getString(R.string.ready) } == true
        }
        return trip
    }
}
