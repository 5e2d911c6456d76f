/*
 * Shows one period's statistics in a list, with a spinner, a date label, an order count and
 * left/right arrows, all driven by an injected presenter. The "Type" argument (0, 1 or 2) picks
 * which of the service's daily, weekly or monthly callback slots this fragment fills, and it is
 * passed on each load, refresh and arrow click. On view creation the fragment binds to an already
 * running LocationService. Once connected, it either restores the saved statistic and date range
 * from the state bundle or asks the presenter to load them anew. The presenter reports back
 * through the view methods; onDestroyView clears the callback and unbinds, and onDestroy releases
 * the presenter.
 */
package valvatra.mirandakotlin.ui.statistics.item

import android.content.ComponentName
import android.content.Intent
import android.content.ServiceConnection
import android.os.Bundle
import android.os.IBinder
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import android.widget.ProgressBar
import android.widget.TextView
import android.widget.Toast

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import java.util.Date

import javax.inject.Inject

import valvatra.mirandakotlin.MirandaApplication
import valvatra.mirandakotlin.R
import valvatra.mirandakotlin.ToolbarFragment
import valvatra.mirandakotlin.core.entities.statistic.StatisticEntity
import valvatra.mirandakotlin.di.components.DaggerStatisticComponent
import valvatra.mirandakotlin.di.components.StatisticComponent
import valvatra.mirandakotlin.di.modules.StatisticModule
import valvatra.mirandakotlin.services.location.LocationService
import valvatra.mirandakotlin.services.location.LocationServiceView
import valvatra.mirandakotlin.ui.bases.internet.BaseNotificationFragment

class StatisticFragment : BaseNotificationFragment(), StatisticView, LocationServiceView.StatisticCallbacks, ToolbarFragment {
    override fun title() = getString(R.string.statistics)

    @Inject
    lateinit var statisticPresenter: StatisticPresenterImpl

    /**
     * The component is built when the fragment is constructed, but injection only happens in
     * onCreate, so statisticPresenter and recyclerStatisticAdapter must not be touched before
     * then.
     */
    var statisticComponent: StatisticComponent = DaggerStatisticComponent.builder()
            .statisticModule(StatisticModule(this))
            .appComponent(MirandaApplication.graph)
            .build()

    @Inject
    lateinit var recyclerStatisticAdapter: RecyclerStatisticAdapter

    /**
     * Set in onServiceConnected and cleared in onServiceDisconnected; it stays null when the
     * service is not running, because the bind uses flags 0.
     */
    var locationService: LocationService? = null
    var serviceConnection: ServiceConnection? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        statisticComponent.inject(this)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
            inflater.inflate(R.layout.fragment_statistic, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setUpRecyclerView()

        serviceConnection = object : ServiceConnection {
            override fun onServiceDisconnected(name: ComponentName?) {
                locationService = null
            }

            override fun onServiceConnected(name: ComponentName?, service: IBinder?) {
                locationService = (service as LocationService.LocalBinder).getService()

                // A missing argument defaults to 0. Any value other than 0, 1 or 2 registers no
                // callback, so timeDifferenceChanged never reaches this fragment.
                when (arguments?.getInt("Type") ?: 0) {
                    0 -> {
                        locationService?.dailyStatisticsCallbacks = this@StatisticFragment
                    }
                    1 -> {
                        locationService?.weeklyStatisticsCallbacks = this@StatisticFragment
                    }
                    2 -> {
                        locationService?.monthlyStatisticsCallbacks = this@StatisticFragment
                    }
                }

                // Restore the saved statistic if present, otherwise load it anew
                if (savedInstanceState?.getSerializable("STATISTIC_OBJECT") != null) {
                    // The interactor's range and type are set before onStatisticLoaded, so its
                    // state matches what is redisplayed and later arrow or refresh calls start
                    // from the saved period.
                    statisticPresenter.statisticInteractorImpl.fromDate = Date(savedInstanceState.getLong("FROM_DATE"))
                    statisticPresenter.statisticInteractorImpl.toDate = Date(savedInstanceState.getLong("TO_DATE"))
                    // This is the interactor's currentType saved in onSaveInstanceState, not the
                    // fragment argument, though both are stored under the key "Type".
                    statisticPresenter.statisticInteractorImpl.currentType = savedInstanceState.getInt("Type")
                    // Loading is started only from onServiceConnected, so nothing is restored or
                    // loaded until the service connects.
                    statisticPresenter.onStatisticLoaded(savedInstanceState.getSerializable("STATISTIC_OBJECT") as StatisticEntity,
                            Date(savedInstanceState.getLong("FROM_DATE")),
                            Date(savedInstanceState.getLong("TO_DATE")),
                            savedInstanceState.getInt("Type"))
                } else {
                    statisticPresenter.onLoadStatistic(arguments?.getInt("Type") ?: 0)
                    onShowLoading()
                }
            }
        }

        // Flags 0: binds only to an already running service, without creating it
        activity?.bindService(Intent(activity, LocationService::class.java), serviceConnection
                as ServiceConnection, 0)

        // "NAVIGATION" holds the list's scroll state saved in onSaveInstanceState. It is applied
        // after setUpRecyclerView has attached the LinearLayoutManager, because a null layout
        // manager would skip it.
        savedInstanceState?.let {
            if (savedInstanceState.getParcelable<Parcelable>("NAVIGATION") != null)
                view.findViewById<RecyclerView>(R.id.recyclerView).layoutManager?.onRestoreInstanceState(savedInstanceState.getParcelable("NAVIGATION"))
        }

        // Pull-to-refresh reloads the same type given in the arguments; the spinner is stopped
        // later by onShowLoading, onHideLoading or onHideRefreshing.
        view.findViewById<SwipeRefreshLayout>(R.id.swipeRefresh).setOnRefreshListener {
            statisticPresenter.onRefreshStatistic(arguments?.getInt("Type") ?: 0)
        }
    }

    /**
     * Called by LocationService through the callback registered in onServiceConnected; the offset
     * is only stored on the interactor here.
     */
    override fun timeDifferenceChanged(timeDifference: Long) {
        statisticPresenter.statisticInteractorImpl.systemTimeOffset = timeDifference
    }

    /**
     * These keys are read back in onServiceConnected and in onViewCreated. A null date is saved as
     * 0. Restoring depends only on STATISTIC_OBJECT being non-null, so a null statisticJson leads
     * to a fresh load.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        outState.apply {
            putSerializable("STATISTIC_OBJECT", statisticPresenter.statisticJson)
            putLong("FROM_DATE", statisticPresenter.statisticInteractorImpl.fromDate?.time ?: 0)
            putLong("TO_DATE", statisticPresenter.statisticInteractorImpl.toDate?.time ?: 0)
            putInt("Type", statisticPresenter.statisticInteractorImpl.currentType)
            putParcelable("NAVIGATION", view?.findViewById<RecyclerView>(R.id.recyclerView)?.layoutManager?.onSaveInstanceState())
        }

        super.onSaveInstanceState(outState)
    }

    /**
     * Presenter callbacks can arrive after the view is destroyed, and the null check stops
     * requireView from throwing. While loading, the arrows get empty listeners and 0.3 alpha, so
     * they look and act disabled.
     */
    override fun onShowLoading() {
        if (view == null) return
        requireView().findViewById<ProgressBar>(R.id.progressCircle).visibility = View.VISIBLE
        requireView().findViewById<RecyclerView>(R.id.recyclerView).visibility = View.INVISIBLE
        requireView().findViewById<TextView>(R.id.ordersCount).text = ""
        requireView().findViewById<SwipeRefreshLayout>(R.id.swipeRefresh).isRefreshing = false
        requireView().findViewById<ImageButton>(R.id.leftSlider).setOnClickListener {}
        requireView().findViewById<ImageButton>(R.id.rightSlider).setOnClickListener {}
        requireView().findViewById<ImageButton>(R.id.leftSlider).alpha = 0.3f
        requireView().findViewById<ImageButton>(R.id.rightSlider).alpha = 0.3f
    }

    /**
     * Undoes onShowLoading: the arrows return to full opacity and are wired to the presenter's
     * step methods with the argument type.
     */
    override fun onHideLoading() {
        if (view == null) return
        requireView().findViewById<ProgressBar>(R.id.progressCircle).visibility = View.GONE
        requireView().findViewById<RecyclerView>(R.id.recyclerView).visibility = View.VISIBLE
        requireView().findViewById<SwipeRefreshLayout>(R.id.swipeRefresh).isRefreshing = false
        requireView().findViewById<ImageButton>(R.id.leftSlider).alpha = 1f
        requireView().findViewById<ImageButton>(R.id.rightSlider).alpha = 1f
        requireView().findViewById<ImageButton>(R.id.leftSlider).setOnClickListener {
            statisticPresenter.onLeftClick(arguments?.getInt("Type") ?: 0)
        }
        requireView().findViewById<ImageButton>(R.id.rightSlider).setOnClickListener {
            statisticPresenter.onRightClick(arguments?.getInt("Type") ?: 0)
        }
    }

    override fun onShowDate(date: String) {
        if (view == null) return
        requireView().findViewById<TextView>(R.id.date).text = date
    }

    override fun onShowCompletedOrdersCount(count: Int) {
        if (view == null) return
        requireView().findViewById<TextView>(R.id.ordersCount).text = count.toString()
    }

    override fun onHideRefreshing() {
        if (view == null) return
        requireView().findViewById<SwipeRefreshLayout>(R.id.swipeRefresh).isRefreshing = false
    }

    /**
     * Unlike the other view callbacks, this one has no view check and notifies the adapter even
     * when no view exists.
     */
    override fun onUpdateRecyclerView() {
        recyclerStatisticAdapter.notifyDataSetChanged()
    }

    override fun showError(message: String) {
        Toast.makeText(context, message, Toast.LENGTH_LONG).show()
    }

    /**
     * The callback is cleared in the same slot it was registered under, chosen by the same
     * argument, so the service keeps no reference to this destroyed view.
     */
    override fun onDestroyView() {
        super.onDestroyView()

        when (arguments?.getInt("Type") ?: 0) {
            0 -> {
                locationService?.dailyStatisticsCallbacks = null
            }
            1 -> {
                locationService?.weeklyStatisticsCallbacks = null
            }
            2 -> {
                locationService?.monthlyStatisticsCallbacks = null
            }
        }

        // A connection that has dropped stays bound, so it is unbound here too.
        serviceConnection?.let {
            activity?.unbindService(serviceConnection as ServiceConnection)
        }
    }

    /**
     * The presenter is released only when the fragment itself is destroyed, not on every view
     * recreation.
     */
    override fun onDestroy() {
        super.onDestroy()

        statisticPresenter.onDestroy()
    }

    /**
     * Runs from onViewCreated, where requireView is valid; the adapter is the injected instance,
     * which is also the one onUpdateRecyclerView notifies.
     */
    private fun setUpRecyclerView() {
        requireView().findViewById<RecyclerView>(R.id.recyclerView).setHasFixedSize(true)
        requireView().findViewById<RecyclerView>(R.id.recyclerView).layoutManager = LinearLayoutManager(context)
        requireView().findViewById<RecyclerView>(R.id.recyclerView).adapter = recyclerStatisticAdapter
    }

    companion object {
        /**
         * The type is stored under "Type", the key every argument lookup in this class reads, and
         * the lookups fall back to 0 when it is absent.
         */
        fun newInstance(type: Int): StatisticFragment {
            val fragment = StatisticFragment()

            val bundle = Bundle()
            bundle.putInt("Type", type)
            fragment.arguments = bundle

            return fragment
        }
    }
}
