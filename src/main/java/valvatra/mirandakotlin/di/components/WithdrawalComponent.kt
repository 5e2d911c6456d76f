/*
 * Dagger component in the Withdrawal scope that injects WithdrawalFragment from WithdrawalModule,
 * ApiDataModule and the provisions of AppComponent.
 */
package valvatra.mirandakotlin.di.components

import dagger.Component
import valvatra.data.di.ApiDataModule
import valvatra.mirandakotlin.di.modules.WithdrawalModule
import valvatra.mirandakotlin.di.scope.Withdrawal
import valvatra.mirandakotlin.ui.funds.WithdrawalFragment

@Withdrawal
@Component(dependencies = [AppComponent::class], modules = [WithdrawalModule::class, ApiDataModule::class])
interface WithdrawalComponent {
    fun inject(fragment: WithdrawalFragment)
}
