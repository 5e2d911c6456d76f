/*
 * Wires the work dashboard. The WorkView given to the constructor becomes a binding, and
 * FilterRideRequestsInteractor is built here from the preference manager, local storage and trip
 * repository. DashboardFragmentPresenter receives that interactor along with app events, the
 * estimate and network facades, the cab repository and translations. Each provision carries @Work.
 */
package valvatra.mirandakotlin.di.modules

import dagger.Module
import dagger.Provides

import valvatra.data.LocalStorageImpl
import valvatra.data.internal.EstimateFacadeImpl
import valvatra.data.internal.MirandaNetworkFacadeImpl
import valvatra.mirandakotlin.core.interactors.utax.FilterRideRequestsInteractor
import valvatra.mirandakotlin.di.scope.Work
import valvatra.mirandakotlin.internal.SharedPrefManagerImpl
import valvatra.mirandakotlin.internal.TranslateManagerImpl
import valvatra.mirandakotlin.models.DriverCabRepoImpl
import valvatra.mirandakotlin.models.TripRequestsRepositoryImpl
import valvatra.mirandakotlin.ui.AppEvents
import valvatra.mirandakotlin.ui.dashboard.work.DashboardFragmentPresenter
import valvatra.mirandakotlin.ui.dashboard.work.WorkView

@Module
class WorkModule(private val view: WorkView) {

    @Provides
    @Work
    internal fun provideView(): WorkView {
        return view
    }

    @Provides
    @Work
    fun presenter( view: WorkView, localStorage: LocalStorageImpl,
                   appEvents: AppEvents, estimateFacadeImpl: EstimateFacadeImpl,
                   mirandaFacade: MirandaNetworkFacadeImpl,
                   sharedPref: SharedPrefManagerImpl,
                   repository: TripRequestsRepositoryImpl,
                   driverCabRepo: DriverCabRepoImpl,
                   translateManager: TranslateManagerImpl,
                   filteredInteractor: FilterRideRequestsInteractor): DashboardFragmentPresenter {
        // Arguments follow the presenter constructor, with appEvents first and then localStorage,
        // which reverses the order the provider declares them in.
        return DashboardFragmentPresenter(appEvents, localStorage,
                estimateFacadeImpl, mirandaFacade, sharedPref, repository,
                driverCabRepo, translateManager, filteredInteractor)
    }

    /**
     * Supplies the filteredInteractor parameter of presenter; its three dependencies are the same
     * types the presenter also requests directly.
     */
    @Provides
    @Work
    fun provideFilterRideRequestsInteractor(sharedPrefManager: SharedPrefManagerImpl,
                                            localStorage: LocalStorageImpl,
                                            repository: TripRequestsRepositoryImpl): FilterRideRequestsInteractor {
        return FilterRideRequestsInteractor(sharedPrefManager, localStorage, repository)
    }

}
