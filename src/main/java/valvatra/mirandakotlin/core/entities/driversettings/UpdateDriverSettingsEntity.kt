/*
 * Request body that uses the same JSON key; the flag is non-null, so it is always written.
 */
package valvatra.mirandakotlin.core.entities.driversettings

import com.google.gson.annotations.SerializedName

class UpdateDriverSettingsEntity(
    @SerializedName("accounting_force_transit_withdrawal_to_balance_allowed")
    val forceWithdrawalEnabled: Boolean
)
