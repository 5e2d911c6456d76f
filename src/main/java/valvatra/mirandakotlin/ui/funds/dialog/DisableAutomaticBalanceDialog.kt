/*
 * Asks the user to confirm turning off automatic balance and shows the amount from its arguments.
 * The disable button notifies the host through Callback.onDisableClick and then dismisses, while
 * the close button only dismisses. Create it with newInstance and show it under TAG.
 */
package valvatra.mirandakotlin.ui.funds.dialog

import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.core.os.bundleOf
import valvatra.mirandakotlin.R
import valvatra.mirandakotlin.extension.setOnSingleClickListener
import valvatra.mirandakotlin.ui.bases.BaseDialogFragment

class DisableAutomaticBalanceDialog : BaseDialogFragment<DisableAutomaticBalanceDialog.Callback>(R.layout.dialog_disable_automatic_balance) {

    companion object {
        private const val ARG_AMOUNT = "amount"

        fun newInstance(amount: Int): DisableAutomaticBalanceDialog {
            val dialog = DisableAutomaticBalanceDialog()
            dialog.arguments = bundleOf(
                    ARG_AMOUNT to amount
            )
            return dialog
        }

        const val TAG = "DisableAutomaticBalanceDialog"
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Null arguments and a missing key both give 0.
        val amount = arguments?.getInt(ARG_AMOUNT) ?: 0
        requireView().findViewById<TextView>(R.id.tvFirstMessage).text = getString(R.string.disable_automatic_balance_first_message_format, amount)
        requireView().findViewById<TextView>(R.id.tvDisable).setOnSingleClickListener {
            // With no callback attached, the click still dismisses but notifies no one. When a
            // callback is present, it runs before dismiss.
            callback?.onDisableClick()
            dismiss()
        }
        requireView().findViewById<TextView>(R.id.tvClose).setOnSingleClickListener {
            dismiss()
        }
    }

    interface Callback {
        fun onDisableClick()
    }
}
