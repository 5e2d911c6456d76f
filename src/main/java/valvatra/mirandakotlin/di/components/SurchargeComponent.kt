/*
 * Dagger component that injects SurchargeActivity from SurchargeModule and ApiDataModule under the
 * Surcharge scope, with AppComponent providing all other exposed dependencies.
 */
package valvatra.mirandakotlin.di.components

import dagger.Component
import valvatra.data.di.ApiDataModule
import valvatra.mirandakotlin.di.modules.SurchargeModule
import valvatra.mirandakotlin.di.scope.Surcharge
import valvatra.mirandakotlin.ui.surcharge.SurchargeActivity

@Surcharge
@Component(dependencies = [AppComponent::class], modules = [SurchargeModule::class, ApiDataModule::class])
interface SurchargeComponent {
    fun inject(activity: SurchargeActivity)
}
