/*
 * Works like the two-button dialog, with the same texts, callback and state handling, but is built
 * on the dialog_two_actions_red layout, which must provide the same four TextView ids.
 */
package valvatra.mirandakotlin.ui.dialog.twoactions

import valvatra.mirandakotlin.R

class TwoActionsRedDialog : TwoActionsDialog(R.layout.dialog_two_actions_red) {

    companion object {
        const val TAG = "TwoActionsRedDialog"

        fun newInstance(title: String, description: String, firstButton: String, secondButton: String): TwoActionsRedDialog {
            val bundle = TwoActionsRedDialog()
            bundle.title = title
            bundle.description = description
            bundle.firstButton = firstButton
            bundle.secondButton = secondButton
            return bundle
        }
    }
}
