/*
 * Shows a one-button dialog in which the driver confirms cash payment. The host is looked up on
 * attach and told when the button is clicked.
 */
package valvatra.mirandakotlin.ui.dialog

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import valvatra.mirandakotlin.R

/**
 * Told when the passenger did not pay the surcharge by card: the driver confirms that it was paid
 * in cash.
 */
class PaidByCashDialog : DialogFragment(R.layout.dialog_paid_by_cash) {

    private var callback: Callback? = null

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The parent fragment is tried before the activity. A host that does not implement
        // Callback leaves this null, and the button then only closes the dialog.
        callback = (parentFragment ?: activity) as? Callback
    }

    override fun onDetach() {
        super.onDetach()
        // Cleared so the dialog keeps no reference to a host it has left.
        callback = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // A transparent window background lets only the layout's own background show.
        dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        view.findViewById<TextView>(R.id.tvPaidByCash)?.setOnClickListener {
            callback?.onPaidByCashClicked(this)
            dismiss()
        }
    }

    interface Callback {
        fun onPaidByCashClicked(dialog: PaidByCashDialog)
    }

    companion object {
        fun newInstance() = PaidByCashDialog()
    }
}
