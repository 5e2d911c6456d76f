/*
 * Dagger module for the statistics list. The view, presenter, interactor and adapter form a chain:
 * the adapter takes the presenter, the presenter takes the view and interactor, and the interactor
 * takes MirandaApi and SharedPreferences. MirandaApi is built here as its own Retrofit client. Its
 * bearer token is read from SharedPreferences once, when that provider runs. All bindings are
 * tagged @Statistic.
 */
package valvatra.mirandakotlin.di.modules

import android.content.Context
import android.content.SharedPreferences
import com.google.gson.GsonBuilder
import dagger.Module
import dagger.Provides
import valvatra.data.extensions.addChuckerInterceptor
import valvatra.data.extensions.addContentTypeHeader
import valvatra.data.extensions.addSpamInterceptor
import valvatra.data.extensions.setTimeout
import valvatra.mirandakotlin.Keys
import valvatra.mirandakotlin.MirandaApi
import valvatra.mirandakotlin.di.scope.Statistic
import valvatra.mirandakotlin.ui.statistics.item.RecyclerStatisticAdapter
import valvatra.mirandakotlin.ui.statistics.item.StatisticInteractorImpl
import valvatra.mirandakotlin.ui.statistics.item.StatisticPresenterImpl
import valvatra.mirandakotlin.ui.statistics.item.StatisticView
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory

@Module
class StatisticModule(val statisticView: StatisticView) {

    /**
     * The constructor's view is published so the presenter provider can request it.
     */
    @Provides
    @Statistic
    fun provideStatisticView() = statisticView

    /**
     * The presenter receives the interactor built by the provider below, which in turn needs this
     * module's MirandaApi.
     */
    @Provides
    @Statistic
    fun provideStatisticPresenter(
            statisticView: StatisticView,
            statisticInteractorImpl: StatisticInteractorImpl
    ): StatisticPresenterImpl =
            StatisticPresenterImpl(statisticView, statisticInteractorImpl)

    /**
     * The interactor gets both the API built in this module and SharedPreferences from the
     * enclosing graph.
     */
    @Provides
    @Statistic
    fun provideStatisticInteractor(
            mirandaApi: MirandaApi,
            sharedPreferences: SharedPreferences
    ): StatisticInteractorImpl =
            StatisticInteractorImpl(mirandaApi, sharedPreferences)

    /**
     * Retrofit builds the MirandaApi implementation against Keys.ENDPOINT, using an OkHttp client
     * configured by the project's builder extensions plus two interceptors added here.
     */
    @Provides
    @Statistic
    fun provideMirandaApi(
            sharedPreferences: SharedPreferences,
            context: Context
    ): MirandaApi {
        // The token is read only at this moment and captured by the interceptor below, so a token
        // written to preferences later reaches requests only once this provider runs again.
        val token = sharedPreferences.getString("TOKEN", "")
        // OkHttp runs application interceptors in the order they are added, so the logging
        // interceptor added last sees the headers the anonymous interceptor attaches.
        val retrofit = Retrofit.Builder()
                .baseUrl(Keys.ENDPOINT)
                .client(
                        OkHttpClient.Builder()
                                .addSpamInterceptor()
                                .setTimeout(context)
                                .addChuckerInterceptor(context)
                                .addInterceptor(object : Interceptor {
                                    // Every request through this client is rebuilt with a content
                                    // type header and the Authorization header carrying the
                                    // captured token.
                                    override fun intercept(chain: Interceptor.Chain): Response {
                                        val request: Request = chain.request().newBuilder()
                                                .addContentTypeHeader(chain)
                                                .addHeader("Authorization", "Bearer $token")
                                                .build()
                                        // The response passes back unchanged, so this interceptor
                                        // only alters outgoing requests.
                                        val response = chain.proceed(request)
                                        return response
                                    }
                                })
                                .addInterceptor(HttpLoggingInterceptor().apply {
                                    // BODY level logs the headers and full bodies of both requests
                                    // and responses.
                                    setLevel(HttpLoggingInterceptor.Level.BODY)
                                    // keep the bearer token out of the logs
                                    redactHeader("Authorization")
                                })
                                .build()
                )
                .addConverterFactory(GsonConverterFactory.create(GsonBuilder().setLenient().create()))
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build()
        // Retrofit generates the MirandaApi implementation. Its methods can return RxJava 2 types
        // through the call adapter, and responses are parsed by a lenient Gson that accepts some
        // malformed JSON.
        return retrofit.create(MirandaApi::class.java)
    }

    /**
     * The adapter is constructed with the presenter, so each adapter has its own presenter.
     */
    @Provides
    @Statistic
    fun provideStatisticAdapter(
            statisticPresenterImpl: StatisticPresenterImpl
    ): RecyclerStatisticAdapter =
            RecyclerStatisticAdapter(statisticPresenterImpl)
}
