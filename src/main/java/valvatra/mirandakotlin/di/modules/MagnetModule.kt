/*
 * Dagger wiring tagged @ActivityScope that builds MagnetPresenter from storages, the network
 * facade, app events and both repositories.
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
import valvatra.mirandakotlin.ui.magnet.MagnetPresenter

@Module
class MagnetModule {

    @Provides
    @ActivityScope
    fun providePresenter(localStorageImpl: LocalStorageImpl, sharedPreferences: SharedPreferences,
                         facade: MirandaNetworkFacadeImpl, appEvents: AppEvents, repository: TripRequestsRepositoryImpl,
                         stateRepo: DriverCabRepoImpl)
            : MagnetPresenter {
        // Same dependencies as MagnetAutomatModule's presenter except the translation manager,
        // passed in that order.
        return MagnetPresenter(localStorageImpl, sharedPreferences, facade, appEvents, repository, stateRepo)
    }

}
