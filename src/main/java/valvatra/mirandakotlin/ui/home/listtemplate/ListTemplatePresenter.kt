/*
 * Lets the user pick template destinations, kept as a set of selected ids, up to a maximum count,
 * and then either returns the selection to the view or sends it to the server. bindView must come
 * first: it stores the view and the mode, then loads the templates. The first successful load
 * fetches them through SectorInteractor and caches them in localStorage.templates. Later binds
 * rebuild listSectors from that cache and the selectedSectors already held. onCheckItem, onRemove
 * and onAcceptClick all change or read that shared selection, and unbindView drops pending
 * requests.
 */
package valvatra.mirandakotlin.ui.home.listtemplate

import android.content.SharedPreferences
import javax.inject.Inject
import valvatra.data.LocalStorageImpl
import valvatra.data.exeption.HttpUtaxBodyExeption
import valvatra.mirandakotlin.R
import valvatra.mirandakotlin.core.entities.TemplateDestinationEntity
import valvatra.mirandakotlin.core.interactors.utax.SectorInteractor
import valvatra.mirandakotlin.ui.bases.BasePresenter

class ListTemplatePresenter @Inject constructor(
    private val localStorage: LocalStorageImpl,
    private val sharedPreferences: SharedPreferences,
    private val sectorInteractor: SectorInteractor
) : BasePresenter() {

    interface ListTemplateView {
        fun showWrongSectorAmountMessage(originalSectorsNumber: Int)
        fun setResult(selectedSectorIdsList: ArrayList<String>)
        fun showSectorAmount(amount: Int)
        fun showTemplates(data: List<TemplateDestinationEntity>)
        fun showNetworkError()
        fun showGetTemplatesProgress(isShow: Boolean)
        fun showEnableMagnetMessage()
        fun showRemoveProgress(show: Boolean)
        fun closeScreen()
        fun onBalanceWarning(message: Int, balance: Int)
        fun updateList()
        fun showSaveProgress(show: Boolean)
        fun onError(message: Int)
    }

    /**
     * Chosen in bindView; onAcceptClick saves the selection through enableHome when true,
     * otherwise hands the ids back with setResult.
     */
    private var isMagnet = false
    // Set once templates are loaded: the simple mode limit or the stored max active sector count
    private var maxSectors: Int = 0
    /**
     * Once true, later binds skip the request and ignore the selectedList they pass, keeping the
     * selection already held.
     */
    var templateIsLoaded = false
    var selectedSectors = mutableSetOf<String>()
    var listSectors = mutableListOf<TemplateDestinationEntity>()
    var view: ListTemplateView? = null


    fun bindView(listTemplateView: ListTemplateView, selectedList: ArrayList<String>, magnet: Boolean) {
        this.view = listTemplateView
        this.isMagnet = magnet
        loadTemplates(selectedList)
    }

    private fun loadTemplates(selectedList: ArrayList<String>) {
        if (templateIsLoaded) {
            getTemplates()
            view?.showSectorAmount(maxSectors)
        } else {
            disposables.add(sectorInteractor.getListDestinations().execute {
                onStart { view?.showGetTemplatesProgress(true) }

                // Only this branch sets maxSectors and templateIsLoaded. After a failed load both
                // stay at their defaults, so the next bind retries, and onCheckItem meanwhile
                // rejects every check because maxSectors is 0.
                onSuccess { result ->
                    localStorage.templates = result
                    result.forEach {
                        it.checked = selectedList.contains(it.id)
                    }

                    selectedSectors.addAll(selectedList)
                    listSectors.addAll(result)
                    view?.showTemplates(result)
                    view?.showGetTemplatesProgress(false)
                    // With simple mode on (flag 1) and a stored max of 3, maxSectors is 3.
                    // Otherwise it is the stored max active sector count.
                    maxSectors = if (sharedPreferences.getInt("automat_simple_mode_enabled", 0) == 1) {
                        sharedPreferences.getInt("automat_simple_mode_max_destination_count", 0)
                    } else {
                        localStorage.maxActiveSectorCount
                    }
                    view?.showSectorAmount(maxSectors)
                    templateIsLoaded = true
                }

                onError {
                    view?.showNetworkError()
                    view?.showGetTemplatesProgress(false)
                }
            })
        }
    }

    /**
     * Only the request subscriptions and the view are released. The selection, the loaded flag and
     * maxSectors survive for the next bindView.
     */
    fun unbindView() {
        disposables.clear()
        this.view = null
    }

    /**
     * Server error codes become specific messages. Unknown codes and non-HTTP errors fall back to
     * the network error. For not_enough_balance the stored minimum balance is truncated, so 49.9f
     * is shown as 49.
     */
    private fun checkException(throwable: Throwable) {
        if (throwable is HttpUtaxBodyExeption) {
            when (throwable.body.code) {
                "dest_sending_limit_exceeded" -> view?.onError(R.string.dest_dending_limit_exceeded)
                "restricted_rating" -> view?.onError(R.string.restricted_rating)
                "sending_already_enabled" -> view?.onError(R.string.sending_already_enabled)
                "not_enough_balance" -> view?.onBalanceWarning(
                    R.string.not_enough_balance_back_home,
                    sharedPreferences.getFloat("sending_block_min_balance", 0f).toInt()
                )
                "current_trip_exists" -> view?.onError(R.string.current_trip_exists_title)
                "dest_sending_blocked" -> view?.onError(R.string.restricted_skill)
                else -> view?.showNetworkError()
            }
        } else {
            view?.showNetworkError()
        }
    }

    /**
     * template.checked already holds the state the user just set, so only a check can be refused.
     * Example: simple mode limit 3 with 3 ids selected, checking a fourth shows sectors_limit and
     * reverts the box. Unchecking always reaches the last branch and removes the id.
     */
    fun onCheckItem(template: TemplateDestinationEntity) {
        // Check limit if simple mode is on
        if (sharedPreferences.getInt("automat_simple_mode_enabled", 0) == 1
            && sharedPreferences.getInt("automat_simple_mode_max_destination_count", 0) <= selectedSectors.size
            && template.checked
        ) {
            view?.onError(R.string.sectors_limit)
            template.checked = false
            view?.updateList()

            // Selected sectors already reached maxSectors
        } else if (selectedSectors.size >= maxSectors && template.checked) {
            view?.showWrongSectorAmountMessage(maxSectors)
            template.checked = false
            view?.updateList()
        } else {
            if (template.checked) {
                selectedSectors.add(template.id)
            } else {
                selectedSectors.remove(template.id)
            }
        }
    }

    /**
     * The stored list and the selection change only after the server confirms the removal.
     */
    fun onRemove(template: TemplateDestinationEntity) {
        disposables.add(sectorInteractor.removeTemplateDestination(template.id).execute {
            onStart {
                view?.showRemoveProgress(true)
            }

            onComplete {
                view?.showRemoveProgress(false)
                // The stored template list and the selection drop the removed id. getTemplates then
                // rebuilds listSectors from storage.
                val listSectors = localStorage.templates
                    .filter { it.id != template.id }

                localStorage.templates = listSectors
                selectedSectors.remove(template.id)
                getTemplates()
            }

            // Redisplays the stored list unchanged, so the view matches storage again after the
            // failed removal.
            onError {
                view?.showNetworkError()
                view?.showTemplates(localStorage.templates)
            }
        })
    }

    /**
     * Checked flags are recomputed from selectedSectors rather than trusted from storage.
     */
    private fun getTemplates() {
        listSectors.clear()
        listSectors.addAll(localStorage.templates)
        listSectors.forEach {
            it.checked = selectedSectors.contains(it.id)
        }
        view?.showTemplates(listSectors)
    }

    fun onAcceptClick() {
        if (isMagnet) {
            saveSectors()
        } else {
            view?.setResult(ArrayList(selectedSectors))
        }
    }

    private fun saveSectors() {
        // When nothing is selected and no stored template is marked checked, there is nothing to
        // enable or disable, so the screen closes without a request.
        if (selectedSectors.isEmpty() && !localStorage.templates.any { templateDestinationEntity -> templateDestinationEntity.checked }) {
            view?.closeScreen()
        } else {
            disposables.add(sectorInteractor.enableHome(ArrayList(selectedSectors)).unwrapRequestDataOrError().execute {
                onStart {
                    view?.showSaveProgress(true)
                }

                // Progress is hidden but the screen stays open, so the user can change the
                // selection and try again.
                onError {
                    checkException(it)
                    view?.showSaveProgress(false)
                }

                // Every stored template is unchecked first, then only the selected ids are
                // rechecked. Example: stored A checked, selection {B} leaves only B checked. The
                // list is then written back to storage.
                onComplete {
                    val listSectors = localStorage.templates

                    listSectors.forEach { it.checked = false }
                    selectedSectors.forEach { sector ->
                        listSectors.forEach { item ->
                            if (item.id == sector) {
                                item.checked = true
                            }
                        }
                    }
                    localStorage.templates = listSectors
                    view?.closeScreen()
                }
            })
        }
    }
}
