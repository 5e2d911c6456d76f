/*
 * Dagger component under the Apply scope that injects StatisticsActivity from
 * StatisticsLogikomModule plus whatever AppComponent exposes through its provision methods.
 */
package valvatra.mirandakotlin.di.components

import dagger.Component
import valvatra.mirandakotlin.di.modules.StatisticsLogikomModule
import valvatra.mirandakotlin.di.scope.Apply
import valvatra.mirandakotlin.ui.logikom.dashboard.statistics.StatisticsActivity

@Apply
@Component(dependencies = [AppComponent::class], modules = [StatisticsLogikomModule::class])
interface StatisticsLogikomComponent {
    fun inject(statisticsActivity: StatisticsActivity)
}
