/*
 * Gives Dagger a CompensationTripsPresenter built from the graph's MirandaApi binding.
 */
package valvatra.mirandakotlin.di.modules

import dagger.Module
import dagger.Provides
import valvatra.mirandakotlin.MirandaApi
import valvatra.mirandakotlin.di.scope.Compensation
import valvatra.mirandakotlin.ui.compensation.fragment.trips.CompensationTripsPresenter

@Module
class CompensationTripsModule {

    /**
     * Dagger binds the inferred return type, CompensationTripsPresenter, not an interface.
     */
    @Provides
    @Compensation
    fun provideCompensationTripsPresenter(
        mirandaApi: MirandaApi
    ) = CompensationTripsPresenter(mirandaApi)
}
