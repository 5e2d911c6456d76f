/*
 * Activity shown as a dialog that asks the user to confirm a queued trip. It picks the dark theme
 * when night mode is forced on, injects the presenter, and wires OK to confirm the order id from
 * the intent and Cancel to close. The activity closes itself when the presenter reports the trip
 * started, and it releases the presenter's requests in onDestroy.
 */
package valvatra.mirandakotlin.ui.apply

import android.os.Bundle
import android.view.Window
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.app.AppCompatDelegate
import javax.inject.Inject
import valvatra.mirandakotlin.MirandaApplication
import valvatra.mirandakotlin.R
import valvatra.mirandakotlin.di.components.DaggerQueueDialogComponent
import valvatra.mirandakotlin.di.components.QueueDialogComponent
import valvatra.mirandakotlin.di.modules.QueueDialogModule

class QueueDialog: AppCompatActivity(), QueueView{

    val component: QueueDialogComponent = DaggerQueueDialogComponent.builder()
                .queueDialogModule(QueueDialogModule(this))
                .appComponent(MirandaApplication.graph)
                .build()

    @Inject
    lateinit var queueDialgPresenter: QueueDialgPresenter


    override fun onCreate(savedInstanceState: Bundle?) {
        // The theme has to be set before super.onCreate and setContentView to apply; only
        // MODE_NIGHT_YES is checked, not a system-following mode.
        if (AppCompatDelegate.getDefaultNightMode() == AppCompatDelegate.MODE_NIGHT_YES) {
            setTheme(R.style.MessageActivityDarkTheme)
        }
        super.onCreate(savedInstanceState)
        // Window features have to be requested before setContentView; both the framework and the
        // AppCompat forms are requested.
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        supportRequestWindowFeature(Window.FEATURE_NO_TITLE)
        setContentView(R.layout.quequ_dialog)
        component.inject(this)
        val orderId = intent.getStringExtra("EXTRA_ORDER_ID")
        findViewById<TextView>(R.id.okBtn).setOnClickListener {
            // A missing extra is passed on as an empty string.
            queueDialgPresenter.confirmTrip(orderId ?: "")
        }
        findViewById<TextView>(R.id.cancelBtn).setOnClickListener {
           finish()
        }
    }

    override fun onTripStart() {
       finish()
    }

    override fun onDestroy() {
        super.onDestroy()
        queueDialgPresenter.onDestroy()
    }

}
