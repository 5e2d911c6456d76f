/*
 * Announces that a target was reached on a dialog-styled screen, playing the alert sound until the
 * screen is destroyed. The target arrives as a serialized RoboEventEntity extra, and a BASE target
 * is also marked shown in local storage. The navigation button passes the target's coordinates to
 * a map app through a geo URI, preferring a navigator saved in preferences. Once that app is
 * launched, the screen closes.
 */
package valvatra.mirandakotlin.ui.messages.dialog

import android.content.Context
import android.content.Intent
import android.content.ServiceConnection
import android.content.SharedPreferences
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Bundle
import android.text.util.Linkify
import android.view.Window
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.app.AppCompatDelegate
import javax.inject.Inject
import valvatra.data.LocalStorageImpl
import valvatra.mirandakotlin.MirandaApplication
import valvatra.mirandakotlin.R
import valvatra.mirandakotlin.core.RoboEventEntity
import valvatra.mirandakotlin.di.components.DaggerTargetMessageComponent
import valvatra.mirandakotlin.di.components.TargetMessageComponent
import valvatra.mirandakotlin.mapping.getName
import valvatra.mirandakotlin.services.location.LocationService
import valvatra.mirandakotlin.services.location.LocationServiceView
import valvatra.mirandakotlin.utils.AudioManagerImpl

class TargetMessageActivity @Inject constructor () : AppCompatActivity(), LocationServiceView.MessagesCallbacks {
    companion object {
        const val EXTRA_TARGET = "target"
    }

    lateinit var component: TargetMessageComponent

    @Inject
    lateinit var audioManager: AudioManagerImpl

    @Inject
    lateinit var localStorage: LocalStorageImpl

    var locationService: LocationService? = null
    var serviceConnection: ServiceConnection? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        if (AppCompatDelegate.getDefaultNightMode() == AppCompatDelegate.MODE_NIGHT_YES) {
            setTheme(R.style.MessageActivityDarkTheme)
        } else {
            setTheme(R.style.MessageActivityTheme)
        }
        super.onCreate(savedInstanceState)

        component = DaggerTargetMessageComponent.builder().appComponent(MirandaApplication.graph).build()
        component.inject(this)

        requestWindowFeature(Window.FEATURE_NO_TITLE)
        supportRequestWindowFeature(Window.FEATURE_NO_TITLE)
        setContentView(R.layout.activity_target_message)

        // The intent must carry a RoboEventEntity under EXTRA_TARGET, or the non-null cast throws.
        val target = intent.getSerializableExtra(EXTRA_TARGET) as RoboEventEntity

        // Only BASE targets are marked shown. The stored entry with the same id is replaced by a
        // shown copy, which moves it to the end of the list. An unknown id writes nothing.
        if (target.type == RoboEventEntity.TargetType.BASE) {
            localStorage.targets.firstOrNull { it.id == target.id }?.let {
                localStorage.targets =
                        localStorage.targets.filter { f -> f.id != target.id } +
                                it.copy(isShown = true)
            }
        }

        findViewById<TextView>(R.id.titleToolbar).text = getString(R.string.target_title)
        // The target's name resource fills the placeholder in the reached-message string.
        findViewById<TextView>(R.id.message).text =
                getString(R.string.is_reached_title_message,
                        getString(target.getName())
                )

        Linkify.addLinks(findViewById<TextView>(R.id.message), Linkify.ALL)
        setFinishOnTouchOutside(false)

        // Unlike MessageActivity, the sound starts regardless of the intent action or saved state,
        // and onDestroy always stops it.
        audioManager.playIntervalAudio()

        findViewById<TextView>(R.id.okBtn).setOnClickListener {
            finish()
        }

        findViewById<TextView>(R.id.navigationButton).setOnClickListener {
            openNavigator(target.location.lat, target.location.lon)
        }
    }

    /**
     * Builds a geo URI that uses the point both as the location and as the query. For example, lat
     * 55.75 and lng 37.62 give geo:55.75,37.62?q=55.75,37.62. If no installed app handles the URI,
     * a toast asks for a navigator and the screen stays open. Otherwise the chosen app starts and
     * this screen finishes.
     */
    fun openNavigator(lat: Double, lng: Double) {
        val navigations: SharedPreferences? = this.getSharedPreferences("navigation_pref", Context.MODE_PRIVATE)
        val packageName: String? = navigations?.getString("default_navigator_package_name", "")
        // Missing preferences or keys fall back to empty strings, which leaves the choice of
        // handler to the system.
        val className: String = navigations?.getString("default_navigator_class_name", "") ?: ""

        val intent = Intent(Intent.ACTION_VIEW, Uri.parse("geo:$lat,$lng?q=$lat,$lng"))
        val packageManager = packageManager
        if (intent.resolveActivity(packageManager) == null) {
            Toast.makeText(this, getString(R.string.install_navigator_text), Toast.LENGTH_LONG).show()

            return
        }
        // The saved navigator is used only if its package name is non-empty and installed
        // and its saved activity still resolves. Otherwise the system chooses the handler.
        if (packageName != null && packageName.isNotEmpty()) {
            if (appInstalled(packageName)) {
                intent.setClassName(packageName, className)
                if (intent.resolveActivity(packageManager) == null) {
                    // Clearing the component makes the intent implicit again, so the system's
                    // default handler or chooser resolves it.
                    intent.component = null
                }
            }
        }
        startActivity(intent)
        finish()
    }

    /**
     * Asks the package manager for the package's info, and a NameNotFoundException means the
     * package is not installed.
     */
    private fun appInstalled(uri: String): Boolean {
        val pm: PackageManager? = packageManager
        var app_installed: Boolean
        try {
            if (pm != null) {
                pm.getPackageInfo(uri, PackageManager.GET_ACTIVITIES)
            }
            app_installed = true
        } catch (e: PackageManager.NameNotFoundException) {
            app_installed = false
        }

        return app_installed
    }

    override fun onDestroy() {
        super.onDestroy()
        audioManager.stopAudio()
    }

    /**
     * Leaving this empty stops the back key from closing the screen, so only the OK and navigation
     * buttons close it.
     */
    override fun onBackPressed() {}
}
