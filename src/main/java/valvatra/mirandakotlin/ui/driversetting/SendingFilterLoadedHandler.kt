/*
 * Stores the loaded sending-filter models as filterCityIntercity in local storage, then calls
 * getTariffs to load tariffs next.
 */
package valvatra.mirandakotlin.ui.driversetting

import valvatra.mirandakotlin.core.entities.tariffs.SendingFilterModel

class SendingFilterLoadedHandler(private val presenter: DriverSettingsPresenter) : Function1<List<SendingFilterModel>, Unit> {

    override fun invoke(it: List<SendingFilterModel>) {
        presenter.localStorage.filterCityIntercity = it
        presenter.getTariffs()
    }
}
