/*
 * Shows the text from the launching intent's "MESSAGE" extra in a titleless activity, which closes
 * on its OK button or on an app-wide close event naming MESSAGE_DIALOG. The Dagger component built
 * at construction injects the shared AppEvents during onCreate. The listener subscription is kept
 * in a CompositeDisposable, and onDestroy clears it.
 */
package valvatra.mirandakotlin.ui.logikom.dashboard

import android.os.Bundle
import android.view.Window
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.app.AppCompatDelegate
import io.reactivex.disposables.CompositeDisposable
import javax.inject.Inject
import valvatra.mirandakotlin.MirandaApplication
import valvatra.mirandakotlin.R
import valvatra.mirandakotlin.di.components.DaggerMessageDialogComponent
import valvatra.mirandakotlin.di.components.MessageDialogComponent
import valvatra.mirandakotlin.ui.AppEvents
import valvatra.mirandakotlin.ui.logikom.Screens

class MessageDialog : AppCompatActivity(), AppEvents.Listener {
    val ordersComponent: MessageDialogComponent =
        DaggerMessageDialogComponent.builder().appComponent(MirandaApplication.graph).build()

    @Inject
    lateinit var appEvents: AppEvents

    private val disposable = CompositeDisposable()

    override fun onCreate(savedInstanceState: Bundle?) {
        // The theme is set before super.onCreate so that it applies to the views inflated
        // afterwards; only the forced night mode selects the dark theme.
        if(AppCompatDelegate.getDefaultNightMode() == AppCompatDelegate.MODE_NIGHT_YES)
            setTheme(R.style.MessageActivityDarkTheme)
        super.onCreate(savedInstanceState)
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        supportRequestWindowFeature(Window.FEATURE_NO_TITLE)
        setContentView(R.layout.message_dialog)
        // Injection must come before the next line, because appEvents is lateinit and reading it
        // earlier would throw.
        ordersComponent.inject(this)
        disposable.addAll(appEvents.addListener(this))
        findViewById<TextView>(R.id.message).text = intent.getStringExtra("MESSAGE")
        findViewById<TextView>(R.id.okBtn).setOnClickListener {
            finish()
        }
    }

    override fun onScreenClose(screen: Screens) {
        super.onScreenClose(screen)
        if (screen == Screens.MESSAGE_DIALOG) {
            finish()
        }
    }
    override fun onDestroy() {
        super.onDestroy()
        disposable.clear()
    }
}
