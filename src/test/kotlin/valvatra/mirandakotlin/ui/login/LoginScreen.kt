package valvatra.mirandakotlin.ui.login

import android.Manifest
import android.content.Intent
import android.content.pm.ServiceInfo
import android.os.Bundle
import android.os.Looper
import androidx.fragment.app.Fragment
import androidx.work.Configuration
import androidx.work.WorkManager
import com.google.firebase.FirebaseApp
import com.google.firebase.FirebaseOptions
import java.time.Duration
import org.junit.Assert.assertTrue
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import stubs.server.StandInServer
import valvatra.mirandakotlin.R

/** The login screen under test: the stand-in, the libraries the hand-written manifest lacks, and waiting on the main looper. */
class LoginScreen {

    val app = RuntimeEnvironment.getApplication()!!
    val started = mutableListOf<Intent>()
    lateinit var controller: ActivityController<LoginActivity>
    val activity: LoginActivity get() = controller.get()

    init {
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.CALL_PHONE,
                Manifest.permission.POST_NOTIFICATIONS)
        runCatching { WorkManager.initialize(app, Configuration.Builder().build()) }
        shadowOf(app.packageManager).addOrUpdateService(ServiceInfo().apply {
            packageName = app.packageName
            name = "com.google.firebase.components.ComponentDiscoveryService"
            metaData = Bundle().apply {
                for (registrar in listOf("messaging.FirebaseMessagingRegistrar", "installations.FirebaseInstallationsRegistrar",
                                "datatransport.TransportRegistrar"))
                    putString("com.google.firebase.components:com.google.firebase.$registrar", "com.google.firebase.components.ComponentRegistrar")
            }
        })
        if (FirebaseApp.getApps(app).isEmpty()) FirebaseApp.initializeApp(app, FirebaseOptions.Builder().setApplicationId("1:1:android:1").setApiKey("key").setProjectId("test").build())
        // Other test runs on this host may hold the stand-in's port for a while.
        val until = System.currentTimeMillis() + 300_000
        while (runCatching { StandInServer.start() }.isFailure && System.currentTimeMillis() < until) {
            StandInServer.stop()
            Thread.sleep(500)
        }
        @Suppress("DEPRECATION")
        shadowOf(app.packageManager).getInternalMutablePackageInfo(app.packageName).versionCode = 1357
    }

    fun start(intent: Intent = Intent(app, LoginActivity::class.java)): LoginActivity {
        controller = Robolectric.buildActivity(LoginActivity::class.java, intent).setup()
        return activity
    }

    fun fragment(): Fragment? = activity.supportFragmentManager.findFragmentById(R.id.login_navigation_fragment)
            ?.childFragmentManager?.primaryNavigationFragment

    fun calls(path: String) = StandInServer.log().filter { it["channel"].asString == "http" && it["path"].asString.endsWith(path) }

    fun startedNames() = started.map { it.component?.className }

    fun drain() {
        while (true) started += shadowOf(activity).nextStartedActivity ?: return
    }

    fun waitFor(condition: () -> Boolean) {
        val until = System.currentTimeMillis() + 15_000
        while (System.currentTimeMillis() < until) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            drain()
            if (condition()) return
            Thread.sleep(20)
        }
        assertTrue("not met in time; toast: " + org.robolectric.shadows.ShadowToast.getTextOfLatestToast() + ", server got: " +
                StandInServer.log().map { it["method"]?.asString + " " + it["path"]?.asString }, condition())
    }
}
