/*
 * Loads skill actions and skill groups through two requests started one after the other, and
 * passes each result list to the attached view. Either request shows the progress indicator when
 * it starts. A shared flag keeps the indicator visible until both requests have succeeded. Any
 * failure reports a network error and hides the indicator at once. Destroying the presenter drops
 * the view, so later callbacks no longer reach it.
 */
package valvatra.mirandakotlin.ui.rating.skill

import javax.inject.Inject

import valvatra.data.LocalStorageImpl
import valvatra.data.internal.MirandaNetworkFacadeImpl
import valvatra.mirandakotlin.core.SkillAction
import valvatra.mirandakotlin.core.SkillGroup
import valvatra.mirandakotlin.ui.bases.BasePresenter

class RegulationSkillPresenter @Inject constructor(
    var view: RegulationSkillView?,
    val facade: MirandaNetworkFacadeImpl,
    val localStorage: LocalStorageImpl
) : BasePresenter() {
    /**
     * The first success sets this flag and the second success, seeing it set, hides progress. The
     * flag is never reset, so after a repeated init the first success already hides progress.
     */
    private var isFirstDataLoaded = false

    fun init() {
        loadSkillActions()
        loadSkillGroup()
    }

    private fun loadSkillActions() {
        facade.getSkillActions().execute {
            onStart { view?.showProgress(true) }
            onSuccess {
                view?.showSkillActions(it)
                if (isFirstDataLoaded)
                    view?.showProgress(false)
                isFirstDataLoaded = true
            }
            onError {
                view?.showNetWorkError()
                view?.showProgress(false)
            }
        }
    }

    private fun loadSkillGroup() {
        facade.getSkillGroups().execute {
            onStart { view?.showProgress(true) }
            onSuccess {
                view?.showSkillGroups(it)
                if (isFirstDataLoaded)
                    view?.showProgress(false)
                isFirstDataLoaded = true
            }
            onError {
                view?.showNetWorkError()
                view?.showProgress(false)
            }
        }
    }

    /**
     * Nulling the view turns every later view call in the callbacks into a no-op.
     */
    fun onDestroy() {
        view = null
        disposables.clear()
    }

    interface RegulationSkillView {
        fun showSkillActions(data: List<SkillAction>)
        fun showSkillGroups(data: List<SkillGroup>)
        fun showProgress(show: Boolean)
        fun showNetWorkError()
    }
}
