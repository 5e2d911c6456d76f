/*
 * Loads a user's skill rating data and pushes it to a SkillView. getSkill fetches the current
 * skill and caches it in localStorage, then starts the skill-groups and offer-history requests
 * side by side; a successful groups result starts the stats request, whose result is joined with
 * the skill actions before display. Each request's subscription goes into disposables, which
 * onDestroy clears. Connection, timeout and unknown-host exceptions show the internet_error
 * string; any other exception reaches no view method.
 */
package valvatra.mirandakotlin.ui.rating.skill

import java.net.ConnectException
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import javax.inject.Inject

import valvatra.data.LocalStorageImpl
import valvatra.mirandakotlin.R
import valvatra.mirandakotlin.core.OperationType
import valvatra.mirandakotlin.core.Skill
import valvatra.mirandakotlin.core.SkillSchemeItem
import valvatra.mirandakotlin.core.SkillSchemeState
import valvatra.mirandakotlin.core.StatisticItem
import valvatra.mirandakotlin.core.StatisticLineItem
import valvatra.mirandakotlin.core.StatisticMarkItem
import valvatra.mirandakotlin.core.StatisticValueItem
import valvatra.mirandakotlin.core.TypMark
import valvatra.mirandakotlin.core.interactors.utax.RatingInteractor
import valvatra.mirandakotlin.ui.bases.BasePresenter
import valvatra.mirandakotlin.ui.skillSchemeItem

class SkillPresenter @Inject constructor(
    val view: SkillView,
    val localStorage: LocalStorageImpl,
    val interactor: RatingInteractor
) : BasePresenter() {
    /**
     * Starts the chain; groups and history are requested only after the current skill arrives.
     */
    fun getSkill() {
        disposables.add(interactor.getCurrentSkill().execute {
            onError { exception ->
                when (exception) {
                    is ConnectException,
                    is SocketTimeoutException,
                    is UnknownHostException -> view.onError(R.string.internet_error)
                }
            }

            onSuccess { skill ->
                localStorage.skill = skill
                getSkillGroups(skill)
                getHistoryOffers()
            }
        })
    }

    private fun getHistoryOffers() {
        disposables.add(interactor.getHistoryOffers().execute {
            onSuccess { history ->
                view.showHistoryOffers(history)
            }

            onError { exception ->
                if (exception is ConnectException || exception is SocketTimeoutException || exception is UnknownHostException) {
                    view.onError(R.string.internet_error)
                }
            }
        })
    }

    fun getSkillGroups(skill: Skill) {
        disposables.add(interactor.getSkillGroups().execute {
            // Stats are requested first, so the stats chain starts whether or not a group matches
            // below.
            onSuccess { skills ->
                getSkillStats()

                localStorage.skillGroups = skills
                // If no group has the skill's groupId, onSkill is skipped, but the scheme and
                // group list are still shown.
                skills.find { it.id == skill.groupId }?.let {
                    view.onSkill(it)
                }
                // Example: groups g1 and g2 with an activated skill of groupId g2 and currentSkill
                // 40 give a scheme where only g2 is CHECKED and active, with value 40.
                view.onSkillScheme(insertCurrent(skill, skillSchemeItem.asListMapper().invoke(skills)))
                view.onSkillGroups(skills)
            }

            onError { exception ->
                when (exception) {
                    is ConnectException,
                    is SocketTimeoutException,
                    is UnknownHostException -> view.onError(R.string.internet_error)
                }
            }
        })
    }

    fun getSkillStats() {
        disposables.add(interactor.getSkillStats().execute {
            onSuccess { stats ->
                localStorage.skillStats = stats
                // Stats are matched by name to action keys in getSkilActions, which then swaps in
                // each action's name and locName.
                createSkillStats(stats)
            }

            onError { exception ->
                when (exception) {
                    is ConnectException,
                    is SocketTimeoutException,
                    is UnknownHostException -> view.onError(R.string.internet_error)
                }
            }
        })
    }

    private fun createSkillStats(stats: List<StatisticValueItem>) {
        getSkilActions(stats)
    }

    // Marks the scheme item of the skill's group as checked and sets its current value
    private fun insertCurrent(skill: Skill, schemeList: List<SkillSchemeItem>): List<SkillSchemeItem> {
        val list = ArrayList<SkillSchemeItem>()
        val groupId: String?
        val currentSkill: Int

        // Example: an inactive skill with realGroupId g3 and realSkill null selects g3 with value
        // 0; with realGroupId null it falls back to groupId and currentSkill.
        when {
            skill.isActivated -> {
                groupId = skill.groupId
                currentSkill = skill.currentSkill
            }
            skill.realGroupId.isNullOrEmpty() -> {
                groupId = skill.realGroupId ?: skill.groupId
                currentSkill = skill.currentSkill
            }
            else -> {
                groupId = skill.realGroupId
                currentSkill = skill.realSkill ?: 0
            }
        }

        // Items keep their order; every item whose id equals groupId is marked, and with no match
        // the list comes back unchanged.
        schemeList.forEach {
            if (it.id == groupId) {
                list.add(it.copy(value = currentSkill, isActive = skill.isActivated, skillSchemeState = SkillSchemeState.CHECKED))
            } else {
                list.add(it)
            }
        }

        return list
    }

    fun getSkilActions(stats: List<StatisticValueItem>) {
        disposables.add(interactor.getSkillActions().execute {
            onSuccess { actions ->
                ArrayList<StatisticValueItem>().apply values@{
                    // Result order follows actions; an action with no stat whose name equals
                    // action.action is dropped, and only the first matching stat is used.
                    actions.forEach { action ->
                        stats.find { it.name == action.action }?.let {
                            add(it.copy(locName = action.locName, name = action.name))
                        }
                    }

                    // Layout: TOP mark, INCREASE stats, divider line, BOTTOM mark, DECREASE stats;
                    // two increases and one decrease give six items, and stats of other operation
                    // types are left out.
                    val list = ArrayList<StatisticItem>().apply {
                        add(StatisticMarkItem(typeMark = TypMark.TOP))
                        addAll(this@values.filter { it.operationType == OperationType.INCREASE })
                        add(StatisticLineItem())
                        add(StatisticMarkItem(typeMark = TypMark.BOTTOM))
                        addAll(this@values.filter { it.operationType == OperationType.DECREASE })
                    }

                    view.onSkillStats(list)
                }
            }

            onError { exception ->
                when (exception) {
                    is ConnectException,
                    is SocketTimeoutException,
                    is UnknownHostException -> view.onError(R.string.internet_error)
                }
            }
        })
    }

    /**
     * Clears the subscriptions added by every request here; call it when the view is destroyed.
     */
    fun onDestroy() {
        disposables.clear()
    }
}
