/*
 * Pairs a TariffEntity with its filter state and tags the item TARIFF.
 */
package valvatra.mirandakotlin.core.entities.tariffs

data class TariffInfoModel(val tariffEntity: TariffEntity,
                           val filterState: TariffFilterStateType) : BaseInfoSelect() {

    /**
     * Declared in the body, so equals and copy ignore it.
     */
    override var type: SendingType = SendingType.TARIFF
}
