/*
 * Reads the forceWithdrawalEnabled flag from JSON; null means the key was absent or null.
 */
package valvatra.mirandakotlin.core.entities.driversettings

import com.google.gson.annotations.SerializedName

class DriverSettingsEntity(
    @SerializedName("accounting_force_transit_withdrawal_to_balance_allowed")
    val forceWithdrawalEnabled: Boolean?
)
