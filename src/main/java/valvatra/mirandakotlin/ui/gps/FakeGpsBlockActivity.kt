/*
 * Shows a full-screen notice with no title bar. Back and touches outside do nothing, so its close
 * button, which finishes the activity, is the only way out.
 */
package valvatra.mirandakotlin.ui.gps

import android.os.Bundle
import android.view.Window
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.AppCompatButton

import valvatra.mirandakotlin.R

/**
 * Shown when the server blocks the driver for a fake location. Like the warning, only the close
 * button leaves it.
 */
class FakeGpsBlockActivity : AppCompatActivity() {

    /**
     * Back does nothing, which leaves the close button as the only exit.
     */
    override fun onBackPressed() {}

    override fun onCreate(savedInstanceState: Bundle?) {
        // Window features must be requested before super.onCreate, which installs the content.
        supportRequestWindowFeature(Window.FEATURE_NO_TITLE)
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_fake_gps_block)
        // Touches outside the window, where a dialog theme shows one, do not finish it.
        setFinishOnTouchOutside(false)

        findViewById<AppCompatButton>(R.id.close)?.setOnClickListener {
            finish()
        }
    }
}
