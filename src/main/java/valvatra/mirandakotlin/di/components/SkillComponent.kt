/*
 * Dagger component injecting SkillFragment from SkillModule and ApiDataModule, with AppComponent
 * as its parent dependency, under the Rating scope.
 */
package valvatra.mirandakotlin.di.components

import dagger.Component
import valvatra.data.di.ApiDataModule
import valvatra.mirandakotlin.di.modules.SkillModule
import valvatra.mirandakotlin.di.scope.Rating
import valvatra.mirandakotlin.ui.rating.skill.SkillFragment

@Rating
@Component(dependencies = [AppComponent::class], modules = [SkillModule::class, ApiDataModule::class])
interface SkillComponent {
    fun inject(fragment: SkillFragment)
}
