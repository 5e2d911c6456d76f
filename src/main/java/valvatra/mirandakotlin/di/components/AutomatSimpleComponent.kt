/*
 * Defines the Dagger component that injects AutomatSimpleFragment under the AutomatMagnet scope.
 * It installs ApiDataModule alongside AutomatSimpleModule and depends on AppComponent for all
 * other bindings.
 */
package valvatra.mirandakotlin.di.components

import dagger.Component

import valvatra.data.di.ApiDataModule
import valvatra.mirandakotlin.di.modules.AutomatSimpleModule
import valvatra.mirandakotlin.di.scope.AutomatMagnet
import valvatra.mirandakotlin.ui.dashboard.magnetautomat.AutomatSimpleFragment

@AutomatMagnet
@Component(
    dependencies = [AppComponent::class],
    modules = [ApiDataModule::class, AutomatSimpleModule::class]
)
interface AutomatSimpleComponent {

    fun inject(fragment: AutomatSimpleFragment)
}
