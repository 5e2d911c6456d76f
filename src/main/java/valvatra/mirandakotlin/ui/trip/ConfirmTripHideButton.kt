package valvatra.mirandakotlin.ui.trip

/**
 * Функция скрывает кнопку применения в [TripPresenter.view]
 */
internal class ConfirmTripHideButton internal constructor(private val presenter: TripPresenter) : () -> Unit {
    override fun invoke() {
        // Does nothing while no view is attached, since view is nullable.
        presenter.view?.hideApplyBtn()
    }

}
