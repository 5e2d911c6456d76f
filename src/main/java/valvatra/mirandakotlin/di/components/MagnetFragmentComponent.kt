/*
 * Dagger component that fills MagnetSimpleFragment from ApiDataModule and MagnetAutomatModule over
 * AppComponent.
 */
package valvatra.mirandakotlin.di.components

import dagger.Component
import valvatra.data.di.ApiDataModule
import valvatra.mirandakotlin.di.modules.MagnetAutomatModule
import valvatra.mirandakotlin.di.scope.MagnetAutomat
import valvatra.mirandakotlin.ui.dashboard.magnetautomat.MagnetSimpleFragment

/**
 * Its scope is MagnetAutomat, separate from the AutomatMagnet scope of MagnetAutomatComponent;
 * each component instance keeps its own scoped objects.
 */
@MagnetAutomat
@Component(
    dependencies = [AppComponent::class],
    modules = [ApiDataModule::class, MagnetAutomatModule::class]
)
interface MagnetFragmentComponent {
    fun inject(fragment: MagnetSimpleFragment)
}
