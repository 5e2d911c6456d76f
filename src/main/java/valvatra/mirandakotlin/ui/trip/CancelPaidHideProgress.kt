/*
 * Callback that hides the cancel-paid progress indicator, and does nothing when the view is null.
 */
package valvatra.mirandakotlin.ui.trip

/**
 * Останавливает индикатор отмены
 */
internal class CancelPaidHideProgress internal constructor(private val presenter: TripPresenter) : () -> Unit {
    override fun invoke() {
        presenter.view?.showCancelPaidProgress(false)
    }

}
