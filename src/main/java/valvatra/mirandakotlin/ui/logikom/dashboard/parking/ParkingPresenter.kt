/*
 * Drives the parking screen: it loads parkings from MirandaFacade, keeps a single selection and
 * turns parking on or off. It mirrors the on/off state in LocalStorageImpl.isParkingEnabled.
 * getParkingState reads that flag to show either the enabled state or the disabled state with a
 * fresh list. Every request is added to BasePresenter's disposables and reports back only through
 * ParkingView. Connection, timeout and unknown-host failures map to internet_error. Only
 * enableParking turns HTTP error bodies into HttpBodyProposalExeption, so that server error codes
 * can reach the view.
 */
package valvatra.mirandakotlin.ui.logikom.dashboard.parking

import com.google.gson.Gson

import io.reactivex.Completable

import javax.inject.Inject

import valvatra.data.LocalStorageImpl
import valvatra.data.exeption.HttpBodyProposalExeption
import valvatra.data.models.httpBodyProposalExceptionEntity
import valvatra.data.models.utax.HttpBodyError
import valvatra.mirandakotlin.R
import valvatra.mirandakotlin.core.getways.MirandaFacade
import valvatra.mirandakotlin.models.parking.ParkingViewItem
import valvatra.mirandakotlin.ui.bases.BasePresenter
import valvatra.mirandakotlin.ui.parkingViewItem

import okhttp3.ResponseBody

import retrofit2.HttpException

import java.net.ConnectException
import java.net.SocketTimeoutException
import java.net.UnknownHostException

class ParkingPresenter @Inject constructor(
    val view: ParkingView,
    private val facade: MirandaFacade,
    val localStorage: LocalStorageImpl
) : BasePresenter() {

    /**
     * Results are sorted by name, which is the same order selectAddress produces.
     */
    fun getParkings() {
        disposables.add(
            (
                facade.getParkings()
            ).execute {
                onSuccess {
                    view.onParkingsLoaded(
                        parkingViewItem.asListMapper()(it).sortedBy { it.name }
                    )
                }
                onError {
                    when (it) {
                        is ConnectException, is SocketTimeoutException, is UnknownHostException ->
                            view.onError(R.string.internet_error)
                        else -> view.onError(it.toString())
                    }
                }
            }
        )
    }

    /**
     * Keeps at most one item checked: the tapped item flips its flag and every other item is
     * cleared. With A checked and B not, tapping B gives A unchecked and B checked, and tapping B
     * again gives both unchecked. If no item has parking's id, the !! throws. Duplicates of that
     * id collapse to the last one.
     */
    fun selectAddress(listParking: List<ParkingViewItem>, parking: ParkingViewItem) {
        val item = listParking.findLast { it.id == parking.id }!!
        val list = listParking.filter { it.id != parking.id }.map { it.copy(isChecked = false) }

        // The toggled item is appended at the end, so sorting again by name puts it back in place.
        view.onParkingUpdate(
            (list + item.copy(isChecked = !item.isChecked)).sortedBy { it.name }
        )
    }

    fun enableParking(parking: ParkingViewItem) {
        disposables.add(
            (
                unwrapDataOrError(facade.enableParking(parking.id))
            ).execute {
                onComplete {
                    // The flag is written before onFinish, so a later getParkingState treats
                    // parking as enabled.
                    localStorage.isParkingEnabled = true
                    view.onFinish()
                }
                onStart {
                    view.onProgressEnableOrDisable()
                }
                onError {
                    when (it) {
                        is HttpBodyProposalExeption -> {
                            // The code parking_not_allowed_time gets the no-argument onError. Any
                            // other server code goes to the view as its raw string.
                            if (it.body.code == "parking_not_allowed_time") {
                                view.onError()
                            } else {
                                view.onError(it.body.code)
                            }
                        }
                        is ConnectException, is SocketTimeoutException, is UnknownHostException ->
                            view.onError(R.string.internet_error)
                        else -> view.onError(it.toString())
                    }
                }
            }
        )
    }

    fun disableParking() {
        disposables.add(
            (
                facade.disableParking()
            ).execute {
                onComplete {
                    localStorage.isParkingEnabled = false
                    view.onParkingDisabled()
                    // The list is reloaded after disabling so the user can pick a parking again.
                    getParkings()

                }
                onStart {
                    view.onProgressEnableOrDisable()
                }
                onError {
                    when (it) {
                        is ConnectException, is SocketTimeoutException, is UnknownHostException ->
                            view.onError(R.string.internet_error)
                        else -> view.onError(it.toString())
                    }
                    // Parking is still on: the disable button comes back, not the enable one.
                    view.onParkingEnabled()
                }
            }
        )
    }

    fun getParkingState() {
        // Only the locally stored flag is read here, and no request is made when it is true.
        if (localStorage.isParkingEnabled){
            view.onParkingEnabled()
        } else {
            view.onParkingDisabled()
            getParkings()
        }
    }

    // Turns an HTTP error body into a HttpBodyProposalExeption
    private fun unwrapDataOrError(
        splitPayment: Completable
    ): Completable {
        // Errors that are not HTTP errors pass through unchanged, so the network checks in
        // enableParking still match them.
        return splitPayment.onErrorResumeNext {
            if (it is HttpException) {
                // The error body's JSON is parsed into HttpBodyError and wrapped through
                // httpBodyProposalExceptionEntity.
                val error =
                    httpBodyProposalExceptionEntity(convertToError(it.response()?.errorBody()!!))
                Completable.error(HttpBodyProposalExeption(error))
            } else {
                Completable.error(it)
            }
        }
    }

    /**
     * The body is read as a character stream, and Gson maps its JSON fields onto HttpBodyError.
     */
    private fun convertToError(it: ResponseBody): HttpBodyError {
        return Gson().fromJson(
            it.charStream(),
            HttpBodyError::class.java
        )
    }
}
