/*
 * Builds the network chain for the routing service, in which each provider feeds the next. The
 * logging interceptor goes into the OkHttpClient, the client goes into Retrofit, and Retrofit
 * creates the RoutingMachineApi implementation. None of these providers has a scope annotation, so
 * Dagger may build new instances each time one of these types is injected.
 */
package valvatra.mirandakotlin.di.modules

import android.content.Context
import com.google.gson.GsonBuilder
import dagger.Module
import dagger.Provides
import valvatra.data.extensions.addChuckerInterceptor
import valvatra.data.extensions.addSpamInterceptor
import valvatra.data.extensions.setTimeout
import valvatra.data.internal.RoutingMachineApi
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory

@Module
class RoutingModule {

    @Provides
    fun provideApiMiranda(retrofit: Retrofit): RoutingMachineApi {
        return retrofit.create(RoutingMachineApi::class.java)
    }

    @Provides
    fun provideRetrofitBuilder(client: OkHttpClient): Retrofit {
        // Lenient Gson parses responses with relaxed JSON syntax instead of throwing. The RxJava2
        // adapter lets RoutingMachineApi methods return RxJava2 types such as Single or
        // Observable.
        return Retrofit.Builder()
            .client(client)
            .addConverterFactory(
                GsonConverterFactory.create(
                    GsonBuilder()
                        .setLenient()
                        .create()
                )
            )
            .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
            .baseUrl("https://routing.example")
            .build()
    }

    @Provides
    fun provideOkHttpClientHttp(logger: HttpLoggingInterceptor, context: Context): OkHttpClient {
        // OkHttp runs application interceptors in the order they are added. The logger is added
        // last, so it sees each request after any interceptors that the extension calls above have
        // added.
        return OkHttpClient.Builder()
            .addSpamInterceptor()
            .setTimeout(context)
            .addChuckerInterceptor(context)
            .addInterceptor(logger)
            .build()
    }


    /**
     * BODY logs the headers and full bodies of both requests and responses.
     */
    @Provides
    fun provideLoggingInterceptorApply(): HttpLoggingInterceptor =
        HttpLoggingInterceptor().apply {
            level = HttpLoggingInterceptor.Level.BODY
        }
}
