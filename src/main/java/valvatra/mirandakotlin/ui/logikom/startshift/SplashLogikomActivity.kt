/*
 * Shows the splash layout and finishes when an app-wide event reports that the SPLASH screen
 * closed. Dependencies come from a Dagger component built on the application graph. onCreate must
 * inject before it registers with AppEvents, and the registration is held until onDestroy.
 */
package valvatra.mirandakotlin.ui.logikom.startshift

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import io.reactivex.disposables.CompositeDisposable
import javax.inject.Inject
import valvatra.mirandakotlin.MirandaApplication
import valvatra.mirandakotlin.R
import valvatra.mirandakotlin.di.components.DaggerMessageDialogComponent
import valvatra.mirandakotlin.di.components.MessageDialogComponent
import valvatra.mirandakotlin.ui.AppEvents
import valvatra.mirandakotlin.ui.logikom.Screens

class SplashLogikomActivity : AppCompatActivity(), AppEvents.Listener {

    @Inject
    lateinit var appEvents: AppEvents

    private val disposables = CompositeDisposable()

    /**
     * Built when the activity object is constructed, so MirandaApplication.graph must already be
     * set up by then.
     */
    val component: MessageDialogComponent = DaggerMessageDialogComponent.builder()
        .appComponent(MirandaApplication.graph)
        .build()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_splash_logikom)
        component.inject(this)

        // The result of addListener is kept here so that onDestroy can clear it together with the
        // activity.
        disposables.addAll(
            appEvents.addListener(this)
        )
    }

    override fun onScreenClose(screen: Screens) {
        super.onScreenClose(screen)
        // Closings of any other screen are ignored here.
        if(screen == Screens.SPLASH) {
            finish()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        disposables.clear()
    }
}
