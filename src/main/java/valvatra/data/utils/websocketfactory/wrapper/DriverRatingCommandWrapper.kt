/*
 * Turns one rating command into JSON fields: action and type become lowercased enum names and
 * value is taken as an int.
 */
package valvatra.data.utils.websocketfactory.wrapper

import com.google.gson.annotations.SerializedName
import pro.valvatra.miranda.driver.DriverOuterClass

class DriverRatingCommandWrapper(source: DriverOuterClass.DriverRatingState.DriverRatingCommand) {
    @SerializedName("action") val action: String = source.action.name.lowercase()
    @SerializedName("type") val type: String = source.type.name.lowercase()
    @SerializedName("value") val value: Int = source.value
}
