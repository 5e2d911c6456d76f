/*
 * Holds a destination template that Gson fills from JSON keys such as address_name and
 * is_excluding. It is Serializable, so it can be passed as one object.
 */
package valvatra.mirandakotlin.core.entities

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * The is_excluding flag is read into antiSector, which defaults to false. cellIds has no JSON key
 * annotation and starts empty.
 */
data class TemplateDestinationModel(
    @SerializedName("id")
    val id: String,

    @SerializedName("address_name")
    var addressName: String?,

    @SerializedName("name")
    var name: String,

    @SerializedName("radius")
    var radius: Int,

    @SerializedName("location")
    var location: Location,

    @SerializedName("is_excluding")
    var antiSector: Boolean = false,

    var cellIds: List<String> = emptyList()

): Serializable
