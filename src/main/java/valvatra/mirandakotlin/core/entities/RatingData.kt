package valvatra.mirandakotlin.core.entities

import com.google.gson.annotations.SerializedName

/**
 * The class is used to wrap [RatingDataResponse] into another class.
 *
 * @property state is of type [RatingDataResponse] that is already a field of the class.
 */
data class RatingData(
    @SerializedName("state") val state: RatingDataResponse?
)
