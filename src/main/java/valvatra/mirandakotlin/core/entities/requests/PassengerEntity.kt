/*
 * Mutable serializable passenger profile whose fields all have defaults, so a no-argument
 * constructor also exists.
 */
package valvatra.mirandakotlin.core.entities.requests

import java.io.Serializable

data class PassengerEntity(
    var nameStr: String? = null,
    var id: String = "",
    var profilePic: String = "",
    var rating: Int = 0,
    var isNew: Boolean = true,
    var contactPhone: String? = null
) : Serializable
