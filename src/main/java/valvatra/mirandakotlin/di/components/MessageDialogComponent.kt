/*
 * Dagger component with no modules that injects ConfirmDialog, MessageDialog and
 * SplashLogikomActivity from AppComponent's exposed bindings.
 */
package valvatra.mirandakotlin.di.components

import dagger.Component
import valvatra.mirandakotlin.di.scope.Logikom
import valvatra.mirandakotlin.ui.funds.dialog.ConfirmDialog
import valvatra.mirandakotlin.ui.logikom.dashboard.MessageDialog
import valvatra.mirandakotlin.ui.logikom.startshift.SplashLogikomActivity

@Logikom
@Component(
    dependencies = [AppComponent::class],
    modules = []
)
/**
 * The three overloads share one graph; Dagger picks among them by the argument's type.
 */
interface MessageDialogComponent {
    fun inject(activity: ConfirmDialog)
    fun inject(activity: MessageDialog)
    fun inject(activity: SplashLogikomActivity)
}
