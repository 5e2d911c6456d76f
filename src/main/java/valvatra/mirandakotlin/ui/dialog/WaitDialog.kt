/*
 * Shows a message with a single button that only dismisses it; message and button text come from
 * newInstance and are restored from the saved-state Bundle after recreation. It reports nothing
 * back to the host.
 */
package valvatra.mirandakotlin.ui.dialog

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import kotlinx.android.synthetic.main.dialog_wait.*
import valvatra.mirandakotlin.R
import valvatra.mirandakotlin.utils.DisplayUtils
import valvatra.mirandakotlin.utils.toPx

/**
 * Passing the layout to the DialogFragment constructor lets the base class inflate it, so no
 * onCreateView override is needed.
 */
class WaitDialog(): DialogFragment(R.layout.dialog_wait) {
    private var message = ""
    private var button = ""

    override fun show(manager: FragmentManager, tag: String?) {
        // Skips showing when a fragment already exists under tag; unlike InfoDialog, there is no
        // fallback tag and no catch around show.
        if (manager.findFragmentByTag(tag) == null) {
            super.show(manager, tag)
        }
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val width = requireContext().run { DisplayUtils.widthInPixels(this) - 32.toPx(this) }
        dialog?.window?.setLayout(width, ViewGroup.LayoutParams.WRAP_CONTENT)
        dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        // getString without a default yields null for a missing key, so the ?: keeps the field
        // value.
        message = savedInstanceState?.getString("message") ?: message
        button = savedInstanceState?.getString("button") ?: button
        tvMessage.text = message
        tvButton.text = button
        tvButton.setOnClickListener {
            dismiss()
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putString("message", message)
        outState.putString("button", button)
    }

    companion object {
        const val TAG = "WaitDialog"

        fun newInstance(
            message: String,
            button: String
        ) = WaitDialog().also {
            it.message = message
            it.button = button
        }

        fun hide(manager: FragmentManager, tag: String) {
            // An IllegalStateException from dismissing is swallowed, so hiding does not pass that
            // exception to the caller.
            try {
                (manager.findFragmentByTag(tag) as? DialogFragment)?.dismiss()
            } catch (e: IllegalStateException) {
            }
        }
    }
}
