/*
 * Module-less Dagger component, so RatingMessageActivity is injected only from AppComponent
 * provisions and @Inject-constructed types.
 */
package valvatra.mirandakotlin.di.components

import dagger.Component
import valvatra.mirandakotlin.di.scope.Message
import valvatra.mirandakotlin.ui.rating.RatingMessageActivity

@Component(dependencies = [AppComponent::class])
@Message
interface RatingMessageComponent {

    fun inject(activity: RatingMessageActivity)
}
