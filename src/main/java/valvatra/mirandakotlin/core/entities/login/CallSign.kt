/*
 * Gson fills the nullable serviceId and callsign from service_id and callsign; @Expose keeps both
 * under an expose-only Gson filter.
 */
package valvatra.mirandakotlin.core.entities.login

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class CallSign {

    @SerializedName("service_id")
    @Expose
    var serviceId: String? = null

    @SerializedName("callsign")
    @Expose
    var callsign: String? = null
}
