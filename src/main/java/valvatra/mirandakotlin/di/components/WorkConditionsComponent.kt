/*
 * Dagger component that injects both WorkConditionsActivity and WorkConditionsDialog from
 * HomeModule, ApiModule and AppComponent. The two inject overloads differ only by parameter type,
 * so the injected object's type selects which one applies.
 */
package valvatra.mirandakotlin.di.components

import dagger.Component
import valvatra.mirandakotlin.di.modules.ApiModule
import valvatra.mirandakotlin.di.modules.HomeModule
import valvatra.mirandakotlin.di.scope.ActivityScope
import valvatra.mirandakotlin.ui.workconditions.WorkConditionsActivity
import valvatra.mirandakotlin.ui.workconditions.WorkConditionsDialog

@ActivityScope
@Component(dependencies = [AppComponent::class], modules = [HomeModule::class, ApiModule::class])
interface WorkConditionsComponent {
    fun inject(activity: WorkConditionsActivity)
    fun inject(activity: WorkConditionsDialog)
}
