/*
 * Lists messages in a RecyclerView with pull-to-refresh. onCreate builds a Dagger component around
 * this fragment and injects MessagesPresenterImpl, which then drives the screen through the
 * MessagesView callbacks and feeds the adapter. Loading starts only when the location service
 * connection fires: it either restores a saved list and scroll position or asks the presenter for
 * fresh messages. onSaveInstanceState stores the list and the first visible position,
 * onDestroyView unbinds the service, and onDestroy releases the presenter.
 */
package valvatra.mirandakotlin.ui.messages.item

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
import valvatra.mirandakotlin.di.components.DaggerMessagesComponent
import valvatra.mirandakotlin.di.components.MessagesComponent
import valvatra.mirandakotlin.di.modules.MessagesModule
import valvatra.mirandakotlin.models.messages.Messages
import valvatra.mirandakotlin.services.location.LocationService
import valvatra.mirandakotlin.ui.bases.internet.BaseNotificationFragment
import valvatra.mirandakotlin.ui.messages.detail.MessageDetailActivity

class MessagesFragment : BaseNotificationFragment(), MessagesView, ToolbarFragment {
    /**
     * Set in setUpRecyclerView and read in onSaveInstanceState, so it must be assigned after the
     * view exists.
     */
    lateinit var layoutManager: LinearLayoutManager
    lateinit var recyclerMessagesAdapter: RecyclerMessagesAdapter
    @Inject lateinit var messagesPresenter: MessagesPresenterImpl
    var messagesComponent: MessagesComponent? = null
    /**
     * Kept so that onDestroyView can unbind; it is cleared together with locationService when the
     * service disconnects.
     */
    var serviceConnection: ServiceConnection? = null
    var locationService: LocationService? = null

    companion object {
        fun newInstance(): MessagesFragment {
            return MessagesFragment()
        }
    }

    override fun title(): String {
        return getString(R.string.messages)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Built from the application graph with a module that receives this fragment; inject must
        // run here before any view callback touches messagesPresenter.
        messagesComponent = DaggerMessagesComponent.builder()
            .appComponent(MirandaApplication.graph)
            .messagesModule(MessagesModule(this))
            .build()
        messagesComponent?.inject(this)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_archive, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The adapter and layout manager are set up first because a restore in onServiceConnected
        // scrolls layoutManager.
        setUpRecyclerView()
        requireView().findViewById<SwipeRefreshLayout>(R.id.swipeRefresh).setOnRefreshListener { messagesPresenter.onLoadMessages() }
        val connection = object : ServiceConnection {
            override fun onServiceDisconnected(name: ComponentName?) {
                locationService = null
                serviceConnection = null
            }

            override fun onServiceConnected(name: ComponentName?, service: IBinder?) {
                locationService = (service as LocationService.LocalBinder).getService()
                // savedInstanceState is captured by this closure. For example, after a rotation
                // with a saved list and POSITION 12, the list goes back to the presenter and the
                // view scrolls to item 12 without a network call.
                if (savedInstanceState?.getParcelable<Messages>("ARCHIVE_LIST") != null) {
                    messagesPresenter.onMessagesLoaded(savedInstanceState.getParcelable("ARCHIVE_LIST"))
                    layoutManager.scrollToPosition(savedInstanceState.getInt("POSITION"))
                } else messagesPresenter.onLoadMessages()
            }
        }
        serviceConnection = connection
        // Flags 0: binds only to an already running location service
        activity?.bindService(Intent(activity, LocationService::class.java), connection, 0)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Saves the presenter's current list and the first visible row under the keys that
        // onServiceConnected reads back.
        outState.putParcelable("ARCHIVE_LIST", messagesPresenter.messages)
        outState.putInt("POSITION", layoutManager.findFirstVisibleItemPosition())
    }

    /**
     * Opens MessageDetailActivity with the message text, date and time as string extras; the
     * message text may be null.
     */
    override fun openDetailMessageActivity(message: String?, date: String, time: String) {
        val intent = Intent(activity, MessageDetailActivity::class.java).apply {
            putExtra("MESSAGE", message)
            putExtra("MESSAGE_DATE", date)
            putExtra("MESSAGE_TIME", time)
        }
        startActivity(intent)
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
        recyclerMessagesAdapter.notifyDataSetChanged()
    }

    override fun showErrorMessage(message: String) {
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Pairs with the bind in onViewCreated; it is skipped when a disconnect has already
        // cleared serviceConnection.
        serviceConnection?.let { activity?.unbindService(it) }
    }

    override fun onDestroy() {
        super.onDestroy()
        // The presenter is released only when the fragment itself is destroyed, not on every view
        // teardown.
        messagesPresenter.onDestroy()
    }

    private fun setUpRecyclerView() {
        layoutManager = LinearLayoutManager(context)
        recyclerMessagesAdapter = RecyclerMessagesAdapter(messagesPresenter)
        // setHasFixedSize tells RecyclerView that adapter changes do not alter its own size.
        requireView().findViewById<RecyclerView>(R.id.recyclerView).setHasFixedSize(true)
        requireView().findViewById<RecyclerView>(R.id.recyclerView).layoutManager = layoutManager
        requireView().findViewById<RecyclerView>(R.id.recyclerView).adapter = recyclerMessagesAdapter
    }
}
