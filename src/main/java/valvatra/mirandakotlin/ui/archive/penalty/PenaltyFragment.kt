/*
 * Shows a paginated list of penalty transactions and connects it to an injected presenter. Dagger
 * injection happens in onCreate. onViewCreated builds the list and binds to the location service,
 * and the first load starts only when that service connects: it either restores a saved list,
 * offset and scroll position or asks the presenter for page zero. The presenter calls back through
 * the view methods to update the adapter and to toggle the spinner, the refresh indicator and
 * error toasts. Scrolling to the end and swipe-to-refresh drive further loads, the bind is undone
 * in onDestroyView and pending requests are dropped in onDestroy.
 */
package valvatra.mirandakotlin.ui.archive.penalty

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

import javax.inject.Inject

import valvatra.mirandakotlin.MirandaApplication
import valvatra.mirandakotlin.R
import valvatra.mirandakotlin.ToolbarFragment
import valvatra.mirandakotlin.core.entities.balance.TransactionData
import valvatra.mirandakotlin.di.components.DaggerPenaltyComponent
import valvatra.mirandakotlin.di.components.PenaltyComponent
import valvatra.mirandakotlin.di.modules.PenaltyModule
import valvatra.mirandakotlin.internal.TranslateManagerImpl
import valvatra.mirandakotlin.services.location.LocationService
import valvatra.mirandakotlin.ui.archive.balance.RecyclerBalanceAdapter
import valvatra.mirandakotlin.ui.bases.internet.BaseNotificationFragment

class PenaltyFragment : BaseNotificationFragment(), PenaltyView, ToolbarFragment {

    /**
     * The toolbar title for this screen is the archive string.
     */
    override fun title(): String = getString(R.string.archive)

    // Modules
    lateinit var penaltyComponent: PenaltyComponent

    @Inject
    lateinit var translateManager: TranslateManagerImpl

    @Inject
    lateinit var penaltyPresenter: PenaltyPresenterImpl

    // RecyclerView
    lateinit var recyclerPenaltyAdapter: RecyclerBalanceAdapter

    lateinit var layoutManager: LinearLayoutManager

    // Location service
    var locationService: LocationService? = null
    var serviceConnection: ServiceConnection? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The component takes the application graph and a module built with this fragment as the
        // view, so the injected presenter calls back into this instance; injection must finish
        // before onViewCreated reads penaltyPresenter.
        penaltyComponent = DaggerPenaltyComponent.builder()
            .appComponent(MirandaApplication.graph)
            .penaltyModule(PenaltyModule(this))
            .build()
        penaltyComponent.inject(this)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                              savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_archive, container, false)
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // RecyclerView
        setUpRecyclerView()

        /**
         * Location service
         */
        serviceConnection = object : ServiceConnection {
            // Clearing serviceConnection here makes onDestroyView skip unbindService for a
            // connection that was lost.
            override fun onServiceDisconnected(name: ComponentName?) {
                locationService = null
                serviceConnection = null
            }

            // Data loading starts only here. It relies on setUpRecyclerView having already created
            // layoutManager and recyclerPenaltyAdapter, and it reads the savedInstanceState
            // captured by onViewCreated.
            override fun onServiceConnected(name: ComponentName?, service: IBinder?) {
                locationService = (service as LocationService.LocalBinder).getService()

                // A restored list goes back through onPenaltyLoaded so it is appended and shown,
                // offset resumes where paging stopped, and the list scrolls to the first item that
                // was visible; without saved data the first page is requested.
                if (savedInstanceState != null && savedInstanceState.getSerializable("ARCHIVE_LIST") != null) {
                    penaltyPresenter.offset = savedInstanceState.getInt("OFFSET")
                    @Suppress("UNCHECKED_CAST")
                    penaltyPresenter.onPenaltyLoaded(savedInstanceState.getSerializable("ARCHIVE_LIST")
                            as ArrayList<TransactionData>)
                    layoutManager.scrollToPosition(savedInstanceState.getInt("POSITION"))
                } else {
                    penaltyPresenter.loadPenalty()
                }

                requireView().findViewById<SwipeRefreshLayout>(R.id.swipeRefresh).run {
                    // Refresh restarts paging: offset returns to 0 and penaltyList is replaced by
                    // a new empty list, which must be given to the adapter before the reload so
                    // that the fresh page is appended to the list the adapter displays.
                    setOnRefreshListener {
                        penaltyPresenter.offset = 0
                        penaltyPresenter.penaltyList = ArrayList()
                        recyclerPenaltyAdapter.setTransactions(penaltyPresenter.penaltyList)
                        penaltyPresenter.loadPenalty()
                    }
                }
            }
        }

        // With flags 0 this bind does not create the service, so onServiceConnected, and with it
        // the first load, runs only once the service is running.
        activity?.bindService(Intent(activity, LocationService::class.java), serviceConnection!!, 0)
    }


    /**
     * The keys match those read in onServiceConnected, and the whole list is stored as a
     * Serializable so a recreated fragment can show it without reloading.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putSerializable("ARCHIVE_LIST", penaltyPresenter.penaltyList)
        outState.putInt("POSITION", layoutManager.findFirstVisibleItemPosition())
        outState.putInt("OFFSET", penaltyPresenter.offset)
    }

    override fun updateRecyclerView(transactions: List<TransactionData>) {
        recyclerPenaltyAdapter.setTransactions(transactions)
    }

    /**
     * Swaps the spinner for the list; showLoading does the reverse.
     */
    override fun hideLoading() {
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

    override fun showRefresh() {
        requireView().findViewById<SwipeRefreshLayout>(R.id.swipeRefresh).isRefreshing = true
    }

    /**
     * Set up RecyclerView
     * */
    fun setUpRecyclerView() {
        // The adapter receives the presenter's current list object and the time offset read from
        // preferences when it is constructed; later lists reach it through setTransactions.
        recyclerPenaltyAdapter = RecyclerBalanceAdapter(
            penaltyPresenter.penaltyList,
            penaltyPresenter.systemTimeOffset,
            translateManager
        )

        requireView().findViewById<RecyclerView>(R.id.recyclerView).setHasFixedSize(true)
        layoutManager = LinearLayoutManager(context)
        requireView().findViewById<RecyclerView>(R.id.recyclerView).layoutManager = layoutManager
        requireView().findViewById<RecyclerView>(R.id.recyclerView).adapter = recyclerPenaltyAdapter
        // Requests the next page when the last adapter item is on screen. Example: 20 items, first
        // visible 12 and 8 children give 20 >= 20, so loadMorePenalty runs, and it fetches only
        // when the server total exceeds the loaded count.
        requireView().findViewById<RecyclerView>(R.id.recyclerView).addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                val numberOfItems = layoutManager.childCount
                val numberOfItemsInList = layoutManager.itemCount
                val firstItem = layoutManager.findFirstVisibleItemPosition()

                // firstItem is -1 when nothing is laid out, which the second test rules out.
                if ((numberOfItems + firstItem) >= numberOfItemsInList && firstItem >= 0) {
                    if (numberOfItemsInList >= penaltyPresenter.penaltyList.size) {
                        penaltyPresenter.loadMorePenalty()
                    }
                }
            }
        })
    }

    override fun showErrorMessage(message: String) {
        Toast.makeText(context, message, Toast.LENGTH_LONG).show()
    }


    /**
     * Unbinds only while a connection object exists; it is null once the service has disconnected.
     */
    override fun onDestroyView() {
        super.onDestroyView()

        if (serviceConnection != null) {
            activity?.unbindService(serviceConnection!!)
        }
    }


    override fun onDestroy() {
        super.onDestroy()
        
        // Drops any pending network subscriptions so their callbacks no longer reach this
        // fragment.
        penaltyPresenter.onDestroy()
    }


    companion object {
        /**
         * Creates the fragment with no arguments; all its state comes from injection and saved
         * instance state.
         */
        fun newInstance(): PenaltyFragment {
            return PenaltyFragment()
        }
    }
}
