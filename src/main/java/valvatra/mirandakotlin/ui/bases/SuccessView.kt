/*
 * Contract for reporting success from an Event or from a plain message.
 */
package valvatra.mirandakotlin.ui.bases

interface SuccessView {
    fun showSuccess(event: Event)

    fun showSuccess(message: String)
}
