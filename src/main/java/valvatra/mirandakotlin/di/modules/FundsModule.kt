/*
 * Provides the objects for the funds screen to Dagger under the Logikom annotation. These are the
 * constructor view, a PaymentInteractor built over the payment facade and local storage, and a
 * FundsPresenter assembled from that interactor, shared preferences, the shared-preference
 * manager, local storage and a TinInteractor.
 */
package valvatra.mirandakotlin.di.modules

import android.content.SharedPreferences
import dagger.Module
import dagger.Provides
import valvatra.data.LocalStorageImpl
import valvatra.data.UtaxPaymentFacadeImpl
import valvatra.mirandakotlin.core.interactors.utax.PaymentInteractor
import valvatra.mirandakotlin.core.interactors.utax.TinInteractor
import valvatra.mirandakotlin.di.scope.Logikom
import valvatra.mirandakotlin.internal.SharedPrefManagerImpl
import valvatra.mirandakotlin.ui.funds.FundsPresenter
import valvatra.mirandakotlin.ui.funds.FundsView

@Module
class FundsModule(private val view: FundsView) {
  @Provides
  @Logikom
  internal fun provideView() = view

  @Provides
  @Logikom
  fun presenter(view: FundsView,
                paymentInteractor: PaymentInteractor,
                sharedPreferences: SharedPreferences,
                sharedPrefManagerImpl: SharedPrefManagerImpl,
                localStorage: LocalStorageImpl,
                tinInteractor: TinInteractor): FundsPresenter {
    return FundsPresenter(paymentInteractor, sharedPreferences, sharedPrefManagerImpl, localStorage, tinInteractor)
  }

  /**
   * Despite its name, this method returns a PaymentInteractor. Dagger matches bindings by return
   * type, so this is what fills the paymentInteractor parameter of presenter.
   */
  @Provides
  @Logikom
  fun socketInteractor(networkFacade: UtaxPaymentFacadeImpl,
                    localStorage: LocalStorageImpl): PaymentInteractor {
    return PaymentInteractor(networkFacade, localStorage)
  }
}
