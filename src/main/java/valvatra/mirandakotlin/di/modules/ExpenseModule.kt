/*
 * Wires the expense screen. The module's view is exposed as a binding, and a SocketInteractor is
 * built from the network facade, socket facade and local storage. Both go into ExpensePresenter
 * along with AppEvents.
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
import valvatra.mirandakotlin.ui.logikom.dashboard.expense.ExpensePresenter
import valvatra.mirandakotlin.ui.logikom.dashboard.expense.ExpenseView

@Module
class ExpenseModule(private val view: ExpenseView) {

    @Provides
    @Logikom
    internal fun provideView(): ExpenseView {
        return view
    }

    /**
     * The interactor arrives as carInteractor and comes from socketInteractor below.
     */
    @Provides
    @Logikom
    fun expensePresenter(
        view: ExpenseView,
        carInteractor: SocketInteractor,
        localStorage: LocalStorageImpl,
        appEvents: AppEvents
    ): ExpensePresenter {
        return ExpensePresenter(view, carInteractor, localStorage, appEvents)
    }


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
