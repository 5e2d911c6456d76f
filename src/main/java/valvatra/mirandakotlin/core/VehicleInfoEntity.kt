/*
 * Holds a vehicle's number, brand and model, serializable through Java serialization.
 */
package valvatra.mirandakotlin.core

import java.io.Serializable

data class VehicleInfoEntity(

        val number: String,

        val brand: String,

        val model: String

) : Serializable
