/*
 * Wires the finish-loading report screen. The view given to the module is exposed as a binding,
 * and a SocketInteractor built here goes into FinishLoadingPresenter together with local storage
 * and AppEvents.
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
import valvatra.mirandakotlin.ui.logikom.dashboard.report.FinishLoadingPresenter
import valvatra.mirandakotlin.ui.logikom.dashboard.report.FinishLoadingView

@Module
class FinishLoadingModule(private val view: FinishLoadingView) {

    @Provides
    @Logikom
    internal fun provideView(): FinishLoadingView {
        return view
    }

    /**
     * Dagger keys this binding by its return type, FinishLoadingPresenter; the method name has no
     * effect on what is injected.
     */
    @Provides
    @Logikom
    fun requestRestPresenter(
        view: FinishLoadingView,
        carInteractor: SocketInteractor,
        localStorage: LocalStorageImpl,
        appEvents: AppEvents
    ): FinishLoadingPresenter {
        return FinishLoadingPresenter(view, carInteractor, localStorage, appEvents)
    }


    /**
     * Built the same way as in ExpenseModule, so those two modules cannot share one component
     * without a duplicate SocketInteractor binding.
     */
    @Provides
    @Logikom
    fun socketInteractor(
        networkFacade: LogikomNetworkFacadeImpl,
        facadeImpl: SocketFacadeImpl,
        localStorage: LocalStorageImpl
    ): SocketInteractor {
        return SocketInteractor(networkFacade, facadeImpl, localStorage)
    }
}
