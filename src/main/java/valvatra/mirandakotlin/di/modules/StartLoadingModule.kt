/*
 * Wires the shift-start loading screen. The constructor's view, a SocketInteractor built here from
 * the network facade, socket facade and local storage, and AppEvents are combined into
 * StartLoadingPresenter. All bindings carry @Logikom, so one component of that scope shares a
 * single interactor and presenter.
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
import valvatra.mirandakotlin.ui.logikom.startshift.StartLoadingPresenter
import valvatra.mirandakotlin.ui.logikom.startshift.StartLoadingView

@Module
class StartLoadingModule(private val view: StartLoadingView) {


    /**
     * Exposes the constructor's view so the presenter's view parameter resolves to this screen's
     * instance.
     */
    @Logikom
    @Provides
    internal fun provideView(): StartLoadingView = view

    /**
     * Arguments are passed by position to StartLoadingPresenter. The SocketInteractor comes from
     * socketInteractor below.
     */
    @Logikom
    @Provides
    fun requestRestPresenter(
        view: StartLoadingView,
        carInteractor: SocketInteractor,
        localStorage: LocalStorageImpl,
        appEvents: AppEvents
    ): StartLoadingPresenter =
        StartLoadingPresenter(view, carInteractor, localStorage, appEvents)

    /**
     * The arguments go to SocketInteractor by position: network facade, socket facade, then local
     * storage. The same LocalStorageImpl binding is also passed to the presenter.
     */
    @Logikom
    @Provides
    fun socketInteractor(
        networkFacade: LogikomNetworkFacadeImpl,
        facadeImpl: SocketFacadeImpl,
        localStorage: LocalStorageImpl
    ): SocketInteractor =
        SocketInteractor(networkFacade, facadeImpl, localStorage)

}
