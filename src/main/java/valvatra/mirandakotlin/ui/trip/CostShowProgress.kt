/*
 * Callback that shows the cost progress indicator, and does nothing when the view is null.
 */
package valvatra.mirandakotlin.ui.trip

/**
 * Запускает индикатор стоимости заявки
 */
internal class CostShowProgress internal constructor(private val presenter: TripPresenter) : () -> Unit {
    override fun invoke() {
        presenter.view?.showCostProgress(true)
    }

}
