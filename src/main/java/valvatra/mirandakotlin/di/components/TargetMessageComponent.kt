/*
 * Module-less Dagger component under the Message scope, so TargetMessageActivity receives only
 * AppComponent provisions and @Inject-constructed types.
 */
package valvatra.mirandakotlin.di.components

import dagger.Component
import valvatra.mirandakotlin.di.scope.Message
import valvatra.mirandakotlin.ui.messages.dialog.TargetMessageActivity

@Component(dependencies = [AppComponent::class])
@Message
interface TargetMessageComponent {
    fun inject(activity: TargetMessageActivity)
}
