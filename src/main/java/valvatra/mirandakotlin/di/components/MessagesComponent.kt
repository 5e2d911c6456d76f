/*
 * Dagger component that injects MessagesFragment from MessagesModule and AppComponent.
 */
package valvatra.mirandakotlin.di.components

import dagger.Component
import valvatra.mirandakotlin.di.modules.MessagesModule
import valvatra.mirandakotlin.di.scope.Messages
import valvatra.mirandakotlin.ui.messages.item.MessagesFragment

@Component(
    dependencies = [AppComponent::class],
    modules = [MessagesModule::class]
)
@Messages
interface MessagesComponent {
    fun inject(messagesFragment: MessagesFragment)
}
