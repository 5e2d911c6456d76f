/*
 * An activity built on the notification base that only inflates its dialog layout in onCreate and
 * adds no behavior of its own.
 */
package valvatra.mirandakotlin.ui.magnetdialog

import android.os.Bundle

import valvatra.mirandakotlin.R
import valvatra.mirandakotlin.ui.bases.internet.BaseNotificationActivity

class MagnetDialogActivity : BaseNotificationActivity() {

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    setContentView(R.layout.activity_magnet_dialog)

  }




}
