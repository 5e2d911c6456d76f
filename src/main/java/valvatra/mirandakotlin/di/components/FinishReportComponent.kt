/*
 * Dagger component injecting FinishReportActivity from FinishReportModule plus AppComponent;
 * Apply-scoped bindings in that module are shared only within one component instance.
 */
package valvatra.mirandakotlin.di.components

import dagger.Component
import valvatra.mirandakotlin.di.modules.FinishReportModule
import valvatra.mirandakotlin.di.scope.Apply
import valvatra.mirandakotlin.ui.logikom.dashboard.report.FinishReportActivity

@Apply
@Component(
    dependencies = [AppComponent::class],
    modules = [FinishReportModule::class]
)
interface FinishReportComponent {
    fun inject(finishReport: FinishReportActivity)
}
