/*
 * Assembles the splash screen's presenter from the view passed in the constructor and a set of
 * storages, repositories, network facades, the driver API and a version checker. Only the view,
 * the driver repository and the version checker are created in this module; every other argument
 * must come from elsewhere in the component. All bindings here carry @Splash, so one splash
 * component reuses one instance of each.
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
import valvatra.mirandakotlin.di.scope.Splash
import valvatra.mirandakotlin.internal.SharedPrefManagerImpl
import valvatra.mirandakotlin.models.DriverCabRepoImpl
import valvatra.mirandakotlin.models.DriversLoginRepository
import valvatra.mirandakotlin.models.TripRequestsRepositoryImpl
import valvatra.mirandakotlin.ui.login.splash.SplashPresenterImpl
import valvatra.mirandakotlin.ui.login.splash.SplashView
import valvatra.mirandakotlin.utils.AppVersionControl

@Module
class SplashModule(val splashView: SplashView) {

    @Splash
    @Provides
    fun provideSplashView(): SplashView =
            splashView

    /**
     * Arguments are passed to SplashPresenterImpl by position, so their order must match its
     * constructor. mirandaFacade and networkFacadeImpl request the same MirandaNetworkFacadeImpl
     * binding, as do the fourth and eleventh arguments.
     */
    @Splash
    @Provides
    fun provideSplashPresenter(
            splashView: SplashView,
            sharedPreferences: SharedPreferences,
            localStorageImpl: LocalStorageImpl,
            mirandaFacade: MirandaNetworkFacadeImpl,
            sharedPrefManager: SharedPrefManagerImpl,
            driversStorage: DriversLocalStorageImpl,
            repository: TripRequestsRepositoryImpl,
            signUpUser: SignUpFacadeImpl,
            driverCabRepoImpl: DriverCabRepoImpl,
            driverApi: DriverApi,
            networkFacadeImpl: MirandaNetworkFacadeImpl,
            appVersionControl: AppVersionControl
    ): SplashPresenterImpl =
            SplashPresenterImpl(
                    splashView,
                    sharedPreferences,
                    localStorageImpl,
                    mirandaFacade,
                    sharedPrefManager,
                    driversStorage,
                    repository,
                    signUpUser,
                    driverCabRepoImpl,
                    driverApi,
                    networkFacadeImpl,
                    appVersionControl
            )

    /**
     * Wraps the drivers local storage in a login repository under the splash scope.
     */
    @Splash
    @Provides
    fun provideDriverRepository(localStorage: DriversLocalStorageImpl): DriversLoginRepository =
            DriversLoginRepository(localStorage)

    /**
     * Fixes the AppVersionControl the presenter receives to the Default implementation. Changing
     * the version-check behaviour for the splash screen means changing this binding.
     */
    @Splash
    @Provides
    fun providesAppVersionControl(): AppVersionControl = AppVersionControl.Default()
}
