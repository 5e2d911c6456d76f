/*
 * Maps JSON keys code and expires_at onto two string fields, both empty until filled.
 */
package valvatra.mirandakotlin.core.entities.login

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class Auth {

    @SerializedName("code")
    @Expose
    var code: String = ""


    @SerializedName("expires_at")
    @Expose
    var expiresAt: String = ""
}
