/*
 * Defines the Dashboard-scoped Dagger component for DashboardActivity, installing DashboardModule,
 * ApiModule and ApiDataModule on top of the bindings exposed by AppComponent.
 */
package valvatra.mirandakotlin.di.components

import dagger.Component

import valvatra.data.di.ApiDataModule
import valvatra.mirandakotlin.di.modules.ApiModule
import valvatra.mirandakotlin.di.modules.DashboardModule
import valvatra.mirandakotlin.di.scope.Dashboard
import valvatra.mirandakotlin.ui.dashboard.DashboardActivity

/**
 * This is a component dependent on [AppComponent].
 */
@Dashboard
@Component(
    dependencies = [AppComponent::class],
    modules = [DashboardModule::class, ApiModule::class, ApiDataModule::class]
)
interface DashboardComponent {

    fun inject(act: DashboardActivity)
}
