/*
 * Converts a CabStatusModel into a CabStatusEntity by copying status, waypoint and time field for
 * field, with no defaults or checks.
 */
package valvatra.data.models

import valvatra.data.models.utax.CabStatusModel
import valvatra.mirandakotlin.core.entities.requests.CabStatusEntity

object CabStatusEntityMapper : Mapper<CabStatusModel, CabStatusEntity> {
	override fun invoke(model: CabStatusModel): CabStatusEntity {
		return CabStatusEntity(
			status = model.status,
			waypoint = model.waypoint,
			time = model.time
		)
	}
}
