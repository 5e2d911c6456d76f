/*
 * Screen side of the personal-message dialog, driven by its presenter.
 */
package valvatra.mirandakotlin.ui.messages.dialog.personal

interface PersonalMessageView {
    fun showMessage(message: CharSequence)
    fun onMessageRead()
    fun showError()
}
