/*
 * Sets up the app's network layer for Dagger. Each group of providers builds an OkHttpClient whose
 * interceptors add headers to outgoing requests, then a Retrofit bound to one base address, then a
 * service interface created from that Retrofit. Retrofits and clients are paired by qualifier: a
 * Retrofit marked with a given @Named or custom qualifier asks for the client with the same
 * qualifier, so both sides must be renamed together. Most interceptors read the token and device
 * headers from LocalStorageImpl on every request, not when the client is built, so a token saved
 * later is picked up without rebuilding anything. The MIRANDA_API client also writes Last-Modified
 * values back to LocalStorageImpl so that later requests can be conditional. No provider here
 * carries a scope annotation, so Dagger builds a new instance for each injection.
 */
package valvatra.data.di

import android.content.Context
import android.content.SharedPreferences

import com.google.gson.GsonBuilder

import dagger.Module
import dagger.Provides

import java.util.UUID

import javax.inject.Named

import valvatra.data.LocalStorageImpl
import valvatra.data.di.qualifiers.RetrofitDiscount
import valvatra.data.extensions.addChuckerInterceptor
import valvatra.data.extensions.addContentTypeHeader
import valvatra.data.extensions.addSpamInterceptor
import valvatra.data.extensions.setTimeout
import valvatra.data.internal.AccountApi
import valvatra.data.internal.DriverApi
import valvatra.data.internal.DriverRegistrationApi
import valvatra.data.internal.LogikomApi
import valvatra.data.internal.MirandaServerApi
import valvatra.data.internal.RoutingMachineApi
import valvatra.data.internal.SignUpApi
import valvatra.data.internal.UtaxPayment
import valvatra.data.net.DiscountApi
import valvatra.data.net.EstimateApi
import valvatra.data.net.GeozoneApi
import valvatra.data.net.VersionApi
import valvatra.mirandakotlin.core.utils.LocaleManager

import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor

import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory

@Module
class ApiDataModule {

    companion object {
        const val TIMEOUT = 25L
    }

    /**
     * The discount Retrofit uses the shared DEFAULT client, so discount calls get the same
     * token-gated Authorization header as the estimate, payment and app APIs.
     */
    @RetrofitDiscount
    @Provides
    fun provideDiscountRetrofitBuilder(
        @Named("DEFAULT") client: OkHttpClient
    ): Retrofit {
        return Retrofit.Builder()
            .client(client)
            .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
            .addConverterFactory(GsonConverterFactory.create())
            .baseUrl("https://ms.cloud.example/driver/")
            .build()
    }

    @Provides
    fun provideDiscountApi(
        @RetrofitDiscount retrofit: Retrofit
    ): DiscountApi {
        return retrofit.create(DiscountApi::class.java)
    }

    /**
     * Builds its own client inline instead of taking a qualified one, so changes to the DEFAULT
     * client do not reach geozone calls.
     */
    @Provides
    @Named("RETROFIT_GEOZONE")
    fun provideGeozoneRetrofitBuilder(
        logger: HttpLoggingInterceptor,
        localStorage: LocalStorageImpl,
        sharedPreferences: SharedPreferences,
        context: Context
    ): Retrofit {

        val builder = Retrofit.Builder()
        val okHttpBuilder = OkHttpClient.Builder()
            .addSpamInterceptor()
            .setTimeout(context)
            .addInterceptor { chain ->
                val requestBuilder = chain.request().newBuilder()
                // A new UUID is made inside the interceptor, so each request gets its own
                // x-request-id.
                val requestId: String = UUID.randomUUID().toString()
                val accessToken = sharedPreferences.getString("TOKEN", "")
                // The device, call-sign, cab and request-id headers, and the Content-Type header,
                // are added only when the TOKEN preference holds a non-empty value. With no stored
                // token the request goes out unchanged. The Authorization value itself is read
                // from localStorage.token, not from that preference.
                if (!accessToken.isNullOrEmpty()) {
                    requestBuilder.addHeader(
                        "Authorization",
                        "Bearer ${localStorage.token}"
                    )
                    requestBuilder.addContentTypeHeader(chain)

                    requestBuilder.addHeader(
                        "x-valvatra-device",
                        localStorage.headers.device
                    )
                    requestBuilder.addHeader(
                        "x-valvatra-device-id",
                        localStorage.headers.deviceId
                    )

                    // Call sign and cab id are optional: when either is null its header is left
                    // out instead of being sent empty.
                    localStorage.callSign?.let {
                        requestBuilder.addHeader("x-valvatra-call-sign", it)
                    }

                    localStorage.cabId?.let {
                        requestBuilder.addHeader("x-valvatra-cab-id", it)
                    }

                    requestBuilder.addHeader(
                        "x-request-id",
                        requestId
                    )
                    requestBuilder.addHeader(
                        "x-valvatra-device-location-provider",
                        localStorage.headers.locationProvider
                    )
                }

                chain.proceed(requestBuilder.build())
            }

        // These interceptors are added after the header interceptor, so they see the request with
        // its added headers.
        val client =
            okHttpBuilder
                .addChuckerInterceptor(context)
                .addInterceptor(logger)
                .build()

        return builder.client(client)
            .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
            .addConverterFactory(GsonConverterFactory.create())
            .baseUrl("https://gs.cloud.example/v1/")
            .build()
    }

    @Provides
    fun provideGeozoneApi(@Named("RETROFIT_GEOZONE") retrofit: Retrofit): GeozoneApi {
        return retrofit.create(GeozoneApi::class.java)
    }

    /**
     * Estimate calls share the DEFAULT client and differ from discount and payment only in base
     * address.
     */
    @Provides
    @Named("RETROFIT_ESTIMATE")
    fun provideEstimateRetrofitBuilder(
        @Named("DEFAULT") client: OkHttpClient
    ): Retrofit {
        return Retrofit.Builder()
            .client(client)
            .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
            .addConverterFactory(GsonConverterFactory.create())
            .baseUrl("https://estimate.cloud.example/v2/driver/")
            .build()
    }

    @Provides
    fun provideEstimateApi(@Named("RETROFIT_ESTIMATE") retrofit: Retrofit): EstimateApi {
        return retrofit.create(EstimateApi::class.java)
    }

    /**
     * Relative service paths in UtaxPayment resolve against the host root here, whereas the
     * discount Retrofit on the same host adds a path segment.
     */
    @Provides
    @Named("RETROFIT_PAYMENT")
    fun providePaymentRetrofitBuilder(
        @Named("DEFAULT") client: OkHttpClient
    ): Retrofit {
        return Retrofit.Builder()
            .client(client)
            .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
            .addConverterFactory(GsonConverterFactory.create())
            .baseUrl("https://ms.cloud.example/")
            .build()
    }

    @Provides
    fun providePaymentApi(@Named("RETROFIT_PAYMENT") retrofit: Retrofit): UtaxPayment {
        return retrofit.create(UtaxPayment::class.java)
    }

    /**
     * The app-level LogikomApi also goes through the DEFAULT client.
     */
    @Provides
    @Named("RETROFIT_APP")
    fun provideRetrofitBuilder(@Named("DEFAULT") client: OkHttpClient): Retrofit {
        return Retrofit.Builder()
            .client(client)
            .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
            .addConverterFactory(GsonConverterFactory.create())
            .baseUrl("https://logistics.cloud.example/api/driver/")
            .build()
    }

    @Provides
    fun provideApi(@Named("RETROFIT_APP") retrofit: Retrofit): LogikomApi {
        return retrofit.create(LogikomApi::class.java)
    }

    /**
     * Uses the same base address as the SIGN_UP_API Retrofit but a different client, so the same
     * host receives different headers depending on which interface makes the call.
     */
    @Provides
    @Named("MIRANDA_API")
    fun provideMirandaRetrofitBuilder(
        @Named("MIRANDA_API") client: OkHttpClient
    ): Retrofit {
        return Retrofit.Builder()
            .client(client)
            .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
            .addConverterFactory(GsonConverterFactory.create())
            .baseUrl("https://balanced.cloud.example/1604/driver/")
            .build()
    }

    /**
     * Adds conditional-request handling on top of the usual auth and device headers. The
     * interceptor reads and writes LocalStorageImpl around each call.
     */
    @Provides
    @Named("MIRANDA_API")
    fun provideMirandaOkHttpClient(
        logger: HttpLoggingInterceptor,
        localStorage: LocalStorageImpl,
        context: Context
    ): OkHttpClient {

        val okHttpBuilder = OkHttpClient.Builder()
            .addSpamInterceptor()
            .setTimeout(context)
            .addInterceptor { chain ->

                // Translations and startup data are requested conditionally; the returned
                // Last-Modified value is stored for the next request.
                var isTranslation = false
                var isGlobalStartup = false

                val requestBuilder = chain.request().newBuilder()
                // Matching is done by substring on the full URL text, so any URL containing a path
                // fragment counts, whatever its query string. `when` takes the first branch that
                // matches.
                val url = chain.request().url.toString()

                when {
                    url.contains("/localization/translations") -> {
                        isTranslation = true
                        // If-Modified-Since is sent for translations only when the stored locale
                        // equals the current supported language and a timestamp is stored. After a
                        // language switch the header is omitted, so a full response comes back and
                        // its Last-Modified replaces the stored one.
                        if (localStorage.locale == LocaleManager.supported.language && !localStorage.timeLocalLastModification.isNullOrEmpty()) {
                            requestBuilder.addHeader("If-Modified-Since", localStorage.timeLocalLastModification.orEmpty())
                        }
                    }

                    // Startup data is treated as conditional only when the current serviceId
                    // equals the service id recorded for the last startup modification. If the ids
                    // differ, isGlobalStartup stays false, so no header is sent and the reply's
                    // Last-Modified is not saved either.
                    url.contains("/startup/public") && localStorage.serviceId == localStorage.startupLastModificationLastServiceId -> {
                        isGlobalStartup = true
                        requestBuilder.addHeader("If-Modified-Since", localStorage.timeStartupLastModification.orEmpty())
                    }
                }

                val token = localStorage.token
                val requestId: String = UUID.randomUUID().toString()

                // Unlike the DEFAULT client, which requires a non-empty token, this one only
                // checks for null. When the token is null, no Content-Type, Authorization,
                // language or device headers are added at all.
                if (token != null) {
                    requestBuilder.addContentTypeHeader(chain)
                    // Settings requests get the language and device headers but never an
                    // Authorization header.
                    if (!url.contains("/app/settings")) requestBuilder.addHeader(
                        "Authorization",
                        "Bearer $token"
                    )
                    requestBuilder.addHeader("Accept-Language", LocaleManager.supported.language)
                        .addHeader("x-valvatra-device", localStorage.headers.device)
                        .addHeader("x-valvatra-device-id", localStorage.headers.deviceId)
                        .addHeader("x-request-id", requestId)
                        .addHeader("x-valvatra-device-location-provider", localStorage.headers.locationProvider)
                }

                val response = chain.proceed(requestBuilder.build())
                // Only responses with codes below 300 update storage. For example, a 200 with
                // Last-Modified on a translations URL stores that value in
                // timeLocalLastModification, while a 304 Not Modified leaves the stored timestamp
                // as it was.
                if (response.code < 300) {
                    response.header("Last-Modified")?.let {
                        // At most one flag can be true, because the earlier `when` sets at most
                        // one of them.
                        when {
                            isGlobalStartup -> localStorage.timeStartupLastModification = it
                            isTranslation -> localStorage.timeLocalLastModification = it
                        }
                    }
                }

                // The response is returned unchanged; a 304 reaches Retrofit as it is.
                response
            }
            .addInterceptor(logger)

        // Chucker is added last, after the logger and the header interceptor.
        return okHttpBuilder.addChuckerInterceptor(context)
            .build()
    }

    @Provides
    fun provideMirandaApi(@Named("MIRANDA_API") retrofit: Retrofit): MirandaServerApi {
        return retrofit.create(MirandaServerApi::class.java)
    }

    @Provides
    @Named("SIGN_UP_API")
    fun provideSignUpRetrofitBuilder(
        @Named("SIGN_UP_API") client: OkHttpClient
    ): Retrofit {
        return Retrofit.Builder()
            .client(client)
            .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
            .addConverterFactory(GsonConverterFactory.create())
            .baseUrl("https://balanced.cloud.example/1604/driver/")
            .build()
    }

    /**
     * The plain sign-up client sends no Authorization header, only the application id and
     * Content-Type, and unlike most clients here it has no Chucker interceptor.
     */
    @Provides
    @Named("SIGN_UP_API")
    fun provideSignUpHttpClient(
        logger: HttpLoggingInterceptor,
        context: Context
    ): OkHttpClient {
        return OkHttpClient.Builder()
            .addSpamInterceptor()
            .setTimeout(context)
            .addInterceptor { chain ->
                val requestBuilder = chain.request().newBuilder()
                    .addHeader("X-Application-Id", "YOUR_X_APPLICATION_ID")
                    .addContentTypeHeader(chain)
                chain.proceed(requestBuilder.build())
            }
            .addInterceptor(logger)
            .build()
    }

    @Provides
    fun signUpMirandaApi(@Named("SIGN_UP_API") retrofit: Retrofit): SignUpApi {
        return retrofit.create(SignUpApi::class.java)
    }

    /**
     * Registration V1 talks to a separate host through its own client, which attaches a token
     * taken from the stored registration state.
     */
    @Provides
    @Named("SIGN_UP_APIV1")
    fun driverRegistrationRetrofitBuilderV1(
        @Named("SIGN_UP_APIV1") client: OkHttpClient
    ): Retrofit {
        return Retrofit.Builder()
            .client(client)
            .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
            .addConverterFactory(GsonConverterFactory.create())
            .baseUrl("https://eu1.cloud.example/")
            .build()
    }

    @Provides
    @Named("SIGN_UP_APIV1")
    fun provideSignUpOkHttpClient(
        logger: HttpLoggingInterceptor,
        localStorage: LocalStorageImpl,
        context: Context
    ): OkHttpClient {

        return OkHttpClient.Builder()
            .addSpamInterceptor()
            .setTimeout(context)
            .addInterceptor { chain ->
                val requestBuilder = chain.request().newBuilder()
                // Takes the first registration marked current. A null list, or no current entry,
                // leaves tenantToken null and so suppresses the Authorization header.
                val info = localStorage.registrationList?.firstOrNull { it.isCurrent }
                val tenantToken = info?.token

                // Content-Type, Accept, application id and Accept-Language are added on every
                // request here. When no locale is stored, orEmpty sends an empty value.
                requestBuilder.addContentTypeHeader(chain)
                    .addHeader("Accept", "application/json")
                    .addHeader("X-Application-Id", "YOUR_X_APPLICATION_ID")
                    .addHeader("Accept-Language", localStorage.locale.orEmpty())

                // The header is gated on the current registration's token, but its value comes
                // from signUpUser's signUpAccessToken.
                if (!tenantToken.isNullOrEmpty()) {
                    requestBuilder.addHeader(
                        "Authorization",
                        "Bearer ${localStorage.signUpUser!!.signUpAccessToken}"
                    )
                }

                chain.proceed(requestBuilder.build())
            }
            .addInterceptor(logger)
            .build()
    }

    @Provides
    fun driverRegistrationApi(@Named("SIGN_UP_APIV1") retrofit: Retrofit): DriverRegistrationApi {
        return retrofit.create(DriverRegistrationApi::class.java)
    }

    /**
     * VersionApi is wired through the APP_VERSION Retrofit and client defined just below.
     */
    @Provides
    fun appVersionApi(@Named("APP_VERSION") retrofit: Retrofit): VersionApi {
        return retrofit.create(VersionApi::class.java)
    }

    /**
     * Gson is set to lenient, so the converter accepts some non-standard JSON, such as unquoted
     * names, that the default parser rejects.
     */
    @Provides
    @Named("APP_VERSION")
    fun appVersionApiBuilder(@Named("APP_VERSION") client: OkHttpClient): Retrofit {
        return Retrofit.Builder()
            .baseUrl("https://balanced.cloud.example/version/")
            .addConverterFactory(
                GsonConverterFactory.create(
                    GsonBuilder()
                        .setLenient()
                        .create()
                )
            )
            .client(client)
            .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
            .build()
    }

    @Provides
    @Named("APP_VERSION")
    fun provideAppVersionHttpClient(
        logger: HttpLoggingInterceptor,
        context: Context
    ): OkHttpClient {
        // Here the logger is added before the Content-Type interceptor, the reverse of the other
        // clients, so it sees the request before that header is added. This client has no Chucker
        // interceptor.
        return OkHttpClient.Builder()
            .addSpamInterceptor()
            .setTimeout(context)
            .addInterceptor(logger)
            .addInterceptor { chain ->
                val requestBuilder = chain.request().newBuilder()
                chain.proceed(requestBuilder.addContentTypeHeader(chain).build())
            }
            .build()
    }

    @Provides
    fun routingApi(@Named("ROUTING_API") retrofit: Retrofit): RoutingMachineApi {
        return retrofit.create(RoutingMachineApi::class.java)
    }

    /**
     * Routing responses are also parsed with lenient Gson, like the version API.
     */
    @Provides
    @Named("ROUTING_API")
    fun routingApiBuilder(@Named("ROUTING_API") client: OkHttpClient): Retrofit {
        return Retrofit.Builder()
            .baseUrl("https://rm.cloud.example/")
            .addConverterFactory(
                GsonConverterFactory.create(
                    GsonBuilder()
                        .setLenient()
                        .create()
                )
            )
            .client(client)
            .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
            .build()
    }

    @Provides
    @Named("ROUTING_API")
    fun provideRoutingHttpClient(
        logger: HttpLoggingInterceptor,
        context: Context
    ): OkHttpClient {
        // Same layout as the version client, with the logger ahead of the Content-Type
        // interceptor, but Chucker is appended here.
        val okHttpBuilder = OkHttpClient.Builder()
            .addSpamInterceptor()
            .setTimeout(context)
            .addInterceptor(logger)
            .addInterceptor { chain ->
                val requestBuilder = chain.request().newBuilder()
                chain.proceed(requestBuilder.addContentTypeHeader(chain).build())
            }

        return okHttpBuilder.addChuckerInterceptor(context)
            .build()
    }

    /**
     * Provides the DEFAULT client shared by the discount, estimate, payment and app Retrofits.
     */
    @Provides
    @Named("DEFAULT")
    fun providePaymentOkHttpClient(
        logger: HttpLoggingInterceptor,
        localStorage: LocalStorageImpl,
        context: Context
    ): OkHttpClient {

        val okHttpBuilder = OkHttpClient.Builder()
            .addSpamInterceptor()
            .setTimeout(context)
            .addInterceptor { chain ->
                val requestBuilder = chain.request().newBuilder().addContentTypeHeader(chain)
                // Authorization is added only when the token is both non-null and non-empty;
                // otherwise the request carries only Content-Type.
                if (localStorage.token?.isNotEmpty() == true) {
                    requestBuilder.addHeader("Authorization", "Bearer ${localStorage.token}")
                }
                chain.proceed(requestBuilder.build())
            }.addInterceptor(logger)
        return okHttpBuilder
            .addChuckerInterceptor(context)
            .build()
    }

    /**
     * Each injection gets its own interceptor instance, because this provider is unscoped.
     */
    @Provides
    fun provideLoggingInterceptor(): HttpLoggingInterceptor {
        val interceptor = HttpLoggingInterceptor()
        // BASIC level logs only request lines and response status, without headers or bodies, for
        // every client that adds this interceptor.
        interceptor.level = HttpLoggingInterceptor.Level.BASIC
        return interceptor
    }

    /**
     * The client and Retrofit are built inline with no qualifier, logger or Authorization header.
     * Chucker sits before the Content-Type interceptor, and the converter uses lenient Gson.
     */
    @Provides
    fun provideDriverApi(context: Context): DriverApi {
        return Retrofit.Builder()
            .client(
                OkHttpClient.Builder()
                    .addSpamInterceptor()
                    .setTimeout(context)
                    .addChuckerInterceptor(context)
                    .addInterceptor { chain ->
                        val requestBuilder = chain.request().newBuilder()
                        chain.proceed(requestBuilder.addContentTypeHeader(chain).build())
                    }
                    .build()
            )
            .addConverterFactory(
                GsonConverterFactory.create(
                    GsonBuilder()
                        .setLenient()
                        .create()
                )
            )
            .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
            .baseUrl("https://application.cloud.example/driver/")
            .build()
            .create(DriverApi::class.java)
    }

    /* ACCOUNT API BLOCK */
    @Provides
    @Named("ACCOUNT")
    fun provideAccountRetrofit(@Named("ACCOUNT") client: OkHttpClient): Retrofit {
        // The account Retrofit uses Gson's default, non-lenient settings.
        return Retrofit.Builder()
            .client(client)
            .addConverterFactory(GsonConverterFactory.create())
            .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
            .baseUrl("https://balanced.cloud.example/client/")
            .build()
    }

    @Provides
    @Named("ACCOUNT")
    fun provideAccountHttpClient(
        context: Context,
        localStorage: LocalStorageImpl
    ): OkHttpClient {
        // setTimeout is not applied to this client, so OkHttp's own default timeouts hold. The
        // Authorization header is added on every request without any token check.
        return OkHttpClient.Builder()
            .addSpamInterceptor()
            .addChuckerInterceptor(context)
            .addInterceptor { chain ->
                chain.proceed(
                    chain.request()
                        .newBuilder()
                        .addHeader(
                            "Authorization",
                            "Bearer ${localStorage.token}"
                        )
                        .build()
                )
            }
            .build()
    }

    /**
     * AccountApi reaches the account host only through the ACCOUNT-qualified Retrofit and client
     * above.
     */
    @Provides
    fun provideAccountApi(@Named("ACCOUNT") retrofit: Retrofit): AccountApi {
        return retrofit.create(AccountApi::class.java)
    }

    /* ACCOUNT API BLOCK END */
}
