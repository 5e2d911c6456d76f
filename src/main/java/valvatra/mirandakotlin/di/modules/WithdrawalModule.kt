/*
 * Creates the withdrawal presenter from the WithdrawalView held by the module and five graph
 * dependencies, including the TIN interactor and MirandaServerApi.
 */
package valvatra.mirandakotlin.di.modules

import dagger.Module
import dagger.Provides

import valvatra.data.LocalStorageImpl
import valvatra.data.internal.MirandaServerApi
import valvatra.mirandakotlin.core.interactors.utax.TinInteractor
import valvatra.mirandakotlin.internal.SharedPrefManagerImpl
import valvatra.mirandakotlin.models.TripRequestsRepositoryImpl
import valvatra.mirandakotlin.ui.funds.WithdrawalPresenter
import valvatra.mirandakotlin.ui.funds.WithdrawalView

@Module
class WithdrawalModule(private val view: WithdrawalView) {

    /**
     * No scope annotation is present, so Dagger builds a new WithdrawalPresenter on each request
     * instead of reusing one.
     */
    @Provides
    fun providePresenter(tripRepository: TripRequestsRepositoryImpl, sharedPrefManager: SharedPrefManagerImpl,
                         localStorage: LocalStorageImpl, mirandaApi: MirandaServerApi,
                         tinInteractor: TinInteractor): WithdrawalPresenter {
        return WithdrawalPresenter(view, tripRepository, sharedPrefManager, localStorage, mirandaApi, tinInteractor)
    }

}
