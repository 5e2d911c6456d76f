/*
 * Builds the rest request screen. The constructor's RequestRestView is bound for injection, and
 * RequestRestPresenter is created from that view, a SocketInteractor made from the two facades and
 * local storage, and AppEvents. The SocketInteractor instance only reaches the presenter through
 * Dagger.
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
import valvatra.mirandakotlin.ui.logikom.dashboard.rest.RequestRestPresenter
import valvatra.mirandakotlin.ui.logikom.dashboard.rest.RequestRestView

@Module
class RequestRestModule(private val view: RequestRestView) {

    /**
     * Makes the module's held view available as a dependency of the presenter provider.
     */
    @Provides
    @Logikom
    internal fun provideView(): RequestRestView {
        return view
    }

    @Provides
    @Logikom
    fun requestRestPresenter(
        view: RequestRestView,
        carInteractor: SocketInteractor,
        localStorage: LocalStorageImpl,
        appEvents: AppEvents
    ): RequestRestPresenter =
        RequestRestPresenter(view, carInteractor, localStorage, appEvents)

    /**
     * This duplicates the SocketInteractor binding found in sibling modules, so two of those
     * modules in one graph would be reported as a conflict.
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
