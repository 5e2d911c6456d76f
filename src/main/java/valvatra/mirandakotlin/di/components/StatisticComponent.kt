/*
 * Dagger component under the Statistic scope that injects StatisticFragment from StatisticModule
 * and the bindings its AppComponent dependency exposes.
 */
package valvatra.mirandakotlin.di.components

import dagger.Component
import valvatra.mirandakotlin.di.modules.StatisticModule
import valvatra.mirandakotlin.di.scope.Statistic
import valvatra.mirandakotlin.ui.statistics.item.StatisticFragment

@Statistic
@Component(dependencies = [AppComponent::class], modules = [StatisticModule::class])
interface StatisticComponent {

    fun inject(statisticFragment: StatisticFragment)
}
