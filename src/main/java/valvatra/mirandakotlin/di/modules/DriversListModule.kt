/*
 * Builds the drivers list screen graph. The view given to the module becomes a binding, and a
 * DriversLoginRepository is made over the drivers local storage. Both of these feed the presenter.
 */
package valvatra.mirandakotlin.di.modules

import dagger.Module
import dagger.Provides
import valvatra.data.storages.DriversLocalStorageImpl
import valvatra.mirandakotlin.di.scope.DriversList
import valvatra.mirandakotlin.models.DriversLoginRepository
import valvatra.mirandakotlin.ui.login.driverslist.DriversListPresenterImpl
import valvatra.mirandakotlin.ui.login.driverslist.DriversListView

@Module
class DriversListModule(val driversListView: DriversListView) {

    @Provides
    @DriversList
    fun provideDriverListView() = driversListView

    /**
     * Binds the concrete DriversListPresenterImpl, so consumers must ask for that class.
     */
    @Provides
    @DriversList
    fun provideDriverListPresenter(
        driversListView: DriversListView,
        repo: DriversLoginRepository
    ) = DriversListPresenterImpl(driversListView, repo)

    @Provides
    @DriversList
    fun provideDriverRepository(
        localStorage: DriversLocalStorageImpl
    ) = DriversLoginRepository(localStorage)
}
