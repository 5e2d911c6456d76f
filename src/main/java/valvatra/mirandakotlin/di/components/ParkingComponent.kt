/*
 * Dagger component injecting ParkingsActivity from ParkingModule, ApiDataModule and AppComponent,
 * under the Apply scope that several other components here also use.
 */
package valvatra.mirandakotlin.di.components

import dagger.Component
import valvatra.data.di.ApiDataModule
import valvatra.mirandakotlin.di.modules.ParkingModule
import valvatra.mirandakotlin.di.scope.Apply
import valvatra.mirandakotlin.ui.logikom.dashboard.parking.ParkingsActivity

@Apply
@Component(
    dependencies = [AppComponent::class],
    modules = [ParkingModule::class, ApiDataModule::class]
)
interface ParkingComponent {
    fun inject(activity: ParkingsActivity)
}
