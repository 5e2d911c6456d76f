/*
 * Contract for showing an error to the user, from a Throwable or a plain message.
 */
package valvatra.mirandakotlin.ui.bases

interface ErrorView<T> {
    fun showError(throwable: Throwable)

    fun showError(message: String)
}
