/*
 * Shows a full-screen confirmation dialog with a title, an optional body, a confirm button and a
 * close button. The window is stretched to the display size with a transparent background, so the
 * layout's container forms the visible card. In landscape that card's width is set to 340 through
 * dpToPx. TripFragment uses this dialog both to offer a call to dispatch and to confirm a trip
 * cancel, passing the action to run as onPositiveClick.
 */
package valvatra.mirandakotlin.ui.trip

import android.app.Dialog
import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import valvatra.mirandakotlin.R
import valvatra.mirandakotlin.extension.isPortraitOrientation
import valvatra.mirandakotlin.utils.DisplayUtils
import valvatra.mirandakotlin.utils.dpToPx

class CallDispDialog(
    context: Context,
    private val title: String,
    private val body: String,
    private val btnText: String,
    private val onPositiveClick: () -> Unit
) : Dialog(context) {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dialog_cancel_trip)
        val size = DisplayUtils.getSize(context)
        // setLayout runs after setContentView and sizes the window to DisplayUtils.getSize's x and
        // y.
        window?.setLayout(size.x, size.y)
        window?.setBackgroundDrawable(ColorDrawable(android.graphics.Color.TRANSPARENT))

        if (!context.isPortraitOrientation()) {
            findViewById<LinearLayout>(R.id.container).layoutParams.width = 340.dpToPx(context)
            findViewById<LinearLayout>(R.id.container).requestLayout()
        }

        findViewById<TextView>(R.id.tvBody).text = body
        // An empty body removes the text view from the layout instead of leaving a blank gap.
        findViewById<TextView>(R.id.tvBody).visibility = if (body.isNotEmpty()) View.VISIBLE else View.GONE
        findViewById<TextView>(R.id.tvTitle).text = title
        findViewById<TextView>(R.id.btnConfirm).text = btnText

        // The callback runs before dismiss, so it always executes even though the dialog then
        // closes.
        findViewById<TextView>(R.id.btnConfirm).setOnClickListener {
            onPositiveClick()
            dismiss()
        }

        // Close only dismisses; onPositiveClick is not called.
        findViewById<TextView>(R.id.btnClose).setOnClickListener {
            dismiss()
        }
    }
}
