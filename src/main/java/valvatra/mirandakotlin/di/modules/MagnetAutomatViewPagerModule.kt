/*
 * Dagger wiring tagged @AutomatMagnet that builds MagnetAutomatViewPagerPresenter from local
 * storage, preferences, the cab repository and the network facade.
 */
package valvatra.mirandakotlin.di.modules

import android.content.SharedPreferences

import dagger.Module
import dagger.Provides

import valvatra.data.LocalStorageImpl
import valvatra.data.internal.MirandaNetworkFacadeImpl
import valvatra.mirandakotlin.di.scope.AutomatMagnet
import valvatra.mirandakotlin.models.DriverCabRepoImpl
import valvatra.mirandakotlin.ui.dashboard.magnetautomat.MagnetAutomatViewPagerPresenter

@Module
class MagnetAutomatViewPagerModule {
    @Provides
    @AutomatMagnet
    fun providePresenter(localStorageImpl: LocalStorageImpl, sharedPreferences: SharedPreferences,
                         stateRepo: DriverCabRepoImpl, mirandaFacade: MirandaNetworkFacadeImpl)
            : MagnetAutomatViewPagerPresenter {
        // Argument order must match the presenter constructor.
        return MagnetAutomatViewPagerPresenter(localStorageImpl, sharedPreferences, stateRepo, mirandaFacade)
    }
}
