package valvatra.mirandakotlin.core.entities

/**
 * Every field has a default, so HeaderInfo() builds with no arguments. Fields are mutable vars,
 * and equals and hashCode cover them all, so changing one alters the hash of an instance already
 * stored in a set or used as a map key.
 */
data class HeaderInfo(
    var sessionId: String = "",
    var redirectCount: Int = 0,
    var clientName: String = "driver",
    var clientId: String = "",
    var clientsIds: String = "",
    var clientVersion: String = "",
    var clientSession: String = "",
    var device: String = "",
    var deviceEpoch: Long = 0L,
    var deviceId: String = "",
    var deviceMobileIso2: String = "RU",
    var deviceModel: String = "",
    var deviceOs: String = "",
    var deviceLanguage: String = "",
    var deviceSdk: String = "",
    var deviceSerial: String = "",
    var requestUuid: String = "",
    var locationAccuracy: Float = 0f,
    var locationAltitude: Double = 0.0,
    var locationCourse: Float = 0f,
    var locationLatitude: Double = 0.0,
    var locationLongitude: Double = 0.0,
    var locationSpeed: Float = 0f,
    var locationProvider: String = "fuse",
    var clientUserSessionId: String = "",
    var networkClassifier: String = ""
)
