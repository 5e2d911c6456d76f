/*
 * Loads penalty transactions page by page from the network facade and keeps them in one growing
 * list for the view. loadPenalty requests the page at offset within a date window fixed at
 * construction, tags every result as a penalty, stores the server's total and appends the page
 * through onPenaltyLoaded. loadMorePenalty advances offset by 20 only while that total exceeds the
 * loaded count. Failures roll the offset back and report the message to the view, and
 * subscriptions are gathered in disposables and dropped by onDestroy.
 */
package valvatra.mirandakotlin.ui.archive.penalty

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
import valvatra.mirandakotlin.core.entities.balance.ArchiveType
import valvatra.mirandakotlin.core.entities.balance.TransactionData

class PenaltyPresenterImpl @Inject constructor(
    val penaltyView: PenaltyView,
    val sharedPreferences: SharedPreferences,
    val networkFacade: MirandaNetworkFacadeImpl
) : PenaltyPresenter {

    // Transactions
    var penaltyList = ArrayList<TransactionData>()

    // Date options
    var startDate = ""
    var finishDate = ""
    var dateFormat: SimpleDateFormat = SimpleDateFormat("dd.MM.yy", Locale.US)
    var timeFormat: SimpleDateFormat = SimpleDateFormat("HH:mm", Locale.US)

    // Pagination
    var limit = 20
    var offset = 0
    var totaleSize = 0

    /**
     * Stored in preferences as seconds and converted to milliseconds, so 10800 becomes 10800000; a
     * missing value gives 0.
     */
    var systemTimeOffset = TimeUnit.SECONDS.toMillis(sharedPreferences.getLong("system_timezone_offset", 0))

    /**
     * The query window runs from 50 days before to 50 days after the moment the presenter is
     * created, formatted as yyyy-MM-dd HH:mm:ss; a refresh does not recompute it.
     */
    init {
        startDate = SimpleDateFormat(
            "yyyy-MM-dd HH:mm:ss",
            Locale.US
        ).format(
            Calendar.getInstance().timeInMillis - TimeUnit.DAYS.toMillis(50)
        )

        finishDate = SimpleDateFormat(
            "yyyy-MM-dd HH:mm:ss",
            Locale.US
        ).format(
            Calendar.getInstance().timeInMillis + TimeUnit.DAYS.toMillis(50)
        )
    }

    // RxJava Disposable
    val disposables = CompositeDisposable()


    fun loadMorePenalty() {
        // Example: a total of 45 with 20 loaded sets offset to 20 and fetches; with all 45 loaded
        // nothing happens.
        if (totaleSize > penaltyList.size) {
            offset += 20
            // Get penalty list
            loadPenalty()
            penaltyView.showRefresh()
        }
    }

    fun onPenaltyLoaded(balanceList: ArrayList<TransactionData>) {
        penaltyView.hideLoading()
        penaltyView.hideRefresh()
        // Pages are appended rather than replaced, so a refresh must reset penaltyList first.
        penaltyList.addAll(balanceList)
        penaltyView.updateRecyclerView(penaltyList)
    }

    fun loadPenalty() {
        // Captured so the error handler can tell whether offset moved while the request was
        // pending.
        val requestedOffset = offset
        disposables.add(
            networkFacade.getAccountingData(
                startDate,
                finishDate,
                offset,
                limit,
                arrayOf("penalty", "penalty_offer_reject", "penalty_offer_cancel", "penalty_card_payment")
            )
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                val transactions = ArrayList<TransactionData>()
                for (transaction in it.data) {
                    transaction.type = ArchiveType.PENALTY
                    transactions.add(transaction)
                }
                totaleSize = it.total
                onPenaltyLoaded(transactions)
            },{
                // A failed page is requested again on the next load-more.
                if (requestedOffset > 0 && offset == requestedOffset) {
                    offset -= 20
                }
                penaltyView.hideLoading()
                penaltyView.hideRefresh()
                penaltyView.showErrorMessage(it.localizedMessage ?: "")
            })
        )
    }

    /**
     * clear disposes every current subscription but leaves the container usable for later loads.
     */
    fun onDestroy() {
        disposables.clear()
    }
}
