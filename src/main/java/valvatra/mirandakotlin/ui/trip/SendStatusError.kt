/*
 * Error callback for the geofence status request. A network IOException shows the internet error
 * toast and hides progress; any other error still goes on to sendFinish and shows its message.
 */
package valvatra.mirandakotlin.ui.trip

import java.io.IOException

import kotlin.jvm.internal.Lambda

import valvatra.mirandakotlin.R

internal class SendStatusError(private val presenter: TripPresenter) : Lambda<Unit>(1), (Throwable) -> Unit {
    override fun invoke(error: Throwable) {
        if (error is IOException) {
            presenter.view?.showToast(R.string.internet_error)
            presenter.view?.showApplyProgress(false)
        } else {
            presenter.sendFinish()
            presenter.view?.showToast(error.message ?: "")
        }
    }
}
