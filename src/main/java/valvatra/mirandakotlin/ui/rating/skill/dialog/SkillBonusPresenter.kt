/*
 * Holds the injected SkillBonusView and adds nothing beyond BasePresenter.
 */
package valvatra.mirandakotlin.ui.rating.skill.dialog

import javax.inject.Inject

import valvatra.mirandakotlin.ui.bases.BasePresenter

class SkillBonusPresenter @Inject constructor(val view: SkillBonusView) : BasePresenter() {


}
