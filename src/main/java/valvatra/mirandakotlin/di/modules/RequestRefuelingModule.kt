/*
 * Builds the refuel request screen. The view given to the constructor becomes the
 * RequestRefuelingView binding, and Dagger passes it, a SocketInteractor built below, local
 * storage and AppEvents into RequestRefuelingPresenter. AppEvents and the two facades have no
 * provider here, so the component must supply them.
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
import valvatra.mirandakotlin.ui.logikom.dashboard.RequestRefuelingPresenter
import valvatra.mirandakotlin.ui.logikom.dashboard.RequestRefuelingView

@Module
class RequestRefuelingModule(private val view: RequestRefuelingView) {

    /**
     * Exposes the constructor's view so the presenter provider can ask for it as a parameter.
     */
    @Provides
    @Logikom
    internal fun provideView(): RequestRefuelingView = view

    @Provides
    @Logikom
    fun requestRefuelingPresenter(
        view: RequestRefuelingView,
        carInteractor: SocketInteractor,
        localStorage: LocalStorageImpl,
        appEvents: AppEvents
    ): RequestRefuelingPresenter =
        RequestRefuelingPresenter(view, carInteractor, localStorage, appEvents)

    /**
     * SocketInteractor is also bound by the other socket-based modules, so at most one of them can
     * be installed per component graph.
     */
    @Provides
    @Logikom
    fun socketInteractor(
        networkFacade: LogikomNetworkFacadeImpl,
        facadeImpl: SocketFacadeImpl,
        localStorage: LocalStorageImpl
    ): SocketInteractor =
        SocketInteractor(networkFacade, facadeImpl, localStorage)
}
