/*
 * Dagger component that injects LogikomSocketService from LogikomSocketModule and AppComponent.
 */
package valvatra.mirandakotlin.di.components

import dagger.Component
import valvatra.mirandakotlin.di.modules.LogikomSocketModule
import valvatra.mirandakotlin.di.scope.LocationService
import valvatra.mirandakotlin.services.logikom.LogikomSocketService

/**
 * It uses the LocationService scope annotation, so scoped bindings in LogikomSocketModule must use
 * that same annotation.
 */
@LocationService
@Component(
    dependencies = [AppComponent::class],
    modules = [LogikomSocketModule::class]
)
interface LogikomSocketComponent {
    fun inject(service: LogikomSocketService)
}
