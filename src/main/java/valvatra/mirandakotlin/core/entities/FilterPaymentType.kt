/*
 * Payment methods a filter accepts, read and written by Gson through SerializedName values that
 * match each constant's type string.
 */
package valvatra.mirandakotlin.core.entities

import com.google.gson.annotations.SerializedName
import java.io.Serializable

enum class FilterPaymentType(val type: String) : Serializable {
    @SerializedName("any")
    ANY("any"),

    @SerializedName("cash")
    CASH("cash"),

    @SerializedName("cashless")
    CASHLESS("cashless");
}
