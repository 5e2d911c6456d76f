/*
 * Dagger component injecting RequestDialog from RequestRefuelingModule and AppComponent under the
 * Logikom scope; its generated builder class is DaggerRequestrefuelingComponent.
 */
package valvatra.mirandakotlin.di.components

import dagger.Component
import valvatra.mirandakotlin.di.modules.RequestRefuelingModule
import valvatra.mirandakotlin.di.scope.Logikom
import valvatra.mirandakotlin.ui.logikom.dashboard.RequestDialog

@Logikom
@Component(dependencies = [AppComponent::class], modules = [RequestRefuelingModule::class])
interface RequestrefuelingComponent {
    fun inject(dialog: RequestDialog)
}
