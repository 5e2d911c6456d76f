/*
 * Dagger module for the rest screen. It holds the StartRestView passed to its constructor and
 * publishes it as a binding. It also builds a SocketInteractor from the network facade, socket
 * facade and local storage, and the presenter provider then receives both, along with storage and
 * AppEvents, as parameters. Every binding here is tagged @Logikom.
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
import valvatra.mirandakotlin.ui.logikom.dashboard.rest.StartRestPresenter
import valvatra.mirandakotlin.ui.logikom.dashboard.rest.StartRestView

@Module
class StartRestModule(private val view: StartRestView) {

    /**
     * The constructor's view becomes an injectable binding, which is how the presenter provider
     * below gets its view parameter.
     */
    @Provides
    @Logikom
    internal fun provideView() = view

    @Provides
    @Logikom
    fun startRestPresenter(
            view: StartRestView,
            carInteractor: SocketInteractor,
            localStorage: LocalStorageImpl,
            appEvents: AppEvents
    ) =
            StartRestPresenter(view, carInteractor, localStorage, appEvents)

    /**
     * This supplies the presenter's SocketInteractor; StartWashingModule declares the same
     * binding, so installing both in one component would give Dagger a duplicate.
     */
    @Provides
    @Logikom
    fun socketInteractor(
            networkFacade: LogikomNetworkFacadeImpl,
            facadeImpl: SocketFacadeImpl,
            localStorage: LocalStorageImpl
    ): SocketInteractor = SocketInteractor(networkFacade, facadeImpl, localStorage)
}
