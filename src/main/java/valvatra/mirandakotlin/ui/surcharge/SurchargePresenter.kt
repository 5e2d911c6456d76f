/*
 * Tracks the state of a post-payment for a screen. It fetches the status from MirandaFacade, sends
 * and cancels payment requests, and turns each status into a View callback. Network calls
 * subscribe on the io scheduler and deliver on the main thread. They are all held in one
 * CompositeDisposable, which unbind clears along with the view. Closing the receipt needs a
 * non-empty invoiceId, so setInvoiceId should come before a final status arrives. Once the receipt
 * is closed, isSurchargePaid stops all further status handling.
 */
package valvatra.mirandakotlin.ui.surcharge

import android.content.SharedPreferences
import com.github.pwittchen.reactivenetwork.library.rx2.ReactiveNetwork
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import valvatra.mirandakotlin.BillHelper
import valvatra.mirandakotlin.core.entities.PostPaymentStatus
import valvatra.mirandakotlin.core.getways.MirandaFacade
import valvatra.mirandakotlin.core.getways.TripRequestsRepository
import valvatra.mirandakotlin.core.getways.repositories.LocalStorage
import valvatra.mirandakotlin.ui.trip.PhoneTripDialog

class SurchargePresenter(
    private var view: View?,
    private val sharedPreferences: SharedPreferences,
    private val networkFacade: MirandaFacade,
    private val localStorage: LocalStorage,
    private val tripRequestsRepository: TripRequestsRepository
) {

    /**
     * True only while the most recent request status was PROCESSING; statuses of the post-payment
     * itself leave it unchanged.
     */
    var isPaymentTransactionProcessing = false
        private set

    /**
     * Once addSurchargeToFinished sets this, handlePaymentStatus returns at once for every later
     * status.
     */
    private var isSurchargePaid = false
    private var surchargeId = ""
    private var invoiceId = ""
    private val disposables = CompositeDisposable()
    /**
     * Holds the ids of finished requests already reported, so a repeated fetch, such as after
     * several reconnects, reports a cancelled or expired request only once.
     */
    private val handledRequestIds = mutableSetOf<String>()
    /**
     * Set to false while the user's own cancel call is pending, so that a CANCELED request status
     * from a fetch is not reported as well; it becomes true again only if that call fails.
     */
    private var handleCancelRequest = true

    /**
     * clear disposes in-flight calls, but unlike dispose it still accepts new subscriptions, so
     * the presenter can subscribe again later.
     */
    fun unbind() {
        view = null
        disposables.clear()
    }

    fun setSurchargeId(id: String, handleRequest: Boolean = false) {
        surchargeId = id
        disposables.add(
            networkFacade.getPostPaymentStatus(id)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(
                    { status ->
                        val request = status.request
                        // A request counts only when the caller asked for request handling, the
                        // request exists and its id has not been handled yet.
                        val isRequest = handleRequest && request != null && !handledRequestIds.contains(request.id)
                        val isRequestFinished = request?.status in setOf(PostPaymentStatus.CANCELED, PostPaymentStatus.EXPIRED)
                        // Only a CANCELED or EXPIRED request is reported, and before the overall
                        // status. A later fetch with the same request id skips straight to the
                        // overall status.
                        if (isRequest && isRequestFinished) {
                            handlePaymentStatus(request!!.status, true)
                            handledRequestIds.add(request.id)
                        }
                        // The overall status is always reported, as a non-request status, after
                        // any request outcome.
                        handlePaymentStatus(status.status, false)
                    },
                    { e ->
                        view?.showError(e.message.orEmpty())
                    }
                )
        )
    }

    fun setInvoiceId(id: String) {
        invoiceId = id
    }

    fun showPhonesDialog() {
        view?.showPhonesScreen(PhoneTripDialog.Content(BillHelper.getPhones(sharedPreferences)))
    }

    fun makePaymentRequest(postPaymentId: String) {
        disposables.add(
            networkFacade.makePostPaymentRequest(postPaymentId)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(
                    { status ->
                        handlePaymentStatus(status.status, true)
                    },
                    { e ->
                        view?.showError(e.message.orEmpty())
                    }
                )
        )
    }

    fun cancelPaymentRequest(postPaymentId: String) {
        // This is set before the call, so a fetch that lands during the call hits the early return
        // in the CANCELED branch of handlePaymentStatus.
        handleCancelRequest = false
        disposables.add(
            networkFacade.cancelPostPaymentRequest(postPaymentId)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(
                    {
                        // On success the receipt is closed and the view is told directly of a
                        // non-request cancellation. handleCancelRequest stays false afterwards.
                        addSurchargeToFinished()
                        view?.onPaymentStatusCancelled(false)
                    },
                    { e ->
                        handleCancelRequest = true
                        view?.showError(e.message.orEmpty())
                    }
                )
        )
    }

    /**
     * Fetched statuses and request responses both pass through here; isRequest tells whether the
     * status belongs to a payment request or to the post-payment itself.
     */
    fun handlePaymentStatus(status: PostPaymentStatus, isRequest: Boolean) {
        if (isSurchargePaid) return

        if (isRequest) {
            isPaymentTransactionProcessing = status == PostPaymentStatus.PROCESSING
        }

        when (status) {
            PostPaymentStatus.PENDING -> view?.onPaymentStatusPending(isRequest)
            PostPaymentStatus.PROCESSING -> view?.onPaymentStatusProcessing(isRequest)
            PostPaymentStatus.SUCCEEDED -> {
                addSurchargeToFinished()
                view?.onPaymentStatusSucceeded(isRequest)
            }
            PostPaymentStatus.CANCELED -> {
                // A cancelled request is ignored while the user's own cancel is pending or after
                // it succeeds; a cancelled post-payment itself closes the receipt.
                if (isRequest && !handleCancelRequest) return
                if (!isRequest) addSurchargeToFinished()
                view?.onPaymentStatusCancelled(isRequest)
            }
            PostPaymentStatus.FAILED -> view?.onPaymentStatusFailed(isRequest)
            PostPaymentStatus.EXPIRED -> view?.onPaymentStatusExpired(isRequest)
            else -> {}
        }
    }

    fun checkIsSurchargeFinished() {
        // Reports the surcharge as finished when invoiceId appears among the locally stored read
        // receipts.
        if (invoiceId in localStorage.readReceipts) {
            view?.onSurchargeFinished()
        }
    }

    private fun addSurchargeToFinished() {
        // Without an invoice id nothing is closed and isSurchargePaid stays false, so status
        // handling goes on.
        if (invoiceId.isEmpty()) return
        isSurchargePaid = true
        tripRequestsRepository.onCloseReceipt(invoiceId)
    }

    fun observeInternetConnection() {
        disposables.add(
            ReactiveNetwork.observeInternetConnectivity()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(
                    { isConnected ->
                        if (isConnected) {
                            // Each connect event fetches the status again for the last surcharge
                            // id, with request handling on.
                            setSurchargeId(surchargeId, true)
                        }
                    },
                    { e -> view?.showError(e.toString()) }
                )
        )
    }

    /**
     * Every status callback gets isRequest, so the screen can tell a request's outcome from the
     * post-payment's own status.
     */
    interface View {

        fun showPhonesScreen(content: PhoneTripDialog.Content)

        fun showError(error: String)

        fun onPaymentStatusSucceeded(isRequest: Boolean)

        fun onPaymentStatusFailed(isRequest: Boolean)

        fun onPaymentStatusCancelled(isRequest: Boolean)

        fun onPaymentStatusProcessing(isRequest: Boolean)

        fun onPaymentStatusPending(isRequest: Boolean)

        fun onPaymentStatusExpired(isRequest: Boolean)

        fun onSurchargeFinished()
    }
}
