/*
 * Maps JSON keys number, brand and model onto three strings, each left empty when its key is
 * missing.
 */
package valvatra.mirandakotlin.core.entities.login

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class Car {

    @SerializedName("number")
    @Expose
    var number: String = ""

    @SerializedName("brand")
    @Expose
    var brand: String = ""

    @SerializedName("model")
    @Expose
    var model: String = ""
}
