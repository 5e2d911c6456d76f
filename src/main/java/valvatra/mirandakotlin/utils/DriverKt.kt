/*
 * Maps a driver's state flags to a DriverStatus, then maps that status to an icon resource, and
 * maps a sending filter type to a title string. getDriverStatus reads the nullable flags of
 * DriverState and picks one status. getDriverStatusDrawable turns a status into a drawable, taking
 * a lit set when there is a connection and a greyed set when there is not. Both return plain
 * resource IDs, and callers set them on views themselves.
 */
package valvatra.mirandakotlin.utils

import valvatra.mirandakotlin.R
import valvatra.mirandakotlin.core.SendingFilterType
import valvatra.mirandakotlin.core.entities.DriverState
import valvatra.mirandakotlin.core.entities.DriverStatus

@Deprecated("Sea DriverStateView")
fun DriverStatus.getDriverStatusDrawable(isConnection: Boolean): Int {
    // This is the default icon. In the connected branch, any status not listed below, such as
    // ONLINE_MAGNET or UNKNOWN, keeps it.
    var src = R.drawable.ic_online_magnet
    // When connected, most statuses get their own icon. When disconnected, several statuses share
    // one greyed icon, and every status not matched there, DISABLE_MAGNET included, falls to
    // ic_online_magnet_disable, so the default set above is never returned offline.
    if (isConnection) {
        when (this) {
            DriverStatus.FILTER_ACTIVE_ORDER -> {
                src = R.drawable.ic_filter_active_order
            }
            DriverStatus.SECTOR_FILTER_ACTIVE_ORDER -> {
                src = R.drawable.ic_sector_filter_active_order
            }
            DriverStatus.SECTOR_ACTIVE_ORDER -> {
                src = R.drawable.ic_sector_active_order
            }
            DriverStatus.SECTOR_SENDING_QUEUE_FILTER_ENABLED -> {
                src = R.drawable.ic_sector_sending_queue_filter_enabled
            }
            DriverStatus.SECTOR_FILTER_ENABLED -> {
                src = R.drawable.ic_sector_filter_enabled
            }
            DriverStatus.SECTOR_SENDING_QUEUE_ENABLED -> {
                src = R.drawable.ic_sector_sending_queue_enabled
            }
            DriverStatus.SECTOR_ENABLED -> {
                src = R.drawable.ic_sector_enabled
            }
            DriverStatus.SENDING_QUEUE_FILTER_ENABLED -> {
                src = R.drawable.ic_sending_queue_filter_enabled
            }
            DriverStatus.SENDING_QUEUE_DISABLED_ACTIVE_ORDER -> {
                src = R.drawable.ic_sending_queue_disabled_active_order
            }
            DriverStatus.SENDING_QUEUE_ENABLED -> {
                src = R.drawable.ic_sending_queue_enabled
            }
            DriverStatus.FILTER_IN_ACTIVE_ORDER -> {
                src = R.drawable.ic_filter_inactive_order
            }
            DriverStatus.DISABLE_MAGNET -> {
                src = R.drawable.ic_disable_magnet
            }
            else -> {
            }
        }
    } else
        when (this) {
            // When disconnected, active and inactive filter orders show the same icon.
            DriverStatus.FILTER_ACTIVE_ORDER, DriverStatus.FILTER_IN_ACTIVE_ORDER -> {
                src = R.drawable.ic_filter_active_order_disable
            }
            DriverStatus.SECTOR_FILTER_ACTIVE_ORDER -> {
                src = R.drawable.ic_sector_filter_active_order_disable
            }
            DriverStatus.SECTOR_ACTIVE_ORDER, DriverStatus.SECTOR_ENABLED -> {
                src = R.drawable.ic_sector_active_order_disable
            }
            DriverStatus.SECTOR_SENDING_QUEUE_FILTER_ENABLED -> {
                src = R.drawable.ic_sector_sending_queue_filter_enabled_disable
            }
            DriverStatus.SECTOR_FILTER_ENABLED -> {
                src = R.drawable.ic_sector_filter_enabled_disable
            }
            DriverStatus.SECTOR_SENDING_QUEUE_ENABLED -> {
                src = R.drawable.ic_sector_sending_queue_enabled_disable
            }
            DriverStatus.SENDING_QUEUE_FILTER_ENABLED -> {
                src = R.drawable.ic_sending_queue_filter_enabled_disable
            }
            // Both sending-queue order states share one greyed icon when disconnected.
            DriverStatus.SENDING_QUEUE_DISABLED_ACTIVE_ORDER, DriverStatus.SENDING_QUEUE_ENABLED -> {
                src = R.drawable.ic_sending_queue_enabled_disable
            }

            else -> {
                src = R.drawable.ic_online_magnet_disable
            }
        }
    return src
}

@Deprecated("Sea DriverStateView")
fun DriverState.getDriverStatus(): DriverStatus {
    // The branches are tested from top to bottom and the first match wins. Every flag is compared
    // with == true or == false, so a null flag matches neither and can send the state down to
    // UNKNOWN. Branches with the sending queue off do not read isSendingQueueMuted.
    return when {
        // SECTOR_FILTER_ENABLED is also returned further down for the same flags with no active
        // order.
        isMagnetEnable == true && isSendingQueueEnable == false &&
                isSectorEnable == true && isFilterEnable == true &&
                isActiveOrder == true ->
            DriverStatus.SECTOR_FILTER_ENABLED
        isMagnetEnable == true && isSendingQueueEnable == false &&
                isSectorEnable == false && isFilterEnable == true &&
                isActiveOrder == false ->
            DriverStatus.FILTER_IN_ACTIVE_ORDER
        isMagnetEnable == true && isSendingQueueEnable == true &&
                isSendingQueueMuted == true && isSectorEnable == false &&
                isFilterEnable == true && isActiveOrder == true ->
            DriverStatus.FILTER_ACTIVE_ORDER
        isMagnetEnable == true && isSendingQueueEnable == true &&
                isSendingQueueMuted == true && isSectorEnable == true &&
                isFilterEnable == true && isActiveOrder == true ->
            DriverStatus.SECTOR_FILTER_ACTIVE_ORDER
        isMagnetEnable == true && isSendingQueueEnable == true &&
                isSendingQueueMuted == true && isSectorEnable == true &&
                isFilterEnable == false && isActiveOrder == true ->
            DriverStatus.SECTOR_ACTIVE_ORDER
        isMagnetEnable == true && isSendingQueueEnable == true &&
                isSendingQueueMuted == false && isSectorEnable == true &&
                isFilterEnable == true && isActiveOrder == true ->
            DriverStatus.SECTOR_SENDING_QUEUE_FILTER_ENABLED
        isMagnetEnable == true && isSendingQueueEnable == false &&
                isSectorEnable == true && isFilterEnable == true &&
                isActiveOrder == false ->
            DriverStatus.SECTOR_FILTER_ENABLED
        isMagnetEnable == true && isSendingQueueEnable == true &&
                isSendingQueueMuted == false && isSectorEnable == true &&
                isFilterEnable == false && isActiveOrder == true ->
            DriverStatus.SECTOR_SENDING_QUEUE_ENABLED
        isMagnetEnable == true && isSendingQueueEnable == false &&
                isSectorEnable == true && isFilterEnable == false &&
                isActiveOrder == false ->
            DriverStatus.SECTOR_ENABLED
        isMagnetEnable == true && isSendingQueueEnable == true &&
                isSendingQueueMuted == false && isSectorEnable == false &&
                isFilterEnable == true && isActiveOrder == true ->
            DriverStatus.SENDING_QUEUE_FILTER_ENABLED
        isMagnetEnable == true && isSendingQueueEnable == true &&
                isSendingQueueMuted == true && isSectorEnable == false &&
                isFilterEnable == false && isActiveOrder == true ->
            DriverStatus.SENDING_QUEUE_DISABLED_ACTIVE_ORDER
        // Example: magnet on, queue on and not muted, sector off, filter off and an active order
        // give SENDING_QUEUE_ENABLED. The same flags with muted true stop one branch earlier, at
        // SENDING_QUEUE_DISABLED_ACTIVE_ORDER.
        isMagnetEnable == true && isSendingQueueEnable == true &&
                isSendingQueueMuted == false && isSectorEnable == false &&
                isFilterEnable == false && isActiveOrder == true ->
            DriverStatus.SENDING_QUEUE_ENABLED
        // ONLINE_MAGNET needs the queue, sector, filter and active order all false. With the
        // magnet on, any mix not listed above, such as the queue on with no active order, ends as
        // UNKNOWN.
        isMagnetEnable == true && isSendingQueueEnable == false &&
                isSectorEnable == false && isFilterEnable == false &&
                isActiveOrder == false -> DriverStatus.ONLINE_MAGNET
        // Every earlier branch needs the magnet on, so a magnet that is off yields DISABLE_MAGNET
        // whatever the other flags are. A null magnet flag matches nothing and goes to UNKNOWN.
        isMagnetEnable == false -> DriverStatus.DISABLE_MAGNET
        else -> DriverStatus.UNKNOWN
    }
}

/**
 * CITY gets the city title, and every other filter type gets the intercity title.
 */
fun SendingFilterType.getNameByFilterType(): Int {
    return when (this) {
        SendingFilterType.CITY -> R.string.by_the_city_title
        else -> R.string.intercity
    }
}
