/*
 * Dagger component injecting MapApplyActivity from MapModule and the bindings AppComponent
 * exposes, under the MapViewPresenter scope.
 */
package valvatra.mirandakotlin.di.components

import dagger.Component
import valvatra.mirandakotlin.di.modules.MapModule
import valvatra.mirandakotlin.di.scope.MapViewPresenter
import valvatra.mirandakotlin.ui.apply.map.MapApplyActivity

@MapViewPresenter
@Component(
    dependencies = [AppComponent::class],
    modules = [MapModule::class]
)
interface MapComponent {
    fun inject(activity: MapApplyActivity)
}
