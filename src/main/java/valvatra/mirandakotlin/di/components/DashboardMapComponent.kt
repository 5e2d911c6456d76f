/*
 * Defines the Work-scoped Dagger component that injects DashboardFragment, using WorkModule and
 * ApiDataModule together with AppComponent's exposed bindings.
 */
package valvatra.mirandakotlin.di.components

import dagger.Component

import valvatra.data.di.ApiDataModule
import valvatra.mirandakotlin.di.modules.WorkModule
import valvatra.mirandakotlin.di.scope.Work
import valvatra.mirandakotlin.ui.dashboard.work.DashboardFragment

@Work
@Component(
    dependencies = [AppComponent::class],
    modules = [WorkModule::class, ApiDataModule::class]
)
interface DashboardMapComponent {

    fun inject(fragment: DashboardFragment)
}
