/*
 * Reports geofence, API and HTTP failures to Sentry as warning-level events. Geofence and API
 * exceptions carry their own details, which are copied into event extras. HTTP exceptions are
 * sorted by status code into an ErrorType, and the event is filled in from LocalStorage with the
 * last location, call sign and cab ID. Each handler builds its event through SentryEventBuilder
 * and passes it straight to Sentry.captureEvent.
 */
package valvatra.mirandakotlin.utils

import io.sentry.Sentry
import io.sentry.SentryEvent
import io.sentry.SentryLevel
import javax.inject.Inject
import javax.inject.Singleton
import valvatra.data.exeption.AmeliaException
import valvatra.data.exeption.GeofenceException
import valvatra.mirandakotlin.core.getways.repositories.LocalStorage
import retrofit2.HttpException

@Singleton
class ExceptionHandler @Inject constructor(val localStorage: LocalStorage) {

    fun handlerGeofenceException(error: GeofenceException) {
        Sentry.captureEvent(captureGeoServiceWarning(error))
    }

    fun handlerAmeliaException(error: AmeliaException) {
        Sentry.captureEvent(captureAmeliaWarning(error))
    }

    fun handlerHttpException(error: HttpException) {
        // Only 400, 401, 403, 500, 502 and 503 get a named type. Any other code, such as 404 or
        // 504, is reported as UNKNOWN.
        when (error.code()) {
            400 -> sendHttpSentryError(error, ErrorType.BAD_REQUEST)
            401 -> sendHttpSentryError(error, ErrorType.UNAUTORIZED)
            403 -> sendHttpSentryError(error, ErrorType.FORBIDDEN)
            500, 502, 503 -> sendHttpSentryError(error, ErrorType.SERVER)
            else -> {
                sendHttpSentryError(error, ErrorType.UNKNOWN)
            }
        }
    }

    /**
     * errorName is appended to the exception's class name to form the event title.
     */
    enum class ErrorType(var errorName: String) {
        SERVER("server_50x"),
        FORBIDDEN("forbidden_403"),
        UNAUTORIZED("unauthorized_401"),
        BAD_REQUEST("bad_request_400"),
        UNKNOWN("unknown")
    }

    private fun sendHttpSentryError(error: HttpException, type: ErrorType) {
        // No separator is added between the two parts, so a 403 gives
        // "HttpExceptionforbidden_403".
        val title = error.javaClass.simpleName + type.errorName
        val currentPosition = localStorage.lastLocation.toString()
        // A missing call sign or cab ID becomes an empty string, because captureGeoServiceWarning
        // takes non-null strings.
        val callSign = localStorage.callSign ?: ""
        val cabId = localStorage.cabId ?: ""
        // The URL of the failed request is read from the raw response. If there is no response, or
        // any step in the chain is null, an empty string is sent.
        val url = error.response()?.raw()?.request?.url?.toUrl()?.toString() ?: ""
        // errorCode is not passed here, so the codeError extra keeps its empty default.
        Sentry.captureEvent(captureGeoServiceWarning(title, currentPosition, cabId, callSign, url))
    }

    private fun captureAmeliaWarning(exception: AmeliaException): SentryEvent {
        return SentryEventBuilder()
            .withMessage(exception.title)
            .withLevel(SentryLevel.WARNING)
            .withExtra("api", android.os.Build.VERSION.SDK_INT)
            .withExtra("class", exception.className)
            .withExtra("manufacturer", android.os.Build.MANUFACTURER)
            .withExtra("method", exception.method)
            .withExtra("request_body", exception.requestBody)
            .withExtra("cabId", exception.cabId)
            .withExtra("errorMessage(body)", exception.messageError)
            .build()
    }


    /**
     * Call sign and cab ID go in as Sentry tags, which makes events searchable by them. Location,
     * URL and error code go in as extras.
     */
    fun captureGeoServiceWarning(title: String, currentPosition: String = "", cabId: String, callSign: String, url: String, errorCode: String = ""): SentryEvent {

        return SentryEventBuilder()
            .withMessage(title)
            .withLevel(SentryLevel.WARNING)
            .withExtra("url", url)
            .withExtra("currentLocation", currentPosition)
            .withExtra("codeError", errorCode)
            .withTag("callSign", callSign)
            .withTag("cabId", cabId)
            .build()
    }

    /**
     * Unlike the string overload, this one copies the exception's own fields, the device API level
     * and the manufacturer into extras, and it sets no tags.
     */
    fun captureGeoServiceWarning(exception: GeofenceException): SentryEvent {
        return SentryEventBuilder()
            .withMessage(exception.title)
            .withLevel(SentryLevel.WARNING)
            .withExtra("api", android.os.Build.VERSION.SDK_INT)
            .withExtra("class", exception.className)
            .withExtra("manufacturer", android.os.Build.MANUFACTURER)
            .withExtra("method", exception.method)
            .withExtra("request_body", exception.requestBody)
            .withExtra("stack_trace", exception.stackTrace)
            .withExtra("url", exception.url)
            .withExtra("cabId", exception.cabId)
            .withExtra("errorMessage(body)", exception.messageError)
            .build()
    }

}
