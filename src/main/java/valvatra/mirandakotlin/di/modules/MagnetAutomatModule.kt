/*
 * Dagger wiring tagged @MagnetAutomat that builds MagnetSimplePresenter from storages, the network
 * facade, app events, the two repositories and the translation manager.
 */
package valvatra.mirandakotlin.di.modules

import android.content.SharedPreferences

import dagger.Module
import dagger.Provides

import valvatra.data.LocalStorageImpl
import valvatra.data.internal.MirandaNetworkFacadeImpl
import valvatra.mirandakotlin.di.scope.MagnetAutomat
import valvatra.mirandakotlin.internal.TranslateManagerImpl
import valvatra.mirandakotlin.models.DriverCabRepoImpl
import valvatra.mirandakotlin.models.TripRequestsRepositoryImpl
import valvatra.mirandakotlin.ui.AppEvents
import valvatra.mirandakotlin.ui.dashboard.magnetautomat.MagnetSimplePresenter

/**
 * No constructor arguments, so Dagger can create this module itself.
 */
@Module
class MagnetAutomatModule {

    @Provides
    @MagnetAutomat
    fun providePresenter(localStorageImpl: LocalStorageImpl, sharedPreferences: SharedPreferences,
                         facade: MirandaNetworkFacadeImpl, appEvents: AppEvents, repository: TripRequestsRepositoryImpl,
                         stateRepo: DriverCabRepoImpl, translateManagerImpl: TranslateManagerImpl) : MagnetSimplePresenter {
        // Parameters go to the constructor in declared order; translateManagerImpl comes last.
        return MagnetSimplePresenter(localStorageImpl, sharedPreferences, facade, appEvents, repository, stateRepo,
                translateManagerImpl)
    }
}
