/*
 * Success callback that draws the returned route polyline and keeps it in fullRoutePolyline.
 */
package valvatra.mirandakotlin.ui.trip

import valvatra.data.models.utax.OfferRouteModel
import valvatra.mirandakotlin.core.entities.Response

/**
 * Обрабатывает расчет маршрута
 */
internal class CheckPolyRouteSuccess internal constructor(private val presenter: TripPresenter) : (Response<OfferRouteModel>) -> Unit {
    override fun invoke(response: Response<OfferRouteModel>) {
        presenter.view?.showRoutePolyline(response.data.polyline)
        // A null polyline is stored as an empty string, while the view was given the raw null.
        presenter.fullRoutePolyline = response.data.polyline ?: ""
    }
}
