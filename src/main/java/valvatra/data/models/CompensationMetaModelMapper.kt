/*
 * Converts paging metadata from a CompensationMetaEntity into a CompensationMetaModel, replacing
 * each null field with 0. An entity with every field null therefore yields currentPage, from,
 * lastPage, perPage, to and total all equal to 0.
 */
package valvatra.data.models

import valvatra.mirandakotlin.core.entities.compensation.CompensationMetaEntity
import valvatra.mirandakotlin.core.entities.compensation.CompensationMetaModel

object CompensationMetaModelMapper : Mapper<CompensationMetaEntity, CompensationMetaModel> {
    override fun invoke(model: CompensationMetaEntity): CompensationMetaModel {
        return CompensationMetaModel(
            currentPage = model.currentPage ?: 0,
            from = model.from ?: 0,
            lastPage = model.lastPage ?: 0,
            perPage = model.perPage ?: 0,
            to = model.to ?: 0,
            total = model.total ?: 0
        )
    }
}
