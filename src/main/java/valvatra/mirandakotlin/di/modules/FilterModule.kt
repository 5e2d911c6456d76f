/*
 * Supplies a FilterPresenter under @ActivityScope from local storage, preferences, the network
 * facade and the cab repository found in the graph.
 */
package valvatra.mirandakotlin.di.modules

import android.content.SharedPreferences
import dagger.Module
import dagger.Provides
import valvatra.data.LocalStorageImpl
import valvatra.data.internal.MirandaNetworkFacadeImpl
import valvatra.mirandakotlin.di.scope.ActivityScope
import valvatra.mirandakotlin.models.DriverCabRepoImpl
import valvatra.mirandakotlin.ui.filter.FilterPresenter

@Module
class FilterModule {

    /**
     * Dagger uses the inferred return type, FilterPresenter, as the binding key.
     */
    @Provides
    @ActivityScope
    fun providePresenter(
        localStorageImpl: LocalStorageImpl,
        sharedPreferences: SharedPreferences,
        facade: MirandaNetworkFacadeImpl,
        driverCabRepo: DriverCabRepoImpl
    ) =
        FilterPresenter(localStorageImpl, sharedPreferences, facade, driverCabRepo)
}
