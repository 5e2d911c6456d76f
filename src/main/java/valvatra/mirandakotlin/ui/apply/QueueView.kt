/*
 * Callback the queue presenter makes once a trip confirmation succeeds; QueueDialog closes itself
 * in response.
 */
package valvatra.mirandakotlin.ui.apply

interface QueueView {

    fun onTripStart()
}
