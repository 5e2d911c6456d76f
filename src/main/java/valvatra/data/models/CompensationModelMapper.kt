/*
 * Converts a CompensationEntity with nullable fields into a CompensationModel whose fields are
 * never null. A missing id, createdAt or paidAt becomes an empty string, a missing status becomes
 * NEW, a missing amount becomes 0, and a missing points list becomes an empty list.
 */
package valvatra.data.models

import valvatra.mirandakotlin.core.entities.compensation.CompensationEntity
import valvatra.mirandakotlin.core.entities.compensation.CompensationLocationModel
import valvatra.mirandakotlin.core.entities.compensation.CompensationModel
import valvatra.mirandakotlin.core.entities.compensation.CompensationPointModel
import valvatra.mirandakotlin.core.entities.compensation.CompensationStatus

object CompensationModelMapper : Mapper<CompensationEntity, CompensationModel> {
	override fun invoke(model: CompensationEntity): CompensationModel {
		return CompensationModel(
			id = model.id ?: "",
			createdAt = model.createdAt ?: "",
			status = model.status ?: CompensationStatus.NEW,
			points = model.points?.map {
				// Each point gets order 0, an empty name or 0.0 coordinates where those are
				// absent. A null point object gives the location (0.0, 0.0).
				CompensationPointModel(
					order = it.order ?: 0,
					name = it.name ?: "",
					point = CompensationLocationModel(
						lat = it.point?.lat ?: 0.0,
						lng = it.point?.lng ?: 0.0
					)
				)
			} ?: listOf(),
			amount = model.amount ?: 0,
			paidAt = model.paidAt ?: ""
		)
	}
}
