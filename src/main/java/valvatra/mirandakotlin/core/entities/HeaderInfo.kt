/*
 * Holds one mutable record of client session, app, device and location fields, with defaults such
 * as appType "driver" and country "RU".
 */
package valvatra.mirandakotlin.core.entities

/**
 * Being a data class with var properties, equals and copy cover every constructor field, and
 * instances can be changed in place.
 */
data class HeaderInfo(
    var sessionId: String = "",
    var redirectCount: Int = 0,
    var appType: String = "driver",
    var cabId: String = "",
    var clientsIds: String = "",
    var appVersion: Int = 0,
    var clientSession: String = "",
    var deviceType: String = "",
    var deviceEpoch: Long = 0L,
    var deviceId: String = "",
    var country: String = "RU",
    var deviceModel: String = "",
    var osVersion: String = "",
    var language: String = "",
    var osApiVersion: String = "",
    var androidId: String = "",
    var uuid: String = "",
    var accuracy: Float = 0f,
    var altitude: Double = 0.0,
    var course: Float = 0f,
    var latitude: Double = 0.0,
    var longitude: Double = 0.0,
    var speed: Float = 0f,
    var locationType: String = "fuse",
    var clientUserSessionId: String = "",
    var networkType: String = "",
    var installSource: String = "",
    var callsign: String = "",
    var serviceId: String = ""
) {
    /**
     * Read on each access, so this alias follows later changes to deviceType.
     */
    val device get() = deviceType
    /**
     * Likewise reflects locationType at read time, defaulting to "fuse".
     */
    val locationProvider get() = locationType
}
