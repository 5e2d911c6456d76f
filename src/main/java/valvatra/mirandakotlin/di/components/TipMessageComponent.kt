/*
 * Module-less Dagger component that injects TipMessage only from AppComponent provisions and
 * @Inject-constructed types.
 */
package valvatra.mirandakotlin.di.components

import dagger.Component
import valvatra.mirandakotlin.di.scope.Message
import valvatra.mirandakotlin.ui.tip.TipMessage

@Component(dependencies = [AppComponent::class])
@Message
interface TipMessageComponent {
    fun inject(activity: TipMessage)
}
