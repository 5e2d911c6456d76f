/*
 * Error callback for the meet request: it hides the apply progress, then passes the error to
 * checkError.
 */
package valvatra.mirandakotlin.ui.trip

import kotlin.jvm.internal.Lambda

internal class SendMeetError(private val presenter: TripPresenter) : Lambda<Unit>(1), (Throwable) -> Unit {
    override fun invoke(it: Throwable) {
        presenter.view?.showApplyProgress(false)
        presenter.checkError(it)
    }
}
