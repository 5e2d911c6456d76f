/*
 * Dagger module that constructs the surcharge presenter. It passes in the view from its
 * constructor together with preferences, the Miranda network facade, local storage and the trip
 * requests repository, all of which come from the enclosing graph.
 */
package valvatra.mirandakotlin.di.modules

import android.content.SharedPreferences
import dagger.Module
import dagger.Provides
import valvatra.data.LocalStorageImpl
import valvatra.data.internal.MirandaNetworkFacadeImpl
import valvatra.mirandakotlin.models.TripRequestsRepositoryImpl
import valvatra.mirandakotlin.ui.surcharge.SurchargePresenter

@Module
class SurchargeModule(
        private val view: SurchargePresenter.View
) {

    /**
     * The view is read from the private field rather than injected, so this module gives the graph
     * no view binding; the binding is unscoped.
     */
    @Provides
    fun providePresenter(
            sharedPreferences: SharedPreferences,
            mirandaNetworkFacadeImpl: MirandaNetworkFacadeImpl,
            localStorage: LocalStorageImpl,
            tripRequestsRepository: TripRequestsRepositoryImpl
    ) = SurchargePresenter(
            view,
            sharedPreferences,
            mirandaNetworkFacadeImpl,
            localStorage,
            tripRequestsRepository
    )
}
