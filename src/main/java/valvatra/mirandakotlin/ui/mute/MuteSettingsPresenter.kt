/*
 * Drives the hidden-mode switch on the mute settings screen. Each toggle calls the remote API,
 * saves the confirmed state in local storage and reports the result to the view. HTTP failures are
 * rethrown as HttpBodyProposalExeption with the parsed error body, so the error handlers can map
 * known codes to string resources. modeCount holds the remaining switch count: checkDriverMode
 * loads it, and each successful toggle lowers it by one. Call onDestroy when the screen goes away.
 */
package valvatra.mirandakotlin.ui.mute

import android.content.SharedPreferences
import com.google.gson.Gson
import io.reactivex.Completable
import valvatra.data.exeption.HttpBodyProposalExeption
import valvatra.data.models.httpBodyProposalExceptionEntity
import valvatra.data.models.utax.HttpBodyError
import valvatra.mirandakotlin.MirandaApi
import valvatra.mirandakotlin.R
import valvatra.mirandakotlin.core.getways.repositories.LocalStorage
import valvatra.mirandakotlin.ui.bases.BasePresenter
import okhttp3.ResponseBody
import retrofit2.HttpException
import java.net.ConnectException
import java.net.SocketTimeoutException
import java.net.UnknownHostException

class MuteSettingsPresenter(var view: MuteSettingsView?, val sharedPreferences: SharedPreferences, val localStorage: LocalStorage, val mirandaApi: MirandaApi) : BasePresenter() {

    /**
     * Holds the last known remaining count. It stays 0 until checkDriverMode succeeds, so a toggle
     * made before that shows -1.
     */
    var modeCount: Int = 0

    fun hiddenModeOn(){
        disposables.add(
        mirandaApi.hiddenModeOn()
            .unwrapDataOrError()
            .execute {
                // Storage is written only after the server confirms the switch. For example, with
                // a remaining count of 3, a successful switch shows 2.
                onComplete {
                    localStorage.isHiddenModeEnabled = true
                    view?.onHiddenModeOn()
                    modeCount -= 1
                    view?.showClosedModeCount(modeCount)
                }

                onError { error: Throwable ->
                    when(error){
                        is HttpBodyProposalExeption -> {
                            when (error.body.code) {
                                "hidden_mode_already_enabled" -> view?.onError(R.string.hidden_mode_already_enabled)
                                "hidden_mode_limit_exceeded" -> view?.onError(R.string.hidden_mode_limit_exceeded)
                                else -> view?.onError(error.body.code)
                            }
                        }
                        is ConnectException, is SocketTimeoutException -> view?.onError(R.string.internet_error)
                        is UnknownHostException -> view?.onError(R.string.internet_error)
                        else -> view?.onError(error.toString())
                    }
                    // On any failure, the view is put back into the off state, because the switch
                    // was not applied.
                    view?.onHiddenModeOff()
                }

                onStart {
                    view?.onModeSwitch()
                }
            }
        )
    }

    fun hiddenModeOff(){
        disposables.add(
        mirandaApi.hiddenModeOff()
            .unwrapDataOrError()
            .execute {
                onComplete {
                    localStorage.isHiddenModeEnabled = false
                    view?.onHiddenModeOff()
                    modeCount -= 1
                    view?.showClosedModeCount(modeCount)
                }

                onError { error: Throwable ->
                    when(error){
                        is HttpBodyProposalExeption -> {
                            when (error.body.code) {
                                "hidden_mode_already_enabled" -> view?.onError(R.string.hidden_mode_already_enabled)
                                "hidden_mode_limit_exceeded" -> view?.onError(R.string.hidden_mode_limit_exceeded)
                                else -> view?.onError(error.body.code)
                            }
                        }
                        is ConnectException, is SocketTimeoutException -> view?.onError(R.string.internet_error)
                        is UnknownHostException -> view?.onError(R.string.internet_error)
                        else -> view?.onError(R.string.unknown_error)
                    }
                    // Works like hiddenModeOn in reverse: on failure the view returns to the on
                    // state, and unrecognised errors show a generic message instead of the error
                    // text.
                    view?.onHiddenModeOn()
                }

                onStart {
                    view?.onModeSwitch()
                }
            }
        )
    }

    fun checkDriverMode(){
        // The count is fetched only when both preference flags are stored as 1. A missing key
        // reads as 0, so nothing is requested.
        if (sharedPreferences.getInt("driver_requests_hidden_mode_enabled", 0) == 1 &&
            sharedPreferences.getInt("driver_requests_hidden_mode_switch_enabled", 0) == 1)
            mirandaApi.getHiddenMode()
                .map { response ->
                    response.data.limit.remainingCount
                }
                .execute {
                    onSuccess { data: Int ->
                        modeCount = data
                        view?.showClosedModeCount(data)
                    }

                    // Failures are ignored, so modeCount and the displayed count stay as they
                    // were.
                    onError { }
                }

    }

    // Turns HTTP errors into HttpBodyProposalExeption built from the error body
    private fun Completable.unwrapDataOrError(): Completable = this
        .onErrorResumeNext {
            // Errors that are not HTTP errors, such as network exceptions, pass through unchanged
            // so the handlers can match them by type.
            when (it) {
                is HttpException -> Completable.error(
                    HttpBodyProposalExeption(
                        httpBodyProposalExceptionEntity(it.response()!!.errorBody()!!.convertToError())
                    )
                )
                else -> Completable.error(it)
            }
        }

    /**
     * Gson parses the JSON error body into HttpBodyError, whose code field the error handlers
     * switch on.
     */
    private fun ResponseBody.convertToError(): HttpBodyError = Gson().fromJson(charStream(), HttpBodyError::class.java)

    fun onDestroy(){
        // Clearing disposables drops pending toggle subscriptions. Setting the view to null makes
        // any later callback skip its view calls.
        disposables.clear()
        view = null
    }
}
