package valvatra.mirandakotlin

import android.net.ConnectivityManager
import android.net.NetworkInfo
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import java.util.concurrent.TimeUnit
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetworkInfo
import stubs.server.StandInServer
import valvatra.mirandakotlin.ui.login.LoginActivity

/**
 * The README's start command (not one of the tests): starts the stand-in server, launches the
 * launcher LoginActivity under Robolectric, lets it run for `-Dstart.seconds` (default 10) and
 * prints what the screen shows and where the app went next. It plays no job by itself.
 */
@RunWith(RobolectricTestRunner::class)
class StartProgram {

    @Test
    fun start() {
        StandInServer.start()
        // The host has a network, as a phone would.
        val connectivity = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager::class.java)
        shadowOf(connectivity).setActiveNetworkInfo(
            ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED)
        )
        try {
            val activity = Robolectric.buildActivity(LoginActivity::class.java).setup().get()
            val until = System.currentTimeMillis() + 1000L * (System.getProperty("start.seconds") ?: "10").toLong()
            while (System.currentTimeMillis() < until) {
                shadowOf(Looper.getMainLooper()).idleFor(100, TimeUnit.MILLISECONDS)
                Thread.sleep(50)
            }
            println("== ${activity.javaClass.simpleName}: " + (activity as androidx.fragment.app.FragmentActivity).supportFragmentManager.fragments.flatMap { it.childFragmentManager.fragments }.map { it.javaClass.simpleName })
            StandInServer.log().forEach { println("   server: $it") }
            printTexts(activity.window.decorView, "  ")
            shadowOf(activity).nextStartedActivity?.let { println("== next: ${it.component?.className}") }
        } finally {
            StandInServer.stop()
        }
    }

    private fun printTexts(view: View, indent: String) {
        if (view.visibility != View.VISIBLE) return
        if (view is TextView && (view.text.isNotBlank() || !view.hint.isNullOrBlank())) println(indent + view.text + " [" + (view.hint ?: "") + "]")
        if (view is ViewGroup) for (i in 0 until view.childCount) printTexts(view.getChildAt(i), indent)
    }
}
