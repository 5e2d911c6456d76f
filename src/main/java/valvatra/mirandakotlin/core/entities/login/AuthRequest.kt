/*
 * Maps JSON keys auth, data and meta onto an Auth, a LoginData list and a CallSign, each null if
 * its key is absent.
 */
package valvatra.mirandakotlin.core.entities.login

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class AuthRequest {

    @SerializedName("auth")
    @Expose
    var auth : Auth? = null

    @SerializedName("data")
    @Expose
    var data: List<LoginData>? = null


    @SerializedName("meta")
    @Expose
    var meta: CallSign? = null
}
