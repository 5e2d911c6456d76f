/*
 * Dagger component that injects WogQrCodeActivity from WogQrCodeModule, ApiDataModule and
 * AppComponent. It shares the Stock scope annotation with WogDiscountsComponent, but each
 * component instance holds its own scoped objects.
 */
package valvatra.mirandakotlin.di.components

import dagger.Component
import valvatra.data.di.ApiDataModule
import valvatra.mirandakotlin.di.modules.WogQrCodeModule
import valvatra.mirandakotlin.di.scope.Stock
import valvatra.mirandakotlin.ui.discounts.WogQrCodeActivity

@Stock
@Component(dependencies = [AppComponent::class], modules = [WogQrCodeModule::class, ApiDataModule::class])
interface WogQrCodeComponent {
    fun inject(activity: WogQrCodeActivity)
}
