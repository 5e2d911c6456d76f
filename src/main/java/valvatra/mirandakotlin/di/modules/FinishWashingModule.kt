/*
 * Wires the finish-washing screen for Dagger under the Logikom annotation. The constructor view
 * becomes a binding, and a SocketInteractor is built from the Logikom network facade, the socket
 * facade and local storage. Both then feed FinishWashingPresenter, together with local storage and
 * app events.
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
import valvatra.mirandakotlin.ui.logikom.dashboard.washing.FinishWashingPresenter
import valvatra.mirandakotlin.ui.logikom.dashboard.washing.FinishWashingView

@Module
class FinishWashingModule(private val view: FinishWashingView) {

  @Provides
  @Logikom
  internal fun provideView() = view

  @Provides
  @Logikom
  fun washingPresenter(view: FinishWashingView,
                       carInteractor: SocketInteractor,
                       localStorage: LocalStorageImpl,
                       appEvents: AppEvents): FinishWashingPresenter {
    return FinishWashingPresenter(view, carInteractor, localStorage, appEvents)
  }

  /**
   * This module declares its own SocketInteractor binding, so the presenter here receives one
   * built from these three dependencies.
   */
  @Provides
  @Logikom
  fun socketInteractor(networkFacade: LogikomNetworkFacadeImpl,
                    facadeImpl: SocketFacadeImpl,
                    localStorage: LocalStorageImpl): SocketInteractor {
    return SocketInteractor(networkFacade, facadeImpl, localStorage)
  }
}
