/*
 * Unpacks the request oneof of a protobuf Request.Wrapper into one of three request wrappers, tags
 * which one with a visibility string, and converts it to a RideRequestEntity.
 */
package valvatra.data.utils.websocketfactory.wrapper

import com.google.gson.Gson
import com.google.gson.annotations.SerializedName
import valvatra.mirandakotlin.core.entities.requests.RideRequestEntity
import pro.valvatra.miranda.driver.DriverOuterClass

class WrapperWrapper(
    source: DriverOuterClass.Request.Wrapper,
) : RideRequestPacket {
    /**
     * Any case other than the three named ones leaves visibility matching none of the branches in
     * toRideRequestEntity, which then throws IllegalStateException.
     */
    @SerializedName("visibility")
    val visibility =
        when (source.requestCase) {
            DriverOuterClass.Request.Wrapper.RequestCase.FULL_REQUEST -> "full"
            DriverOuterClass.Request.Wrapper.RequestCase.MINIMAL_REQUEST -> "minimal"
            DriverOuterClass.Request.Wrapper.RequestCase.EXTENDED_REQUEST -> "extended"
            else -> ""
        }

    @SerializedName("request")
    val request: Any =
        when (source.requestCase) {
            DriverOuterClass.Request.Wrapper.RequestCase.FULL_REQUEST -> {
                FullRequestWrapper(source.fullRequest)
            }
            DriverOuterClass.Request.Wrapper.RequestCase.MINIMAL_REQUEST -> {
                MinimalRequestWrapper(source.minimalRequest)
            }
            else -> {
                ExtendedRequestWrapper(source.extendedRequest)
            }
        }

    override fun toRideRequestEntity(): RideRequestEntity {
        // Because request is typed Any, it is round-tripped through JSON and parsed back as the
        // concrete class named by visibility before that class's own toRideRequestEntity is
        // called.
        val gson = Gson()
        val json = gson.toJson(request)
        return when (visibility) {
            "extended" -> {
                gson.fromJson(json, ExtendedRequestWrapper::class.java).toRideRequestEntity()
            }
            "full" -> {
                gson.fromJson(json, FullRequestWrapper::class.java).toRideRequestEntity()
            }
            "minimal" -> {
                gson.fromJson(json, MinimalRequestWrapper::class.java).toRideRequestEntity()
            }
            else -> throw IllegalStateException("unexpected visibility was occurred")
        }
    }
}
