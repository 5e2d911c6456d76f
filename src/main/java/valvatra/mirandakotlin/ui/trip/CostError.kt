package valvatra.mirandakotlin.ui.trip

/**
 * Останавливает индикатор стоимости и показывает ошибку связи
 */
internal class CostError internal constructor(private val presenter: TripPresenter) : (Throwable) -> Unit {
    override fun invoke(throwable: Throwable) {
        presenter.view?.showCostProgress(false)
        // Shown without a code, unlike AutoCallError's unknown-code case.
        presenter.view?.showInternetError()
    }

}
