package valvatra.mirandakotlin.ui.trip

/**
 * Функция скрывает индикатор применения в [TripPresenter.view] и триггерит [TripPresenter.checkError]
 */
internal class ConfirmTripError internal constructor(private val presenter: TripPresenter) : (Throwable) -> Unit {
    override fun invoke(throwable: Throwable) {
        // Progress is hidden before checkError, so the indicator clears whatever checkError then
        // does.
        presenter.view?.showApplyProgress(false)
        presenter.checkError(throwable)
    }

}
