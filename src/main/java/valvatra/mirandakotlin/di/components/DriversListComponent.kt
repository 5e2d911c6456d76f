/*
 * Defines the Dagger component for DriversListFragment under the DriversList scope, using
 * DriversListModule and the bindings AppComponent exposes.
 */
package valvatra.mirandakotlin.di.components

import dagger.Component

import valvatra.mirandakotlin.di.modules.DriversListModule
import valvatra.mirandakotlin.di.scope.DriversList
import valvatra.mirandakotlin.ui.login.driverslist.DriversListFragment

@DriversList
@Component(
    dependencies = [AppComponent::class],
    modules = [DriversListModule::class]
)
interface DriversListComponent {

    fun inject(driversListFragment: DriversListFragment)
}
