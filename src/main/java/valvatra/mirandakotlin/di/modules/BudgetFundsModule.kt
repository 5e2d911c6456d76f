/*
 * Supplies BudgetFundsPresenter under @ActivityScope from the view given at construction and a
 * PaymentInteractor taken from the graph. It also maps two interfaces onto their implementations.
 */
package valvatra.mirandakotlin.di.modules

import dagger.Module
import dagger.Provides

import valvatra.data.LocalStorageImpl
import valvatra.data.UtaxPaymentFacadeImpl
import valvatra.mirandakotlin.core.getways.UtaxPaymentFacade
import valvatra.mirandakotlin.core.getways.repositories.LocalStorage
import valvatra.mirandakotlin.core.interactors.utax.PaymentInteractor
import valvatra.mirandakotlin.di.scope.ActivityScope
import valvatra.mirandakotlin.ui.budgetfunds.BudgetFundsPresenter
import valvatra.mirandakotlin.ui.budgetfunds.BudgetFundsView

@Module
class BudgetFundsModule(private val view: BudgetFundsView) {

    @Provides
    @ActivityScope
    fun providesPresenter(paymentInteractor: PaymentInteractor): BudgetFundsPresenter {
        return BudgetFundsPresenter(view, paymentInteractor)
    }

    /**
     * Lets any binding that asks for the LocalStorage interface receive whatever the
     * LocalStorageImpl binding produces; no new object is created here.
     */
    @Provides
    fun bindsLocalStorage(localStorageImpl: LocalStorageImpl): LocalStorage {
        return localStorageImpl
    }

    /**
     * Applies the same interface-to-implementation mapping to UtaxPaymentFacade.
     */
    @Provides
    fun bundsUtaxPaymentFacadeImpl(utaxPaymentFacadeImpl: UtaxPaymentFacadeImpl): UtaxPaymentFacade {
        return utaxPaymentFacadeImpl
    }
}
