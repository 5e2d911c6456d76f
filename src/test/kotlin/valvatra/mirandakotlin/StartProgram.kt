/*
 * Drives the app as a user would on a phone, under Robolectric. It prepares the process, network
 * and permissions, starts StandInServer, opens LoginActivity, and lets time pass in steps through
 * run. When login properties are given, it fills the form, taps login and, if asked, picks a car.
 * It then follows up to three activities the app starts, building each one from its intent and
 * running the app's services between them. At the end it prints the last screen's fragments, the
 * server log and the visible texts, and it always stops the server.
 */
package valvatra.mirandakotlin

import android.Manifest
import android.app.Activity
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.net.NetworkInfo
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import java.util.concurrent.TimeUnit
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowNetworkCapabilities
import org.robolectric.shadows.ShadowNetworkInfo
import stubs.server.StandInServer
import valvatra.mirandakotlin.services.location.LocationService
import valvatra.mirandakotlin.ui.login.LoginActivity

/**
 * The README's start command (not one of the tests): starts the stand-in server, launches the
 * launcher LoginActivity under Robolectric, lets it run for `-Dstart.seconds` (default 10), logs in
 * with `-Dstart.login=callsign:password` when given (choosing the `-Dstart.car`-th car when asked),
 * follows the screens the app opens and prints what the last one shows. The services the app starts
 * are made as it starts them ([AndroidProcess.StartedServices]).
 */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [AndroidProcess.StartedServices::class])
class StartProgram {

    @Test
    fun start() {
        // Runs before anything else, so libraries that start from providers are ready when the
        // activity runs.
        AndroidProcess.installProviders()
        StandInServer.start()
        // The host has a network, as a phone would.
        val connectivity = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager::class.java)
        // The active network is a connected Wi-Fi network.
        shadowOf(connectivity).setActiveNetworkInfo(
            ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED)
        )
        // Its network reaches the internet (validated), which the app's workers wait for.
        val capabilities = ShadowNetworkCapabilities.newInstance()
        shadowOf(capabilities).addTransportType(NetworkCapabilities.TRANSPORT_WIFI)
        shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
        shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED)
        // The capabilities are set for activeNetwork, the network just marked active.
        shadowOf(connectivity).setNetworkCapabilities(connectivity.activeNetwork, capabilities)
        // The driver has answered the system's permission dialogs with "allow".
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.CALL_PHONE, Manifest.permission.POST_NOTIFICATIONS)
        // finally stops the server even when a step throws.
        try {
            // setup takes the activity through create, start and resume.
            var activity: Activity = Robolectric.buildActivity(LoginActivity::class.java).setup().get()
            run(activity)
            // The value splits at colons into callsign and password, so 1234:secret gives 1234 and
            // secret. A value with no colon throws, and anything after a second colon is dropped.
            System.getProperty("start.login")?.split(":")?.let { (callsign, password) ->
                val view = activity.findViewById<View>(R.id.loginBtn).rootView
                view.findViewById<EditText>(R.id.editPin).setText(callsign)
                view.findViewById<EditText>(R.id.editPass).setText(password)
                view.findViewById<CheckBox>(R.id.cbPublicOffer).isChecked = true
                view.findViewById<View>(R.id.loginBtn).performClick()
                run(activity)
                // A driver with several cars taps the `-Dstart.car`-th (from 1) in the car dialog.
                System.getProperty("start.car")?.let { car ->
                    ShadowDialog.getLatestDialog().findViewById<RecyclerView>(R.id.recycler_view)
                            .findViewHolderForAdapterPosition(car.toInt() - 1)!!.itemView.performClick()
                    run(activity)
                }
            }
            // The app's next screens, as Android would start them.
            for (hop in 1..3) {
                val next = shadowOf(activity).peekNextStartedActivity() ?: break
                if (next.component?.packageName != activity.packageName) break
                // Takes the intent off the queue, so the next peek sees only later starts.
                shadowOf(activity).nextStartedActivity
                println("== ${activity.javaClass.simpleName} started ${next.component?.className}")
                // Runs the services started during the last screen, plus LocationService, which
                // the screens bind.
                AndroidProcess.runServices(LocationService::class.java)
                @Suppress("UNCHECKED_CAST")
                activity = Robolectric.buildActivity(Class.forName(next.component!!.className) as Class<Activity>, next).setup().get()
                run(activity)
            }
            // Lists the activity's fragments and their direct children; the cast requires a
            // FragmentActivity.
            println("== ${activity.javaClass.simpleName}: " + (activity as FragmentActivity).supportFragmentManager.fragments.flatMap { listOf(it) + it.childFragmentManager.fragments }.map { it.javaClass.simpleName })
            StandInServer.log().forEach { println("   server: $it") }
            printTexts(activity.window.decorView, "  ")
            // Shows a start the loop did not follow, such as one after the third hop or one into
            // another package.
            shadowOf(activity).nextStartedActivity?.let { println("== next: $it") }
        } finally {
            StandInServer.stop()
        }
    }

    private fun run(activity: Activity) {
        // Ten steps a second: the main thread runs 100 ms of its time while the network threads get 100 ms of real time.
        for (step in 1..10 * (System.getProperty("start.seconds") ?: "10").toInt()) {
            // Returns as soon as the activity starts another one, so the caller can follow it
            // without waiting out the time.
            if (shadowOf(activity).peekNextStartedActivity() != null) break
            shadowOf(Looper.getMainLooper()).idleFor(100, TimeUnit.MILLISECONDS)
            Thread.sleep(100)
        }
    }

    private fun printTexts(view: View, indent: String) {
        // A hidden view hides its whole subtree, so its children are not visited.
        if (view.visibility != View.VISIBLE) return
        // Prints the text, then the hint in brackets; a TextView whose text and hint are both
        // blank is skipped.
        if (view is TextView && (view.text.isNotBlank() || !view.hint.isNullOrBlank())) println(indent + view.text + " [" + (view.hint ?: "") + "]")
        // Children keep the same indent, so the output is flat.
        if (view is ViewGroup) for (i in 0 until view.childCount) printTexts(view.getChildAt(i), indent)
    }
}
