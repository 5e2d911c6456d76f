/*
 * No-argument callback that shows the apply progress when the meet request starts.
 */
package valvatra.mirandakotlin.ui.trip

import kotlin.jvm.internal.Lambda

internal class SendMeetShowProgress(private val presenter: TripPresenter) : Lambda<Unit>(0), () -> Unit {
    override fun invoke() {
        presenter.view?.showApplyProgress(true)
    }
}
