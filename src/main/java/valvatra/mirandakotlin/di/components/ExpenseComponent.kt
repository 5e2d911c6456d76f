/*
 * Dagger component that injects ExpenseActivity from ExpenseModule and the bindings AppComponent
 * exposes; its Logikom scope ties scoped instances to one built component.
 */
package valvatra.mirandakotlin.di.components

import dagger.Component
import valvatra.mirandakotlin.di.modules.ExpenseModule
import valvatra.mirandakotlin.di.scope.Logikom
import valvatra.mirandakotlin.ui.logikom.dashboard.expense.ExpenseActivity

@Logikom
@Component(
    dependencies = [AppComponent::class],
    modules = [ExpenseModule::class]
)
interface ExpenseComponent {
    fun inject(activity: ExpenseActivity)
}
