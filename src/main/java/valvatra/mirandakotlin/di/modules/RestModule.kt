/*
 * Builds the rest screen. The constructor's RestView is bound, and Dagger feeds it, a
 * SocketInteractor from the provider below, local storage and AppEvents into RestPresenter. The
 * facades, LocalStorageImpl and AppEvents must already be bindable in the component.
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
import valvatra.mirandakotlin.ui.logikom.dashboard.rest.RestPresenter
import valvatra.mirandakotlin.ui.logikom.dashboard.rest.RestView

@Module
class RestModule(private val view: RestView) {

    /**
     * Exposes the view passed to the module so the presenter can receive it.
     */
    @Provides
    @Logikom
    internal fun provideView(): RestView = view

    /**
     * Dagger matches this provider by its RestPresenter return type.
     */
    @Provides
    @Logikom
    fun washingPresenter(
        view: RestView,
        carInteractor: SocketInteractor,
        localStorage: LocalStorageImpl,
        appEvents: AppEvents
    ): RestPresenter =
        RestPresenter(view, carInteractor, localStorage, appEvents)

    /**
     * This SocketInteractor binding also appears in sibling modules, so they cannot share one
     * component graph.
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
