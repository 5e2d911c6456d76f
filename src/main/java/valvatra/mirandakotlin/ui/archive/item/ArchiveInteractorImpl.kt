/*
 * Supplies archive data to the presenter. The constructor builds an authorised Retrofit client
 * from a stored token. loadArchive runs the request on the IO scheduler and reports the result on
 * the main thread through ArchiveCallback. Every subscription goes into one CompositeDisposable
 * that onDestroy disposes. The time offset is read straight from SharedPreferences, with no
 * network call.
 */
package valvatra.mirandakotlin.ui.archive.item

import android.content.SharedPreferences
import com.google.gson.GsonBuilder
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.observers.DisposableSingleObserver
import io.reactivex.schedulers.Schedulers
import java.io.IOException
import valvatra.data.extensions.addChuckerInterceptor
import valvatra.data.extensions.addContentTypeHeader
import valvatra.data.extensions.addSpamInterceptor
import valvatra.data.extensions.setTimeout
import valvatra.mirandakotlin.Keys
import valvatra.mirandakotlin.MirandaApi
import valvatra.mirandakotlin.MirandaApplication
import valvatra.mirandakotlin.models.archive.ArchiveList
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.Response
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory

class ArchiveInteractorImpl(val sharedPreferences: SharedPreferences) :
    ArchiveInteractor {

    /**
     * Stays null when no token was stored; loadArchive then does nothing and no callback fires.
     */
    var mirandaApi: MirandaApi? = null

    val disposables = CompositeDisposable()

    init {
        // A missing key and a stored null both become an empty string, which skips client
        // creation.
        val token = sharedPreferences.getString("TOKEN", "") ?: ""

        // The API is only created when a user token is stored
        if (token.isNotEmpty()) {
            // Adds the bearer token captured at construction to every request; a token stored
            // later is not picked up by this instance.
            val tokenInterceptor = object : Interceptor {
                @Throws(IOException::class)
                override fun intercept(chain: Interceptor.Chain): Response = chain.proceed(
                    chain.request().newBuilder()
                            .addContentTypeHeader(chain)
                            .addHeader("Authorization", "Bearer $token")
                            .build()
                )
            }
            val okHttpClient = OkHttpClient.Builder()
                .setTimeout(MirandaApplication.instance)
                .addSpamInterceptor()
                .addChuckerInterceptor(MirandaApplication.instance)
                .addInterceptor(tokenInterceptor)
                .addInterceptor(
                    HttpLoggingInterceptor().apply {
                        level = HttpLoggingInterceptor.Level.BODY
                        // Body-level logging prints full requests and responses, but the value of
                        // this header is masked in the log.
                        redactHeader("Authorization")
                    }
                )
                .build()

            // Lenient mode lets Gson accept JSON that strict parsing would reject.
            val gson = GsonBuilder().setLenient().create()
            mirandaApi = Retrofit.Builder()
                .baseUrl(Keys.ENDPOINT)
                .client(okHttpClient)
                .addConverterFactory(GsonConverterFactory.create(gson))
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build()
                .create(MirandaApi::class.java)
        }
    }
    
    override fun loadServerAddTime(archiveCallback: ArchiveInteractor.ArchiveCallback) {
        // Synchronous, so the callback fires before this returns; it gets 0 when the key is
        // absent, and the presenter treats the value as seconds.
        archiveCallback.onServerAddTimeLoaded(sharedPreferences.getLong("system_timezone_offset", 0L))
    }
    
    override fun loadArchive(archiveCallback: ArchiveInteractor.ArchiveCallback, startDate: String, finishDate: String, offset: Int, limit: Int) {
        mirandaApi?.apply {
            disposables.add(
                this.getArchiveData(startDate, finishDate, offset, limit)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeWith(object : DisposableSingleObserver<ArchiveList>() {
                        
                        override fun onSuccess(t: ArchiveList) {
                            archiveCallback.onArchiveLoaded(t)
                        }
    
                        override fun onError(e: Throwable) {
                            // Falls back to a fixed message when the throwable carries none, so
                            // the callback always gets a non-null string.
                            archiveCallback.onError(e.message ?: "Что-то пошло не так")
                        }
                    })
            )
        }
            
    }
    
    override fun onDestroy() {
        // Once disposed, the composite also disposes any subscription added later, so loadArchive
        // calls after this are cancelled at once.
        if (!disposables.isDisposed) {
            disposables.dispose()
        }
    }
}
