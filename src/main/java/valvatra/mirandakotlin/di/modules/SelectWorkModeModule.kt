/*
 * Provides the work-mode selection presenter. It pairs the view given to the module's constructor
 * with storage, preferences, the cab repository and the network facade. The presenter is
 * fragment-scoped.
 */
package valvatra.mirandakotlin.di.modules

import android.content.SharedPreferences
import dagger.Module
import dagger.Provides
import valvatra.data.LocalStorageImpl
import valvatra.data.internal.MirandaNetworkFacadeImpl
import valvatra.mirandakotlin.di.scope.FragmentScope
import valvatra.mirandakotlin.models.DriverCabRepoImpl
import valvatra.mirandakotlin.ui.dialog.selectworkmode.SelectWorkModePresenter
import valvatra.mirandakotlin.ui.dialog.selectworkmode.SelectWorkModeView

@Module
class SelectWorkModeModule(private val view: SelectWorkModeView) {

    /**
     * Both mirandaFacade and mirandaNetworkFacadeImpl request the same MirandaNetworkFacadeImpl
     * binding, so they come from one provider. Whether they are the same instance depends on that
     * binding's scope. They are passed as the presenter's third and sixth arguments.
     */
    @Provides
    @FragmentScope
    fun providesPresenter(
        localStorage: LocalStorageImpl,
        mirandaFacade: MirandaNetworkFacadeImpl,
        sharedPreferences: SharedPreferences,
        driverCabRepoImpl: DriverCabRepoImpl,
        mirandaNetworkFacadeImpl: MirandaNetworkFacadeImpl
    ): SelectWorkModePresenter =
        SelectWorkModePresenter(
            view,
            localStorage,
            mirandaFacade,
            sharedPreferences,
            driverCabRepoImpl,
            mirandaNetworkFacadeImpl
        )
}
