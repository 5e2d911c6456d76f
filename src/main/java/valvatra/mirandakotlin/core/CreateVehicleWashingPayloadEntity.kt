/*
 * Bundles an address name, an apply-now flag and a timestamp into one value.
 */
package valvatra.mirandakotlin.core

data class CreateVehicleWashingPayloadEntity(
    val addressName: String,
    val isApplyNow: Boolean,
    val timeStamp: Long
)
