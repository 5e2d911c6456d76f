/*
 * Binds the skill-bonus dialog's view and builds its presenter from that view alone.
 */
package valvatra.mirandakotlin.di.modules

import dagger.Module
import dagger.Provides
import valvatra.mirandakotlin.ui.rating.skill.dialog.SkillBonusPresenter
import valvatra.mirandakotlin.ui.rating.skill.dialog.SkillBonusView

@Module
class SkillBonusModule(val view: SkillBonusView) {

    @Provides
    fun provideSkillBonusView(): SkillBonusView = view

    /**
     * This binding is unscoped, so each injection of SkillBonusPresenter may get a new instance.
     */
    @Provides
    fun providePresenter(view: SkillBonusView): SkillBonusPresenter =
        SkillBonusPresenter(view)
}
