/*
 * Loads the gas station companies through DiscountFacade and decides where a tap on one leads,
 * pushing every result to an optional ListGasStationView. Each request is added to disposables,
 * shows progress when it starts and hides it on success or error. unbindView clears those requests
 * and nulls the view, so any late callback through view?. does nothing.
 */
package valvatra.mirandakotlin.ui.discounts.listgasstation

import javax.inject.Inject
import valvatra.data.exeption.NeedRegisterException
import valvatra.data.internal.DiscountFacade
import valvatra.data.models.utax.GasStationCompany
import valvatra.mirandakotlin.ui.bases.BasePresenter

class ListGasStationPresenter @Inject constructor(
    private val discountFacade: DiscountFacade
) : BasePresenter() {

    private var view: ListGasStationView? = null

    fun bindView(view: ListGasStationView) {
        this.view = view

        getListGasStations()
    }

    private fun getListGasStations() {
        disposables.add(
            discountFacade.getCompanies()
                .execute {
                    onStart { view?.showProgress(true) }

                    onError {
                        view?.showProgress(false)
                        view?.showNetworkError()
                    }

                    onSuccess {
                        view?.showProgress(false)
                        view?.showGasStations(it)
                    }
                }
        )
    }

    fun unbindView() {
        disposables.clear()
        this.view = null
    }

    fun onGasStationClick(gasStation: GasStationCompany) {
        // WOG and BVS open discounts at once with the default balance of 0.0. OKKO first goes
        // through checkBoundOkko, and any other company is ignored.
        when (gasStation) {
            GasStationCompany.WOG, GasStationCompany.BVS -> {
                view?.openDiscountsScreen(gasStation)
            }
            GasStationCompany.OKKO -> {
                checkBoundOkko(gasStation)
            }
            else -> {
                // do nothing
            }
        }
    }

    private fun checkBoundOkko(gasStation: GasStationCompany) {
        disposables.add(
            discountFacade.checkBoundOkko()
                .execute {
                    onStart { view?.showProgress(true) }

                    onError {
                        view?.showProgress(false)
                        // A NeedRegisterException leads to the Fishka screen, and every other
                        // failure is reported as a network error.
                        when (it) {
                            is NeedRegisterException -> view?.openFishkaScreen()
                            else -> view?.showNetworkError()
                        }
                    }

                    onSuccess {
                        view?.showProgress(false)
                        // The balance returned by the check is passed on, so the discounts screen
                        // receives it.
                        view?.openDiscountsScreen(gasStation, it.balance)
                    }
                }
        )
    }

    interface ListGasStationView {
        fun showGasStations(list: List<GasStationCompany>)
        fun openDiscountsScreen(company: GasStationCompany, balance: Double = 0.0)
        fun openFishkaScreen()
        fun showNetworkError()
        fun showProgress(show: Boolean)
    }
}
