/*
 * Activity shown as a dialog that asks the user to confirm a pause and reports the outcome to the
 * caller through result codes. A Dagger component built at construction injects the presenter, and
 * the presenter calls back through the PauseWorkView methods. The finish button hands the work to
 * the presenter, while cancel closes at once. During the request the progress bar takes the finish
 * button's place, and the button comes back on error or success.
 */
package valvatra.mirandakotlin.ui.logikom.dashboard.report

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.View
import android.view.Window
import android.widget.ProgressBar
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.app.AppCompatDelegate
import androidx.appcompat.widget.AppCompatButton
import javax.inject.Inject
import valvatra.mirandakotlin.MirandaApplication
import valvatra.mirandakotlin.R
import valvatra.mirandakotlin.di.components.DaggerPauseWorkComponent
import valvatra.mirandakotlin.di.components.PauseWorkComponent
import valvatra.mirandakotlin.di.modules.PauseWorkModule

class PauseWorkDialog : AppCompatActivity(), PauseWorkView {

    @Inject
    lateinit var presenter: PauseWorkPresenter

    /**
     * Built during field initialization with this activity passed to the module, which is how the
     * presenter gets its view; injection itself still waits for onCreate.
     */
    val component: PauseWorkComponent = DaggerPauseWorkComponent.builder()
        .pauseWorkModule(PauseWorkModule(this))
        .appComponent(MirandaApplication.graph)
        .build()

    override fun onCreate(savedInstanceState: Bundle?) {
        // The theme is set before super.onCreate so it applies when the window and views are
        // created.
        when {
            AppCompatDelegate.getDefaultNightMode() == AppCompatDelegate.MODE_NIGHT_YES -> {
                // night mode.
                setTheme(R.style.MessageActivityDarkTheme)
            }
            else -> {
                // day mode.
                setTheme(R.style.MessageActivityTheme)
            }
        }

        super.onCreate(savedInstanceState)

        // Must run before any click can reach presenter, since reading the lateinit field earlier
        // throws.
        component.inject(this)

        // Window features have to be requested before setContentView; both the framework and
        // AppCompat variants are called.
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        supportRequestWindowFeature(Window.FEATURE_NO_TITLE)
        setContentView(R.layout.activity_pause_work)

        setFinishOnTouchOutside(false)

        // A transparent window background lets the layout itself draw the visible dialog shape.
        window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))

        findViewById<AppCompatButton>(R.id.finishButton).setOnClickListener {
            presenter.pauseWork()
        }

        findViewById<AppCompatButton>(R.id.cancelButton).setOnClickListener {
            // This cancel code differs from the one set in onPauseFinish, so the caller can tell
            // the two outcomes apart.
            setResult(13411)
            finish()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Clears the presenter's subscriptions so a late result cannot call back into a destroyed
        // activity.
        presenter.onDestroy()
    }

    override fun onLoadingPause() {
        findViewById<ProgressBar>(R.id.progressBar).visibility = View.VISIBLE
        findViewById<AppCompatButton>(R.id.finishButton).visibility = View.INVISIBLE
    }

    override fun onError() {
        // Showing the button again lets the user retry after a failed request.
        findViewById<ProgressBar>(R.id.progressBar).visibility = View.GONE
        findViewById<AppCompatButton>(R.id.finishButton).visibility = View.VISIBLE
        Toast.makeText(this, R.string.driver_requests_exist, Toast.LENGTH_SHORT).show()
    }

    override fun onPauseFinish() {
        findViewById<ProgressBar>(R.id.progressBar).visibility = View.GONE
        findViewById<AppCompatButton>(R.id.finishButton).visibility = View.VISIBLE
        setResult(23451)
        finish()
    }

    override fun onActiveOrder() {
        Toast.makeText(this, R.string.current_trip_already_exists, Toast.LENGTH_SHORT).show()
    }

    override fun onBackPressed() {
        // back press is ignored; the dialog closes only through its buttons
    }

}
