/*
 * Dagger wiring for the login screen, tagged @Login and built around a LoginView passed in through
 * the constructor. It exposes that view and builds LoginPresenterImpl from storages, facades, the
 * cab repository, DriverApi and TinInteractor.
 */
package valvatra.mirandakotlin.di.modules

import android.content.SharedPreferences

import dagger.Module
import dagger.Provides

import valvatra.data.LocalStorageImpl
import valvatra.data.internal.DriverApi
import valvatra.data.internal.MirandaNetworkFacadeImpl
import valvatra.data.internal.SignUpFacadeImpl
import valvatra.data.storages.DriversLocalStorageImpl
import valvatra.mirandakotlin.core.interactors.utax.TinInteractor
import valvatra.mirandakotlin.di.scope.Login
import valvatra.mirandakotlin.internal.SharedPrefManagerImpl
import valvatra.mirandakotlin.models.DriverCabRepoImpl
import valvatra.mirandakotlin.ui.login.fields.LoginPresenterImpl
import valvatra.mirandakotlin.ui.login.fields.LoginView

/**
 * The module needs its view at construction, so the component must receive an instance.
 */
@Module
class LoginModule constructor(private val loginView: LoginView) {

    @Provides
    @Login
    fun providesLoginView(): LoginView {
        // Returns the constructor argument unchanged.
        return loginView
    }

    @Provides
    @Login
    fun providesLoginPresenter(localStorageImpl: LocalStorageImpl, networkFacade: MirandaNetworkFacadeImpl,
                               sharedPreferences: SharedPreferences, sharedPrefManagerImpl: SharedPrefManagerImpl,
                               driversStorage: DriversLocalStorageImpl, signUpFacade: SignUpFacadeImpl,
                               driverCabRepo: DriverCabRepoImpl, driverApi: DriverApi, tinInteractor: TinInteractor)
            : LoginPresenterImpl {
        // The presenter does not take the LoginView; its arguments follow the constructor's order.
        return LoginPresenterImpl(localStorageImpl, networkFacade, sharedPreferences,
                sharedPrefManagerImpl, driversStorage, signUpFacade, driverCabRepo, driverApi, tinInteractor)
    }
}
