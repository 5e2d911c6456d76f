/*
 * Dagger component in the Logikom scope that injects RequestVehicleFragment with WashingModule
 * bindings plus those AppComponent exposes.
 */
package valvatra.mirandakotlin.di.components

import dagger.Component
import valvatra.mirandakotlin.di.modules.WashingModule
import valvatra.mirandakotlin.di.scope.Logikom
import valvatra.mirandakotlin.ui.logikom.dashboard.washing.RequestVehicleFragment

@Logikom
@Component(dependencies = [AppComponent::class], modules = [WashingModule::class])
interface WashingComponent {
    fun inject(fragment: RequestVehicleFragment)
}
