/*
 * Lifecycle hooks a presenter receives when its view is created and destroyed.
 */
package valvatra.mirandakotlin.ui.bases

interface Presenter {
    fun onViewCreated()
    fun onDestroy()
}
