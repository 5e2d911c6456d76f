/*
 * Dagger component with no modules, so MessageActivity gets only AppComponent's exposed bindings
 * and constructor-injectable types.
 */
package valvatra.mirandakotlin.di.components

import dagger.Component
import valvatra.mirandakotlin.di.scope.Message
import valvatra.mirandakotlin.ui.messages.dialog.MessageActivity

@Message
@Component(
    dependencies = [AppComponent::class],
    modules = []
)
interface MessageComponent {
    fun inject(activity: MessageActivity)
}
