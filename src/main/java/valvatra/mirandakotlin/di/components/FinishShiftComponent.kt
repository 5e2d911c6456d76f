/*
 * Dagger component injecting FinishShiftFragment from FinishShiftModule and ApiModule on top of
 * AppComponent.
 */
package valvatra.mirandakotlin.di.components

import dagger.Component
import valvatra.mirandakotlin.di.modules.ApiModule
import valvatra.mirandakotlin.di.modules.FinishShiftModule
import valvatra.mirandakotlin.di.scope.Logikom
import valvatra.mirandakotlin.ui.logikom.dashboard.report.FinishShiftFragment

/**
 * Any scoped binding in the listed modules must carry Logikom, or Dagger rejects the graph at
 * compile time.
 */
@Logikom
@Component(
    dependencies = [AppComponent::class],
    modules = [FinishShiftModule::class, ApiModule::class]
)
interface FinishShiftComponent {
    fun inject(fragment: FinishShiftFragment)
}
