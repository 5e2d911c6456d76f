/*
 * Builds the pause-work screen under @Logikom. A SocketInteractor is made here from the Logikom
 * network facade, the socket facade and local storage, then passed into PauseWorkPresenter along
 * with the stored view, app events, the API and the trip repository. The view comes in through the
 * constructor, so the module has to be created by hand with the current view.
 */
package valvatra.mirandakotlin.di.modules

import dagger.Module
import dagger.Provides

import valvatra.data.LocalStorageImpl
import valvatra.data.SocketFacadeImpl
import valvatra.data.internal.LogikomNetworkFacadeImpl
import valvatra.mirandakotlin.MirandaApi
import valvatra.mirandakotlin.core.interactors.SocketInteractor
import valvatra.mirandakotlin.di.scope.Logikom
import valvatra.mirandakotlin.models.TripRequestsRepositoryImpl
import valvatra.mirandakotlin.ui.AppEvents
import valvatra.mirandakotlin.ui.logikom.dashboard.report.PauseWorkPresenter
import valvatra.mirandakotlin.ui.logikom.dashboard.report.PauseWorkView

@Module
class PauseWorkModule(private val view: PauseWorkView) {

    @Provides
    @Logikom
    internal fun provideView(): PauseWorkView = this.view

    @Provides
    @Logikom
    fun pauseWorkPresenter(view: PauseWorkView,
                           carInteractor: SocketInteractor,
                           localStorage: LocalStorageImpl,
                           appEvents: AppEvents,
                           mirandaApi: MirandaApi,
                           repository: TripRequestsRepositoryImpl): PauseWorkPresenter =
            PauseWorkPresenter(
                    view,
                    carInteractor,
                    localStorage,
                    appEvents,
                    mirandaApi,
                    repository)

    /**
     * PersonalModule also binds SocketInteractor, so installing both modules in one component
     * would give Dagger a duplicate binding for that type.
     */
    @Provides
    @Logikom
    fun socketInteractor(networkFacade: LogikomNetworkFacadeImpl,
                      facadeImpl: SocketFacadeImpl,
                      localStorage: LocalStorageImpl): SocketInteractor =
            SocketInteractor(networkFacade, facadeImpl, localStorage)

}
