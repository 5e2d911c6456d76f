/*
 * Orders status changes by ascending ord via compareValues, which ranks a null ord before any
 * value.
 */
package valvatra.mirandakotlin.ui.apply

import valvatra.mirandakotlin.core.entities.requests.StatusChangesEntity

class StatusChangeOrdComparator : Comparator<StatusChangesEntity> {
    override fun compare(first: StatusChangesEntity, second: StatusChangesEntity): Int {
        return compareValues(first.ord, second.ord)
    }
}
