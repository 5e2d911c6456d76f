/*
 * Callbacks through which SkillPresenter hands the loaded skill group, scheme, groups, stats,
 * history and errors to the screen.
 */
package valvatra.mirandakotlin.ui.rating.skill

import valvatra.mirandakotlin.core.HistoryOffers
import valvatra.mirandakotlin.core.SkillGroup
import valvatra.mirandakotlin.core.SkillSchemeItem
import valvatra.mirandakotlin.core.StatisticItem

interface SkillView {
    fun onSkill(skillGroup: SkillGroup)
    fun onSkillScheme(list: List<SkillSchemeItem>)
    fun onSkillGroups(list: List<SkillGroup>)
    fun onSkillStats(list: List<StatisticItem>)
    /**
     * resId is a string resource; the presenter passes internet_error.
     */
    fun onError(resId: Int)
    fun onWarningSkillHide()
    fun showHistoryOffers(history: HistoryOffers)
}
