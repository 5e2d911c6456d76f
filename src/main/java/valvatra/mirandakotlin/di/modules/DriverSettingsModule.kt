/*
 * Provides the driver settings presenter to Dagger under @ActivityScope, assembling it entirely
 * from bindings elsewhere in the graph: local storage, preferences, the network facade, app events
 * and both repositories.
 */
package valvatra.mirandakotlin.di.modules

import android.content.SharedPreferences
import dagger.Module
import dagger.Provides
import valvatra.data.LocalStorageImpl
import valvatra.data.internal.MirandaNetworkFacadeImpl
import valvatra.mirandakotlin.di.scope.ActivityScope
import valvatra.mirandakotlin.models.DriverCabRepoImpl
import valvatra.mirandakotlin.models.TripRequestsRepositoryImpl
import valvatra.mirandakotlin.ui.AppEvents
import valvatra.mirandakotlin.ui.driversetting.DriverSettingsPresenter

/**
 * Has no constructor state, so Dagger can instantiate the module itself.
 */
@Module
class DriverSettingsModule {

    @Provides
    @ActivityScope
    fun providePresenter(
        localStorageImpl: LocalStorageImpl,
        sharedPreferences: SharedPreferences,
        facade: MirandaNetworkFacadeImpl,
        appEvents: AppEvents,
        repository: TripRequestsRepositoryImpl,
        cabRepoImpl: DriverCabRepoImpl
    ) = DriverSettingsPresenter(localStorageImpl, sharedPreferences, facade, appEvents, repository, cabRepoImpl)
}
