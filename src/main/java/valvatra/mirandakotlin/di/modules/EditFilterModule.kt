/*
 * Supplies an EditFilterPresenter under @ActivityScope, built from local storage, preferences, the
 * network facade and the cab repository already bound in the graph.
 */
package valvatra.mirandakotlin.di.modules

import android.content.SharedPreferences
import dagger.Module
import dagger.Provides
import valvatra.data.LocalStorageImpl
import valvatra.data.internal.MirandaNetworkFacadeImpl
import valvatra.mirandakotlin.di.scope.ActivityScope
import valvatra.mirandakotlin.models.DriverCabRepoImpl
import valvatra.mirandakotlin.ui.filter.create.EditFilterPresenter

@Module
class EditFilterModule {

    /**
     * The provider's bound type is the inferred constructor result, EditFilterPresenter.
     */
    @Provides
    @ActivityScope
    fun providePresenter(
        localStorageImpl: LocalStorageImpl,
        sharedPreferences: SharedPreferences,
        facade: MirandaNetworkFacadeImpl,
        driverCabRepository: DriverCabRepoImpl
    ) = EditFilterPresenter(localStorageImpl, sharedPreferences, facade, driverCabRepository)
}
