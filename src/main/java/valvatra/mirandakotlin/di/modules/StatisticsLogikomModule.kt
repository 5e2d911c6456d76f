/*
 * Dagger module for the Logikom statistics screen. It exposes the view, builds a SocketInteractor
 * from the two facades and local storage, and hands these with SharedPreferences to
 * StatisticsPresenter. None of the bindings carry a scope annotation, so Dagger makes a new
 * instance each time one is requested.
 */
package valvatra.mirandakotlin.di.modules

import android.content.SharedPreferences
import dagger.Module
import dagger.Provides
import valvatra.data.LocalStorageImpl
import valvatra.data.SocketFacadeImpl
import valvatra.data.internal.LogikomNetworkFacadeImpl
import valvatra.mirandakotlin.core.interactors.SocketInteractor
import valvatra.mirandakotlin.ui.logikom.dashboard.statistics.StatisticsPresenter
import valvatra.mirandakotlin.ui.logikom.dashboard.statistics.StatisticsView

@Module
class StatisticsLogikomModule(val view: StatisticsView) {

    /**
     * The view from the constructor becomes the binding the presenter provider asks for.
     */
    @Provides
    fun view(): StatisticsView = view

    /**
     * This presenter takes SharedPreferences from the graph instead of AppEvents.
     */
    @Provides
    fun statisticsProvider(
            view: StatisticsView,
            carInteractor: SocketInteractor,
            localStorage: LocalStorageImpl,
            sharedPreferences: SharedPreferences
    ) =
            StatisticsPresenter(view, carInteractor, localStorage, sharedPreferences)

    /**
     * The presenter's carInteractor is built here from the facades and local storage.
     */
    @Provides
    fun socketInteractor(
            networkFacade: LogikomNetworkFacadeImpl,
            facadeImpl: SocketFacadeImpl,
            localStorage: LocalStorageImpl
    ): SocketInteractor = SocketInteractor(networkFacade, facadeImpl, localStorage)
}
