/*
 * Dagger component that injects the LoginWorkManager and StartWorkManager services from
 * ApiDataModule, ApiModule and AppComponent.
 */
package valvatra.mirandakotlin.di.components

import dagger.Component
import valvatra.data.di.ApiDataModule
import valvatra.mirandakotlin.di.modules.ApiModule
import valvatra.mirandakotlin.di.scope.Load
import valvatra.mirandakotlin.services.load.LoginWorkManager
import valvatra.mirandakotlin.services.load.StartWorkManager

@Load
@Component(
    dependencies = [AppComponent::class],
    modules = [ApiDataModule::class, ApiModule::class]
)
/**
 * Dagger tells the two inject overloads apart by parameter type; both draw on the same graph and
 * Load scope.
 */
interface LoadComponent {
    fun inject(service: LoginWorkManager)
    fun inject(service: StartWorkManager)
}
