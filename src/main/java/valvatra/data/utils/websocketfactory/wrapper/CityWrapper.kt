/*
 * Exposes a city's id, parent id and key from the protobuf account message under Gson JSON names.
 */
package valvatra.data.utils.websocketfactory.wrapper

import com.google.gson.annotations.SerializedName
import pro.valvatra.miranda.driver.DriverOuterClass

class CityWrapper(source: DriverOuterClass.Account.City) {
    @SerializedName("id") val id: Int = source.id
    @SerializedName("parent_id") val parentId: Int = source.parentId
    @SerializedName("key") val key: String = source.key
}
