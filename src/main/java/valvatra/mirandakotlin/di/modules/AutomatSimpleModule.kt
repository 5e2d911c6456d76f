/*
 * Supplies AutomatSimplePresenter under @AutomatMagnet from seven dependencies that all come from
 * elsewhere in the graph. The module holds no constructor state, so Dagger can instantiate it
 * without help.
 */
package valvatra.mirandakotlin.di.modules

import dagger.Module
import dagger.Provides

import valvatra.data.LocalStorageImpl
import valvatra.data.internal.MirandaNetworkFacadeImpl
import valvatra.mirandakotlin.di.scope.AutomatMagnet
import valvatra.mirandakotlin.internal.SharedPrefManagerImpl
import valvatra.mirandakotlin.internal.TranslateManagerImpl
import valvatra.mirandakotlin.models.DriverCabRepoImpl
import valvatra.mirandakotlin.models.TripRequestsRepositoryImpl
import valvatra.mirandakotlin.ui.AppEvents
import valvatra.mirandakotlin.ui.dashboard.magnetautomat.AutomatSimplePresenter

@Module
class AutomatSimpleModule {
    /**
     * The parameter named sharedPreferences receives SharedPrefManagerImpl, not SharedPreferences.
     * The return type is inferred from the expression, so the binding key is the concrete
     * AutomatSimplePresenter class, and the arguments are passed in the order they are declared.
     */
    @Provides
    @AutomatMagnet
    fun providePresenter(
            localStorageImpl: LocalStorageImpl,
            sharedPreferences: SharedPrefManagerImpl,
            facade: MirandaNetworkFacadeImpl,
            appEvents: AppEvents,
            repository: TripRequestsRepositoryImpl,
            stateRepo: DriverCabRepoImpl,
            translateManagerImpl: TranslateManagerImpl
    ) = AutomatSimplePresenter(
            localStorageImpl, sharedPreferences, facade, appEvents, repository, stateRepo, translateManagerImpl
    )
}
