/*
 * Drives the archive list: it requests pages in a fixed date window, keeps the merged rows in
 * archiveList, and tells ArchiveView how to refresh. offset holds the start of the last requested
 * page. onArchiveLoaded treats offset 0 as a full replacement and any other value as an append
 * diffed against the earlier rows. bindViewAtPos fills each recycled row from archiveList and
 * shifts times by the offset loaded at construction.
 */
package valvatra.mirandakotlin.ui.archive.item

import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import valvatra.data.models.billEntity
import valvatra.mirandakotlin.R
import valvatra.mirandakotlin.models.archive.ArchiveList

class ArchivePresenterImpl @Inject constructor(val archiveView: ArchiveView,
                                               val archiveInteractor: ArchiveInteractorImpl) :
    ArchivePresenter, ArchiveInteractor.ArchiveCallback {
    
    var archiveList: ArchiveList? = null
    var systemTimeOffset: Long =  0
    
    /**
     * The page step of 20 is hard-coded in onLoadMoreArchive and onError, matching limit's initial
     * value.
     */
    var offset = 0
    var limit = 20
    /**
     * Both bounds are fixed when the presenter is built, 50 days before and after the device
     * clock, in the default time zone.
     */
    var startDate = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US)
        .format(Calendar.getInstance().timeInMillis - TimeUnit.DAYS.toMillis(50))
    var finishDate = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US)
        .format(Calendar.getInstance().timeInMillis + TimeUnit.DAYS.toMillis(50))
    
    var dateFormat: SimpleDateFormat = SimpleDateFormat("dd.MM.yy", Locale.US)
    var timeFormat: SimpleDateFormat = SimpleDateFormat("HH:mm", Locale.US)
    
    /**
     * Must stay below the systemTimeOffset initializer: the interactor answers synchronously, and
     * a later initializer would reset the value to 0.
     */
    init {
        archiveInteractor.loadServerAddTime(this)
    }

    override fun onLoadArchive() {
        // A refresh restarts from the first page; on the first call offset is already 0.
        if (archiveList != null) offset = 0

        archiveInteractor.loadArchive(this, startDate, finishDate, offset, limit)
    }
    
    override fun onServerAddTimeLoaded(addTime: Long) {
        systemTimeOffset = TimeUnit.SECONDS.toMillis(addTime)
    }
    
    override fun onArchiveLoaded(archiveList: ArchiveList?) {
        // Offset 0 means a first page: the whole list, possibly null, is replaced and the view
        // redraws everything.
        if (offset == 0) {
            this.archiveList = archiveList
            archiveView.apply {
                hideLoading()
                hideRefreshLoading()
                updateRecyclerView()
            }
        } else {
            archiveList?.data?.let { loadedData ->
                this@ArchivePresenterImpl.archiveList?.data?.let { currentData ->
                    val oldArchiveList = ArrayList(currentData)
                    val newArchiveList = ArrayList(currentData)
                    newArchiveList.addAll(loadedData)

                    this@ArchivePresenterImpl.archiveList?.data?.addAll(loadedData)

                    archiveView.updateRecyclerView(oldArchiveList, newArchiveList)
                }
            }

            // Runs even when nothing was appended because a data list was null, so the paging
            // spinner is hidden in every case.
            archiveView.hideRefreshLoading()
        }
    }
    
    /**
     * Example: a load-more at offset 40 fails, offset returns to 20, and the next load-more
     * requests 40 again.
     */
    override fun onError(error: String) {
        // A failed later page is requested again on the next load-more.
        if (offset > 0) offset -= 20
        archiveView.apply {
            hideLoading()
            hideRefreshLoading()
            showErrorMessage(error)
        }
    }
    
    /**
     * Pages only while the server total exceeds the rows held. With a total of 45, loads run at
     * offsets 20 and 40 and stop once 45 rows are present.
     */
    override fun onLoadMoreArchive() {
        if (archiveList != null &&
            archiveList!!.data != null &&
            archiveList!!.total > archiveList!!.data!!.size ) {

            offset += 20
            archiveInteractor.loadArchive(this, startDate, finishDate, offset, limit)
            archiveView.showRefreshLoading()
        }
    }

    override fun bindViewAtPos(holder: RecyclerArchiveAdapter.ArchiveViewHolder, position: Int) {
        archiveList?.let {
            it.data?.let { archiveList ->
                archiveList[position]?.let { archive ->
                    holder.view.findViewById<TextView>(R.id.firstAddress).text = archive.startPoint
                    holder.view.findViewById<TextView>(R.id.secondAddress).text = archive.endPoint
                    
                    // Parsed in the default zone and then shifted by the stored offset, so 10:00
                    // with 7200 seconds stored shows as 12:00. Text that does not match the
                    // pattern makes parse throw.
                    val calendar = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).parse(archive.createdAt)
                    calendar.time = calendar.time + systemTimeOffset

                    holder.view.findViewById<TextView>(R.id.time).text = timeFormat.format(calendar)
                    holder.view.findViewById<TextView>(R.id.date).text = dateFormat.format(calendar)
                    
                    // Rows without a receipt still respond to a tap, showing a message instead of
                    // opening the bill.
                    holder.view.findViewById<LinearLayout>(R.id.archiveWrapper).setOnClickListener {
                        archive.receipt?.let {
                            archiveView.onArchiveOpen(billEntity(it))
                        } ?: archiveView.onShowMessage(R.string.receipt_not_available)
                    }
                    
                    // Each branch sets visibility explicitly because a recycled row would
                    // otherwise keep the previous item's state.
                    archive.receipt?.let {
                        holder.view.findViewById<TextView>(R.id.price).visibility = View.VISIBLE
                        // Amount plus discountValue to two decimals, so 95.5 and 4.5 give 100.00
                        // followed by the currency symbol.
                        holder.view.findViewById<TextView>(R.id.price).text = "${String.format(Locale.US, "%.2f", it.amount + it.discountValue)}${holder.view.context.getString(R.string.hrnSymbol)}"
                        
                        if (it.commission > 0) {
                            holder.view.findViewById<TextView>(R.id.balanceAction).text =
                                "-${String.format(Locale.US, "%.2f", it.commission)}"
                            holder.view.findViewById<TextView>(R.id.balanceAction).visibility =
                                View.VISIBLE
                            holder.view.findViewById<TextView>(R.id.balanceGrn).visibility =
                                View.VISIBLE
                        } else {
                            holder.view.findViewById<TextView>(R.id.balanceAction).visibility =
                                View.GONE
                            holder.view.findViewById<TextView>(R.id.balanceGrn).visibility =
                                View.GONE
                        }
                    } ?: run {
                        holder.view.findViewById<TextView>(R.id.price).visibility = View.GONE
                        holder.view.findViewById<TextView>(R.id.balanceAction).visibility = View.GONE
                        holder.view.findViewById<TextView>(R.id.balanceGrn).visibility = View.GONE
                    }

                    // Only these two statuses get an icon; any other status hides it.
                    if (archive.status == "canceled") {
                        holder.view.findViewById<View>(R.id.icon).visibility = View.VISIBLE
                        holder.view.findViewById<View>(R.id.icon).background = ContextCompat.getDrawable(holder.view.findViewById<View>(R.id.icon).context, R.drawable.ic_canceled_order)
                    } else if (archive.status == "completed"){
                        holder.view.findViewById<View>(R.id.icon).visibility = View.VISIBLE
                        holder.view.findViewById<View>(R.id.icon).background = ContextCompat.getDrawable(holder.view.findViewById<View>(R.id.icon).context, R.drawable.ic_completed_order)
                    } else {
                        holder.view.findViewById<View>(R.id.icon).visibility = View.GONE
                    }
                }
            }
        }
    }
    
    override fun onDestroy() {
        // Cancels pending requests so no result reaches a destroyed view.
        archiveInteractor.onDestroy()
    }
}
