/*
 * Shows the text from the "temp" extra in a dialog-styled screen that closes only through its exit
 * button. The dark theme is applied before super.onCreate so the window and views are built with
 * it. Touches outside the window do not finish it.
 */
package valvatra.mirandakotlin.ui.temp

import android.os.Bundle
import android.view.Window
import android.widget.Button
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.app.AppCompatDelegate
import valvatra.mirandakotlin.R

class TempDialog : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        if (AppCompatDelegate.getDefaultNightMode() == AppCompatDelegate.MODE_NIGHT_YES) {
            setTheme(R.style.MessageActivityDarkTheme)
        }
        super.onCreate(savedInstanceState)
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        supportRequestWindowFeature(Window.FEATURE_NO_TITLE)
        setContentView(R.layout.activity_temp)
        setFinishOnTouchOutside(false)

        findViewById<TextView>(R.id.temp).text = intent.getStringExtra("temp")

        findViewById<Button>(R.id.exit).setOnClickListener { finish() }
    }
}
