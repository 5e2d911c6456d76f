/*
 * A dialog whose two buttons report to the host through BaseDialogFragment's callback and then
 * dismiss: tvAddComment calls addComment and tvClose calls closeScreen. Cancelling the dialog also
 * calls closeScreen.
 */
package valvatra.mirandakotlin.ui.compensation.fragment.trips

import android.content.DialogInterface
import android.os.Bundle
import android.view.View
import android.widget.TextView
import valvatra.mirandakotlin.R
import valvatra.mirandakotlin.extension.setOnSingleClickListener
import valvatra.mirandakotlin.ui.bases.BaseDialogFragment

/**
 * Shown once a compensation request is accepted: the driver may add a comment to it or leave for
 * the requests list.
 */
class CompensationTripsSuccessfulDialog :
    BaseDialogFragment<CompensationTripsSuccessfulDialog.Callback>(R.layout.dialog_compensation_trips_successful) {

    companion object {
        const val TAG = "CompensationTripsSuccessfulDialog"

        fun newInstance() = CompensationTripsSuccessfulDialog()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Each button reports first and then dismisses. When no callback is attached, the button
        // only dismisses.
        requireView().findViewById<TextView>(R.id.tvAddComment).setOnSingleClickListener {
            callback?.addComment()
            dismiss()
        }
        requireView().findViewById<TextView>(R.id.tvClose).setOnSingleClickListener {
            callback?.closeScreen()
            dismiss()
        }
    }

    /**
     * Only cancelling reaches this method. dismiss() from the buttons does not, so closeScreen is
     * not reported twice.
     */
    override fun onCancel(dialog: DialogInterface) {
        super.onCancel(dialog)
        callback?.closeScreen()
    }

    interface Callback {
        fun addComment()
        fun closeScreen()
    }
}
