/*
 * Wraps each request of a protobuf request bulk and converts the whole batch into
 * RideRequestEntity objects.
 */
package valvatra.data.utils.websocketfactory.wrapper

import com.google.gson.Gson
import com.google.gson.annotations.SerializedName
import valvatra.mirandakotlin.core.entities.requests.RideRequestEntity
import pro.valvatra.miranda.driver.DriverOuterClass

class RequestBulkWrapper(requestBulk: DriverOuterClass.RequestBulk) {
    @SerializedName("requests")
    val requests = requestBulk.requestsList.map{
        WrapperWrapper(it)
    }

    fun toRideRequestEntities(): List<RideRequestEntity>{
        val gson = Gson()
        // Each request is serialized to JSON and read back into the class chosen by its
        // visibility. "full" and "minimal" pick their own classes, and any other value falls to
        // ExtendedRequestWrapper. Gson fills the target from the JSON keys, so those keys must
        // match the target's @SerializedName names.
        val list = requests.map { wrapper ->
            val json = gson.toJson(wrapper.request)
            when(wrapper.visibility){
                "full" -> gson.fromJson(json, FullRequestWrapper::class.java)
                "minimal" -> gson.fromJson(json, MinimalRequestWrapper::class.java)
                else -> gson.fromJson(json, ExtendedRequestWrapper::class.java)
            }
        }.map { it.toRideRequestEntity() }
        return list
    }
}
