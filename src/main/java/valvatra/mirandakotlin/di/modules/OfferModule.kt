/*
 * Binds OfferPresenter for an activity-scoped graph: provideOfferPresenter takes eight
 * dependencies resolved by Dagger and passes them, in the same order, to the OfferPresenter
 * constructor.
 */
package valvatra.mirandakotlin.di.modules

import android.content.SharedPreferences

import dagger.Module
import dagger.Provides

import valvatra.data.LocalStorageImpl
import valvatra.data.internal.RoutingFacadeImpl
import valvatra.mirandakotlin.MirandaApi
import valvatra.mirandakotlin.di.scope.ActivityScope
import valvatra.mirandakotlin.internal.SharedPrefManagerImpl
import valvatra.mirandakotlin.internal.TranslateManagerImpl
import valvatra.mirandakotlin.models.TripRequestsRepositoryImpl
import valvatra.mirandakotlin.ui.offer.OfferPresenter
import valvatra.mirandakotlin.utils.AudioManagerImpl

/**
 * This module has no constructor arguments, so Dagger can create it on its own. No view is bound
 * here, so the presenter is built without one.
 */
@Module
class OfferModule {

    @ActivityScope
    @Provides
    fun provideOfferPresenter(
        sharedPreferences: SharedPreferences,
        localStorageImpl: LocalStorageImpl,
        mirandaApi: MirandaApi,
        repository: TripRequestsRepositoryImpl,
        routingFacadeImpl: RoutingFacadeImpl,
        audioManagerImpl: AudioManagerImpl,
        sharedPrefManager: SharedPrefManagerImpl,
        translateManager: TranslateManagerImpl
    ): OfferPresenter = OfferPresenter(sharedPreferences, localStorageImpl, mirandaApi, repository, routingFacadeImpl, audioManagerImpl, sharedPrefManager, translateManager)

}
