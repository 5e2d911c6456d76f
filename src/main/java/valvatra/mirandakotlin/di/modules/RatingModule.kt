/*
 * Wires the rating screen: Dagger builds a RatingInteractor from the network facade and local
 * storage, then injects it into RatingPresenter.
 */
package valvatra.mirandakotlin.di.modules

import dagger.Module
import dagger.Provides
import valvatra.data.LocalStorageImpl
import valvatra.data.internal.MirandaNetworkFacadeImpl
import valvatra.mirandakotlin.core.interactors.utax.RatingInteractor
import valvatra.mirandakotlin.di.scope.FragmentScope
import valvatra.mirandakotlin.ui.rating.RatingPresenter

@Module
class RatingModule {

    @Provides
    @FragmentScope
    fun providePresenter(ratingInteractor: RatingInteractor): RatingPresenter =
        RatingPresenter(ratingInteractor)

    /**
     * Dagger finds this binding by its return type, not by the method name.
     */
    @Provides
    @FragmentScope
    fun intercator(
        facade: MirandaNetworkFacadeImpl,
        localStorage: LocalStorageImpl
    ): RatingInteractor = RatingInteractor(facade, localStorage)
}
