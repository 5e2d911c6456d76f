/*
 * Callbacks through which the presenter drives the tariff settings screen: list updates,
 * visibility toggles, lock warnings and errors.
 */
package valvatra.mirandakotlin.ui.settings.tariffs

import valvatra.mirandakotlin.core.entities.tariffs.BaseInfoSelect
import valvatra.mirandakotlin.core.entities.tariffs.TariffEntity

interface TariffsSettingsView {
    fun onTariffs(list: List<BaseInfoSelect>, isLabelChange: Boolean)
    fun onHideTariffs()
    fun onShowTariffs()
    fun onSelectTariff(list: MutableList<TariffEntity>)
    fun onTariffLocked()
    fun showError(resId: Int)
    fun onError(code: String)
}
