/*
 * Implements the main screen's data layer over a Retrofit client built once in init, whose
 * interceptors add a content-type header and the bearer token read from shared preferences. Each
 * callback method subscribes on the io scheduler, delivers results on the Android main thread and
 * adds its subscription to one CompositeDisposable, which onDestroy disposes. Driver and balance
 * data are read straight from shared preferences and reported synchronously. Turning the magnet
 * off on app close picks one of two endpoints based on a stored flag.
 */
package valvatra.mirandakotlin.ui.main

import android.content.SharedPreferences
import android.util.Log

import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.gson.JsonObject

import io.reactivex.Completable
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.observers.DisposableCompletableObserver
import io.reactivex.observers.DisposableSingleObserver
import io.reactivex.schedulers.Schedulers

import valvatra.data.LocalStorageImpl
import valvatra.data.extensions.addChuckerInterceptor
import valvatra.data.extensions.addContentTypeHeader
import valvatra.data.extensions.addSpamInterceptor
import valvatra.data.extensions.setTimeout
import valvatra.mirandakotlin.Keys
import valvatra.mirandakotlin.MirandaApi
import valvatra.mirandakotlin.MirandaApplication
import valvatra.mirandakotlin.core.entities.BillDataList

import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.Response
import okhttp3.logging.HttpLoggingInterceptor

import retrofit2.HttpException
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory

class MainInteractorImpl(val sharedPreferences: SharedPreferences,
                         val localStorage: LocalStorageImpl) : MainInteractor {

    /**
     * Built in init; every network call in this class goes through it.
     */
    var mirandaApi: MirandaApi
    /**
     * Holds the subscriptions started here so onDestroy can cancel them together; once it is
     * disposed, anything added later is disposed at once.
     */
    val disposables = CompositeDisposable()

    init {
        // Read once at construction, so the interceptor keeps sending this token even if the
        // stored value changes later.
        val token = sharedPreferences.getString("TOKEN", "")
        val logging = HttpLoggingInterceptor()
        logging.level = HttpLoggingInterceptor.Level.BODY
        // Rebuilds each outgoing request with the content-type header and a bearer Authorization
        // header.
        val tokenInterceptor = object : Interceptor {
            override fun intercept(chain: Interceptor.Chain): Response {
                val request = chain.request().newBuilder().addContentTypeHeader(chain)
                        .addHeader("Authorization", "Bearer $token")
                        .build()
                return chain.proceed(request)
            }
        }


        // Logging is added before the token interceptor, so it runs first and records each request
        // before the Authorization header is attached. The lenient Gson accepts loosely formed
        // JSON, and the RxJava2 adapter lets the API return Single and Completable.
        mirandaApi = Retrofit.Builder()
                .baseUrl(Keys.ENDPOINT)
                .client(OkHttpClient.Builder()
                        .addChuckerInterceptor(MirandaApplication.instance)
                        .addSpamInterceptor()
                        .setTimeout(MirandaApplication.instance)
                        .addInterceptor(logging)
                        .addInterceptor(tokenInterceptor)
                        .build())
                .addConverterFactory(GsonConverterFactory.create(GsonBuilder().setLenient().create()))
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build()
                .create(MirandaApi::class.java)
    }

    override fun sendDeviceData() {
        val json = sharedPreferences.getString("FIREBASE_TOKEN", "")
        // A missing or blank stored value parses to null, which skips the request below.
        val jsonObject = Gson().fromJson(json, JsonObject::class.java)

        if (jsonObject != null) {
            Log.d("FIREBASE", jsonObject.toString())
            // Both handlers are empty, so neither success nor failure reaches any caller.
            disposables.add(mirandaApi.sendDeviceInfo(jsonObject)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeWith(object : DisposableCompletableObserver() {
                        override fun onComplete() {
                        }

                        override fun onError(e: Throwable) {
                        }
                    }))
        }
    }

    /**
     * On success the response is only logged and never reaches the callback.
     */
    override fun turnOnMagnet(callback: MainInteractor.mainInteractorCallback, lat: Double, lng: Double) {
        disposables.add(mirandaApi.magnetTurnOn(lat, lng, 1000)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(object : DisposableSingleObserver<JsonObject>() {
                    override fun onSuccess(t: JsonObject) {
                        Log.d("testing123", t.toString())
                    }

                    // Only HTTP errors whose body carries a known code reach the callback. For
                    // example, a body {"code":"current_trip_exists"} produces the current-trip
                    // message, while timeouts, other codes or bodies that cannot be parsed are
                    // only printed.
                    override fun onError(e: Throwable) {
                        e.printStackTrace()
                        val gson = Gson()
                        var errorResponse: String?
                        errorResponse = (e as? HttpException)?.response()?.errorBody()?.string()
                        val jsonObject = try {
                            gson.fromJson<JsonObject>(errorResponse, JsonObject::class.java)
                        } catch (ex: Exception) {
                            null
                        }
                        // The variable is reused to hold just the code, falling back to an empty
                        // value so neither comparison below matches.
                        errorResponse = jsonObject?.getAsJsonPrimitive("code")?.asString ?: ""
                        if (errorResponse == "sending_already_enabled") {
                            callback.onError("Магнит уже включен")
                        } else if (errorResponse == "current_trip_exists") {
                            callback.onError("У вас уже есть текущая поездка")
                        }
                    }
                }))
    }

    /**
     * Returns the raw request with no schedulers and no entry in disposables, so the caller
     * chooses the threads and owns the subscription.
     */
    fun getReceipts(): Single<BillDataList> {

        return mirandaApi.getReceipt()

    }

    /**
     * This is not part of MainInteractor. Unlike turnOffMagnet(callback), which calls
     * magnetTurnOff, it returns the disableWork request for the caller to subscribe to.
     */
    fun turnOffMagnet(): Completable {

        return mirandaApi.disableWork()

    }

    /**
     * When the stored sending_round_enabled flag is 1, work is ended through disableWork and the
     * local online state is updated; otherwise only magnetTurnOff is called. Both paths report
     * success through onAppClosingMagnetTurnedOff and failure through onError.
     */
    override fun turnOffMagnetOnAppClosing(callback: MainInteractor.mainInteractorCallback) {

        if (sharedPreferences.getInt("sending_round_enabled", 0) == 1) {

            disposables.add(mirandaApi.disableWork()
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeWith(object : DisposableCompletableObserver() {
                        // Sets onlineButtonState to true for as long as the request runs; both
                        // handlers below set it back to false, and only success also clears
                        // isOnline.
                        override fun onStart() {
                            super.onStart()
                            localStorage.onlineButtonState = true
                        }

                        override fun onComplete() {
                            localStorage.isOnline = false
                            localStorage.onlineButtonState = false
                            callback.onAppClosingMagnetTurnedOff()
                        }

                        override fun onError(e: Throwable) {
                            localStorage.onlineButtonState = false
                            e.printStackTrace()
                            callback.onError(e.message.orEmpty())
                        }
                    }))
        } else {

            disposables.add(mirandaApi.magnetTurnOff()
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeWith(object : DisposableCompletableObserver() {
                        override fun onComplete() {
                            callback.onAppClosingMagnetTurnedOff()
                        }

                        override fun onError(e: Throwable) {
                            e.printStackTrace()
                            callback.onError(e.message.orEmpty())
                        }
                    }))

        }
    }

    /**
     * Only failures are reported; a successful turn-off calls nothing on the callback.
     */
    override fun turnOffMagnet(callback: MainInteractor.mainInteractorCallback) {

        disposables.add(mirandaApi.magnetTurnOff()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(object : DisposableCompletableObserver() {
                    override fun onComplete() {

                    }

                    override fun onError(e: Throwable) {
                        e.printStackTrace()
                        callback.onError(e.message.orEmpty())
                    }
                }))

    }

    /**
     * The callback fires before this method returns. Car info joins Mark, Model and CARNUMBER with
     * spaces, so Mark A, Model B and no stored number give "A B " with a trailing space.
     */
    override fun loadDriverData(mainInteractorCallback: MainInteractor.mainInteractorCallback) {

        mainInteractorCallback.onDriverInfoLoaded(
                sharedPreferences.getString("DRIVER_INFO", ""),
                sharedPreferences.getString("Mark", "") + " "
                        + sharedPreferences.getString("Model", "") + " "
                        + sharedPreferences.getString("CARNUMBER", ""),
                sharedPreferences.getString("CALLSIGN", ""))
    }

    override fun loadBalanceData(mainInteractorCallback: MainInteractor.mainInteractorCallback) {
        val balanceOnStart: Float
        val balanceStored: Boolean

        // -1000 serves as the not-stored sentinel, so a saved balance of exactly -1000 reads as
        // absent. Example: a stored 250 against a recommended balance of 300 reports 250 and
        // false, while nothing stored reports 0 and true.
        if (sharedPreferences.getFloat("BALANCE", -1000f) == -1000f) {
            balanceOnStart = 0f
            balanceStored = false
        } else {
            balanceOnStart = sharedPreferences.getFloat("BALANCE", 0f)
            balanceStored = true
        }

        // without a stored balance it is treated as recommended
        mainInteractorCallback
                .onBalanceLoaded(balanceOnStart.toDouble(),
                        balanceOnStart >= localStorage.recommenedBalance || !balanceStored)
    }

    /**
     * Disposing cancels every pending request and its callback.
     */
    override fun onDestroy() {
        if (!disposables.isDisposed) disposables.dispose()
    }
}
