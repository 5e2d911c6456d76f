/*
 * Reads a Driver message once at construction into fields that Gson writes under snake_case names;
 * the id goes through UUIDWrapper and is kept as its toString().
 */
package valvatra.data.utils.websocketfactory.wrapper

import com.google.gson.annotations.SerializedName
import pro.valvatra.miranda.driver.DriverOuterClass

class DriverWrapper(
    source: DriverOuterClass.Driver,
) {
    @SerializedName("id")
    val id: String = UUIDWrapper(source.id).toString()

    @SerializedName("first_name")
    val firstName: String = source.firstName

    @SerializedName("last_name")
    val lastName: String = source.lastName

    @SerializedName("middle_name")
    val middleName: String = source.middleName
}
