/*
 * Supplies the main screen's view, interactor, presenter and GeofenceInteractor to Dagger, all
 * under @Main. The presenter sits at the end of the chain. Dagger builds its view from
 * providesMainView and its MainInteractorImpl and GeofenceInteractor from the methods here. It
 * takes SharedPreferences, storage, the API, the repository and the managers from the component.
 */
package valvatra.mirandakotlin.di.modules

import android.content.SharedPreferences

import dagger.Module
import dagger.Provides

import valvatra.data.GeofenceFacadeImpl
import valvatra.data.LocalStorageImpl
import valvatra.data.internal.SignUpFacadeImpl
import valvatra.mirandakotlin.MirandaApi
import valvatra.mirandakotlin.core.interactors.GeofenceInteractor
import valvatra.mirandakotlin.di.scope.Main
import valvatra.mirandakotlin.internal.SharedPrefManagerImpl
import valvatra.mirandakotlin.models.TripRequestsRepositoryImpl
import valvatra.mirandakotlin.ui.main.MainInteractorImpl
import valvatra.mirandakotlin.ui.main.MainPresenterImpl
import valvatra.mirandakotlin.ui.main.MainView

@Module
class MainModule(val mainView: MainView) {

    @Provides
    @Main
    fun providesMainView(): MainView = mainView

    /**
     * The return type is inferred as the concrete MainInteractorImpl, which is the exact type
     * providesMainPresenter asks for. Dagger binds by exact type, so changing only one side to an
     * interface leaves the presenter's parameter unmet.
     */
    @Provides
    @Main
    fun providesMainInteractor(sharedPreferences: SharedPreferences, localStorage: LocalStorageImpl) =
        MainInteractorImpl(sharedPreferences, localStorage)

    @Provides
    @Main
    fun providesMainPresenter(
        mainView: MainView,
        mainInteractorImpl: MainInteractorImpl,
        sharedPreferences: SharedPreferences,
        interactor: GeofenceInteractor,
        localStorage: LocalStorageImpl,
        mirandaApi: MirandaApi,
        repository: TripRequestsRepositoryImpl,
        signUpFacadeImpl: SignUpFacadeImpl,
        sharedPrefManager: SharedPrefManagerImpl
)  = MainPresenterImpl(mainView, sharedPreferences, mainInteractorImpl, interactor, localStorage, mirandaApi, repository, signUpFacadeImpl, sharedPrefManager)

    /**
     * The return type is also inferred, as GeofenceInteractor, matching the presenter's interactor
     * parameter.
     */
    @Provides
    @Main
    fun geozoneIntercator(facadeImpl: GeofenceFacadeImpl, localStorage: LocalStorageImpl, sharedPrefManagerImpl: SharedPrefManagerImpl, repository: TripRequestsRepositoryImpl) =
        GeofenceInteractor(facadeImpl, localStorage, sharedPrefManagerImpl, repository)

}
