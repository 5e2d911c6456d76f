/*
 * Builds BonusPresenter with a RatingInteractor that this module also creates from the network
 * facade and local storage. Neither provider is annotated, so each presenter request gets a fresh
 * interactor.
 */
package valvatra.mirandakotlin.di.modules

import dagger.Module
import dagger.Provides

import valvatra.data.LocalStorageImpl
import valvatra.data.internal.MirandaNetworkFacadeImpl
import valvatra.mirandakotlin.core.interactors.utax.RatingInteractor
import valvatra.mirandakotlin.internal.SharedPrefManagerImpl
import valvatra.mirandakotlin.ui.rating.bonus.BonusPresenter

@Module
class BonusModule {
    /**
     * The constructor order differs from the parameter order: local storage comes before the
     * interactor.
     */
    @Provides
    fun providePresenter(
        ratingInteractor: RatingInteractor,
        localStorage: LocalStorageImpl,
        sharedPrefManager: SharedPrefManagerImpl
    ) = BonusPresenter(localStorage, ratingInteractor, sharedPrefManager)

    @Provides
    fun intercator(
        facade: MirandaNetworkFacadeImpl,
        localStorage: LocalStorageImpl
    ) = RatingInteractor(facade, localStorage)
}
