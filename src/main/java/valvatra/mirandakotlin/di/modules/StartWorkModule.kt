/*
 * Dagger module for the start-shift screen, tagged @Apply throughout. Beyond the view binding and
 * SocketInteractor, it also builds a PaymentInteractor from the payment facade and local storage.
 * The StartWorkPresenter provider needs both interactors, so Dagger must resolve them first.
 * LocalStorageImpl comes from the enclosing graph and feeds the presenter and both interactors.
 */
package valvatra.mirandakotlin.di.modules

import dagger.Module
import dagger.Provides
import valvatra.data.LocalStorageImpl
import valvatra.data.SocketFacadeImpl
import valvatra.data.UtaxPaymentFacadeImpl
import valvatra.data.internal.LogikomNetworkFacadeImpl
import valvatra.mirandakotlin.core.interactors.SocketInteractor
import valvatra.mirandakotlin.core.interactors.utax.PaymentInteractor
import valvatra.mirandakotlin.di.scope.Apply
import valvatra.mirandakotlin.ui.AppEvents
import valvatra.mirandakotlin.ui.logikom.startshift.StartWorkPresenter
import valvatra.mirandakotlin.ui.logikom.startshift.StartWorkView

@Module
class StartWorkModule(val startWorkView: StartWorkView) {

    /**
     * This exposes the constructor's view so the presenter provider can take it as a parameter.
     */
    @Provides
    @Apply
    fun workView() = startWorkView

    /**
     * Unlike the dashboard presenters, this one also takes a PaymentInteractor, supplied by the
     * provider at the bottom of this module.
     */
    @Provides
    @Apply
    fun startWorkProvider(
            startWorkView: StartWorkView,
            carInteractor: SocketInteractor,
            localStorage: LocalStorageImpl,
            appEvents: AppEvents,
            paymentInteractor: PaymentInteractor
    ) = StartWorkPresenter(
            startWorkView, carInteractor, localStorage, appEvents, paymentInteractor
    )

    /**
     * Dagger supplies this SocketInteractor as the presenter's carInteractor argument.
     */
    @Provides
    @Apply
    fun socketInteractor(
            networkFacade: LogikomNetworkFacadeImpl,
            facadeImpl: SocketFacadeImpl,
            localStorage: LocalStorageImpl
    ): SocketInteractor = SocketInteractor(networkFacade, facadeImpl, localStorage)

    /**
     * The payment interactor gets the payment facade and local storage, with no socket or network
     * facade of its own.
     */
    @Provides
    @Apply
    fun paymentInteractor(
            networkFacade: UtaxPaymentFacadeImpl,
            localStorage: LocalStorageImpl
    ): PaymentInteractor = PaymentInteractor(networkFacade, localStorage)
}
