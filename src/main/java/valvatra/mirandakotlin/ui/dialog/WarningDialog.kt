/*
 * Shows a modal warning whose message comes from a string resource id that newInstance stores in
 * the fragment arguments. The dialog ignores back presses. On each resume it stretches its window
 * to the display width, fills in the text and makes the OK button dismiss it.
 */
package valvatra.mirandakotlin.ui.dialog

import android.app.Dialog
import android.graphics.Point
import android.os.Bundle
import android.view.Gravity
import android.view.WindowManager
import android.widget.TextView
import androidx.appcompat.widget.AppCompatButton
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import valvatra.mirandakotlin.R
import timber.log.Timber

class WarningDialog : DialogFragment() {

    companion object {
        private const val ARG_WARNING_RES_ID = "arg_warning_res_id"

        fun newInstance(resId: Int): WarningDialog {
            return WarningDialog().apply {
                arguments = Bundle().apply {
                    putInt(ARG_WARNING_RES_ID, resId)
                }
            }
        }
    }

    /**
     * Commits a plain add transaction. If the host state is already saved, the commit throws
     * IllegalStateException, which is only logged, so the warning is simply not shown.
     */
    override fun show(manager: FragmentManager, tag: String?) {
        try {
            val transaction = manager.beginTransaction()
            transaction.add(this, tag)
            transaction.commit()
        } catch (ex: IllegalStateException) {
            Timber.d(ex, "Exception")
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = object : Dialog(activity!!) {
            override fun onBackPressed() {
                // Back press must not close the warning
            }
        }
        dialog.setContentView(R.layout.fragment_warning)

        return dialog
    }

    override fun onResume() {

        val window = dialog!!.window
        val size = Point()

        val display = window!!.windowManager.defaultDisplay
        display.getSize(size)

        // Width equals the full display width in pixels while height wraps the content, and this
        // is set before super.onResume on every resume.
        window.setLayout((size.x * 1), WindowManager.LayoutParams.WRAP_CONTENT)
        window.setGravity(Gravity.CENTER)
        super.onResume()
        arguments?.getInt(ARG_WARNING_RES_ID)?.let {
            dialog?.findViewById<TextView>(R.id.warningDescr)?.setText(getString(it))
        }

        dialog?.findViewById<AppCompatButton>(R.id.okBtn)?.setOnClickListener {
            dismiss()
        }
    }
}
