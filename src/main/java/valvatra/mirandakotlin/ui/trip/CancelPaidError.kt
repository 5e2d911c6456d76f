package valvatra.mirandakotlin.ui.trip

/**
 * Функция проверяет ошибку и останавливает индикатор отмены
 */
internal class CancelPaidError internal constructor(private val presenter: TripPresenter) : (Throwable) -> Unit {
    override fun invoke(throwable: Throwable) {
        // The error is checked before the cancel indicator is turned off.
        presenter.checkError(throwable)
        presenter.view?.showCancelPaidProgress(false)
    }
}
