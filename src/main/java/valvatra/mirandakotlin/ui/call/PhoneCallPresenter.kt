/*
 * Asks the API to place a call for a trip and reports loading, completion or failure to the view,
 * through a Retrofit client built once at construction with the stored token. HTTP error bodies
 * are parsed so that their code picks a message resource. Preferences also decide whether call
 * info is shown and which theme the view applies.
 */
package valvatra.mirandakotlin.ui.call

import android.content.SharedPreferences

import androidx.appcompat.app.AppCompatDelegate

import com.google.gson.Gson
import com.google.gson.GsonBuilder

import io.reactivex.Completable

import javax.inject.Inject

import valvatra.data.exeption.HttpUtaxBodyExeption
import valvatra.data.extensions.addChuckerInterceptor
import valvatra.data.extensions.addContentTypeHeader
import valvatra.data.extensions.addSpamInterceptor
import valvatra.data.extensions.setTimeout
import valvatra.data.models.utax.HttpErrorBody
import valvatra.mirandakotlin.Keys
import valvatra.mirandakotlin.MirandaApi
import valvatra.mirandakotlin.MirandaApplication
import valvatra.mirandakotlin.R
import valvatra.mirandakotlin.ui.bases.BasePresenter

import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.ResponseBody
import okhttp3.logging.HttpLoggingInterceptor

import retrofit2.HttpException
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory

class PhoneCallPresenter @Inject constructor(
    val view: PhoneCallView,
    val sharedPreferences: SharedPreferences
): BasePresenter() {

    var mirandaApi: MirandaApi

    init {
        // The token is read only once here, so a token saved later is not sent until a new
        // presenter is built.
        val token =  sharedPreferences.getString("TOKEN","")
        val logger = HttpLoggingInterceptor()
        logger.level = HttpLoggingInterceptor.Level.BODY
        // keep the bearer token out of the logs
        logger.redactHeader("Authorization")
        // Adds the content-type header and the bearer token to every outgoing request.
        val tokeninterceptor = Interceptor { chain ->
            val newRequest = chain.request().newBuilder()
                    .addContentTypeHeader(chain)
                    .addHeader("Authorization", "Bearer $token")
                    .build()
            chain.proceed(newRequest)
        }
        // The logger is added after the token interceptor, so it sees the Authorization header,
        // which is why that header is redacted above.
        mirandaApi = Retrofit.Builder()
            .baseUrl(Keys.ENDPOINT)
            .client(
                OkHttpClient.Builder()
                    .addChuckerInterceptor(MirandaApplication.instance)
                    .addSpamInterceptor()
                    .setTimeout(MirandaApplication.instance)
                    .addInterceptor(tokeninterceptor)
                    .addInterceptor(logger)
                    .build()
            )
            .addConverterFactory(GsonConverterFactory.create(GsonBuilder().setLenient().create()))
            .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
            .build()
            .create(MirandaApi::class.java)
    }

    fun makeCall(tripId: String){

        // unwrapDataOrError turns HTTP failures into HttpUtaxBodyExeption before the error handler
        // below sees them.
        mirandaApi.makeCall(tripId).unwrapDataOrError().execute {

            onStart { view.onCallLoading() }

            onComplete { view.onLoaded() }

            onError {

                if (it is HttpUtaxBodyExeption) {

                    val errorWebModel: HttpUtaxBodyExeption = it

                    // Known codes map to string resources, and any other code reaches the view as
                    // raw text.
                    when  (errorWebModel.body.code){

                        "manual_call_limit_exceeded" ->  view.onCallError(R.string.limit_call)

                        "manual_call_is_not_enabled" ->  view.onCallError(R.string.manual_call)

                        "manual_call_throttle" ->  view.onCallError(R.string.limit_time_call)

                        else -> view.onCallError(errorWebModel.body.code)
                    }
                } else {

                    // Failures that are not HTTP errors show their message, or the exception's
                    // string form when the message is null.
                    view.onCallError(it.message ?: it.toString())
                }

            }

        }

    }

    fun getInfoAboutCall(){

        // A missing key yields 0, so the info shows only when the stored value is exactly 1.
        if (sharedPreferences.getInt("notifications_request_arrived_manual_call_enabled", 0)==1)

            view.onInfoCall()

    }

    /**
     * Errors that are not HTTP errors pass through unchanged, while an HttpException's error body
     * is parsed and wrapped so that its code can be read.
     */
    private fun Completable.unwrapDataOrError(): Completable = this.onErrorResumeNext { throwable ->

        if (throwable is HttpException) {

            val httpBodyUtaxExceptionEntity = valvatra.data.models.httpBodyUtaxExceptionEntity
                    .invoke(throwable.response()!!.errorBody()!!.convertError())

            Completable.error(HttpUtaxBodyExeption(httpBodyUtaxExceptionEntity))

        } else Completable.error(throwable)

    }

    /**
     * Uses a plain Gson rather than the lenient one configured for Retrofit responses.
     */
    private fun ResponseBody.convertError(): HttpErrorBody = Gson().fromJson<HttpErrorBody>(charStream(), HttpErrorBody::class.java)

    fun getTheme(){

        // Dark styles apply only when the saved mode equals MODE_NIGHT_YES; without a saved mode,
        // the default night mode is compared instead.
        if (sharedPreferences.getInt("NIGHT_MODE", AppCompatDelegate.getDefaultNightMode()) == AppCompatDelegate.MODE_NIGHT_YES) {

            val fontSize = sharedPreferences.getInt(
                "FONT_SIZE",
                1
            )

            // A missing FONT_SIZE defaults to 1, giving Middle; 0 gives Small, and any other
            // value, such as 2 or -1, gives Big.
            val theme = when (fontSize) {

                0 -> R.style.AppDarkThemeSmall

                1 -> R.style.AppDarkThemeMiddle

                else -> R.style.AppDarkThemeBig

            }

            view.onTheme(theme)

        }
        else {

            val fontSize = sharedPreferences.getInt(
                "FONT_SIZE",
                1
            )

            val theme = when (fontSize) {
                0 -> R.style.AppThemeSmall

                1 -> R.style.AppThemeMiddle

                else -> R.style.AppThemeBig

            }

            view.onTheme(theme)

        }

    }

}
