/*
 * Dagger component that injects PauseWorkDialog from PauseWorkModule and ApiModule plus
 * AppComponent's exposed bindings.
 */
package valvatra.mirandakotlin.di.components

import dagger.Component
import valvatra.mirandakotlin.di.modules.ApiModule
import valvatra.mirandakotlin.di.modules.PauseWorkModule
import valvatra.mirandakotlin.di.scope.Logikom
import valvatra.mirandakotlin.ui.logikom.dashboard.report.PauseWorkDialog

@Logikom
@Component(
    dependencies = [AppComponent::class],
    modules = [PauseWorkModule::class, ApiModule::class]
)
interface PauseWorkComponent {
    /**
     * The dialog is the injection target even though the parameter is named activity.
     */
    fun inject(activity: PauseWorkDialog)
}
