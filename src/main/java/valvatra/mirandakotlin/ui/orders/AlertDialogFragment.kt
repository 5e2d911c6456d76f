/*
 * Shows a title-and-description alert as a dialog that the back button cannot close, with an OK
 * button that dismisses it. newInstance stores both texts in the fragment's arguments,
 * onCreateDialog builds the dialog from R.layout.fragment_alert, and onResume copies the texts
 * into the views each time the fragment resumes. show records in startedShowing whether its add
 * transaction was committed, and cancel reads that flag to decide whether to dismiss.
 */
package valvatra.mirandakotlin.ui.orders

import android.app.Dialog
import android.os.Bundle
import android.util.Log
import android.widget.TextView

import androidx.appcompat.widget.AppCompatButton
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager

import valvatra.mirandakotlin.R

class AlertDialogFragment : DialogFragment() {

    /**
     * Set only after show commits its transaction; while it is false, cancel does nothing.
     */
    private var startedShowing: Boolean = false

    companion object {
        const val TAG = "AlertDialogFragment"
        private const val ARG_DESC = "alertFragment_description"
        private const val ARG_TITLE = "alertFragment_title"

        /**
         * Passes the texts through the arguments Bundle so that the dialog can re-read them
         * whenever it resumes.
         */
        fun newInstance(title: String, description: String): AlertDialogFragment {
            val args = Bundle()

            args.putString(ARG_TITLE, title)
            args.putString(ARG_DESC, description)

            val fragment = AlertDialogFragment()
            fragment.arguments = args
            return fragment
        }
    }

    /**
     * If commit throws IllegalStateException (for example, after the host has saved its state),
     * the exception is swallowed and startedShowing stays false.
     */
    override fun show(manager: FragmentManager, tag: String?) {
        try {
            val fragmentTransaction = manager.beginTransaction()
            fragmentTransaction.add(this, tag)
            fragmentTransaction.commit()
            startedShowing = true
        } catch (e: IllegalStateException) {

        }

    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // The empty onBackPressed leaves the OK button or cancel as the only ways to close the
        // dialog; activity!! throws if the fragment is not attached.
        val dialog = object : Dialog(activity!!) {
            override fun onBackPressed() {
                // do nothing prevent user to close dialog
            }
        }

        Log.e("setContentView", "setContentView to $dialog")
        dialog.setContentView(R.layout.fragment_alert)

        return dialog
    }

    override fun onResume() {
        super.onResume()

        if (dialog == null) return

        // Both keys must have been set by newInstance, because the !! calls throw when a string is
        // missing.
        val args = arguments ?: return

        setDesc(args.getString(ARG_DESC)!!)
        setTitle(args.getString(ARG_TITLE)!!)
    }

    fun cancel() {
        if (!startedShowing) return

        // dismissAllowingStateLoss lets the dismissal run even after the host's state has been
        // saved.
        if (dialog != null) cancelWhenShowing()
        else cancelWhenNotShowing()
    }

    private fun setDesc(desc: String) {
        val textView = dialog?.findViewById<TextView>(R.id.description)
        textView?.text = desc
    }

    private fun setTitle(title: String) {
        val textView = dialog?.findViewById<TextView>(R.id.title)
        textView?.text = title
        // The OK listener is attached here, so it is set again on every resume.
        dialog?.findViewById<AppCompatButton>(R.id.ok)?.setOnClickListener {
            dismiss()
        }
    }

    private fun cancelWhenShowing() {
        dismissAllowingStateLoss()
    }

    private fun cancelWhenNotShowing() {}

}
