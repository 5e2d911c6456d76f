/*
 * Copies a protobuf request product into Gson-serializable fields, turning the id into a string
 * through UUIDWrapper and the type enum into its lowercase name.
 */
package valvatra.data.utils.websocketfactory.wrapper

import com.google.gson.annotations.SerializedName
import pro.valvatra.miranda.driver.DriverOuterClass

class ProductWrapper(product: DriverOuterClass.Request.Product) {
    @SerializedName("id")
    val id = UUIDWrapper(product.id).toString()

    @SerializedName("type")
    val type = product.type.name.lowercase()

    @SerializedName("name")
    val name = product.name

    @SerializedName("loc_name")
    val locName = product.locName

    @SerializedName("color")
    val color = if(product.hasColor()){
        product.color
    } else {
        null
    }

    @SerializedName("dark_color")
    val darkColor = if(product.hasDarkColor()){
        product.darkColor
    } else {
        null
    }

    @SerializedName("free_down_time")
    val freeDownTime = product.freeDownTime

    @SerializedName("is_hidden_name")
    val isHiddenName = product.isHiddenName
}
