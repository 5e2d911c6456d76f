/*
 * Defines the Dagger component for BalanceFragment under the Balance scope, installing
 * BalanceModule and ApiDataModule on top of what AppComponent exposes.
 */
package valvatra.mirandakotlin.di.components

import dagger.Component

import valvatra.data.di.ApiDataModule
import valvatra.mirandakotlin.di.modules.BalanceModule
import valvatra.mirandakotlin.di.scope.Balance
import valvatra.mirandakotlin.ui.archive.balance.BalanceFragment

@Balance
@Component(
    dependencies = [AppComponent::class],
    modules = [BalanceModule::class, ApiDataModule::class]
)
interface BalanceComponent {

    fun inject(balanceFragment: BalanceFragment)
}
