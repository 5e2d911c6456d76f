package valvatra.mirandakotlin.ui.logikom

import android.app.Activity
import android.app.Service
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.os.IBinder
import android.os.Looper
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import com.google.gson.JsonObject
import java.time.Duration
import java.util.Base64
import org.junit.Assert.fail
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ServiceController
import stubs.server.StandInServer
import valvatra.data.LocalStorageImpl
import valvatra.mirandakotlin.MirandaApplication
import valvatra.mirandakotlin.services.location.LocationService
import valvatra.mirandakotlin.services.logikom.LogikomSocketService
import valvatra.mirandakotlin.ui.logikom.startshift.StartWorkActivity
import valvatra.mirandakotlin.ui.main.MainActivity

/** A company driver (login 2002) with the logistics socket service running, for the logistics job tests. */
object LogisticsShift {

    val app get() = RuntimeEnvironment.getApplication()

    private val running = mutableListOf<ServiceController<*>>()

    /** Stops the services a test started, so their sockets do not reconnect to the next test's server. */
    fun close() {
        running.forEach { runCatching { it.destroy() } }
        running.clear()
        runCatching { MirandaApplication.graph.socketFacade().disconnect() }
    }

    fun <T : Any> waitFor(what: String, check: () -> T?): T {
        val deadline = System.currentTimeMillis() + 10_000
        while (true) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            check()?.let { return it }
            if (System.currentTimeMillis() > deadline) fail("waited in vain for $what")
            Thread.sleep(20)
        }
    }

    fun idle(millis: Long) {
        val until = System.currentTimeMillis() + millis
        while (System.currentTimeMillis() < until) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            Thread.sleep(20)
        }
    }

    /** The next started activity of this class, skipping others. */
    fun started(activity: Class<*>): Intent? {
        while (true) {
            val next = shadowOf(app).nextStartedActivity ?: return null
            if (next.component?.className == activity.name) return next
        }
    }

    fun requests(path: Int) = StandInServer.log()
        .filter { it["channel"].asString == "logistics" && it["frame_type"]?.asInt == 3 && it["path"]?.asInt == path }

    fun body(request: JsonObject): ByteArray = Base64.getDecoder().decode(request["body"].asString)

    fun operator(event: String, id: String? = null) {
        StandInServer.push(JsonObject().apply {
            addProperty("socket", "logistics")
            addProperty("event", event)
            id?.let { addProperty("id", it) }
        })
    }

    /** What the login as the company driver (2002) leaves behind; the logistics service then opens the start screen. */
    fun login() {
        LocalStorageImpl().apply { token = "company-driver-token"; isCompanyVehicle = true }
        app.getSharedPreferences("login_pref", Context.MODE_PRIVATE).edit().putString("TOKEN", "company-driver-token").apply()
        val controller = Robolectric.buildService(LogikomSocketService::class.java).create().startCommand(0, 1)
        running.add(controller)
        val service = controller.get()
        bind(service, service.getIBinder())
        waitFor("the start screen") { started(StartWorkActivity::class.java) }
    }

    /** Logs in as the company driver and has his shift requested and confirmed by the operator. */
    fun open() {
        login()
        MirandaApplication.graph.socketFacade().startWork("", 100).blockingGet()
        operator("confirmed")
        waitFor("the shift") { LocalStorageImpl().driverVehicleState?.workingShift?.id?.takeIf { it.isNotEmpty() } }
    }

    /** MainActivity as the confirmed shift opens it. */
    fun main(): MainActivity {
        val intent = waitFor("MainActivity") { started(MainActivity::class.java) }
        val controller = Robolectric.buildService(LocationService::class.java).create()
        running.add(controller)
        val location = controller.get()
        bind(location, location.iBinder)
        return Robolectric.buildActivity(MainActivity::class.java, intent).setup().get()
    }

    /** The screens bind running services; Robolectric hands them the service's own binder. */
    private fun bind(service: Service, binder: IBinder) =
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(
            Intent(app, service.javaClass), ComponentName(service, service.javaClass), binder)

    inline fun <reified T : Activity> open(intent: Intent): T = Robolectric.buildActivity(T::class.java, intent).setup().get()

    inline fun <reified T : Fragment> fragment(activity: FragmentActivity): T? = find(activity.supportFragmentManager, T::class.java)

    fun <T : Fragment> find(manager: FragmentManager, type: Class<T>): T? {
        for (f in manager.fragments) {
            if (type.isInstance(f)) return type.cast(f)
            if (f.isAdded) find(f.childFragmentManager, type)?.let { return it }
        }
        return null
    }
}
