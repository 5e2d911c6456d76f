/*
 * Shows a rating warning as a transparent, title-less activity whose text comes from the launching
 * intent, and plays an alert sound on first creation. It binds to a LocationService that is
 * already running and registers itself for rating message callbacks once connected. Pressing OK
 * reports the intent's MESSAGE_ID to that service's presenter if it is connected, then closes the
 * screen. onDestroy stops the sound and releases the binding.
 */
package valvatra.mirandakotlin.ui.rating

import android.content.ComponentName
import android.content.Intent
import android.content.ServiceConnection
import android.os.Bundle
import android.os.IBinder
import android.view.Window
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.app.AppCompatDelegate
import javax.inject.Inject
import kotlinx.android.synthetic.main.activity_rating_message.*
import valvatra.mirandakotlin.MirandaApplication
import valvatra.mirandakotlin.R
import valvatra.mirandakotlin.di.components.DaggerRatingMessageComponent
import valvatra.mirandakotlin.di.components.RatingMessageComponent
import valvatra.mirandakotlin.internal.TranslateManagerImpl
import valvatra.mirandakotlin.services.location.LocationService
import valvatra.mirandakotlin.services.location.LocationServiceView
import valvatra.mirandakotlin.utils.AudioManagerImpl

class RatingMessageActivity : AppCompatActivity(),
    LocationServiceView.MessagesCallbacks {

    @Inject
    lateinit var translateManagerImpl: TranslateManagerImpl

    @Inject
    lateinit var audioManager: AudioManagerImpl

    /**
     * Set by the connection callbacks; null until the service connects and again after it
     * disconnects.
     */
    var locationService: LocationService? = null

    var serviceConnection: ServiceConnection? = null

    lateinit var component: RatingMessageComponent

    override fun onCreate(savedInstanceState: Bundle?) {
        // The theme must be set before super.onCreate to take effect; only MODE_NIGHT_YES picks
        // the dark transparent theme.
        if (AppCompatDelegate.getDefaultNightMode() == AppCompatDelegate.MODE_NIGHT_YES) {
            setTheme(R.style.DarkTheme_Transparent)
        } else {
            setTheme(R.style.AppTheme_Transparent)
        }
        // Window features must be requested before super.onCreate, which installs the content.
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        supportRequestWindowFeature(Window.FEATURE_NO_TITLE)
        super.onCreate(savedInstanceState)
        component = DaggerRatingMessageComponent.builder()
            .appComponent(MirandaApplication.graph)
            .build()
        component.inject(this)
        setContentView(R.layout.activity_rating_message)
        // Touching outside the window does not close it, so the warning stays until OK or back is
        // pressed.
        setFinishOnTouchOutside(false)

        // A non-null state means the activity is being recreated, for example after rotation, so
        // the sound is not replayed.
        if (savedInstanceState == null) {
            audioManager.playIntervalAudio()
        }

        warningRatingTitle.text = intent.getStringExtra("")
        warningRatingDescr.text = intent.getStringExtra("MESSAGE")

        okBtn.setOnClickListener {
            val bundle = intent?.extras
            val id: String? = bundle?.getString("MESSAGE_ID")
            // Without a MESSAGE_ID extra or a connected service nothing is reported, but the
            // screen still closes.
            id?.let {
                locationService?.locationServicePresenter?.onDispatcherMessageReceived(it)
            }
            finish()
        }

        serviceConnection = object : ServiceConnection {
            override fun onServiceDisconnected(name: ComponentName?) {
                locationService = null
            }

            override fun onServiceConnected(
                name: ComponentName?,
                service: IBinder?
            ) {
                // Registration happens on every connect, so a reconnect after a disconnect
                // registers the activity again.
                locationService = (service as LocationService.LocalBinder).getService()
                locationService?.registerRatingMessagesCallbacks(this@RatingMessageActivity)
            }
        }
        // Flags of 0 omit BIND_AUTO_CREATE, so this does not start the service; the connection
        // fires only if the service exists.
        bindService(
            Intent(this, LocationService::class.java),
            serviceConnection as ServiceConnection,
            0
        )
    }

    override fun onDestroy() {
        super.onDestroy()
        audioManager.stopAudio()
        // A connection that has dropped stays bound, so it is unbound here too.
        serviceConnection?.let {
            locationService?.unregisterTipMessagesCallbacks()
            unbindService(it)
            serviceConnection = null
        }
    }

}
