/*
 * Runs a dialog-styled activity that asks the user to confirm, choosing a dark or light theme from
 * the global night mode before super.onCreate. OK finishes with result code 345 and hands back the
 * incoming intent, so the caller gets its own extras again. Cancel finishes without setting a
 * result, so the caller receives RESULT_CANCELED.
 */
package valvatra.mirandakotlin.ui.funds.dialog

import android.os.Bundle
import android.view.Window
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.app.AppCompatDelegate
import javax.inject.Inject
import valvatra.mirandakotlin.MirandaApplication
import valvatra.mirandakotlin.R
import valvatra.mirandakotlin.di.components.DaggerMessageDialogComponent
import valvatra.mirandakotlin.di.components.MessageDialogComponent
import valvatra.mirandakotlin.ui.AppEvents

class ConfirmDialog : AppCompatActivity() {
    @Inject
    lateinit var appEvents: AppEvents
    /**
     * Built when the activity is constructed, so MirandaApplication.graph must already be set by
     * then; inject later fills appEvents from it.
     */
    val ordersComponent: MessageDialogComponent = DaggerMessageDialogComponent.builder()
        .appComponent(MirandaApplication.graph).build()

    override fun onCreate(savedInstanceState: Bundle?) {
        // Any mode other than MODE_NIGHT_YES, including following the system, uses the light
        // dialog theme.
        when (AppCompatDelegate.getDefaultNightMode()) {
            AppCompatDelegate.MODE_NIGHT_YES ->
                setTheme(R.style.MessageActivityDarkTheme)
            else ->
                setTheme(R.style.LightThemeDialog)
        }
        super.onCreate(savedInstanceState)
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        supportRequestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.confirm_dialog)
        ordersComponent.inject(this)
        findViewById<TextView>(R.id.cancelBtn).setOnClickListener {
            finish()
        }

        findViewById<TextView>(R.id.okBtn).setOnClickListener {
            setResult(345, intent)
            finish()
        }
    }
}
