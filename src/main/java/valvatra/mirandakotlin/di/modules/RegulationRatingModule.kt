/*
 * Builds the regulation rating screen. The constructor's view is bound as RegulationRatingView,
 * and RegulationRatingPresenter receives it along with a RatingInteractor made from the network
 * facade and local storage.
 */
package valvatra.mirandakotlin.di.modules

import dagger.Module
import dagger.Provides
import valvatra.data.LocalStorageImpl
import valvatra.data.internal.MirandaNetworkFacadeImpl
import valvatra.mirandakotlin.core.interactors.utax.RatingInteractor
import valvatra.mirandakotlin.di.scope.Rating
import valvatra.mirandakotlin.ui.rating.RegulationRatingPresenter
import valvatra.mirandakotlin.ui.rating.RegulationRatingView

@Module
class RegulationRatingModule(val view: RegulationRatingView) {

    @Rating
    @Provides
    fun provideRegulationRatingView(): RegulationRatingView =
        view

    @Rating
    @Provides
    fun providePresenter(
        ratingView: RegulationRatingView,
        ratingInteractor: RatingInteractor
    ): RegulationRatingPresenter =
        RegulationRatingPresenter(ratingView, ratingInteractor)

    /**
     * This is the same RatingInteractor recipe as in RatingModule, so installing both modules in
     * one graph gives Dagger a duplicate binding.
     */
    @Rating
    @Provides
    fun intercator(
        facade: MirandaNetworkFacadeImpl,
        localStorage: LocalStorageImpl
    ): RatingInteractor =
        RatingInteractor(facade, localStorage)
}
