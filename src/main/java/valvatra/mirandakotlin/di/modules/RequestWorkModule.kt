/*
 * Builds the work request screen. The view held by the module is bound as RequestWorkView and
 * combined with a SocketInteractor, local storage and AppEvents to create RequestWorkPresenter.
 * The component has to supply both facades, LocalStorageImpl and AppEvents.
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
import valvatra.mirandakotlin.ui.logikom.startshift.RequestWorkPresenter
import valvatra.mirandakotlin.ui.logikom.startshift.RequestWorkView

@Module
class RequestWorkModule(private val view: RequestWorkView) {

    /**
     * Hands the constructor's view to Dagger so it can be injected into the presenter.
     */
    @Provides
    @Logikom
    internal fun provideView(): RequestWorkView = view

    /**
     * Dagger matches this provider by its RequestWorkPresenter return type.
     */
    @Provides
    @Logikom
    fun requestRestPresenter(
        view: RequestWorkView,
        carInteractor: SocketInteractor,
        localStorage: LocalStorageImpl,
        appEvents: AppEvents
    ): RequestWorkPresenter =
        RequestWorkPresenter(view, carInteractor, localStorage, appEvents)

    /**
     * Only one module binding SocketInteractor may be present in a given component graph.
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
