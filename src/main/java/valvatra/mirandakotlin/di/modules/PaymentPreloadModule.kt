/*
 * Exposes the payment preload view given to the constructor and builds its presenter from that
 * view and local storage. No scope annotation is used, so Dagger calls each provider again on
 * every request.
 */
package valvatra.mirandakotlin.di.modules

import dagger.Module
import dagger.Provides

import valvatra.data.LocalStorageImpl
import valvatra.mirandakotlin.ui.apply.PaymentPreloadPresenter
import valvatra.mirandakotlin.ui.apply.PaymentPreloadView

@Module
class PaymentPreloadModule(val view: PaymentPreloadView) {

    @Provides
    fun providePatymentPreloadView(): PaymentPreloadView = view

    @Provides
    fun providePaymentPreloadPresenter(view: PaymentPreloadView,
                                       localStorageImpl: LocalStorageImpl): PaymentPreloadPresenter =
            PaymentPreloadPresenter(view, localStorageImpl)

}
