/*
 * Pairs a SendingFilter with its filter state and tags the item SENDING_FILTER.
 */
package valvatra.mirandakotlin.core.entities.tariffs

import valvatra.mirandakotlin.core.SendingFilter

data class SendingFilterModel(
    val tariffEntity: SendingFilter,
    val filterState: TariffFilterStateType
) : BaseInfoSelect() {
    /**
     * Declared in the body, so equals, hashCode and copy ignore it.
     */
    override var type: SendingType = SendingType.SENDING_FILTER
}
