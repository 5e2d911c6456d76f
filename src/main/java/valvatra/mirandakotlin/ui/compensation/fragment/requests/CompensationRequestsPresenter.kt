/*
 * Loads compensation requests page by page from MirandaApi and pushes them to whichever view is
 * bound. Results arrive on the main thread and are appended to an in-memory list whose size feeds
 * the scroll listener, while meta tracks the current and last page. While no view is bound every
 * update is skipped, and unbind cancels the request in flight. Item taps choose a status dialog.
 */
package valvatra.mirandakotlin.ui.compensation.fragment.requests

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import valvatra.data.models.compensationMetaModel
import valvatra.data.models.compensationModel
import valvatra.mirandakotlin.MirandaApi
import valvatra.mirandakotlin.core.entities.compensation.CompensationMetaModel
import valvatra.mirandakotlin.core.entities.compensation.CompensationModel
import valvatra.mirandakotlin.core.entities.compensation.CompensationStatus
import valvatra.mirandakotlin.utils.TimeConverter

class CompensationRequestsPresenter(
    private val mirandaApi: MirandaApi,
    private val timeConverter: TimeConverter
) {
    private var view: CompensationRequestsView? = null
    private var meta: CompensationMetaModel? = null
    private val compensations = mutableListOf<CompensationModel>()
    private val disposables = CompositeDisposable()

    /**
     * Set to true when a response leaves the list still empty. After that, every call only shows
     * the empty message again.
     */
    private var emptyCompensations = false
    private var isRequestsLoading = false

    fun bind(view: CompensationRequestsView) {
        this.view = view
        getCompensations()
    }

    fun getCompensations() {
        if (emptyCompensations) {
            view?.showLoading(false)
            view?.showEmptyCompensationsMessage()
            return
        }
        if (isRequestsLoading) {
            return
        }
        // Keeps repeated scroll callbacks from starting a second request while one page is in
        // flight.
        isRequestsLoading = true

        // The last page has already been loaded
        if (meta != null && meta!!.currentPage >= meta!!.lastPage) {
            return
        }

        val currentPage = meta?.currentPage ?: 0
        // Pages start at 1. With no meta yet this requests page 1 and shows the full-screen
        // spinner; with meta.currentPage 2 it asks for page 3.
        val nextPage = currentPage + 1
        if (nextPage == 1) {
            view?.showLoading(true)
        }

        disposables.add(mirandaApi.getCompensations(nextPage)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeOn(Schedulers.io())
            .subscribe({ response ->
                meta = response.meta?.let { compensationMetaModel(it) }
                // A response without data counts as an empty page.
                val newCompensations = response.data?.map { compensationModel(it) } ?: emptyList()
                compensations += newCompensations

                // Checks the accumulated list, so the empty message appears only when no page has
                // ever returned items.
                if (compensations.isEmpty()) {
                    emptyCompensations = true
                    view?.showEmptyCompensationsMessage()
                } else {
                    view?.showCompensations(newCompensations)
                }

                isRequestsLoading = false
                view?.showLoading(false)
            }, {
                view?.showError()
                isRequestsLoading = false
                view?.showLoading(false)
            }))
    }

    fun unbind() {
        view = null
        // Uses clear rather than dispose, so the same CompositeDisposable still accepts requests
        // after a later bind.
        disposables.clear()
        isRequestsLoading = false
    }

    fun getReceivedCompensationsCount() = compensations.size

    fun onCompensationClick(compensation: CompensationModel) {
        when (compensation.status) {
            CompensationStatus.PAYOUT -> {
                // Shows the amount, with paidAt split into day.month and hour:minute.
                view?.showPayoutCompensationStatusDialog(
                    compensation.amount,
                    timeConverter.createString(compensation.paidAt, "dd.MM"),
                    timeConverter.createString(compensation.paidAt, "HH:mm")
                )
            }
            CompensationStatus.NEW -> {
                view?.showNewCompensationStatusDialog()
            }
            CompensationStatus.REJECTED -> {
                view?.showRejectedCompensationStatusDialog()
            }
        }
    }
}
