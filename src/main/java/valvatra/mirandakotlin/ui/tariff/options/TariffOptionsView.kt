/*
 * Callbacks the presenter uses to send loaded options and the progress state to the screen.
 */
package valvatra.mirandakotlin.ui.tariff.options

import valvatra.mirandakotlin.models.tariffoption.Option

interface TariffOptionsView {

    fun showOptions(options: List<Option>)

    fun showProgress(show: Boolean)
}
