/*
 * Gson reads the "companies" array into a read-only list of companies.
 */
package valvatra.data.models.utax

import com.google.gson.annotations.SerializedName

data class CompaniesResponse(
    @SerializedName("companies")
    val companies: List<GasStationCompany>,
)
