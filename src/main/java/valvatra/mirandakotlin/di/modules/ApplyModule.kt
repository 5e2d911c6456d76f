/*
 * Builds the object graph for the apply screen. The view passed in when the module is constructed
 * becomes a binding. The presenter is assembled from that view, from the ApplyInteractorImpl,
 * GeofenceInteractor and RoutingInteractor made here, and from shared types such as
 * SharedPreferences, MirandaApi and the trip and cab repositories, which this module expects to
 * find elsewhere in the graph. Every provider carries @Apply. Because the constructor takes the
 * view, Dagger cannot create this module by itself, so the component must be given an instance
 * before it can resolve these bindings.
 */
package valvatra.mirandakotlin.di.modules

import android.content.SharedPreferences

import dagger.Module
import dagger.Provides

import valvatra.data.GeofenceFacadeImpl
import valvatra.data.LocalStorageImpl
import valvatra.data.internal.RoutingFacadeImpl
import valvatra.mirandakotlin.MirandaApi
import valvatra.mirandakotlin.core.interactors.GeofenceInteractor
import valvatra.mirandakotlin.core.interactors.utax.RoutingInteractor
import valvatra.mirandakotlin.di.scope.Apply
import valvatra.mirandakotlin.internal.SharedPrefManagerImpl
import valvatra.mirandakotlin.internal.TranslateManagerImpl
import valvatra.mirandakotlin.models.DriverCabRepoImpl
import valvatra.mirandakotlin.models.TripRequestsRepositoryImpl
import valvatra.mirandakotlin.ui.apply.ApplyInteractorImpl
import valvatra.mirandakotlin.ui.apply.ApplyPresenterImpl
import valvatra.mirandakotlin.ui.apply.ApplyView
import valvatra.mirandakotlin.utils.ExceptionHandler

@Module
class ApplyModule(val applyView: ApplyView) {
	/**
	 * Returns the constructor's view so that other providers, starting with provideApplyPresenter,
	 * can take ApplyView as a parameter.
	 */
	@Provides
	@Apply
	fun provideApplyView(): ApplyView {
		return applyView
	}

	/**
	 * Dagger fills applyInteractor, geozoneInteractor and routingInteractor from the providers
	 * below in this module; every other parameter must come from other modules or injectable
	 * constructors.
	 */
	@Provides
	@Apply
	fun provideApplyPresenter(
			applyView: ApplyView,
			applyInteractor: ApplyInteractorImpl,
			sharedPreferences: SharedPreferences,
			mirandaApi: MirandaApi,
			translateManager: TranslateManagerImpl,
			geozoneInteractor: GeofenceInteractor,
			repositoryImpl: TripRequestsRepositoryImpl,
			routingInteractor: RoutingInteractor,
			driverCab: DriverCabRepoImpl
	): ApplyPresenterImpl {
		return ApplyPresenterImpl(
				applyView,
				applyInteractor,
				sharedPreferences,
				mirandaApi,
				translateManager,
				geozoneInteractor,
				repositoryImpl,
				routingInteractor,
				driverCab
		)
	}

	/**
	 * Binds the concrete ApplyInteractorImpl type, which is exactly the type provideApplyPresenter
	 * asks for.
	 */
	@Provides
	@Apply
	fun provideApplyInteractor(
			sharedPreferences: SharedPreferences,
			api: MirandaApi,
            localStorageImpl: LocalStorageImpl,
			repositoryImpl: TripRequestsRepositoryImpl,
			routingFacadeImpl: RoutingFacadeImpl
	): ApplyInteractorImpl {
		return ApplyInteractorImpl(sharedPreferences, api, localStorageImpl, repositoryImpl, routingFacadeImpl)
	}

	/**
	 * Declared with an expression body, so the binding key is the inferred GeofenceInteractor
	 * type, which provideApplyPresenter consumes as geozoneInteractor.
	 */
	@Provides
	@Apply
	fun geozoneIntercator(
			facadeImpl: GeofenceFacadeImpl,
			localStorage: LocalStorageImpl,
			sharedPrefManagerImpl: SharedPrefManagerImpl,
			repositoryImpl: TripRequestsRepositoryImpl
	) = GeofenceInteractor(facadeImpl, localStorage, sharedPrefManagerImpl, repositoryImpl)

	/**
	 * Supplies ExceptionHandler to whatever in this component requests it; it needs only
	 * LocalStorageImpl.
	 */
	@Provides
	@Apply
	fun exceptionHadler(localStorage: LocalStorageImpl) = ExceptionHandler(localStorage)

	/**
	 * Builds the RoutingInteractor that provideApplyPresenter receives as routingInteractor.
	 */
	@Provides
	@Apply
	fun routingInteractor(
			facadeImpl: RoutingFacadeImpl,
			localStorage: LocalStorageImpl,
			repository: TripRequestsRepositoryImpl,
			sharedPrefManager: SharedPrefManagerImpl
	): RoutingInteractor {
		return RoutingInteractor(facadeImpl, localStorage, repository, sharedPrefManager)
	}
}
