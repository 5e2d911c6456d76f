/*
 * Wires the washing request screen. The WashingView handed to the constructor is exposed as a
 * binding, and the presenter receives it back through Dagger together with a SocketInteractor.
 * That interactor is built by socketInteractor from the Logikom network facade, the socket facade
 * and local storage. All three provisions carry @Logikom.
 */
package valvatra.mirandakotlin.di.modules

import dagger.Module
import dagger.Provides

import valvatra.data.LocalStorageImpl
import valvatra.data.SocketFacadeImpl
import valvatra.data.internal.LogikomNetworkFacadeImpl
import valvatra.mirandakotlin.core.interactors.SocketInteractor
import valvatra.mirandakotlin.di.scope.Logikom
import valvatra.mirandakotlin.ui.AppEvents
import valvatra.mirandakotlin.ui.logikom.dashboard.washing.RequestVehiclePresenter
import valvatra.mirandakotlin.ui.logikom.dashboard.washing.WashingView

@Module
class WashingModule(private val view: WashingView) {

    @Provides
    @Logikom
    internal fun provideView(): WashingView {
        return view
    }

    @Provides
    @Logikom
    fun washingPresenter(view: WashingView, carInteractor: SocketInteractor, localStorage: LocalStorageImpl, appEvents: AppEvents): RequestVehiclePresenter {
        return RequestVehiclePresenter(view, carInteractor, localStorage, appEvents)
    }

    /**
     * Feeds the carInteractor parameter of washingPresenter.
     */
    @Provides
    @Logikom
    fun socketInteractor(networkFacade: LogikomNetworkFacadeImpl, facadeImpl: SocketFacadeImpl, localStorage: LocalStorageImpl): SocketInteractor {
        return SocketInteractor(networkFacade, facadeImpl, localStorage)
    }

}
