/*
 * Defines the ActivityScope Dagger component for BudgetFundsActivity, with BudgetFundsModule on
 * top of AppComponent. The companion inject builds and applies the component in a single call.
 */
package valvatra.mirandakotlin.di.components

import dagger.Component

import valvatra.mirandakotlin.MirandaApplication
import valvatra.mirandakotlin.di.modules.BudgetFundsModule
import valvatra.mirandakotlin.di.scope.ActivityScope
import valvatra.mirandakotlin.ui.budgetfunds.BudgetFundsActivity
import valvatra.mirandakotlin.ui.budgetfunds.BudgetFundsView

/** This is a component class for [BudgetFundsActivity].  */
@ActivityScope
@Component(
    dependencies = [AppComponent::class],
    modules = [BudgetFundsModule::class]
)
interface BudgetFundsComponent {

    fun inject(activity: BudgetFundsActivity)

    companion object {

        // Builds a new component on every call, using MirandaApplication.graph as the AppComponent
        // dependency and wrapping the activity, cast to BudgetFundsView, in a BudgetFundsModule.
        // The cast throws ClassCastException if the activity does not implement that view.
        fun inject(activity: BudgetFundsActivity) {
            DaggerBudgetFundsComponent.builder()
                .appComponent(MirandaApplication.graph)
                .budgetFundsModule(BudgetFundsModule(activity as BudgetFundsView))
                .build()
                .inject(activity)
        }
    }
}
