/*
 * Dagger component injecting MagnetActivity from ApiDataModule, MagnetModule and AppComponent
 * under ActivityScope, so scoped instances last as long as the built component.
 */
package valvatra.mirandakotlin.di.components

import dagger.Component
import valvatra.data.di.ApiDataModule
import valvatra.mirandakotlin.di.modules.MagnetModule
import valvatra.mirandakotlin.di.scope.ActivityScope
import valvatra.mirandakotlin.ui.magnet.MagnetActivity

@ActivityScope
@Component(
    dependencies = [AppComponent::class],
    modules = [ApiDataModule::class, MagnetModule::class]
)
interface MagnetComponent {
    fun inject(activity: MagnetActivity)
}
