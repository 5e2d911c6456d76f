/*
 * Provides, under @Radius, the radius view held by the module and a RadiusPresenter built from
 * that view, the Miranda network facade, local storage and shared preferences.
 */
package valvatra.mirandakotlin.di.modules

import android.content.SharedPreferences

import dagger.Module
import dagger.Provides

import valvatra.data.LocalStorageImpl
import valvatra.data.internal.MirandaNetworkFacadeImpl
import valvatra.mirandakotlin.di.scope.Radius
import valvatra.mirandakotlin.ui.radius.RadiusPresenter
import valvatra.mirandakotlin.ui.radius.RadiusView

@Module
class RadiusModule(val radiusView: RadiusView) {

    /**
     * Binds RadiusView; Dagger matches bindings by return type, so method names have no effect.
     */
    @Provides
    @Radius
    fun provideRadiusView(): RadiusView = radiusView

    /**
     * The radiusView parameter is filled by provideRadiusView above, so it is the same object that
     * was passed to the module's constructor.
     */
    @Provides
    @Radius
    fun provideRadiusPresenter(radiusView: RadiusView,
                               facade: MirandaNetworkFacadeImpl,
                               localStorage: LocalStorageImpl,
                               sharedPreferences: SharedPreferences): RadiusPresenter =
            RadiusPresenter(radiusView, facade, localStorage, sharedPreferences)
}
