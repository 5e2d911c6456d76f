/*
 * No-argument callback that hides the apply progress when the arrived request ends.
 */
package valvatra.mirandakotlin.ui.trip

import kotlin.jvm.internal.Lambda

internal class SendArrivedHideProgress(private val presenter: TripPresenter) : Lambda<Unit>(0), () -> Unit {
    override fun invoke() {
        presenter.view?.showApplyProgress(false)
    }
}
