/*
 * Builds the rinse aid screen. The view passed to the constructor is bound as RinseAidView, and
 * Dagger combines it with a SocketInteractor, local storage and AppEvents to create
 * RinseAidPresenter. The SocketInteractor is assembled below from two facades and local storage.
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
import valvatra.mirandakotlin.ui.logikom.dashboard.rinseaid.RinseAidPresenter
import valvatra.mirandakotlin.ui.logikom.dashboard.rinseaid.RinseAidView

@Module
class RinseAidModule(private val view: RinseAidView) {

    /**
     * Returns the constructor's view so Dagger can inject it into the presenter.
     */
    @Provides
    @Logikom
    fun provideView(): RinseAidView {
        return view
    }

    @Provides
    @Logikom
    fun providePresenter(
        view: RinseAidView,
        carInteractor: SocketInteractor,
        localStorage: LocalStorageImpl,
        appEvents: AppEvents
    ): RinseAidPresenter =
        RinseAidPresenter(view, carInteractor, localStorage, appEvents)

    /**
     * Other modules in this package also bind SocketInteractor, so installing two of them together
     * causes a duplicate binding error.
     */
    @Provides
    @Logikom
    fun provideCarInteractor(
        networkFacade: LogikomNetworkFacadeImpl,
        facadeImpl: SocketFacadeImpl,
        localStorage: LocalStorageImpl
    ): SocketInteractor =
        SocketInteractor(networkFacade, facadeImpl, localStorage)
}
