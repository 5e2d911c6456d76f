/*
 * Dagger component that injects FilterActivity from the data layer's ApiDataModule, FilterModule
 * and AppComponent's exposed bindings.
 */
package valvatra.mirandakotlin.di.components

import dagger.Component
import valvatra.data.di.ApiDataModule
import valvatra.mirandakotlin.di.modules.FilterModule
import valvatra.mirandakotlin.di.scope.ActivityScope
import valvatra.mirandakotlin.ui.filter.FilterActivity

@ActivityScope
@Component(
    dependencies = [AppComponent::class],
    modules = [ApiDataModule::class, FilterModule::class]
)
/**
 * Bindings scoped with ActivityScope live as long as the component object the activity builds.
 */
interface FilterComponent {
    fun inject(filterActivity: FilterActivity)
}
