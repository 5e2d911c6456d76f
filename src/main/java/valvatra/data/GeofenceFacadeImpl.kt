/*
 * Forwards geofence calls to GeozoneApi and converts between core entities and network models with
 * the mapper objects. Each public method first checks for a stored token. When the token is null
 * or empty, it returns an empty or completed stream without touching the network. Only
 * checkLocation passes HTTP failures through unwrapDataOrError. That wrapper turns them into a
 * GeofenceException carrying the parsed error status, the request body, the URL and the cab id.
 */
package valvatra.data

import com.google.gson.Gson
import com.google.gson.JsonParseException
import io.reactivex.BackpressureStrategy
import io.reactivex.Completable
import io.reactivex.Flowable
import io.reactivex.Observable
import java.io.IOException
import javax.inject.Inject
import javax.inject.Singleton
import valvatra.data.exeption.GeofenceException
import valvatra.data.models.driverPositionModel
import valvatra.data.models.geoFenceEntity
import valvatra.data.models.geoFenceModel
import valvatra.data.models.utax.HttpSignUpBodyError
import valvatra.data.net.GeozoneApi
import valvatra.mirandakotlin.core.BasicResponseEntity
import valvatra.mirandakotlin.core.DriverPositionEntity
import valvatra.mirandakotlin.core.GeoFenceEntity
import valvatra.mirandakotlin.core.TripGeofence
import valvatra.mirandakotlin.core.getways.GeofenceFacade
import valvatra.mirandakotlin.core.getways.repositories.LocalStorage
import okhttp3.RequestBody
import okio.Buffer
import retrofit2.adapter.rxjava2.HttpException

@Singleton
class GeofenceFacadeImpl @Inject constructor(
    val localStorage: LocalStorage,
    val api: GeozoneApi
) : GeofenceFacade {

    override fun removeGefences(list: List<String>): Observable<BasicResponseEntity> {
        // The token is read from a fresh LocalStorageImpl, not from the injected localStorage.
        return if (LocalStorageImpl().token.isNullOrEmpty()) Observable.empty()
        else api.removeGefences(list).toObservable()
    }

    override fun checkLocation(driverPosition: DriverPositionEntity): Flowable<List<TripGeofence>> {
        return if (LocalStorageImpl().token.isNullOrEmpty()) {
            Flowable.empty()
        } else {
            // DROP discards results the subscriber has not requested instead of buffering them.
            api.checkLocation(driverPositionModel.invoke(driverPosition)).unwrapDataOrError()
                .toFlowable(BackpressureStrategy.DROP).map { geoFenceEntity.asListMapper().invoke(it) }
        }
    }

    override fun addGeofences(geofences: List<GeoFenceEntity>): Completable {
        // Without a token this reports completion even though nothing was sent.
        return if (LocalStorageImpl().token.isNullOrEmpty()) Completable.complete()
        else api.addGeofences(geoFenceModel.asListMapper().invoke(geofences))
    }

    override fun removeAllGeofences(): Observable<BasicResponseEntity> {
        return if (LocalStorageImpl().token.isNullOrEmpty()) Observable.empty()
        else api.removeAllGeofences().toObservable()
    }

    /**
     * Errors other than HttpException pass through unchanged, and the response must be present
     * because it is dereferenced with !!.
     */
    private fun <T> Observable<T>.unwrapDataOrError() =
        onErrorResumeNext { error: Throwable ->
            if (error is HttpException) {
                // A missing error body becomes an empty string, which convertToError turns into a
                // default error object.
                val body = (error).response()!!.errorBody()?.string()
                    ?: ""
                val httpSignUpBodyError = convertToError(body)
                // method is fixed to "checkLocation" because this wrapper is applied only
                // there.
                val exception = GeofenceException(
                    title = "GeofenceException ${httpSignUpBodyError.status} ${httpSignUpBodyError.message}",
                    requestBody = bodyToString((error).response()!!.raw().request.body),
                    stackTrace = error.toString(),
                    url = (error).response()!!.raw().request.url.toString(),
                    cabId = localStorage.cabId ?: "",
                    status = httpSignUpBodyError.status,
                    messageError = body,
                    className = "GeofenceFacadeImpl",
                    method = "checkLocation"
                )
                Observable.error(exception)
            } else
                Observable.error(error)
        }

    /**
     * Writes the request body into an okio Buffer and decodes it as UTF-8, and a null body or an
     * IOException gives an empty string.
     */
    private fun bodyToString(request: RequestBody?): String {
        return try {
            val buffer = Buffer()
            if (request != null)
                request.writeTo(buffer)
            else
                return ""
            buffer.readUtf8()
        } catch (e: IOException) {
            return ""
        }
    }

    /**
     * When parsing throws JsonParseException or yields null, an object parsed from "{}" is
     * returned instead, so callers never receive null.
     */
    private fun convertToError(body: String): HttpSignUpBodyError {
        return try {
            Gson().fromJson<HttpSignUpBodyError>(
                body,
                HttpSignUpBodyError::class.java
            )
        } catch (e: JsonParseException) {
            null
        } ?: Gson().fromJson("{}", HttpSignUpBodyError::class.java)
    }
}
