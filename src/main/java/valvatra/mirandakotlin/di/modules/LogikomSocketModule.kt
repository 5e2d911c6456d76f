/*
 * Dagger wiring for the Logikom socket presenter, built around a LogikomSocketView passed in
 * through the constructor. The presenter combines that view with a SocketInteractor built here
 * from the Logikom network facade and a socket facade. Every provider carries @LocationService,
 * the same annotation LocationModule uses.
 */
package valvatra.mirandakotlin.di.modules

import android.content.SharedPreferences

import dagger.Module
import dagger.Provides

import valvatra.data.LocalStorageImpl
import valvatra.data.SocketFacadeImpl
import valvatra.data.internal.LogikomNetworkFacadeImpl
import valvatra.mirandakotlin.core.interactors.SocketInteractor
import valvatra.mirandakotlin.di.scope.LocationService
import valvatra.mirandakotlin.services.logikom.LogikomSocketPresenter
import valvatra.mirandakotlin.services.logikom.LogikomSocketPresenter.LogikomSocketView
import valvatra.mirandakotlin.ui.AppEvents

/**
 * With only a constructor that takes the view, the module must be handed to its component as a
 * ready instance.
 */
@Module
class LogikomSocketModule constructor(private val logikomSocketView: LogikomSocketView) {

    @Provides
    @LocationService
    internal fun provideLogikomSocketView(): LogikomSocketView {
        // Returns the constructor argument unchanged.
        return logikomSocketView
    }

    /**
     * The presenter gets the same view instance that provideLogikomSocketView returns, plus the
     * SocketInteractor built by socketInteractor below.
     */
    @Provides
    @LocationService
    internal fun provideLogikomSocketService(logikomSocketView: LogikomSocketView, carInteractor: SocketInteractor, localStorage: LocalStorageImpl, appEvents: AppEvents,
                                             sharedPreferences: SharedPreferences): LogikomSocketPresenter {
        // Dependencies are passed positionally in the presenter constructor's order.
        return LogikomSocketPresenter(logikomSocketView, carInteractor, localStorage, appEvents, sharedPreferences)
    }

    @Provides
    @LocationService
    fun socketInteractor(networkFacade: LogikomNetworkFacadeImpl, facadeImpl: SocketFacadeImpl,
                      localStorage: LocalStorageImpl): SocketInteractor {
        // Combines the network facade, the socket facade and local storage.
        return SocketInteractor(networkFacade, facadeImpl, localStorage)
    }
}
