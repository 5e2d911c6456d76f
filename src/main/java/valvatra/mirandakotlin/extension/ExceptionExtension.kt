/*
 * Turns Retrofit HTTP errors into the app's error exception by parsing the error body with Gson,
 * and exposes the error code and message of any Throwable as strings. Bodies are read through
 * peek(), which leaves the underlying buffer unconsumed, so later calls can read them again.
 */
package valvatra.mirandakotlin.extension

import com.google.gson.Gson
import com.google.gson.JsonObject
import com.google.gson.JsonSyntaxException
import valvatra.data.exeption.HttpUtaxBodyExeption
import valvatra.data.models.httpBodyUtaxExceptionEntity
import valvatra.data.models.utax.HttpErrorBody
import okhttp3.ResponseBody
import retrofit2.HttpException

/**
 * Throws if the response or its error body is null or the JSON fails to parse; the OrNull variant
 * returns null instead.
 */
fun HttpException.toUtaxException() = HttpUtaxBodyExeption(httpBodyUtaxExceptionEntity.invoke(convertRequestError(this.response()!!.errorBody()!!)))

fun HttpException.toUtaxExceptionOrNull() = try {
    HttpUtaxBodyExeption(httpBodyUtaxExceptionEntity.invoke(convertRequestError(this.response()!!.errorBody()!!)))
} catch (e: Exception) {
    null
}

private fun convertRequestError(body: ResponseBody): HttpErrorBody = Gson().fromJson(body.source().peek().readUtf8(), HttpErrorBody::class.java)

fun Throwable.isErrorCode(code: String): Boolean = errorCode == code

val Throwable.errorCode: String
    get() = (this as? HttpException)?.toUtaxExceptionOrNull()?.errorCode ?: ""

val Throwable.errorMessage: String
    get() {
        if (this !is HttpException) {
            return ""
        }

        val body = response()?.errorBody()?.source()?.peek()?.readUtf8() ?: return ""
        return try {
            val jsonObject = Gson().fromJson(body, JsonObject::class.java)
            jsonObject?.get("message")?.asString.orEmpty()
        } catch (ex: RuntimeException) {
            ""
        }
    }
