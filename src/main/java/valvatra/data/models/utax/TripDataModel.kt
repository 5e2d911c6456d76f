/*
 * Holds TripModel entries from the JSON key data and RideRequestModel entries from requests; both
 * lists can be reassigned.
 */
package valvatra.data.models.utax

import com.google.gson.annotations.SerializedName

data class TripDataModel(
    @SerializedName("data")
    var data: List<TripModel>,

    @SerializedName("requests")
    var requests: List<RideRequestModel>
)
