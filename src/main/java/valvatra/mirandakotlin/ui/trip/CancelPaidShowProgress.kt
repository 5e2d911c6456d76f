/*
 * Callback that shows the cancel-paid progress indicator, and does nothing when the view is null.
 */
package valvatra.mirandakotlin.ui.trip

/**
 * Запускает индикатор отмены
 */
internal class CancelPaidShowProgress internal constructor(private val presenter: TripPresenter) : () -> Unit {
    override fun invoke() {
        presenter.view?.showCancelPaidProgress(true)
    }

}
