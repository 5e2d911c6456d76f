/*
 * Dagger component that injects MagnetAutomatViewPager from MagnetAutomatViewPagerModule,
 * ApiDataModule and AppComponent.
 */
package valvatra.mirandakotlin.di.components

import dagger.Component
import valvatra.data.di.ApiDataModule
import valvatra.mirandakotlin.di.modules.MagnetAutomatViewPagerModule
import valvatra.mirandakotlin.di.scope.AutomatMagnet
import valvatra.mirandakotlin.ui.dashboard.magnetautomat.MagnetAutomatViewPager

@AutomatMagnet
@Component(
    dependencies = [AppComponent::class],
    modules = [MagnetAutomatViewPagerModule::class, ApiDataModule::class]
)
interface MagnetAutomatComponent {
    /**
     * The parameter is named activity, but the injector accepts exactly the MagnetAutomatViewPager
     * type.
     */
    fun inject(activity: MagnetAutomatViewPager)
}
