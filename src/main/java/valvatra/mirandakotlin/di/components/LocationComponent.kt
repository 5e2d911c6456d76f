/*
 * Dagger component that injects the location service from LocationModule, LocationBindModule,
 * ApiModule, the data layer's DatabaseModule and AppComponent.
 */
package valvatra.mirandakotlin.di.components

import dagger.Component
import valvatra.data.di.DatabaseModule
import valvatra.mirandakotlin.di.modules.ApiModule
import valvatra.mirandakotlin.di.modules.LocationBindModule
import valvatra.mirandakotlin.di.modules.LocationModule
import valvatra.mirandakotlin.di.scope.LocationService

@LocationService
@Component(
    dependencies = [AppComponent::class],
    modules = [LocationModule::class, LocationBindModule::class, ApiModule::class, DatabaseModule::class]
)
interface LocationComponent {
    /**
     * The service class is written with its full package because the imported name LocationService
     * here refers to the scope annotation.
     */
    fun inject(locationService: valvatra.mirandakotlin.services.location.LocationService)
}
