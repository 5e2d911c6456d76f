package valvatra.data.models.utax

import com.google.gson.annotations.SerializedName

/**
 * Groups three lists of TariffModel entries read from the JSON keys data, vehicle_products and
 * locked_products.
 */
data class TariffsModel(
    @SerializedName("data")
    val data: List<TariffModel>,

    @SerializedName("vehicle_products")
    val vehicleProducts: List<TariffModel>,

    @SerializedName("locked_products")
    val lockedProducts: List<TariffModel>
)
