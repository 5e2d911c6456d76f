/*
 * Shows a dialog-style skill message chosen by the message type extra. It applies a transparent
 * theme that follows night mode, plays an audio cue and fills the title and description from
 * intent extras. For activation messages, words between double underscores are underlined, and
 * tapping the text opens RegulationSkillActivity. The activity binds to LocationService so that
 * closing or tapping the message can pass its MESSAGE_ID to the service's presenter. On destroy it
 * stops the audio, unregisters its callbacks and unbinds.
 */
package valvatra.mirandakotlin.ui.rating.skill

import android.content.ComponentName
import android.content.ServiceConnection
import android.content.Intent
import android.os.Bundle
import android.os.IBinder
import android.view.Window
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.app.AppCompatDelegate
import androidx.appcompat.widget.AppCompatButton
import androidx.core.text.HtmlCompat

import javax.inject.Inject

import valvatra.mirandakotlin.MirandaApplication
import valvatra.mirandakotlin.R
import valvatra.mirandakotlin.core.SkillMessageType
import valvatra.mirandakotlin.di.components.DaggerSkillMessageComponent
import valvatra.mirandakotlin.di.components.SkillMessageComponent
import valvatra.mirandakotlin.internal.TranslateManagerImpl
import valvatra.mirandakotlin.services.location.LocationService
import valvatra.mirandakotlin.services.location.LocationServiceView
import valvatra.mirandakotlin.utils.AudioManagerImpl

class SkillMessageActivity : AppCompatActivity(), LocationServiceView.MessagesCallbacks {

    lateinit var component: SkillMessageComponent

    var serviceConnection: ServiceConnection? = null
    var locationService: LocationService? = null

    @Inject
    lateinit var audioManager: AudioManagerImpl

    @Inject
    lateinit var translateManagerImpl: TranslateManagerImpl

    override fun onCreate(savedInstanceState: Bundle?) {
        if (AppCompatDelegate.getDefaultNightMode() == AppCompatDelegate.MODE_NIGHT_YES) {
            setTheme(R.style.DarkTheme_Transparent)
        } else {
            setTheme(R.style.AppTheme_Transparent)
        }
        // Window features must be requested before super.onCreate, which installs the content.
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        supportRequestWindowFeature(Window.FEATURE_NO_TITLE)
        super.onCreate(savedInstanceState)
        component = DaggerSkillMessageComponent.builder().appComponent(MirandaApplication.graph).build()
        component.inject(this)
        setContentView(R.layout.activity_skill_message)
        setFinishOnTouchOutside(false)
        // A null state means a fresh launch, so the cue is not replayed when the activity is
        // recreated, for example on rotation.
        if (savedInstanceState == null) {
            audioManager.playIntervalAudio()
        }
        // If the extra is absent or holds no known type, this is null and the else branch shows
        // the raw message.
        val skillMessageType = intent.getSerializableExtra("message_type_skill") as SkillMessageType?
        findViewById<TextView>(R.id.warningSkillTitle).text = intent.getStringExtra("")
        when (skillMessageType) {
            SkillMessageType.WARNING -> {
                findViewById<TextView>(R.id.warningSkillDesс).text = intent.getStringExtra("MESSAGE") ?: ""
            }
            SkillMessageType.ACTIVATION -> {
                // The lazy match keeps spans separate. "__a__ and __b__" becomes "<u>a</u> and
                // <u>b</u>", not one span that includes " and ".
                val msgRegEx = Regex("__(.+?)__")
                val msg = intent.getStringExtra("MESSAGE").orEmpty().replace(msgRegEx, "<u>$1</u>")
                val msgSpanned = HtmlCompat.fromHtml(msg, HtmlCompat.FROM_HTML_MODE_LEGACY)
                findViewById<TextView>(R.id.warningSkillDesс).text = msgSpanned
                findViewById<TextView>(R.id.warningSkillDesс).setOnClickListener {
                    // If the service has not connected yet, locationService is null and the
                    // acknowledgement is skipped. The tap still navigates and finishes.
                    intent?.extras?.getString("MESSAGE_ID")?.let {
                        locationService?.locationServicePresenter?.onDispatcherMessageReceived(it)
                    }
                    // This local name shadows the activity's intent within the listener. The
                    // launch below passes a copy of it.
                    val intent = Intent(this, RegulationSkillActivity::class.java)
                    startActivity(Intent(intent))
                    finish()
                }
            }
            else -> {
                findViewById<TextView>(R.id.warningSkillDesс).text = intent.getStringExtra("MESSAGE") ?: ""
            }
        }

        findViewById<AppCompatButton>(R.id.okBtn).setOnClickListener {
            // Same acknowledgement as the activation tap, with the same silent skip while unbound.
            intent?.extras?.getString("MESSAGE_ID")?.let {
                locationService?.locationServicePresenter?.onDispatcherMessageReceived(it)
            }
            finish()
        }

        serviceConnection = object : ServiceConnection {
            override fun onServiceDisconnected(name: ComponentName?) {
                locationService = null
            }

            override fun onServiceConnected(name: ComponentName?, binder: IBinder?) {
                // The cast assumes the service returns its in-process LocalBinder. Registering
                // lets the service deliver skill messages back to this activity.
                locationService = (binder as LocationService.LocalBinder).getService()
                locationService?.registerSkillMessagesCallbacks(this@SkillMessageActivity)
            }
        }
        val intent = Intent(this, LocationService::class.java)
        // A flags value of 0 omits BIND_AUTO_CREATE, so the connection is made only if
        // LocationService is already running.
        bindService(intent, serviceConnection!!, 0)
    }

    override fun onDestroy() {
        super.onDestroy()
        audioManager.stopAudio()
        // The let guard makes this run once, and nulling the field afterwards prevents a second
        // unbind. Callbacks are unregistered before unbinding while the service reference may
        // still be set.
        serviceConnection?.let {
            locationService?.unregisterSkillMessagesCallbacks()
            unbindService(it)
            serviceConnection = null
        }
    }
}
