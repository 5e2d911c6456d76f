/*
 * Fetches the radius options, remembers which one the user has checked, and reports results or
 * errors to a RadiusView. getRadiusValues merges a fresh server list with the type already checked
 * in local storage, and updateRadius sends a choice and marks it checked once the server accepts
 * it. Both methods read and write localStorage.radiusList2 as the shared cached list, and both add
 * their subscriptions to the inherited disposables. Connection, timeout and unknown-host failures
 * map to one internet error resource, and other failures reach the view as text.
 */
package valvatra.mirandakotlin.ui.radius

import android.content.SharedPreferences

import com.google.gson.Gson

import io.reactivex.Completable

import java.net.ConnectException
import java.net.SocketTimeoutException
import java.net.UnknownHostException

import javax.inject.Inject

import valvatra.data.LocalStorageImpl
import valvatra.data.exeption.HttpBodyProposalExeption
import valvatra.data.models.httpBodyProposalExceptionEntity
import valvatra.data.models.utax.HttpBodyError
import valvatra.mirandakotlin.R
import valvatra.mirandakotlin.core.RadiusEntity
import valvatra.mirandakotlin.core.RadiusSelected
import valvatra.mirandakotlin.core.getways.MirandaFacade
import valvatra.mirandakotlin.ui.bases.BasePresenter

import okhttp3.ResponseBody

import retrofit2.HttpException

class RadiusPresenter @Inject constructor(
    private val view: RadiusView,
    private val facade: MirandaFacade,
    private val localStorage: LocalStorageImpl,
    val sharedPreferences: SharedPreferences
) : BasePresenter() {

    fun getRadiusValues() {
        disposables.add(facade.getRadiusValues().execute {
            onSuccess { list ->
                val newList = arrayListOf<RadiusEntity>()
                // Keep the previously checked radius type selected in the fresh list
                localStorage.radiusList2.firstOrNull { it.status == RadiusSelected.CHECKED }?.let { checked ->
                    list.forEach { entity ->
                        if (checked.type == entity.type) {
                            // The server's own status is overwritten here, so if the cached
                            // checked type is A and the server returns A and B, the stored list
                            // becomes A checked and B unchecked.
                            newList.add(entity.copy(status = RadiusSelected.CHECKED))
                        } else {
                            newList.add(entity.copy(status = RadiusSelected.UNCHECKED))
                        }
                    }
                    localStorage.radiusList2 = newList
                } ?: run {
                    localStorage.radiusList2 = list
                }
                // The view gets the stored list rather than the raw response, so it shows the
                // merged selection.
                view.onRadiusValues(localStorage.radiusList2)
            }
            onError {
                when (it) {
                    is ConnectException, is SocketTimeoutException, is UnknownHostException ->
                        view.onError(R.string.internet_error)
                    else -> view.onError(it.toString())
                }
            }
        })
    }

    fun updateRadius(radiusEntity: RadiusEntity) {
        // unwrapDataOrError is applied before execute so that HTTP failures reach onError as
        // HttpBodyProposalExeption carrying the server's error code.
        disposables.add(facade.updateRadius(radiusEntity).unwrapDataOrError().execute {
            onStart {
                view.onProgressUpdateRadius()
            }
            onError {
                when (it) {
                    is HttpBodyProposalExeption -> {
                        // Only this code gets a localized message, and any other code is shown to
                        // the user as the raw string.
                        if (it.body.code == "individual_sending_radius_blocked") {
                            view.onError(R.string.radius_limit_by_skill)
                        } else {
                            view.onError(it.body.code)
                        }
                    }
                    is ConnectException, is SocketTimeoutException, is UnknownHostException ->
                        view.onError(R.string.internet_error)
                    else -> view.onError(it.toString())
                }
            }
            onComplete {
                // The cache is changed only after the server completes, so a failed update leaves
                // the previous selection in place.
                val newList = arrayListOf<RadiusEntity>()
                localStorage.radiusList2.forEach { entity ->
                    if (radiusEntity.type == entity.type) {
                        newList.add(entity.copy(status = RadiusSelected.CHECKED))
                    } else {
                        newList.add(entity.copy(status = RadiusSelected.UNCHECKED))
                    }
                }
                localStorage.radiusList2 = newList
                view.onRadiusChecked(radiusEntity)
            }
        })
    }

    /**
     * Replaces an HttpException with an HttpBodyProposalExeption built from the parsed error body,
     * and passes every other error through unchanged.
     */
    private fun Completable.unwrapDataOrError(): Completable {
        return this.onErrorResumeNext {
            if (it is HttpException) {
                return@onErrorResumeNext Completable.error(
                    HttpBodyProposalExeption(
                        it.response()?.errorBody()!!.convertToError()
                            .let { httpBodyProposalExceptionEntity(it) }
                    )
                )
            } else {
                Completable.error(it)
            }
        }
    }

    private fun ResponseBody.convertToError(): HttpBodyError {
        // Reads the body as a character stream and parses it with Gson as HttpBodyError JSON.
        return Gson().fromJson(this.charStream(), HttpBodyError::class.java)
    }
}
