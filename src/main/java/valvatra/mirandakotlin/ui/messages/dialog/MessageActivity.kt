/*
 * Shows a dispatcher message as a dialog-styled screen, with its title and text taken from intent
 * extras and any links made clickable. An alert sound plays unless the intent action is
 * ACTION_NO_SOUND. The screen binds to a running LocationService and registers for message
 * callbacks. The OK button reports the message id and closes the screen, and onDestroy stops the
 * sound and then unregisters and unbinds.
 */
package valvatra.mirandakotlin.ui.messages.dialog

import android.content.ComponentName
import android.content.Intent
import android.content.ServiceConnection
import android.os.Bundle
import android.os.IBinder
import android.text.util.Linkify
import android.view.Window
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.app.AppCompatDelegate
import javax.inject.Inject
import valvatra.mirandakotlin.MirandaApplication
import valvatra.mirandakotlin.R
import valvatra.mirandakotlin.di.components.DaggerMessageComponent
import valvatra.mirandakotlin.di.components.MessageComponent
import valvatra.mirandakotlin.services.location.LocationService
import valvatra.mirandakotlin.services.location.LocationServiceView
import valvatra.mirandakotlin.utils.AudioManagerImpl

class MessageActivity @Inject constructor () : AppCompatActivity(), LocationServiceView.MessagesCallbacks {
    companion object {
        /**
         * When the launching intent carries this action, onCreate starts no sound and onDestroy
         * stops none.
         */
        const val ACTION_NO_SOUND = "action_no_sound"
    }

    lateinit var component: MessageComponent

    @Inject
    lateinit var audioManager: AudioManagerImpl

    var locationService: LocationService? = null
    var serviceConnection: ServiceConnection? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        // The theme is chosen before super.onCreate so that the window is built with it.
        if (AppCompatDelegate.getDefaultNightMode() == AppCompatDelegate.MODE_NIGHT_YES) {
            setTheme(R.style.MessageActivityDarkTheme)
        } else {
            setTheme(R.style.MessageActivityTheme)
        }
        super.onCreate(savedInstanceState)

        component = DaggerMessageComponent.builder().appComponent(MirandaApplication.graph).build()
        component.inject(this)

        // Window features must be requested before setContentView adds content, or the framework
        // throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        supportRequestWindowFeature(Window.FEATURE_NO_TITLE)
        setContentView(R.layout.activity_message)

        findViewById<TextView>(R.id.titleToolbar).text = intent.getStringExtra("")
        findViewById<TextView>(R.id.message).text = intent.getStringExtra("MESSAGE")

        Linkify.addLinks(findViewById<TextView>(R.id.message), Linkify.ALL)
        setFinishOnTouchOutside(false)

        // Playing only on a fresh start keeps a recreated screen, such as after rotation, from
        // starting the sound again.
        if (savedInstanceState == null) {
            if (intent.action != ACTION_NO_SOUND) audioManager.playIntervalAudio()
        }

        findViewById<TextView>(R.id.okBtn).setOnClickListener {
            // The id is reported only if it is present and the service is bound. In either case
            // the screen closes.
            intent?.extras?.getString("MESSAGE_ID")?.let { id ->
                locationService?.locationServicePresenter?.onDispatcherMessageReceived(id)
            }
            finish()
        }

        val connection = object : ServiceConnection {
            override fun onServiceDisconnected(p0: ComponentName?) {
                locationService = null
                serviceConnection = null
            }

            override fun onServiceConnected(p0: ComponentName?, iBinder: IBinder?) {
                locationService = (iBinder as LocationService.LocalBinder).getService()
                locationService?.registerMessagesCallbacks(this@MessageActivity)
            }
        }
        serviceConnection = connection
        // Flag 0 omits BIND_AUTO_CREATE, so the connection callbacks fire only once the service is
        // running.
        bindService(Intent(this, LocationService::class.java), connection, 0)
    }

    override fun onDestroy() {
        super.onDestroy()
        if (intent.action != ACTION_NO_SOUND) audioManager.stopAudio()
        serviceConnection?.let {
            locationService?.unregisterMessagesCallbacks()
            unbindService(it)
            serviceConnection = null
        }
    }

    /**
     * Because outside touches are also ignored, only the OK button closes the screen.
     */
    override fun onBackPressed() {}
}
