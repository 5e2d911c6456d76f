/*
 * Wires the dashboard screen for Dagger. The view passed into the module is exposed as a binding.
 * The main interactor and the geofence interactor are built here, then fed into the
 * DashboardPresenter constructor along with shared storage, network and repository bindings from
 * the graph.
 */
package valvatra.mirandakotlin.di.modules

import android.content.SharedPreferences
import dagger.Module
import dagger.Provides
import valvatra.data.GeofenceFacadeImpl
import valvatra.data.LocalStorageImpl
import valvatra.data.internal.MirandaNetworkFacadeImpl
import valvatra.data.internal.SignUpFacadeImpl
import valvatra.mirandakotlin.MirandaApi
import valvatra.mirandakotlin.core.interactors.GeofenceInteractor
import valvatra.mirandakotlin.core.interactors.utax.TinInteractor
import valvatra.mirandakotlin.di.scope.Dashboard
import valvatra.mirandakotlin.internal.SharedPrefManagerImpl
import valvatra.mirandakotlin.models.DriverCabRepoImpl
import valvatra.mirandakotlin.models.TripRequestsRepositoryImpl
import valvatra.mirandakotlin.ui.dashboard.DashboardPresenter
import valvatra.mirandakotlin.ui.dashboard.DashboardView
import valvatra.mirandakotlin.ui.main.MainInteractorImpl

@Module
class DashboardModule(val mainView: DashboardView) {

    @Provides
    @Dashboard
    fun providesMainView(): DashboardView {
        return mainView
    }

    @Provides
    @Dashboard
    fun providesMainInteractor(
        sharedPreferences: SharedPreferences,
        localStorage: LocalStorageImpl
    ): MainInteractorImpl {
        return MainInteractorImpl(sharedPreferences, localStorage)
    }

    /**
     * Both driverCabRepo and stateRepo resolve to the same DriverCabRepoImpl binding, and mainView
     * comes from providesMainView above.
     */
    @Provides
    @Dashboard
    fun providesMainPresenter(
        mainView: DashboardView,
        mainInteractorImpl: MainInteractorImpl,
        sharedPreferences: SharedPreferences,
        interactor: GeofenceInteractor,
        localStorage: LocalStorageImpl,
        mirandaApi: MirandaApi,
        repository: TripRequestsRepositoryImpl,
        signUpFacadeImpl: SignUpFacadeImpl,
        driverCabRepo: DriverCabRepoImpl,
        networkFacade: MirandaNetworkFacadeImpl,
        stateRepo: DriverCabRepoImpl,
        tinInteractor: TinInteractor,
        sharedPrefManager: SharedPrefManagerImpl
    ): DashboardPresenter {
        // Arguments follow the presenter's constructor order, which puts sharedPreferences before
        // mainInteractorImpl, unlike the parameter list here; keep them aligned with that
        // constructor when adding dependencies.
        return DashboardPresenter(
            mainView,
            sharedPreferences,
            mainInteractorImpl,
            interactor,
            localStorage,
            mirandaApi,
            repository,
            signUpFacadeImpl,
            driverCabRepo,
            networkFacade,
            stateRepo,
            tinInteractor,
            sharedPrefManager
        )
    }

    /**
     * Builds the GeofenceInteractor that providesMainPresenter consumes, from the geofence facade,
     * local storage, preference manager and trip requests repository.
     */
    @Provides
    @Dashboard
    fun geozoneIntercator(
        facadeImpl: GeofenceFacadeImpl,
        localStorage: LocalStorageImpl,
        sharedPrefManagerImpl: SharedPrefManagerImpl,
        repository: TripRequestsRepositoryImpl
    ): GeofenceInteractor {
        return GeofenceInteractor(facadeImpl, localStorage, sharedPrefManagerImpl, repository)
    }
}
