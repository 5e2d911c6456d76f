/*
 * Dagger component injecting HotMapFragment, combining HotMapModule and ApiModule with
 * AppComponent's exposed bindings.
 */
package valvatra.mirandakotlin.di.components

import dagger.Component
import valvatra.mirandakotlin.di.modules.ApiModule
import valvatra.mirandakotlin.di.modules.HotMapModule
import valvatra.mirandakotlin.di.scope.HotMap
import valvatra.mirandakotlin.ui.dashboard.HotMapFragment

/**
 * HotMap-scoped bindings are kept for the lifetime of one built component.
 */
@HotMap
@Component(
    dependencies = [AppComponent::class],
    modules = [HotMapModule::class, ApiModule::class]
)
interface HotMapComponent {
    fun inject(fragment: HotMapFragment)
}
