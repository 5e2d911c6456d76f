/*
 * Dagger component for QueueDialog under the Orders scope, combining QueueDialogModule and
 * ApiModule with the dependencies that its AppComponent dependency exposes.
 */
package valvatra.mirandakotlin.di.components

import dagger.Component
import valvatra.mirandakotlin.di.modules.ApiModule
import valvatra.mirandakotlin.di.modules.QueueDialogModule
import valvatra.mirandakotlin.di.scope.Orders
import valvatra.mirandakotlin.ui.apply.QueueDialog

@Orders
@Component(dependencies = [AppComponent::class], modules = [QueueDialogModule::class, ApiModule::class])
interface QueueDialogComponent {
    fun inject(ordersFragment: QueueDialog)
}
