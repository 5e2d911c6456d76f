/*
 * Dagger component injecting PaymentPreloadActivity from PaymentPreloadModule and AppComponent;
 * the generated builder needs the AppComponent set before build succeeds.
 */
package valvatra.mirandakotlin.di.components

import dagger.Component
import valvatra.mirandakotlin.di.modules.PaymentPreloadModule
import valvatra.mirandakotlin.di.scope.Apply
import valvatra.mirandakotlin.ui.apply.PaymentPreloadActivity

@Apply
@Component(
    dependencies = [AppComponent::class],
    modules = [PaymentPreloadModule::class]
)
interface PaymentPreloadComponent {
    fun inject(startWork: PaymentPreloadActivity)
}
