/*
 * Dagger component that fills FinishLoadingFragment's injected members from FinishLoadingModule
 * and AppComponent; the generated builder needs an AppComponent instance before build succeeds.
 */
package valvatra.mirandakotlin.di.components

import dagger.Component
import valvatra.mirandakotlin.di.modules.FinishLoadingModule
import valvatra.mirandakotlin.di.scope.Logikom
import valvatra.mirandakotlin.ui.logikom.dashboard.report.FinishLoadingFragment

@Logikom
@Component(
    dependencies = [AppComponent::class],
    modules = [FinishLoadingModule::class]
)
interface FinishLoadingComponent {
    fun inject(fragment: FinishLoadingFragment)
}
