/*
 * Dagger component with no modules that injects OfflineAlarmReceiver using only AppComponent's
 * exposed bindings and constructor-injectable types.
 */
package valvatra.mirandakotlin.di.components

import dagger.Component
import valvatra.mirandakotlin.di.scope.OfflineAlarm
import valvatra.mirandakotlin.services.messaging.OfflineAlarmReceiver

@OfflineAlarm
@Component(
    dependencies = [AppComponent::class],
    modules = []
)
interface OfflineAlarmComponent {
    fun inject(receiver: OfflineAlarmReceiver)
}
