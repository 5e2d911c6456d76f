/*
 * Defines the Dagger component that injects ApplyActivity under the Apply scope, using ApiModule
 * plus the bindings AppComponent exposes.
 */
package valvatra.mirandakotlin.di.components

import dagger.Component

import valvatra.mirandakotlin.di.modules.ApiModule
import valvatra.mirandakotlin.di.scope.Apply
import valvatra.mirandakotlin.ui.apply.ApplyActivity

@Apply
@Component(
    dependencies = [AppComponent::class],
    modules = [ApiModule::class]
)
interface ApplyOrderActivityComponent {

    fun inject(activity: ApplyActivity)
}
