/*
 * Shows the archive as a paged list of transactions, with pull-to-refresh and receipt opening.
 * Dagger injects the presenter and translator in onCreate. onViewCreated builds the list and then
 * binds to LocationService; the first load or the restore of a saved list starts only inside
 * onServiceConnected. The presenter reports back through the BalanceView methods below, which
 * toggle the spinners and push rows into the adapter. onSaveInstanceState stores the list, the
 * scroll position and the offset, which the connection callback reads back under the same keys.
 */
package valvatra.mirandakotlin.ui.archive.balance

import android.content.ComponentName
import android.content.Intent
import android.content.ServiceConnection
import android.os.Bundle
import android.os.IBinder
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import android.widget.Toast
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import java.io.Serializable
import javax.inject.Inject
import valvatra.data.LocalStorageImpl
import valvatra.mirandakotlin.BillHelper
import valvatra.mirandakotlin.MirandaApplication
import valvatra.mirandakotlin.R
import valvatra.mirandakotlin.ToolbarFragment
import valvatra.mirandakotlin.core.entities.balance.TransactionData
import valvatra.mirandakotlin.core.entities.bill.BillEntity
import valvatra.mirandakotlin.di.components.BalanceComponent
import valvatra.mirandakotlin.di.components.DaggerBalanceComponent
import valvatra.mirandakotlin.di.modules.BalanceModule
import valvatra.mirandakotlin.internal.TranslateManagerImpl
import valvatra.mirandakotlin.services.location.LocationService
import valvatra.mirandakotlin.ui.bases.internet.BaseNotificationFragment

class BalanceFragment : BaseNotificationFragment(), BalanceView, ToolbarFragment {
    override fun title(): String = getString(R.string.archive)

    companion object {
        fun newInstance(): BalanceFragment = BalanceFragment()
    }

    /**
     * Built in onCreate; the module receives this fragment.
     */
    lateinit var balanceComponent: BalanceComponent

    @Inject
    lateinit var balancePresenter: BalancePresenterImpl

    @Inject
    lateinit var translateManager: TranslateManagerImpl

    /**
     * Kept so onDestroyView can unbind the same connection object that was bound.
     */
    var serviceConnection: ServiceConnection? = null
    /**
     * Set when the service connects and cleared when it disconnects.
     */
    var locationService: LocationService? = null
    /**
     * Created in setUpRecyclerView, which must run before any BalanceView callback touches the
     * adapter.
     */
    lateinit var recyclerBalanceAdapter: RecyclerBalanceAdapter
    lateinit var layoutManager: LinearLayoutManager

    //region Lifecycle
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // BalanceModule gets this fragment, and the build draws on the application-wide graph.
        balanceComponent = DaggerBalanceComponent.builder()
                .appComponent(MirandaApplication.graph)
                .balanceModule(BalanceModule(this))
                .build()
        // Fills balancePresenter and translateManager, which setUpRecyclerView reads in
        // onViewCreated, so injection must come first.
        balanceComponent.inject(this)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
            inflater.inflate(R.layout.fragment_archive, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Runs before binding, so layoutManager exists when the restore path scrolls to the saved
        // position.
        setUpRecyclerView()
        val connection = object : ServiceConnection {
            override fun onServiceDisconnected(name: ComponentName?) {
                locationService = null
            }

            override fun onServiceConnected(name: ComponentName?, service: IBinder?) {
                locationService = (service as LocationService.LocalBinder).getService()
                // Restore the saved list instead of reloading it
                if (savedInstanceState != null && savedInstanceState.getSerializable("ARCHIVE_LIST") != null) {
                    // The saved offset is set before the list is handed back, so the presenter
                    // keeps the saved paging position.
                    balancePresenter.offset = savedInstanceState.getInt("OFFSET")
                    val transactionsList = savedInstanceState.getSerializable("ARCHIVE_LIST") as ArrayList<TransactionData>
                    balancePresenter.onBalanceLoaded(transactionsList)
                    layoutManager.scrollToPosition(savedInstanceState.getInt("POSITION"))
                } else
                    balancePresenter.loadBalance()
                // The refresh listener is attached only after the service connects.
                requireView().findViewById<SwipeRefreshLayout>(R.id.swipeRefresh).setOnRefreshListener {
                    // Resetting the offset and swapping in an empty list makes the reload start
                    // again from the first page.
                    balancePresenter.offset = 0
                    balancePresenter.listTransactionData = ArrayList()
                    balancePresenter.loadBalance()
                }
            }
        }
        serviceConnection = connection
        // Flags of 0 omit BIND_AUTO_CREATE, so the binding does not create the service and the
        // connection callback comes only while the service exists.
        activity?.bindService(Intent(activity, LocationService::class.java),
                connection, 0)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // The key, type and cast must match the read in onServiceConnected, which casts the value
        // back to an ArrayList.
        outState.putSerializable("ARCHIVE_LIST", balancePresenter.listTransactionData as Serializable)
        // The first visible row, not the last, is what the restore path scrolls back to.
        outState.putInt("POSITION", this.layoutManager.findFirstVisibleItemPosition())
        outState.putInt("OFFSET", balancePresenter.offset)
    }

    override fun onDestroyView() {
        super.onDestroyView()

        // The binding stays registered after a disconnect, so it is released here too.
        serviceConnection?.let { activity?.unbindService(it) }
    }

    override fun onDestroy() {
        super.onDestroy()

        // The presenter is released here, in onDestroy, not when the view is destroyed.
        balancePresenter.onDestroy()
    }
    //endregion

    //region within class BalanceView
    override fun hideLoading() {
        // The progress circle and the list swap visibility, so only one of them shows at a time.
        requireView().findViewById<ProgressBar>(R.id.progressCircle).visibility = View.GONE
        requireView().findViewById<RecyclerView>(R.id.recyclerView).visibility = View.VISIBLE
    }

    override fun showLoading() {
        requireView().findViewById<ProgressBar>(R.id.progressCircle).visibility = View.VISIBLE
        requireView().findViewById<RecyclerView>(R.id.recyclerView).visibility = View.GONE
    }

    override fun hideRefresh() {
        requireView().findViewById<SwipeRefreshLayout>(R.id.swipeRefresh).isRefreshing = false
    }

    override fun updateRecyclerView(transactions: List<TransactionData>) {
        // Called by the presenter with the full current list.
        recyclerBalanceAdapter.setTransactions(transactions)
    }

    override fun showRefresh() {
        requireView().findViewById<SwipeRefreshLayout>(R.id.swipeRefresh).isRefreshing = true
    }
    //endregion

    fun setUpRecyclerView() {
        // The adapter starts from the presenter's current list and sends receipt taps to the
        // presenter through a method reference.
        recyclerBalanceAdapter = RecyclerBalanceAdapter(
                balancePresenter.listTransactionData,
                balancePresenter.systemTimeOffset,
                translateManager,
                onShowReceiptIntent = balancePresenter::onOpenReceiptIntent
        )
        requireView().findViewById<RecyclerView>(R.id.recyclerView).setHasFixedSize(true)
        layoutManager = LinearLayoutManager(context)
        requireView().findViewById<RecyclerView>(R.id.recyclerView).layoutManager = layoutManager
        requireView().findViewById<RecyclerView>(R.id.recyclerView).adapter = recyclerBalanceAdapter
        requireView().findViewById<RecyclerView>(R.id.recyclerView).addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)

                // Load the next page once the end of the list is visible
                val visibleItemCount = layoutManager.childCount
                val totalItemCount = layoutManager.itemCount
                val pastVisibleItem = layoutManager.findFirstVisibleItemPosition()
                // Example: 10 rows on screen, the first visible at 40 and 50 items in all gives 10
                // + 40 >= 50, so the next page is requested; the >= 0 check skips the -1 that is
                // returned when no row is visible.
                if ((visibleItemCount + pastVisibleItem) >= totalItemCount && pastVisibleItem >= 0) {
                    // This requires the adapter to hold at least as many items as the presenter's
                    // list before more are asked for.
                    if (totalItemCount >= balancePresenter.listTransactionData.size) {
                        balancePresenter.loadMoreBalance()
                    }
                }
            }
        })
    }

    override fun showErrorMessage(message: String) {
        Toast.makeText(context, message, Toast.LENGTH_LONG).show()
    }

    override fun openReceipt(receipt: BillEntity) {
        // Receipts whose invoiceId is already stored locally as read open as archived, as the
        // bill screen closes a live bill that is read.
        val readReceipts = LocalStorageImpl().readReceipts
        requireContext().let {
            startActivity(BillHelper.newIntent(it, receipt, isArchive = readReceipts.contains(receipt.invoiceId)))
        }
    }

    override fun failedToOpenReceipt(messageRes: Int) {
        // messageRes is a string resource id, which Toast resolves itself.
        Toast.makeText(requireContext(), messageRes, Toast.LENGTH_SHORT).show()
    }

    override fun updateReceiptLoadingState(isLoading: Boolean, position: Int) {
        // position is the adapter row whose receipt loading state changes.
        recyclerBalanceAdapter.setItemLoading(isLoading, position)
    }
}
