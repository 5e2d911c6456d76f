/*
 * Dagger component under the Orders scope that injects RideListActivity from RideListModule and
 * ApiDataModule, together with the provisions its AppComponent dependency exposes.
 */
package valvatra.mirandakotlin.di.components

import dagger.Component
import valvatra.data.di.ApiDataModule
import valvatra.mirandakotlin.di.modules.RideListModule
import valvatra.mirandakotlin.di.scope.Orders
import valvatra.mirandakotlin.ui.dashboard.rides.RideListActivity

@Orders
@Component(dependencies = [AppComponent::class], modules = [RideListModule::class, ApiDataModule::class])
interface RideListComponent {

    fun inject(act: RideListActivity)

}
