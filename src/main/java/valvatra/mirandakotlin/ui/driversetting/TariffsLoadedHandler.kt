/*
 * Stores the loaded tariffs, then picks the next request from two shared-preference flags:
 * getTariffs again when both are off, otherwise getSendingFilter.
 */
package valvatra.mirandakotlin.ui.driversetting

import valvatra.mirandakotlin.core.entities.tariffs.TariffInfoModel

class TariffsLoadedHandler(private val presenter: DriverSettingsPresenter) : Function1<List<TariffInfoModel>, Unit> {

    override fun invoke(it: List<TariffInfoModel>) {
        presenter.localStorage.tariffsModels = it

        val sharedPreferences = presenter.sharedPreferences

        // A missing key reads as "0"; for example, intercity "1" with incity "0" fails this check
        // and calls getSendingFilter.
        if (sharedPreferences.getString(
                "driver_app_requests_filter_intercity_enabled",
                "0"
            ) == "0" &&
            sharedPreferences.getString(
                "driver_app_requests_filter_incity_enabled",
                "0"
            ) == "0"
        ) {
            presenter.getTariffs()
        } else {
            presenter.getSendingFilter()
        }
    }
}
