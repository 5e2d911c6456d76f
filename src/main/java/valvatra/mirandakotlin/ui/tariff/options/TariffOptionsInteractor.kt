/*
 * Contract for loading tariff options as a Flowable of display-ready Option lists.
 */
package valvatra.mirandakotlin.ui.tariff.options

import io.reactivex.Flowable
import valvatra.mirandakotlin.models.tariffoption.Option

interface TariffOptionsInteractor {

    fun getOptions() : Flowable<List<Option>>
}
