/*
 * Shows an information dialog whose first message embeds an amount taken from the fragment
 * arguments, with one close action. Callers build it with newInstance so the amount is kept when
 * the fragment is recreated, and show it under TAG.
 */
package valvatra.mirandakotlin.ui.funds.dialog

import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.core.os.bundleOf
import valvatra.mirandakotlin.R
import valvatra.mirandakotlin.extension.setOnSingleClickListener
import valvatra.mirandakotlin.ui.bases.BaseAlertDialogFragment

class AutomaticBalanceInfoDialog : BaseAlertDialogFragment(R.layout.dialog_automatic_balance_info) {

    companion object {
        private const val ARG_AMOUNT = "amount"

        fun newInstance(amount: Int): AutomaticBalanceInfoDialog {
            val dialog = AutomaticBalanceInfoDialog()
            dialog.arguments = bundleOf(
                    ARG_AMOUNT to amount
            )
            return dialog
        }

        const val TAG = "AutomaticBalanceInfoDialog"
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Falls back to 0 when arguments are null. For an amount of 150, the formatted first
        // message receives 150.
        val amount = arguments?.getInt(ARG_AMOUNT) ?: 0
        requireView().findViewById<TextView>(R.id.tvFirstMessage).text = getString(R.string.automatic_balance_info_first_message_format, amount)
        requireView().findViewById<TextView>(R.id.tvClose).setOnSingleClickListener {
            dismiss()
        }
    }
}
