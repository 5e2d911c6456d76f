/*
 * Builds the finish-shift presenter graph for Dagger. The view passed to the constructor is
 * exposed as a binding, and a SocketInteractor is assembled from the Logikom network facade, the
 * socket facade and local storage. Dagger then feeds that view and interactor into
 * FinishShiftPresenter, along with storage, app events, the API and the trip-request repository.
 * Every binding carries the Logikom annotation.
 */
package valvatra.mirandakotlin.di.modules

import dagger.Module
import dagger.Provides
import valvatra.data.LocalStorageImpl
import valvatra.data.SocketFacadeImpl
import valvatra.data.internal.LogikomNetworkFacadeImpl
import valvatra.mirandakotlin.MirandaApi
import valvatra.mirandakotlin.core.interactors.SocketInteractor
import valvatra.mirandakotlin.di.scope.Logikom
import valvatra.mirandakotlin.models.TripRequestsRepositoryImpl
import valvatra.mirandakotlin.ui.AppEvents
import valvatra.mirandakotlin.ui.logikom.dashboard.report.FinishShiftPresenter
import valvatra.mirandakotlin.ui.logikom.dashboard.report.FinishShiftView

@Module
class FinishShiftModule(private val view: FinishShiftView) {

  /**
   * Lets Dagger inject the view supplied to the constructor wherever FinishShiftView is requested,
   * as in the presenter below.
   */
  @Provides
  @Logikom
  internal fun provideView() = view

  @Provides
  @Logikom
  fun requestRestPresenter(view: FinishShiftView,
                           carInteractor: SocketInteractor,
                           localStorage: LocalStorageImpl,
                           appEvents: AppEvents,
                           mirandaApi: MirandaApi,
                           repository: TripRequestsRepositoryImpl): FinishShiftPresenter {
    return FinishShiftPresenter(view, carInteractor, localStorage,
        appEvents, mirandaApi, repository)
  }

  @Provides
  @Logikom
  fun socketInteractor(networkFacade: LogikomNetworkFacadeImpl,
                    facadeImpl: SocketFacadeImpl,
                    localStorage: LocalStorageImpl): SocketInteractor {
    return SocketInteractor(networkFacade, facadeImpl, localStorage)
  }

}
