/*
 * Completion callback that moves on to sendFinish once the status request succeeds.
 */
package valvatra.mirandakotlin.ui.trip

import kotlin.jvm.internal.Lambda

internal class SendStatusFinish(private val presenter: TripPresenter) : Lambda<Unit>(0), () -> Unit {
    override fun invoke() {
        presenter.sendFinish()
    }
}
