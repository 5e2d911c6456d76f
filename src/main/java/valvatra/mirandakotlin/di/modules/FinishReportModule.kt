/*
 * Wires the finish report screen under @Apply. The view passed to the module becomes a binding. A
 * SocketInteractor made from the network facade, socket facade and local storage feeds
 * FinishReportPresenter together with AppEvents.
 */
package valvatra.mirandakotlin.di.modules

import dagger.Module
import dagger.Provides
import valvatra.data.LocalStorageImpl
import valvatra.data.SocketFacadeImpl
import valvatra.data.internal.LogikomNetworkFacadeImpl
import valvatra.mirandakotlin.core.interactors.SocketInteractor
import valvatra.mirandakotlin.di.scope.Apply
import valvatra.mirandakotlin.ui.AppEvents
import valvatra.mirandakotlin.ui.logikom.dashboard.report.FinishReportPresenter
import valvatra.mirandakotlin.ui.logikom.dashboard.report.FinishReportView

@Module
class FinishReportModule(val view: FinishReportView) {

    /**
     * Exposes the constructor-supplied view so finishReportProvider can receive it as a parameter.
     */
    @Provides
    @Apply
    fun view(): FinishReportView {
        return view
    }

    @Provides
    @Apply
    fun finishReportProvider(
        view: FinishReportView,
        carInteractor: SocketInteractor,
        localStorage: LocalStorageImpl,
        appEvents: AppEvents
    ): FinishReportPresenter {
        return FinishReportPresenter(view, carInteractor, localStorage, appEvents)
    }


    @Provides
    @Apply
    fun socketInteractor(
        networkFacade: LogikomNetworkFacadeImpl,
        facadeImpl: SocketFacadeImpl,
        localStorage: LocalStorageImpl
    ): SocketInteractor {
        return SocketInteractor(networkFacade, facadeImpl, localStorage)
    }
}
