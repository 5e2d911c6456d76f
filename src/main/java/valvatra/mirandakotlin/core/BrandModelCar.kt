/*
 * Pairs a model with its brand, serializable so both pass as one value.
 */
package valvatra.mirandakotlin.core

import java.io.Serializable

data class BrandModelCar(
        val model: ModelCar,
        val brand: BrandCar
) : Serializable
