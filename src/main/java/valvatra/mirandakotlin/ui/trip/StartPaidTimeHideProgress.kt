/*
 * Completion callback for starting paid time: it hides the progress using the stored isProgress
 * flag, then hides the paid time button.
 */
package valvatra.mirandakotlin.ui.trip

import kotlin.jvm.internal.Lambda

internal class StartPaidTimeHideProgress(private val presenter: TripPresenter, private val isProgress: Boolean) : Lambda<Unit>(0), () -> Unit {
    override fun invoke() {
        presenter.view?.showStartPaidTimeProgress(false, isProgress)
        presenter.view?.showPaidTimeBtn(false)
    }
}
