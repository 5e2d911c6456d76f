/*
 * Creates SearchApi from a Retrofit instance qualified as "SearchRetrofit" that targets the
 * geocoding base URL. It uses a default Gson converter and the RxJava2 call adapter, on whichever
 * OkHttpClient the component supplies.
 */
package valvatra.mirandakotlin.di.modules

import dagger.Module
import dagger.Provides
import javax.inject.Named
import valvatra.mirandakotlin.SearchApi
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory

@Module
class SearchModule {

    @Provides
    fun provideApi(@Named("SearchRetrofit") retrofit: Retrofit): SearchApi {
        return retrofit.create(SearchApi::class.java)
    }

    @Provides
    @Named("SearchRetrofit")
    fun provideRetrofitBuilder(client: OkHttpClient): Retrofit {
        return Retrofit.Builder()
                .client(client)
                .addConverterFactory(
                        GsonConverterFactory.create()
                )
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .baseUrl("https://geocoding.example/")
                .build()
    }

    companion object {
        const val TIMEOUT = 25L
    }
}
