/*
 * Converts a CompensationTripEntity into a CompensationTripModel with no null fields. A missing id
 * or createdAt becomes an empty string, and a missing status becomes CANCELED, unlike
 * CompensationModelMapper, where it becomes NEW.
 */
package valvatra.data.models

import valvatra.mirandakotlin.core.entities.compensation.CompensationLocationModel
import valvatra.mirandakotlin.core.entities.compensation.CompensationTripEntity
import valvatra.mirandakotlin.core.entities.compensation.CompensationTripModel
import valvatra.mirandakotlin.core.entities.compensation.CompensationTripPointModel
import valvatra.mirandakotlin.core.entities.compensation.CompensationTripStatus

object CompensationTripModelMapper : Mapper<CompensationTripEntity, CompensationTripModel> {
	override fun invoke(model: CompensationTripEntity): CompensationTripModel {
		return CompensationTripModel(
			id = model.id ?: "",
			status = model.status ?: CompensationTripStatus.CANCELED,
			createdAt = model.createdAt ?: "",
			points = model.points?.map {
				// Points get the same defaults as in CompensationModelMapper: order 0, an empty
				// name and 0.0 coordinates. A null points list gives an empty list.
				CompensationTripPointModel(
					order = it.order ?: 0,
					name = it.name ?: "",
					point = CompensationLocationModel(
						lat = it.point?.lat ?: 0.0,
						lng = it.point?.lng ?: 0.0
					)
				)
			} ?: listOf()
		)
	}
}
