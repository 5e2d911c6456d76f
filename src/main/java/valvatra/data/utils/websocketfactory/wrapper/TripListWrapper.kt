/*
 * Wraps every trip of a protobuf TripList in a TripWrapper at construction, keeping order;
 * toTripEntities converts those wrappers to TripEntity values, and an empty list gives an empty
 * result.
 */
package valvatra.data.utils.websocketfactory.wrapper

import com.google.gson.annotations.SerializedName
import valvatra.mirandakotlin.core.entities.requests.TripEntity
import pro.valvatra.miranda.driver.DriverOuterClass

class TripListWrapper (source: DriverOuterClass.TripList) {
    @SerializedName("trips") val trips: List<TripWrapper> = source.tripsList.map {
        TripWrapper(it)
    }

    fun toTripEntities() : List<TripEntity> = trips.map { it.toTripEntity() }
}
