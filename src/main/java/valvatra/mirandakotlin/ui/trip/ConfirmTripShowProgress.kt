package valvatra.mirandakotlin.ui.trip

/**
 * Функция показывает индикатор применения в [TripPresenter.view]
 */
internal class ConfirmTripShowProgress internal constructor(private val presenter: TripPresenter) : () -> Unit {
    override fun invoke() {
        // ConfirmTripError turns this indicator off again on failure.
        presenter.view?.showApplyProgress(true)
    }

}
