/*
 * Shows a confirm-or-cancel dialog for deleting the account. Confirm tells the host through the
 * callback supplied by BaseDialogFragment and then closes the dialog; cancel only closes it.
 */
package valvatra.mirandakotlin.ui.dialog

import android.os.Bundle
import android.view.View
import android.widget.TextView

import valvatra.mirandakotlin.R
import valvatra.mirandakotlin.ui.bases.BaseDialogFragment

/**
 * Asks the driver to confirm the account deletion; only the delete button reports to the host.
 */
class DeleteAccountDialog : BaseDialogFragment<DeleteAccountDialog.Callback>(R.layout.dialog_delete_account) {

    companion object {
        fun newInstance(): DeleteAccountDialog = DeleteAccountDialog()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The host is told before dismiss. With no callback set, the click only closes the dialog,
        // and a layout without this view gets no listener.
        view.findViewById<TextView>(R.id.tvDeleteAccountConfirm)?.setOnClickListener {
            callback?.onClickDelete(this)
            dismiss()
        }
        view.findViewById<TextView>(R.id.tvDeleteAccountCancel)?.setOnClickListener {
            dismiss()
        }
    }

    interface Callback {
        fun onClickDelete(dialog: DeleteAccountDialog)
    }
}
