/*
 * Saves a loaded filter as infoDriverFilter and presenter.filter, which the reset and
 * disable-error paths redisplay later, then hides progress and shows it.
 */
package valvatra.mirandakotlin.ui.driversetting

import valvatra.mirandakotlin.core.entities.Filter

class FilterLoadedHandler(private val presenter: DriverSettingsPresenter) : Function1<Filter, Unit> {

    override fun invoke(filter: Filter) {

        presenter.localStorage.infoDriverFilter = filter
        presenter.filter = filter

        presenter.view?.showFilterProgress(false)
        presenter.view?.showFilterInfo(filter)
    }
}
