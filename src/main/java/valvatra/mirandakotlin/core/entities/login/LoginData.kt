/*
 * Maps one entry of AuthRequest's data list: a vehicle, two flags that default to false, and a
 * code.
 */
package valvatra.mirandakotlin.core.entities.login

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class LoginData {

    @SerializedName("vehicle")
    @Expose
    var car: Car? = null

    @SerializedName("is_company_vehicle")
    @Expose
    var isCompanyVehicle: Boolean = false

    // Set only by deserialization
    @SerializedName("is_company_vehicle_with_transit_withdrawal")
    @Expose
    var isCompanyVehicleWithTransitWithdrawal: Boolean = false
        /**
         * Outside code can only read this flag; Gson writes the backing field by reflection, so
         * the private setter does not stop it.
         */
        private set

    @SerializedName("code")
    @Expose
    var code: String = ""
}
