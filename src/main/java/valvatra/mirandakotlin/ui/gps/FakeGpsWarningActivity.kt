/*
 * Shows a blocking warning screen that only the close button can leave: back presses are ignored,
 * and touches outside the window don't finish it.
 */
package valvatra.mirandakotlin.ui.gps

import android.os.Bundle
import android.view.Window
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.AppCompatButton
import valvatra.mirandakotlin.R

class FakeGpsWarningActivity : AppCompatActivity() {
    /**
     * Left empty so the back key can't dismiss the warning.
     */
    override fun onBackPressed() {}

    override fun onCreate(savedInstanceState: Bundle?) {
        // Window features must be requested before super.onCreate, which installs the content.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        supportRequestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_fake_gps_warning)
        setFinishOnTouchOutside(false)

        findViewById<AppCompatButton>(R.id.close).setOnClickListener {
            finish()
        }
    }
}
