/*
 * Loads messages from MirandaApi and the stored timezone offset, and reports both to a
 * MessagesCallback. The API client is built once at construction, and only if a TOKEN is stored in
 * SharedPreferences. Its OkHttp client adds the project interceptors, a timeout and a Bearer
 * Authorization header to each request. messagesCallback must be assigned before either load
 * method is called.
 */
package valvatra.mirandakotlin.ui.messages.item

import android.content.SharedPreferences
import com.google.gson.GsonBuilder
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.observers.DisposableSingleObserver
import io.reactivex.schedulers.Schedulers
import valvatra.data.extensions.addChuckerInterceptor
import valvatra.data.extensions.addContentTypeHeader
import valvatra.data.extensions.addSpamInterceptor
import valvatra.data.extensions.setTimeout
import valvatra.mirandakotlin.Keys
import valvatra.mirandakotlin.MirandaApi
import valvatra.mirandakotlin.MirandaApplication
import valvatra.mirandakotlin.models.messages.Messages
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.Response
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory

class MessagesInteractorImpl(val sharedPreferences: SharedPreferences) : MessagesInteractor {
    lateinit var messagesCallback: MessagesInteractor.MessagesCallback
    val disposables = CompositeDisposable()
    /**
     * Stays null when no token was stored, so loadMessages then returns without calling the
     * callback.
     */
    var mirandaApi: MirandaApi? = null

    init {
        val token = sharedPreferences.getString("TOKEN", "") ?: ""
        if (token.isNotEmpty()) {
            mirandaApi = Retrofit.Builder()
                .baseUrl(Keys.ENDPOINT)
                .client(
                    OkHttpClient.Builder()
                        .addSpamInterceptor()
                        .setTimeout(MirandaApplication.instance)
                        .addChuckerInterceptor(MirandaApplication.instance)
                        .addInterceptor(object : Interceptor {
                            // Copies each outgoing request, adds the content-type header and the
                            // Bearer token read at construction, and forwards it down the chain.
                            override fun intercept(chain: Interceptor.Chain): Response {
                                val original = chain.request()
                                val requestBuilder = original.newBuilder().addContentTypeHeader(chain).addHeader("Authorization", "Bearer $token")
                                val request = requestBuilder.build()
                                return chain.proceed(request)
                            }
                        })
                        .build()
                )
                .addConverterFactory(GsonConverterFactory.create(GsonBuilder().setLenient().create()))
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build()
                .create(MirandaApi::class.java)
        }
    }

    override fun loadServerAddTime() {
        // Falls back to 0 when no offset has been stored.
        val systemTimezoneOffset = sharedPreferences.getLong("system_timezone_offset", 0)
        messagesCallback.onServerAddTimeLoaded(systemTimezoneOffset)
    }

    override fun loadMessages() {
        mirandaApi?.let {
            // The request uses the stored DRIVER_ID, runs on the IO scheduler and delivers on the
            // main thread. A failure with no message reaches onError as an empty string.
            disposables.add(
                it.getMessagesData(sharedPreferences.getString("DRIVER_ID", "") ?: "")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(object : DisposableSingleObserver<Messages>() {
                    override fun onSuccess(messages: Messages) {
                        messagesCallback.onMessagesLoaded(messages)
                    }

                    override fun onError(e: Throwable) {
                        messagesCallback.onError(e.message ?: "")
                    }
                }))
        }
    }

    override fun onDestroy() {
        // Once disposed, the CompositeDisposable disposes anything added to it, so later
        // loadMessages calls are cancelled at once.
        if (!disposables.isDisposed) disposables.dispose()
    }
}
