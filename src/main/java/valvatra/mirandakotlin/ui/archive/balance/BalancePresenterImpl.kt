/*
 * Pages through the account's balance transactions and opens their receipts, pushing every result
 * to a BalanceView. loadBalance and loadMoreBalance both go through load. load requests one window
 * of accounting data between startDate and finishDate at the current offset and limit. The request
 * runs on the io scheduler, and the result is delivered on the main thread to onBalanceLoaded,
 * which appends the page to listTransactionData and hands the whole list to the view.
 * onOpenReceiptIntent fetches a receipt by request id and keeps the converted BillEntity in
 * loadReceipts until the next page arrives. Every subscription is held in disposables, which
 * onDestroy clears.
 */
package valvatra.mirandakotlin.ui.archive.balance

import android.content.SharedPreferences
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import valvatra.data.internal.MirandaNetworkFacadeImpl
import valvatra.data.internal.MirandaServerApi
import valvatra.data.models.getBillEntity
import valvatra.mirandakotlin.R
import valvatra.mirandakotlin.core.entities.balance.ArchiveType
import valvatra.mirandakotlin.core.entities.balance.TransactionData
import valvatra.mirandakotlin.core.entities.bill.BillEntity
import valvatra.mirandakotlin.extension.isErrorCode

class BalancePresenterImpl @Inject constructor(
    val balanceView: BalanceView,
    val networkFacade: MirandaNetworkFacadeImpl,
    val sharedPreferences: SharedPreferences,
    val mirandaApi: MirandaServerApi
) : BalancePresenter {

    /**
     * Advances by 20 per loadMoreBalance, matching the default limit, and steps back by 20 when a
     * later page fails.
     */
    var offset: Int = 0

    /**
     * Total count reported by the last response; it stays 0 until the first page arrives, so
     * loadMoreBalance does nothing before then.
     */
    var totaleSize = 0
    var limit: Int = 20
    /**
     * The preference holds seconds and is converted to milliseconds, so 3600 becomes 3600000; a
     * missing key gives 0.
     */
    var systemTimeOffset = TimeUnit.SECONDS.toMillis(
        sharedPreferences.getLong(
            "system_timezone_offset",
            0L
        )
    )

    var listTransactionData: ArrayList<TransactionData> = ArrayList()

    /**
     * Converted receipts keyed by request id, so reopening the same receipt needs no network call.
     */
    private val loadReceipts: MutableMap<String, BillEntity> = mutableMapOf()
    private var isReceiptLoading = false

    /**
     * Both bounds are computed once when the presenter is built, 50 days before and after that
     * moment, and every page reuses them.
     */
    var startDate = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US)
        .format(Calendar.getInstance().timeInMillis - TimeUnit.DAYS.toMillis(50))
    var finishDate = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US)
        .format(Calendar.getInstance().timeInMillis + TimeUnit.DAYS.toMillis(50))

    var dateFormat: SimpleDateFormat = SimpleDateFormat("dd.MM.yy", Locale.US)
    var timeFormat: SimpleDateFormat = SimpleDateFormat("HH:mm", Locale.US)

    val disposables: CompositeDisposable = CompositeDisposable()

    /**
     * With totaleSize 45 and 40 rows held, offset moves from 20 to 40 and the last 5 rows are
     * requested.
     */
    fun loadMoreBalance() {
        if (totaleSize > listTransactionData.size) {
            offset += 20
            load()
            balanceView.showRefresh()
        }
    }

    fun onOpenReceiptIntent(requestId: String?, position: Int) {
        // A second tap while any receipt is still loading is ignored rather than queued.
        if (requestId == null || isReceiptLoading)
            return

        synchronized(loadReceipts) {
            if (loadReceipts.containsKey(requestId)) {
                balanceView.openReceipt(loadReceipts[requestId]!!)
                return
            }

            // The flag is set before subscribing and reset only in the success or error callback,
            // which keeps a single receipt request in flight.
            isReceiptLoading = true
            balanceView.updateReceiptLoadingState(true, position)

            disposables.add(mirandaApi.getReceiptByRequestId(requestId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({

                    isReceiptLoading = false

                    // getBillEntity() returns a converter that is applied to the response's bill
                    // before caching and opening.
                    getBillEntity()(it.bill).let {
                        loadReceipts.put(requestId, it)

                        balanceView.openReceipt(it)
                    }

                    balanceView.updateReceiptLoadingState(false, position)

                }, {

                    isReceiptLoading = false

                    // Only the server error code "trip_receipt_not_found" gets its own message;
                    // every other failure is shown as an internet error.
                    val errorMessageRes: Int = if (it.isErrorCode("trip_receipt_not_found")) {
                        R.string.impossible_to_open_receipt
                    } else {
                        R.string.internet_error
                    }

                    balanceView.failedToOpenReceipt(errorMessageRes)
                    balanceView.updateReceiptLoadingState(false, position)

                }))
        }
    }

    fun onBalanceLoaded(balanceList: ArrayList<TransactionData>) {
        // Receipts cached before this page arrived are dropped and will be fetched again on the
        // next tap.
        loadReceipts.clear()
        balanceView.hideLoading()
        balanceView.hideRefresh()
        // Pages are appended rather than replaced, so the view always receives the full
        // accumulated list.
        listTransactionData.addAll(balanceList)

        balanceView.updateRecyclerView(listTransactionData)
    }

    fun loadBalance() {
        load()
    }

    private fun load() {
        // The fixed array of type names is sent with every request, together with the date window
        // and the paging values.
        disposables.add(networkFacade.getAccountingData(
            startDate,
            finishDate,
            offset,
            limit,
            arrayOf(
                "add",
                "sub",
                "bonus",
                "regular_payment",
                "balance_payment",
                "extra_bonus",
                "bonus_payment",
                "add_cashless",
                "starter_bonus",
                "withdrawal",
                "arrival_bonus",
                "trip_tip",
                "periodic_bonus",
                "repay_passenger_overdraft",
                "revert_repay_passenger_overdraft",
                "transit_withdrawal_fallback",
                "compensation_request"
            )
        )
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                {
                    // Each item is tagged BALANCE before it is stored.
                    it.data.forEach { item ->
                        item.type = ArchiveType.BALANCE
                    }
                    totaleSize = it.total
                    onBalanceLoaded(it.data)
                }, {
                    // A page that failed to load is requested again on the next loadMoreBalance.
                    if (offset > 0 && offset >= listTransactionData.size) {
                        // With offset 40 and only 40 rows held, a failure brings offset back to
                        // 20, and the next loadMoreBalance moves it to 40 again.
                        offset -= 20
                    }
                    balanceView.hideLoading()
                    balanceView.hideRefresh()
                    onErrorMessage(it.localizedMessage ?: it.toString())
                }))
    }

    fun onDestroy() {
        // Pending requests are disposed, so their callbacks no longer reach the view.
        disposables.clear()
    }

    fun onErrorMessage(message: String) {
        balanceView.showErrorMessage(message)
    }
}
