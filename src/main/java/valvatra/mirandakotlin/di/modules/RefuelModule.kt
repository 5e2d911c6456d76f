/*
 * Builds the refuel screen. The view given to the constructor is exposed as RefuelView, and Dagger
 * combines it with a SocketInteractor, local storage and AppEvents to create RefuelPresenter. The
 * SocketInteractor comes from the provider below.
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
import valvatra.mirandakotlin.ui.logikom.dashboard.refueling.RefuelPresenter
import valvatra.mirandakotlin.ui.logikom.dashboard.refueling.RefuelView

@Module
class RefuelModule(private val view: RefuelView) {

    /**
     * Lets Dagger inject the constructor's view instance into the presenter below.
     */
    @Provides
    @Logikom
    internal fun provideView(): RefuelView {
        return view
    }

    @Provides
    @Logikom
    fun refuelPresenter(
        view: RefuelView,
        carInteractor: SocketInteractor,
        localStorage: LocalStorageImpl,
        appEvents: AppEvents
    ): RefuelPresenter =
        RefuelPresenter(view, carInteractor, localStorage, appEvents)

    /**
     * Other modules here also bind SocketInteractor, so only one of them can be installed in a
     * single component graph.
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
