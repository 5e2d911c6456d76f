/*
 * Converts a CabLocationModel into a LatLng, copying lat into latitude and lng into longitude
 * unchanged.
 */
package valvatra.data.models

import valvatra.data.models.utax.CabLocationModel
import valvatra.mirandakotlin.core.entities.requests.LatLng

object CabLocationEntityMapper : Mapper<CabLocationModel, LatLng> {
	override fun invoke(model: CabLocationModel): LatLng {
		return LatLng(
			latitude = model.lat,
			longitude = model.lng
		)
	}
}
