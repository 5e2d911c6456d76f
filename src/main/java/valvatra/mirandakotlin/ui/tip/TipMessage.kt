/*
 * Shows a tip message in a dialog-styled activity, plays an interval sound, and binds to a running
 * LocationService so the OK button can report the message back to it. onCreate picks the theme,
 * injects dependencies, fills the views from the intent extras and binds. onDestroy stops the
 * sound, unregisters this screen as the service's tip callback and unbinds. The service reference
 * exists only between the connection callbacks, so every use of it is null-safe.
 */
package valvatra.mirandakotlin.ui.tip

import android.content.ComponentName
import android.content.Intent
import android.content.ServiceConnection
import android.os.Bundle
import android.os.IBinder
import android.view.Window
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.app.AppCompatDelegate
import com.airbnb.lottie.LottieAnimationView
import javax.inject.Inject
import valvatra.mirandakotlin.MirandaApplication
import valvatra.mirandakotlin.R
import valvatra.mirandakotlin.di.components.DaggerTipMessageComponent
import valvatra.mirandakotlin.di.components.TipMessageComponent
import valvatra.mirandakotlin.services.location.LocationService
import valvatra.mirandakotlin.services.location.LocationServiceView
import valvatra.mirandakotlin.utils.AudioManagerImpl

class TipMessage : AppCompatActivity(), LocationServiceView.MessagesCallbacks {

    @Inject
    lateinit var audioManager: AudioManagerImpl

    lateinit var component: TipMessageComponent

    var serviceConnection: ServiceConnection? = null

    var locationService: LocationService? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        if (AppCompatDelegate.getDefaultNightMode() == AppCompatDelegate.MODE_NIGHT_YES) {
            setTheme(R.style.MessageActivityDarkTheme)
        } else {
            setTheme(R.style.MessageActivityTheme)
        }

        super.onCreate(savedInstanceState)
        component = DaggerTipMessageComponent.builder()
            .appComponent(MirandaApplication.graph)
            .build()
        // Injection must run before audioManager is read below, because reading the lateinit field
        // earlier would throw.
        component.inject(this)
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        supportRequestWindowFeature(Window.FEATURE_NO_TITLE)
        setContentView(R.layout.activity_tip_message)
        findViewById<LottieAnimationView>(R.id.tipView).repeatCount = 1000
        findViewById<TextView>(R.id.titleTip).text = intent.getStringExtra("")
        findViewById<TextView>(R.id.description).text = intent.getStringExtra("MESSAGE")
        setFinishOnTouchOutside(false)

        // The sound plays only on the first creation, so a recreation after a configuration change
        // does not restart it.
        if (savedInstanceState == null) {
            audioManager.playIntervalAudio()
        }

        findViewById<ImageView>(R.id.okBtn).setOnClickListener {
            // The message id is reported only when the extra exists and the service is bound; the
            // screen closes either way.
            intent?.extras?.getString("MESSAGE_ID")?.let { messageId ->
                locationService?.locationServicePresenter?.onDispatcherMessageReceived(messageId)
            }
            finish()
        }

        serviceConnection = object : ServiceConnection {
            override fun onServiceDisconnected(name: ComponentName?) {
                locationService = null
            }

            override fun onServiceConnected(name: ComponentName?, service: IBinder?) {
                // The binder is cast to LocationService.LocalBinder; any other binder type would
                // throw ClassCastException here.
                locationService = (service as LocationService.LocalBinder).getService()
                locationService?.registerTipMessagesCallbacks(this@TipMessage)
            }
        }
        serviceConnection?.let {
            // Flags 0 leave out BIND_AUTO_CREATE, so this binds only to a service that is already
            // running and never starts one.
            bindService(Intent(this, LocationService::class.java), it, 0)
        }
    }

    /**
     * Back is ignored, which leaves the OK button as the only way to close.
     */
    override fun onBackPressed() = Unit

    override fun onDestroy() {
        super.onDestroy()
        audioManager.stopAudio()
        // Unregistering before unbinding stops the service from calling this destroyed screen.
        // Nulling the connection keeps a second pass from unbinding twice.
        serviceConnection?.let {
            locationService?.unregisterTipMessagesCallbacks()
            unbindService(it)
            serviceConnection = null
        }
    }
}
