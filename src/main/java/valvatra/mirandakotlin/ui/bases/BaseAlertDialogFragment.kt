/*
 * Base for dialog fragments, with or without a layout id, whose only added step resizes the dialog
 * window in onStart.
 */
package valvatra.mirandakotlin.ui.bases

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.ViewGroup
import androidx.annotation.LayoutRes
import androidx.fragment.app.DialogFragment

/**
 * Dialog fragment whose layout draws its own card: the window is transparent and as wide as the
 * screen, and its height follows the content.
 */
abstract class BaseAlertDialogFragment : DialogFragment {

    constructor() : super()

    constructor(@LayoutRes layoutId: Int) : super(layoutId)

    override fun onStart() {
        super.onStart()
        // This runs after super.onStart. If there is no dialog or no window, the ?. chain leaves
        // everything unchanged.
        dialog?.window?.apply {
            setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        }
    }
}
