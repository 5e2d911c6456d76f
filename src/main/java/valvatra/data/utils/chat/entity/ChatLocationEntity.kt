/*
 * Holds a latitude and longitude pair that ChatDriverPayloadEntity uses as the driver's location.
 */
package valvatra.data.utils.chat.entity

data class ChatLocationEntity(
    val latitude: Double,
    val longitude: Double,
)
