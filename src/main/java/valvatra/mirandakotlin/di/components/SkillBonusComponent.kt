/*
 * Dagger component under the Rating scope that injects SkillBonusDialog using SkillBonusModule and
 * the provisions of its AppComponent dependency.
 */
package valvatra.mirandakotlin.di.components

import dagger.Component
import valvatra.mirandakotlin.di.modules.SkillBonusModule
import valvatra.mirandakotlin.di.scope.Rating
import valvatra.mirandakotlin.ui.rating.skill.dialog.SkillBonusDialog

@Rating
@Component(dependencies = [AppComponent::class], modules = [SkillBonusModule::class])
interface SkillBonusComponent {
    fun inject(dialog: SkillBonusDialog)
}
