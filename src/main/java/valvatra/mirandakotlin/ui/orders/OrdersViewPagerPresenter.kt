/*
 * Drives the orders pager screen by reading SharedPreferences flags and LocalStorage state to tell
 * the view which pager layout, magnet button and ride-request counts to show. It also calls
 * MirandaApi to go online or pause automation. Both calls pass through unwrapDataOrError, which
 * turns a Retrofit HttpException into HttpBodyProposalExeption carrying the parsed error body, so
 * enableOnline can branch on the server's error code. Their subscriptions are added to disposables
 * and cleared by onDestroy. The view is nullable and is always reached through safe calls, so
 * callbacks after it is set to null are dropped.
 */
package valvatra.mirandakotlin.ui.orders

import android.content.SharedPreferences

import com.google.gson.Gson

import io.reactivex.Completable

import javax.inject.Inject

import java.net.ConnectException
import java.net.SocketTimeoutException
import java.net.UnknownHostException

import valvatra.data.exeption.HttpBodyProposalExeption
import valvatra.data.models.httpBodyProposalExceptionEntity
import valvatra.data.models.utax.HttpBodyError
import valvatra.mirandakotlin.MirandaApi
import valvatra.mirandakotlin.R
import valvatra.mirandakotlin.core.getways.TripRequestsRepository
import valvatra.mirandakotlin.core.getways.repositories.LocalStorage
import valvatra.mirandakotlin.core.interactors.utax.FilterRideRequestsInteractor
import valvatra.mirandakotlin.ui.bases.BasePresenter

import okhttp3.ResponseBody

import retrofit2.HttpException

class OrdersViewPagerPresenter @Inject constructor(var view: OrdersViewPagerView?,
                                                   val localStorage: LocalStorage,
                                                   val sharedPreferences: SharedPreferences,
                                                   val mirandaApi: MirandaApi,
                                                   val repository: TripRequestsRepository,
                                                   val filterRideRequestsinteractor: FilterRideRequestsInteractor)
    : BasePresenter() {

    fun getViewPagerConfiguration() {
        // The second argument is the raw int flag, which is 0 when the key is missing.
        view?.onViewPagerConfiguration(localStorage.isCompanyVehicle, sharedPreferences.getInt("driver_app_show_hot_map", 0))
    }


    fun enableOnline(latitude: Double, longitude: Double) {
        disposables.add(mirandaApi.enableOnline(latitude, longitude).unwrapDataOrError().execute {
            onStart { view?.onProgressEnableOnline() }
            onError {
                when (it) {
                    is HttpBodyProposalExeption -> {
                        // Known codes map to a string resource or to a dedicated callback.
                        // "online_already_enabled" is treated as success through onEnableOnline,
                        // but unlike onComplete it neither sets localStorage.isOnline nor calls
                        // checSkillStatus. Unknown codes reach the view as the raw code string.
                        when (it.body.code) {
                            "not_enough_balance" -> {
                                view?.onErrorEnableOnline(R.string.not_enough_balance_work)
                            }
                            "sending_already_enabled" -> {
                                view?.onSendingAlreadyEnabled()
                            }
                            "sending_blocked" -> {
                                view?.onErrorEnableOnline(R.string.account_time_block)
                            }
                            "account_is_blocked" -> {
                                view?.onErrorEnableOnline(R.string.account_is_blocked_start_work)
                            }
                            "request_not_available" -> {
                                view?.onErrorEnableOnline(R.string.request_not_available)
                            }
                            "queued_request_exists" -> {
                                view?.onErrorEnableOnline(R.string.queued_request_exists)
                            }
                            "online_already_enabled" -> {
                                view?.onEnableOnline()
                            }
                            "fake_gps_blocked" -> {
                                view?.onGpsBlock()
                            }
                            "driver_rating_blocked" -> {
                                view?.onLowRatingEnableOnline()
                            }
                            "driver_skill_blocked" -> {
                                view?.onDriverSkillBlocked()
                            }
                            else -> view?.onErrorEnableOnline(it.body.code)
                        }

                    }

                    is ConnectException -> view?.onErrorEnableOnline(R.string.internet_error)
                    is SocketTimeoutException -> view?.onErrorEnableOnline(R.string.internet_error)
                    is UnknownHostException -> view?.onErrorEnableOnline(R.string.internet_error)
                    else -> view?.onErrorEnableOnline(it.toString())
                }
            }
            // isOnline is stored and the skill check runs before the view is told that going
            // online succeeded.
            onComplete {
                localStorage.isOnline = true
                checSkillStatus()
                view?.onEnableOnline()
            }
        })
    }

    internal fun checSkillStatus() {
        // The flag must be exactly the string "1" (the default is "0") and a skill must be stored;
        // this only ever sets isSkillActivationShow and never clears it.
        if (sharedPreferences.getString("driver_skill_enabled", "0") == "1" && localStorage.skill != null) {
            localStorage.isSkillActivationShow = true
        }
    }

    /**
     * Only HttpException is rewritten, with its error body parsed as JSON into HttpBodyError;
     * every other error passes through unchanged.
     */
    private fun Completable.unwrapDataOrError(): Completable {
        return onErrorResumeNext {
            if (it is HttpException) {
                Completable.error(HttpBodyProposalExeption(httpBodyProposalExceptionEntity
                        .invoke(it.response()!!.errorBody()!!.convertToError())))
            } else {
                Completable.error(it)
            }
        }
    }

    private fun ResponseBody.convertToError(): HttpBodyError {
        // Builds a new Gson for each call and reads the body as a character stream.
        return Gson().fromJson(charStream(), HttpBodyError::class.java)
    }

    fun getMagnetOptions() {
        // When sending_round_enabled is 1, the floating magnet appears only while offline and
        // nothing is shown while online; any other value, including a missing key, shows the plain
        // magnet.
        if (sharedPreferences.getInt("sending_round_enabled", 0) == 1) {
            if (!localStorage.isOnline) {
                view?.onFloatingMagnet()
            }
        } else {
            view?.onMagnet()
        }
    }

    fun getSettingsUpdated() {
        // Unlike getMagnetOptions, only the values 0 and 1 trigger a callback, so a value such as
        // 2 shows no magnet at all.
        when (sharedPreferences.getInt("sending_round_enabled", 0)) {
            0 -> {
                view?.onMagnet()
            }
            1 -> {
                if (!localStorage.isOnline) {
                    view?.onFloatingMagnet()
                }
            }
        }

        // The pager configuration is refreshed only when the hot-map flag is 0 or 1.
        when (sharedPreferences.getInt("driver_app_show_hot_map", 0)) {
            0 -> {
                getViewPagerConfiguration()
            }
            1 -> {
                getViewPagerConfiguration()
            }
        }
    }

    fun onDestroy() {
        // Clears the subscriptions collected by enableOnline and enableAutomationPause.
        disposables.clear()
    }

    fun notifyUser() {
        // SOUND defaults to true, so the user is notified unless the preference was explicitly set
        // to false.
        if (sharedPreferences.getBoolean("SOUND", true)) {
            view?.onNotifyUser()
        }
    }

    fun enableAutomationPause() {
        disposables.add(mirandaApi.automationPaused().unwrapDataOrError().execute(
                {
                    onStart { }
                    // Errors get an empty handler, so the view is refreshed only when the call
                    // completes.
                    onError {
                    }
                    onComplete {
                        view?.onRefreshAutomationPause()
                    }
                }))
    }

    fun getAutomationStatus() {
        val isAutomationPaused = localStorage.isCompanyVehicle
        view?.onAutomationStatus(isAutomationPaused)
    }

    fun getFilteredBySectorAndAllRideRequestCount(size: Int) {
        // Sector counts are used only when the filter flag is 1 and isSectorEnable is exactly
        // true, so null counts as false; otherwise the caller's size is shown unchanged.
        if (sharedPreferences.getInt("driver_app_ether_destination_filter_enabled", 0) == 1 && localStorage.driverState.isSectorEnable == true) {
            view?.showFilteredBySectorAndAllRideRequestCount(
                    filterRideRequestsinteractor.getAllFilteredRideRequests().size,
                    filterRideRequestsinteractor.getFilteredRideRequests().size
            )
        } else {
            view?.showAllRideRequests(size)
        }
    }

    /**
     * onErrorEnableOnline is overloaded: the Int form takes a string resource id, and the String
     * form takes a raw server code or exception text.
     */
    interface OrdersViewPagerView {
        fun onViewPagerConfiguration(isCompanyVehicle: Boolean, isShowingHotMap: Int)
        fun onMagnet()
        fun onEnableOnline()
        fun onProgressEnableOnline()
        fun onErrorEnableOnline(unknownError: Int)
        fun onErrorEnableOnline(unknownError: String)
        fun onFloatingMagnet()
        fun onDriverSkillBlocked()
        fun onGpsBlock()
        fun onLowRatingEnableOnline()
        fun onRefreshAutomationPause()
        fun onNotifyUser()
        fun onAutomationStatus(it: Boolean)
        fun onSendingAlreadyEnabled()
        fun showFilteredBySectorAndAllRideRequestCount(filteredRequestsSize: Int, allRequestsSize: Int)
        fun showAllRideRequests(size: Int)
    }
}
