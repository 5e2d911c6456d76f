/*
 * Dagger component injecting FundsActivity from FundsModule and the bindings AppComponent exposes,
 * with Logikom-scoped instances held per component.
 */
package valvatra.mirandakotlin.di.components

import dagger.Component
import valvatra.mirandakotlin.di.modules.FundsModule
import valvatra.mirandakotlin.di.scope.Logikom
import valvatra.mirandakotlin.ui.funds.FundsActivity

@Logikom
@Component(
    dependencies = [AppComponent::class],
    modules = [FundsModule::class]
)
interface FundsComponent {
    fun inject(activity: FundsActivity)
}
