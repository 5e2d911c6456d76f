/*
 * Flattens a protobuf cab message into an object whose Gson @SerializedName properties become
 * snake_case JSON keys. Every property is computed once from source in the constructor. Optional
 * submessages and enums are guarded by their has-checks and become null when absent, while
 * booleans and ints are taken as they are. Locations go through GeoCoordinatesWrapper, the id
 * through UUIDWrapper and instants through TimestampWrapper.
 */
package valvatra.data.utils.websocketfactory.wrapper

import com.google.gson.annotations.SerializedName
import pro.valvatra.miranda.driver.DriverOuterClass

class CabWrapper(source: DriverOuterClass.Account.Cab) {
    /**
     * The id has no presence check and is always turned into UUIDWrapper's string form.
     */
    @SerializedName("id") val id: String = UUIDWrapper(source.id).toString()
    @SerializedName("is_automation_enabled") val isAutomationEnabled: Boolean = source.isAutomationEnabled
    @SerializedName("is_automation_paused") val isAutomationPaused: Boolean = source.isAutomationPaused
    @SerializedName("is_online") val isOnline: Boolean = source.isOnline
    @SerializedName("is_hidden_mode_enabled") val isHiddenModeEnabled: Boolean = source.isHiddenModeEnabled
    @SerializedName("is_sending_enabled") val isSendingEnabled: Boolean = source.isSendingEnabled
    @SerializedName("is_sending_active") val isSendingActive: Boolean = source.isSendingActive
    @SerializedName("is_sending_queue_enabled") val isSendingQueueEnabled: Boolean = source.isSendingQueueEnabled
    @SerializedName("is_sending_queue_confirmed") val isSendingQueueConfirmed: Boolean = source.isSendingQueueConfirmed
    @SerializedName("is_sending_queue_muted") val isSendingQueueMuted: Boolean = source.isSendingQueueMuted
    @SerializedName("is_ether_active") val isEtherActive: Boolean = source.isEtherActive
    /**
     * Checking hasSendingEnabledAt first keeps an unset timestamp as null instead of passing the
     * message's default value to TimestampWrapper.
     */
    @SerializedName("sending_enabled_at") val sendingEnabledAt: String? =
        if (!source.hasSendingEnabledAt()) null else TimestampWrapper(source.sendingEnabledAt).toString()
    @SerializedName("sending_location") val sendingLocation: GeoCoordinatesWrapper? =
        if (!source.hasSendingLocation()) null else GeoCoordinatesWrapper(source.sendingLocation)
    @SerializedName("sending_queue_location") val sendingQueueLocation: GeoCoordinatesWrapper? =
        if (!source.hasSendingQueueLocation()) null else GeoCoordinatesWrapper(source.sendingQueueLocation)
    /**
     * Radius fields have no presence check, so an unset radius comes through as the message's
     * default int value.
     */
    @SerializedName("sending_radius") val sendingRadius: Int = source.sendingRadius
    @SerializedName("sending_dest_location") val sendingDestLocation: GeoCoordinatesWrapper? =
        if (!source.hasSendingDestLocation()) null else GeoCoordinatesWrapper(source.sendingDestLocation)
    @SerializedName("sending_dest_radius") val sendingDestRadius: Int = source.sendingDestRadius
    /**
     * Enums are sent as their lowercased constant name, so a constant FOO_BAR becomes foo_bar;
     * renaming a constant changes the JSON value.
     */
    @SerializedName("sending_kring_size") val sendingKringSize: String? =
        if (!source.hasSendingKringSize()) null else source.sendingKringSize.name.lowercase()
    @SerializedName("is_parking_enabled") val isParkingEnabled: Boolean = source.isParkingEnabled
    @SerializedName("parking_location") val parkingLocation: GeoCoordinatesWrapper? =
        if (!source.hasParkingLocation()) null else GeoCoordinatesWrapper(source.parkingLocation)
    @SerializedName("target_type") val targetType: String? =
        if (!source.hasTargetType()) null else source.targetType.name.lowercase()
    @SerializedName("target_location") val targetLocation: GeoCoordinatesWrapper? =
        if (!source.hasTargetLocation()) null else GeoCoordinatesWrapper(source.targetLocation)
    @SerializedName("automat_simple_mode") val automatSimpleMode: String? =
        if (!source.hasAutomatSimpleMode()) null else source.automatSimpleMode.name.lowercase()
    /**
     * Same null-when-absent rule as the other optional fields, only with the condition written the
     * other way round.
     */
    @SerializedName("sending_paused_until") val sendingPausedUntil: String? =
        if (source.hasSendingPausedUntil()) TimestampWrapper(source.sendingPausedUntil).toString() else null
}
