/*
 * Drives the discount list screen for one gas station company. bindView stores the company and
 * view, then starts an access check and a discount load at the same time. If access is granted,
 * the access check goes on to connect the discount. A later click either opens the WOG QR screen
 * or fetches a QR code for OKKO or BVS. Every subscription goes into the shared disposables, and
 * every callback reaches the view through a nullable reference, so unbindView drops results that
 * arrive late.
 */
package valvatra.mirandakotlin.ui.discounts.listdiscounts

import android.content.SharedPreferences
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import javax.inject.Inject
import valvatra.data.internal.DiscountFacade
import valvatra.data.models.utax.GasStationCompany
import valvatra.mirandakotlin.R
import valvatra.mirandakotlin.internal.TranslateManagerImpl
import valvatra.mirandakotlin.ui.bases.BasePresenter

class ListDiscountsPresenter @Inject constructor(
        private val discountFacade: DiscountFacade,
        private val translateManager: TranslateManagerImpl,
        private val sharedPreferences: SharedPreferences) : BasePresenter() {
    var view: ListDiscountsView? = null
    /**
     * Set only in bindView, so onGetDiscountClick before bindView throws
     * UninitializedPropertyAccessException.
     */
    lateinit private var gasStation: GasStationCompany

    fun bindView(view: ListDiscountsView, gasStation: GasStationCompany) {
        // Must be assigned before getAccess and getDiscounts run, because both read it to build
        // their requests.
        this.gasStation = gasStation
        this.view = view
        getAccess()
        getDiscounts()
    }

    private fun getDiscounts() {
        disposables.add(discountFacade.getDiscounts(gasStation).execute {
            onStart { view?.showProgress(true) }
            onError {
                view?.showProgress(false)
                view?.onError(R.string.network_error)
            }
            onSuccess {
                view?.onDiscounts(it.discounts)
                // An empty remains list leaves the remains view untouched rather than showing an
                // empty section.
                if (it.remains.isNotEmpty())
                    view?.onRemainsDiscounts(it.remains)
                view?.showProgress(false)
            }
        })
    }

    private fun connectDiscount() {
        // The work runs on the io scheduler and callbacks on the main thread; the connect progress
        // stays visible from getAccess until this completes or fails.
        disposables.add(discountFacade.connect(gasStation)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnComplete {
                    view?.showDiscountConnectProgress(false)
                }
                .subscribe({
                    // Called after doOnComplete has already hidden the connect progress.
                    view?.enableGetDiscount()
                }, {
                    view?.showDiscountConnectProgress(false)
                    view?.onError(R.string.network_error)
                }))
    }

    fun unbindView() {
        this.view = null
        // clear disposes pending requests but leaves the composite reusable for a later bindView.
        disposables.clear()
    }

    /**
     * The connect progress shown here is hidden on error or denial; on success it stays visible
     * through connectDiscount.
     */
    private fun getAccess() {
        disposables.add(discountFacade.getAccessForDiscounts(gasStation).execute {
            onStart {
                view?.showDiscountConnectProgress(true)
            }
            onError {
                view?.onError(R.string.network_error)
                view?.showDiscountConnectProgress(false)
            }
            onSuccess {
                if (it.isAvailable) {
                    view?.showHaveAccessMessage()
                    connectDiscount()
                } else {
                    view?.showDiscountConnectProgress(false)
                    // The stored preference text is translated, then ":count:" is replaced with
                    // the trips still missing, e.g. minTripsCountInt 10 and tripsCount 7 give "3".
                    val message: String = translateManager.translate(sharedPreferences
                    .getString("driver_notifications_wog_special_offer_unavailable", "") ?: "",
                            sharedPreferences
                            .getString("driver_notifications_wog_special_offer_unavailable", "")
                                    ?: "driver_notifications_wog_special_offer_unavailable")
                            .replace(":count:", (it.minTripsCountInt - it.tripsCount).toString())
                    view?.onDenied(message)
                }
            }
        })
    }

    fun onGetDiscountClick() {
        // WOG opens its screen with no request, OKKO and BVS both fetch a code, and other
        // companies do nothing.
        when(gasStation) {
            GasStationCompany.WOG -> view?.openWogQrCodeScreen()
            GasStationCompany.OKKO, GasStationCompany.BVS -> getQrCode()
            else -> {}
        }
    }

    private fun getQrCode() {
        disposables.add(discountFacade.getQrCode(gasStation).execute {
            onStart {
                view?.showDiscountConnectProgress(true)
            }
            onError {
                view?.showDiscountConnectProgress(false)
                view?.onError(R.string.network_error)
            }
            onSuccess {
                // OKKO and BVS both use the OKKO screen to show the fetched string.
                view?.openOkkoQrCodeScreen(it)
                view?.showDiscountConnectProgress(false)
            }
        })
    }

}
