/*
 * Module-less Dagger component, so SkillMessageActivity gets only AppComponent provisions and
 * types with @Inject constructors.
 */
package valvatra.mirandakotlin.di.components

import dagger.Component
import valvatra.mirandakotlin.di.scope.Message
import valvatra.mirandakotlin.ui.rating.skill.SkillMessageActivity

@Message
@Component(dependencies = [AppComponent::class])
interface SkillMessageComponent {

    fun inject(activity: SkillMessageActivity)
}
