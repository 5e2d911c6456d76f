/*
 * Copies latitude and longitude from a protobuf coordinate message into fields serialized as "lat"
 * and "lng".
 */
package valvatra.data.utils.websocketfactory.wrapper

import com.google.gson.annotations.SerializedName

import pro.valvatra.miranda.types.Geo

class GeoCoordinatesWrapper(source: Geo.GeoCoordinates) {
    @SerializedName("lat") val lat = source.lat
    @SerializedName("lng") val lng = source.lng
}
