/*
 * Builds the network stack behind MirandaApi and a separate DriverApi. provideOkHttpClient makes
 * the client, and provideMirandaRetrofitBuilder wraps it with a lenient Gson converter, an RxJava2
 * adapter and Keys.ENDPOINT. provideApi then turns that Retrofit into the MirandaApi
 * implementation. The client stamps each request with auth and device headers taken from
 * SharedPreferences and LocalStorageImpl. It also stores the translations Last-Modified time, so
 * later translation requests can be conditional. No provider here is scoped, so each injection
 * builds new clients.
 */
package valvatra.mirandakotlin.di.modules

import android.content.Context
import android.content.SharedPreferences
import android.content.pm.ApplicationInfo
import com.google.gson.GsonBuilder
import dagger.Module
import dagger.Provides
import java.util.UUID
import javax.inject.Named
import valvatra.data.LocalStorageImpl
import valvatra.data.extensions.addChuckerInterceptor
import valvatra.data.extensions.addContentTypeHeader
import valvatra.data.extensions.addSpamInterceptor
import valvatra.data.extensions.setTimeout
import valvatra.data.internal.DriverApi
import valvatra.mirandakotlin.Keys
import valvatra.mirandakotlin.MirandaApi
import valvatra.mirandakotlin.MirandaApplication
import valvatra.mirandakotlin.core.utils.LocaleManager
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory

@Module
class ApiModule {

    @Provides
    fun provideApi(retrofit: Retrofit): MirandaApi {
        return retrofit.create<MirandaApi>(MirandaApi::class.java)
    }

    @Provides
    fun provideMirandaRetrofitBuilder(client: OkHttpClient): Retrofit {
            return Retrofit.Builder()
                .client(client)
                .addConverterFactory(GsonConverterFactory.create(GsonBuilder().setLenient().create()))
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .baseUrl(Keys.ENDPOINT)
                .build()
    }

    @Provides
    fun provideOkHttpClient(sharedPreferences: SharedPreferences, context: Context, localStorage: LocalStorageImpl): OkHttpClient {
        // Interceptors run in the order added, so the logging interceptor added after the header
        // lambda sees the request with these headers already set.
        val build = OkHttpClient.Builder()
            .setTimeout(context)
            .addSpamInterceptor()
            .addInterceptor {
                val builder = it.request().newBuilder()
                builder.addContentTypeHeader(it)
                val url = it.request().url.toString()
                // This is a substring match on the whole URL string, query included.
                val isLocalizationPath = url.contains("/localization/translations")
                // When the stored locale differs from LocaleManager.supported.language, or no time
                // is stored, the request goes out without If-Modified-Since.
                if (isLocalizationPath) {
                    // Ask only for translations changed since the last stored modification time
                    if (localStorage.locale == LocaleManager.supported.language && !localStorage.timeLocalLastModification.isNullOrEmpty()) {
                        builder.addHeader("If-Modified-Since", localStorage.timeLocalLastModification.orEmpty())
                    }
                }
                // The ?.let skips only a null result. A missing TOKEN key yields the "" default,
                // so these headers are still added.
                sharedPreferences.getString("TOKEN", "")?.let { token ->
                    val requestId = UUID.randomUUID().toString()
                    builder.addHeader("Authorization", "Bearer $token")
                    builder.addHeader("x-valvatra-device", localStorage.headers.device)
                    builder.addHeader("x-valvatra-device-id", localStorage.headers.deviceId)
                    builder.addHeader("x-request-id", requestId)
                    builder.addHeader("x-valvatra-device-location-provider", localStorage.headers.locationProvider)
                }
                val proceed = it.proceed(builder.build())
                // Only codes below 300 on the translations path update the stored time. A 304 Not
                // Modified, for example, leaves the earlier value in place. A response without
                // Last-Modified also changes nothing.
                if (proceed.code < 300 && isLocalizationPath) {
                    proceed.header("Last-Modified")?.let { lastModified ->
                        localStorage.timeLocalLastModification = lastModified
                    }
                }
                proceed
            }
            .addInterceptor(HttpLoggingInterceptor().apply {
                // BODY logging applies only when the running app has FLAG_DEBUGGABLE set;
                // otherwise this interceptor logs nothing.
                level = if ((context.applicationInfo.flags and ApplicationInfo.FLAG_DEBUGGABLE) != 0) {
                    HttpLoggingInterceptor.Level.BODY
                } else {
                    HttpLoggingInterceptor.Level.NONE
                }
            })
            .addChuckerInterceptor(MirandaApplication.instance)
            .build()
        return build
    }

    @Provides
    @Named("DEFAULT")
    fun provideDriverApi(context: Context): DriverApi {
        val build = OkHttpClient.Builder()
            .addSpamInterceptor()
            .setTimeout(context)
            .addChuckerInterceptor(MirandaApplication.instance)
            .build()

        return Retrofit.Builder().client(build)
            .addConverterFactory(GsonConverterFactory.create(GsonBuilder().setLenient().create()))
            .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
            .baseUrl("https://api.example/driver/")
            .build()
            .create(DriverApi::class.java)
    }
}
