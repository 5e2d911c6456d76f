/*
 * Builds HotMapPresenter for Dagger under the HotMap annotation from app events, local storage,
 * the estimate facade, the API and shared preferences. It also exposes the view passed to the
 * constructor as a HotMapView binding.
 */
package valvatra.mirandakotlin.di.modules

import android.content.SharedPreferences
import dagger.Module
import dagger.Provides
import valvatra.data.LocalStorageImpl
import valvatra.data.internal.EstimateFacadeImpl
import valvatra.mirandakotlin.MirandaApi
import valvatra.mirandakotlin.di.scope.HotMap
import valvatra.mirandakotlin.ui.AppEvents
import valvatra.mirandakotlin.ui.dashboard.HotMapPresenter
import valvatra.mirandakotlin.ui.dashboard.HotMapView

@Module
class HotMapModule(private val view: HotMapView) {
  @Provides
  @HotMap
  internal fun provideView() = view

  @Provides
  @HotMap
  fun presenter(view: HotMapView,
                localStorage: LocalStorageImpl,
                appEvents: AppEvents,
                estimateFacadeImpl: EstimateFacadeImpl,
                mirandaApi: MirandaApi,
                sharedPreferences: SharedPreferences): HotMapPresenter {
    // The arguments are passed by position in a different order from the method's parameters, with
    // appEvents first.
    return HotMapPresenter(appEvents, localStorage, estimateFacadeImpl, mirandaApi, sharedPreferences)
  }
}
