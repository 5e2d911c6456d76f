/*
 * Holds one vehicle group's id, names, base rating and current-group flag.
 */
package valvatra.mirandakotlin.core

data class VehicleGroup(

        val id: String,

        val name: String,

        val locName: String?,

        val baseRating: Int,

        val isCurrentGroup: Boolean

)
