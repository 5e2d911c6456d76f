/*
 * Contract for showing and hiding a progress indicator.
 */
package valvatra.mirandakotlin.ui.bases

interface ProgressView<T> {
    fun showProgress()

    fun hideProgress()
}
