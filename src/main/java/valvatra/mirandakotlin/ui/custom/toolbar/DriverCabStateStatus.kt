/*
 * Three extension functions map a DriverCabState's flags to the DriverCabStatus shown in the
 * toolbar. Each is one if/else-if chain tested from top to bottom, and the caller picks the chain:
 * autocapture, plain with the filter flag, or simple mode with a FilterOrder. Where conditions
 * overlap, the first match wins, so reordering branches changes results. A state that matches no
 * branch gives UNKNOWN, and none of the functions changes the state.
 */
package valvatra.mirandakotlin.ui.custom.toolbar

import valvatra.mirandakotlin.core.entities.DriverCabState
import valvatra.mirandakotlin.core.entities.DriverCabStatus
import valvatra.mirandakotlin.core.entities.FilterOrder
import valvatra.mirandakotlin.core.entities.SimpleModeState

// Toolbar status when autocapture is on; the first matching flag combination wins.
fun DriverCabState.getDriverStatusWithAutocapture(): DriverCabStatus {
    // The offline branches down to OFFLINE_SECTOR never read isMagnetEnable, so here the magnet
    // flag makes no difference.
    return if (!isOnline && !isSendingActive && !isSendingQueueEnable && !isActiveOrder)
        DriverCabStatus.OFFLINE_MAGNET_DISABLE
    else if (!isOnline && isSendingActive && !isSendingQueueEnable && !isSectorEnable && !isActiveOrder)
        DriverCabStatus.ONLINE_MAGNET
    else if (!isOnline && !isSendingActive && isSendingQueueEnable && isSendingQueueMuted && !isSectorEnable)
        DriverCabStatus.OFFLINE_MAGNET_DISABLE
    else if (!isOnline && !isSendingActive && isSendingQueueEnable && !isSendingQueueMuted)
        DriverCabStatus.OFFLINE_MAGNET_DISABLE
    else if (!isOnline && isSendingActive && isSendingQueueEnable && !isSendingQueueMuted && !isSectorEnable)
        DriverCabStatus.SENDING_QUEUE_ENABLED
    else if (!isOnline && isSendingActive && isSendingQueueEnable && isSendingQueueMuted && !isSectorEnable)
        DriverCabStatus.ONLINE_MAGNET
    else if (!isOnline && isSendingActive && isSendingQueueEnable && isSendingQueueMuted && isSectorEnable && isActiveOrder)
        DriverCabStatus.SECTOR_SENDING_QUEUE_ENABLED
    else if (!isOnline && isSendingActive && isSendingQueueEnable && isSendingQueueMuted && isSectorEnable)
        DriverCabStatus.OFFLINE_SECTOR
    else if (!isOnline && isSendingActive && !isSendingQueueEnable && !isSendingQueueMuted && isSectorEnable)
            DriverCabStatus.OFFLINE_SECTOR
    else if (!isOnline && isSendingActive && isSendingQueueEnable && !isSendingQueueMuted && isSectorEnable)
        DriverCabStatus.OFFLINE_SECTOR
    else if (isOnline && isMagnetEnable && !isSendingActive && isSendingQueueEnable && isSendingQueueMuted && !isSectorEnable && isActiveOrder)
        DriverCabStatus.OFFLINE_MAGNET_DISABLE
    else if (isOnline && isMagnetEnable && !isSendingActive && isSendingQueueEnable && !isSendingQueueMuted && !isSectorEnable && isActiveOrder)
        DriverCabStatus.OFFLINE_MAGNET_DISABLE
    else if (isOnline && isMagnetEnable && !isSendingActive && isSectorEnable && !isActiveOrder)
        DriverCabStatus.OFFLINE_MAGNET_DISABLE
    else if (isOnline && isMagnetEnable && !isSendingActive && isSendingQueueEnable && isSendingQueueMuted && isSectorEnable && isActiveOrder)
        DriverCabStatus.OFFLINE_MAGNET_DISABLE
    else if (isOnline && isMagnetEnable && !isSendingActive && isSendingQueueEnable && !isSendingQueueMuted && isSectorEnable && isActiveOrder)
        DriverCabStatus.OFFLINE_MAGNET_DISABLE
    else if (isOnline && isMagnetEnable && !isSendingActive && !isSendingQueueEnable && !isSectorEnable && !isActiveOrder)
        DriverCabStatus.OFFLINE_MAGNET_DISABLE
    else if (isOnline && isMagnetEnable && isSendingActive && !isSendingQueueEnable && !isSectorEnable)
        DriverCabStatus.ONLINE_MAGNET_ONLINE
    else if (isOnline && isMagnetEnable && isSendingActive && !isSendingQueueEnable && isSectorEnable)
        DriverCabStatus.ONLINE_MAGNET_SECTOR
    else if (isOnline && isMagnetEnable && isSendingActive && isSendingQueueEnable && isSendingQueueMuted && !isSectorEnable && isActiveOrder)
        DriverCabStatus.ONLINE_MAGNET_ONLINE
    else if (isOnline && isMagnetEnable && isSendingActive && isSendingQueueEnable && !isSendingQueueMuted && isSectorEnable)
        DriverCabStatus.ONLINE_MAGNET_QUE_SECTOR
    else if (isOnline && isMagnetEnable && isSendingActive && isSendingQueueEnable && isSendingQueueMuted && isSectorEnable)
        DriverCabStatus.ONLINE_MAGNET_SECTOR
    else if (isOnline && isMagnetEnable && isSendingActive && isSendingQueueEnable && !isSendingQueueMuted && !isSectorEnable && isActiveOrder)
        DriverCabStatus.ONLINE_MAGNET_QUE
    else if (isOnline && !isMagnetEnable && isSendingActive)
        DriverCabStatus.ONLINE_INTERCITY
    else if (isOnline && !isMagnetEnable && !isSendingActive)
        DriverCabStatus.OFFLINE_MAGNET_DISABLE
    else if (!isOnline && !isMagnetEnable && !isSendingActive)
        DriverCabStatus.OFFLINE_MAGNET_DISABLE
    else if (!isOnline && !isMagnetEnable && isSendingActive)
        DriverCabStatus.OFFLINE_MAGNET_DISABLE
    else
        DriverCabStatus.UNKNOWN
}

// Toolbar status without autocapture; a null filter flag matches neither the enabled nor the disabled branches.
fun DriverCabState.getDriverStatus(): DriverCabStatus {
    // This function never reads isOnline or isSendingActive. Only the magnet, queue, mute, sector,
    // filter and active-order flags decide the status.
    return if (isMagnetEnable && !isSendingQueueEnable && isSectorEnable && this.isFilterEnable == true && isActiveOrder)
        // Every magnet-on branch fixes the queue, sector, filter and active-order flags, and the
        // mute flag whenever the queue is on. No two branches overlap, so their order does not
        // change the result.
        DriverCabStatus.FILTER_SECTOR_ENABLE
    else if (isMagnetEnable && !isSendingQueueEnable && !isSectorEnable && this.isFilterEnable == true && !isActiveOrder)
        DriverCabStatus.FILTER_ORDER_ENABLED
    else if (isMagnetEnable && isSendingQueueEnable && isSendingQueueMuted && !isSectorEnable && this.isFilterEnable == true && isActiveOrder)
        // Every queue-on branch needs an active order. All eight mute, sector and filter
        // combinations are covered, so queue on with the magnet on but no active order gives
        // UNKNOWN.
        DriverCabStatus.FILTER_ORDER_ENABLED
    else if (isMagnetEnable && isSendingQueueEnable && isSendingQueueMuted && isSectorEnable && this.isFilterEnable == true && isActiveOrder)
        DriverCabStatus.FILTER_SECTOR_ENABLE
    else if (isMagnetEnable && isSendingQueueEnable && isSendingQueueMuted && isSectorEnable && this.isFilterEnable == false && isActiveOrder)
        // Example: magnet on, queue on and muted, sector on, filter false and an active order give
        // OFFLINE_SECTOR, where a true filter gives FILTER_SECTOR_ENABLE.
        DriverCabStatus.OFFLINE_SECTOR
    else if (isMagnetEnable && isSendingQueueEnable && !isSendingQueueMuted && isSectorEnable && this.isFilterEnable == true && isActiveOrder)
        DriverCabStatus.FILTER_SECTOR_QUE_ENABLE
    else if (isMagnetEnable && !isSendingQueueEnable && isSectorEnable && this.isFilterEnable == true && !isActiveOrder)
        // With the queue off, mute is never read. An active order matches only together with
        // sector on and filter true, in the first branch.
        DriverCabStatus.FILTER_SECTOR_ENABLE
    else if (isMagnetEnable && isSendingQueueEnable && !isSendingQueueMuted && isSectorEnable && this.isFilterEnable == false && isActiveOrder)
        DriverCabStatus.ONLINE_MAGNET_QUE_SECTOR
    else if (isMagnetEnable && !isSendingQueueEnable && isSectorEnable && this.isFilterEnable == false && !isActiveOrder)
        DriverCabStatus.ONLINE_MAGNET_SECTOR
    else if (isMagnetEnable && isSendingQueueEnable && !isSendingQueueMuted && !isSectorEnable && this.isFilterEnable == true && isActiveOrder)
        DriverCabStatus.FILTER_ORDER_QUE_ENABLED
    else if (isMagnetEnable && isSendingQueueEnable && isSendingQueueMuted && !isSectorEnable && this.isFilterEnable == false && isActiveOrder)
        DriverCabStatus.SENDING_QUEUE_ENABLED
    else if (isMagnetEnable && isSendingQueueEnable && !isSendingQueueMuted && !isSectorEnable && this.isFilterEnable == false && isActiveOrder)
        DriverCabStatus.ONLINE_MAGNET_QUE
    else if (isMagnetEnable && !isSendingQueueEnable && !isSectorEnable && this.isFilterEnable == false && !isActiveOrder)
        DriverCabStatus.ONLINE_MAGNET_ONLINE
    else if (!isMagnetEnable)
        // This check comes last, but every earlier branch needs the magnet on, so any magnet-off
        // state lands here whatever its other flags.
        DriverCabStatus.OFFLINE_MAGNET_DISABLE
    else
        DriverCabStatus.UNKNOWN
}

// Toolbar status in simple mode; a null filter counts as having no filter options enabled.
fun DriverCabState.getDriverStatusWithSimpleAutocapture(simpleFilter: FilterOrder?): DriverCabStatus {
    // Only an enabled, unmuted queue in SENDING mode gives ONLINE_MAGNET_QUE. Any other online
    // SENDING state falls through to ONLINE_MAGNET_ONLINE further down.
    return if(isOnline && this.automatSimpleMode == SimpleModeState.SENDING && this.isSendingQueueEnable && !this.isSendingQueueMuted)
        DriverCabStatus.ONLINE_MAGNET_QUE
    else if (isOnline && automatSimpleMode == SimpleModeState.AUTOMAT_SENDING && simpleFilter?.isBaseCostEnabled == true && simpleFilter.isCostPerKmEnabled == true
            && simpleFilter.isDestinationEnabled == true)
        // Options are tested from most enabled to fewest, so the three-option status must come
        // before any two-option one. Example: online, AUTOMAT_SENDING, and base cost, cost per km
        // and destination all true give SIMPLE_FILTER_3_ONLINE, not 2.
        DriverCabStatus.SIMPLE_FILTER_3_ONLINE
    else if (!isOnline && automatSimpleMode == SimpleModeState.AUTOMAT_SENDING && simpleFilter?.isBaseCostEnabled == true && simpleFilter?.isCostPerKmEnabled == true
            && simpleFilter.isDestinationEnabled == true)
        DriverCabStatus.SIMPLE_FILTER_3_OFFLINE
    else if (isOnline && automatSimpleMode == SimpleModeState.AUTOMAT_SENDING && simpleFilter?.isBaseCostEnabled == true && simpleFilter.isCostPerKmEnabled == true)
        // Any two of the three options give the same SIMPLE_FILTER_2 status, online or offline.
        // The pairs are tried as base and km, km and destination, then base and destination.
        DriverCabStatus.SIMPLE_FILTER_2_ONLINE
    else if (!isOnline && automatSimpleMode == SimpleModeState.AUTOMAT_SENDING && simpleFilter?.isBaseCostEnabled == true && simpleFilter?.isCostPerKmEnabled == true)
        DriverCabStatus.SIMPLE_FILTER_2_OFFLINE
    else if (isOnline && automatSimpleMode == SimpleModeState.AUTOMAT_SENDING && simpleFilter?.isCostPerKmEnabled == true
            && simpleFilter.isDestinationEnabled == true)
        DriverCabStatus.SIMPLE_FILTER_2_ONLINE
    else if (!isOnline && automatSimpleMode == SimpleModeState.AUTOMAT_SENDING && simpleFilter?.isCostPerKmEnabled == true
            && simpleFilter.isDestinationEnabled == true)
        DriverCabStatus.SIMPLE_FILTER_2_OFFLINE
    else if (isOnline && automatSimpleMode == SimpleModeState.AUTOMAT_SENDING && simpleFilter?.isBaseCostEnabled == true
            && simpleFilter.isDestinationEnabled == true)
        DriverCabStatus.SIMPLE_FILTER_2_ONLINE
    else if (!isOnline && automatSimpleMode == SimpleModeState.AUTOMAT_SENDING && simpleFilter?.isBaseCostEnabled == true
            && simpleFilter.isDestinationEnabled == true)
        DriverCabStatus.SIMPLE_FILTER_2_OFFLINE
    else if (!isOnline && automatSimpleMode == SimpleModeState.AUTOMAT_SENDING && simpleFilter?.isBaseCostEnabled == true)
        // Every pair was caught above, so at most one option is still true here. The order among
        // these six single-option branches therefore does not change the result.
        DriverCabStatus.SIMPLE_FILTER_BASE_COST_OFFLINE
    else if (!isOnline && automatSimpleMode == SimpleModeState.AUTOMAT_SENDING && simpleFilter?.isCostPerKmEnabled == true)
        DriverCabStatus.SIMPLE_FILTER_MIN_COST_OFFLINE
    else if (!isOnline && automatSimpleMode == SimpleModeState.AUTOMAT_SENDING && simpleFilter?.isDestinationEnabled == true)
        DriverCabStatus.SIMPLE_FILTER_SECTOR_OFFLINE
    else if (isOnline && automatSimpleMode == SimpleModeState.AUTOMAT_SENDING && simpleFilter?.isBaseCostEnabled == true)
        DriverCabStatus.SIMPLE_FILTER_BASE_ONLINE
    else if (isOnline && automatSimpleMode == SimpleModeState.AUTOMAT_SENDING && simpleFilter?.isCostPerKmEnabled == true)
        DriverCabStatus.SIMPLE_FILTER_MIN_COST_ONLINE
    else if (isOnline && automatSimpleMode == SimpleModeState.AUTOMAT_SENDING && simpleFilter?.isDestinationEnabled == true)
        DriverCabStatus.SIMPLE_FILTER_SECTOR_ONLINE
    else if (isOnline && automatSimpleMode == SimpleModeState.SENDING)
        // Online SENDING cases the first branch did not take end here. AUTOMAT_SENDING with no
        // option true or a null filter passes every filter branch: online, it then gives UNKNOWN;
        // offline, OFFLINE_MAGNET_DISABLE.
        DriverCabStatus.ONLINE_MAGNET_ONLINE
    else if (automatSimpleMode == SimpleModeState.LOCKED)
        // LOCKED gives this status online or offline. Any other offline state still left gives the
        // same status through the next branch.
        DriverCabStatus.OFFLINE_MAGNET_DISABLE
    else if(!isOnline)
        DriverCabStatus.OFFLINE_MAGNET_DISABLE
    else
        DriverCabStatus.UNKNOWN
}
