/*
 * Success callback for the cost request. It shows the bill preview from the response data, then
 * hides the cost progress indicator.
 */
package valvatra.mirandakotlin.ui.trip

import valvatra.mirandakotlin.core.entities.BillPreviewModel
import valvatra.mirandakotlin.core.entities.Response

/**
 * Показывает полученную стоимость заявки и останавливает индикатор стоимости
 */
internal class CostSuccess internal constructor(private val presenter: TripPresenter) : (Response<BillPreviewModel>) -> Unit {
    override fun invoke(response: Response<BillPreviewModel>) {
        presenter.view?.showBillPreview(response.data)
        presenter.view?.showCostProgress(false)
    }

}
