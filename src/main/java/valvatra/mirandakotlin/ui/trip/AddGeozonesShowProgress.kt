package valvatra.mirandakotlin.ui.trip

/**
 * Функция показывает индикатор применения в [TripPresenter.view]
 */
internal class AddGeozonesShowProgress internal constructor(private val presenter: TripPresenter) : () -> Unit {
    override fun invoke() {
        // Does nothing while no view is attached, since view is nullable.
        presenter.view?.showApplyProgress(true)
    }

}
