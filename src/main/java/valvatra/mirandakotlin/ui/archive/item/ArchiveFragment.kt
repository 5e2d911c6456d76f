/*
 * Archive screen that builds its Dagger component in onCreate to inject ArchivePresenterImpl and
 * then serves as that presenter's ArchiveView. The first load waits for a binding to
 * LocationService. Once the service connects, the fragment either restores a saved archive list,
 * offset and scroll position or asks the presenter to load from scratch. After that,
 * swipe-to-refresh and an end-of-list scroll listener trigger further loads, and the adapter reads
 * its data from the presenter it is built with. The keys OFFSET, ARCHIVE_LIST and POSITION written
 * in onSaveInstanceState are the same ones read back when the service connects.
 */
package valvatra.mirandakotlin.ui.archive.item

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
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import javax.inject.Inject
import valvatra.mirandakotlin.MirandaApplication
import valvatra.mirandakotlin.R
import valvatra.mirandakotlin.ToolbarFragment
import valvatra.mirandakotlin.core.entities.bill.BillEntity
import valvatra.mirandakotlin.di.components.ArchiveComponent
import valvatra.mirandakotlin.di.components.DaggerArchiveComponent
import valvatra.mirandakotlin.di.modules.ArchiveModule
import valvatra.mirandakotlin.models.archive.Archive
import valvatra.mirandakotlin.models.archive.ArchiveList
import valvatra.mirandakotlin.services.location.LocationService
import valvatra.mirandakotlin.ui.archive.ArchiveDialog
import valvatra.mirandakotlin.ui.bases.internet.BaseNotificationFragment

class ArchiveFragment : BaseNotificationFragment(), ArchiveView, ToolbarFragment {
    override fun title() = getString(R.string.archive)

    var serviceConnection: ServiceConnection? = null
    lateinit var archiveComponent: ArchiveComponent

    var locationService: LocationService? = null

    @Inject
    lateinit var archivePresenter: ArchivePresenterImpl

    lateinit var recyclerArchiveAdapter: RecyclerArchiveAdapter
    var layoutManager: LinearLayoutManager? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        archiveComponent = DaggerArchiveComponent.builder()
            .appComponent(MirandaApplication.graph)
            .archiveModule(ArchiveModule(this))
            .build()
        // Injection has to finish here, before onViewCreated, because setUpRecyclerView hands
        // archivePresenter to the adapter and an uninitialised lateinit would throw.
        archiveComponent.inject(this)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? = inflater.inflate(R.layout.fragment_archive, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The refresh spinner starts hidden; the presenter shows or hides it through
        // showRefreshLoading and hideRefreshLoading.
        requireView().findViewById<SwipeRefreshLayout>(R.id.swipeRefresh).isRefreshing = false
        setUpRecyclerView()

        requireView().findViewById<SwipeRefreshLayout>(R.id.swipeRefresh).setOnRefreshListener {
            archivePresenter.onLoadArchive()
        }

        val connection = object : ServiceConnection {
            override fun onServiceDisconnected(componentName: ComponentName?) {
                locationService = null
                serviceConnection = null
            }

            override fun onServiceConnected(componentName: ComponentName?, iBinder: IBinder?) {
                // The binder is cast to LocationService.LocalBinder, so the service must return
                // that type.
                locationService = (iBinder as LocationService.LocalBinder).getService()

                // Saved state is captured by this callback, so a restored list is shown only after
                // the service connects.
                if (savedInstanceState?.getParcelable<ArchiveList?>("ARCHIVE_LIST") != null) {
                    archivePresenter.onArchiveLoaded(savedInstanceState.getParcelable("ARCHIVE_LIST"))
                    // Offset is set after the list is restored so that paging continues from where
                    // it stopped.
                    archivePresenter.offset = savedInstanceState.getInt("OFFSET")
                    layoutManager?.scrollToPosition(savedInstanceState.getInt("POSITION"))
                } else {
                    archivePresenter.onLoadArchive()
                }
            }
        }
        serviceConnection = connection

        // Flags 0 do not create the service, so onServiceConnected fires only once LocationService
        // exists by other means.
        activity?.bindService(
            Intent(activity, LocationService::class.java),
            connection,
            0
        )

    }

    override fun onDestroyView() {
        super.onDestroyView()
        // serviceConnection becomes null after a disconnect, and in that case no unbind is
        // attempted.
        serviceConnection?.let {
            activity?.unbindService(it)
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putInt("OFFSET", archivePresenter.offset)
        outState.putParcelable("ARCHIVE_LIST", archivePresenter.archiveList)
        // Falls back to position 0 when no layout manager has been set.
        outState.putInt("POSITION", (layoutManager?.findFirstVisibleItemPosition() ?: 0))
    }

    override fun hideLoading() {
        requireView().findViewById<ProgressBar>(R.id.progressCircle).visibility = View.GONE
    }

    override fun showLoading() {
        requireView().findViewById<ProgressBar>(R.id.progressCircle).visibility = View.VISIBLE
    }

    override fun showRefreshLoading() {
        requireView().findViewById<SwipeRefreshLayout>(R.id.swipeRefresh).isRefreshing = true
    }

    override fun hideRefreshLoading() {
        requireView().findViewById<SwipeRefreshLayout>(R.id.swipeRefresh).isRefreshing = false
    }

    override fun updateRecyclerView() {
        // Rebinds every row, unlike the two-list overload below, which applies only the
        // differences.
        recyclerArchiveAdapter.notifyDataSetChanged()
    }

    override fun onArchiveOpen(receipt: BillEntity) {
        val dialog = ArchiveDialog()

        val bundle = Bundle()
        bundle.putSerializable(EXTRA_BILL, receipt)
        dialog.arguments = bundle

        // The dialog needs the fragment to be attached, because fragmentManager is asserted
        // non-null.
        dialog.show(fragmentManager!!, "dlg1")
    }

    override fun onShowMessage(receiptNotAvailable: Int) {
        Toast.makeText(activity!!, receiptNotAvailable, Toast.LENGTH_LONG).show()
    }

    override fun updateRecyclerView(
        oldArchiveList: ArrayList<Archive>,
        newArchiveList: ArrayList<Archive>
    ) {
        // DiffUtil compares the old and new lists through ArchiveListDiffCallback and sends only
        // the resulting inserts, removals and changes to the adapter.
        DiffUtil.calculateDiff(ArchiveListDiffCallback(oldArchiveList, newArchiveList))
            .dispatchUpdatesTo(recyclerArchiveAdapter)
    }

    override fun showErrorMessage(message: String) {
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show()
    }

    override fun onDestroy() {
        super.onDestroy()
        // The presenter is released when the fragment is destroyed, not when its view is.
        archivePresenter.onDestroy()
    }

    private fun setUpRecyclerView() {
        layoutManager = LinearLayoutManager(context)
        recyclerArchiveAdapter = RecyclerArchiveAdapter(
            archivePresenter
        )

        requireView().findViewById<RecyclerView>(R.id.recyclerView).setHasFixedSize(true)
        requireView().findViewById<RecyclerView>(R.id.recyclerView).layoutManager = layoutManager
        requireView().findViewById<RecyclerView>(R.id.recyclerView).adapter = recyclerArchiveAdapter

        requireView().findViewById<RecyclerView>(R.id.recyclerView).addOnScrollListener(object: RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                val visibleItemCount = layoutManager?.childCount ?: 0
                val totalItemCount = layoutManager?.itemCount ?: 0
                val firstVisibleItem = layoutManager?.findFirstVisibleItemPosition() ?: 0

                // With 10 visible children, first visible 30 and itemCount 40, 10 + 30 >= 40
                // counts as reaching the end. firstVisibleItem is -1 when nothing is laid out, and
                // the adapter must hold at least as many items as the presenter's list. onScrolled
                // fires on every scroll step, so onLoadMoreArchive can be called repeatedly while
                // the end stays in view.
                if (visibleItemCount + firstVisibleItem >= totalItemCount && (firstVisibleItem >= 0 && totalItemCount >= (archivePresenter.archiveList?.data?.size ?: 0))) {
                    archivePresenter.onLoadMoreArchive()
                }
            }
        })
    }

    companion object {
        /**
         * Bundle key under which onArchiveOpen passes the receipt to ArchiveDialog.
         */
        const val EXTRA_BILL = "extra_bill"

        fun newInstance() = ArchiveFragment()
    }
}
