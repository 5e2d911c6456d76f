/*
 * Runs a driver's personal dashboard screen. It gets its presenter and storage from a Dagger
 * component, binds to LogikomSocketService without starting it, and listens for in-app
 * parking-status broadcasts. onResume clears any running timers and asks the presenter for shift,
 * rest, washing, request and pause state. The PersonalView callbacks overridden here show or hide
 * panels, start per-second timers held in one CompositeDisposable, fill two lists (messages and
 * target zones), or open dialogs and activities. onViewCreated must inject before initViews.
 * onDestroyView undoes the receiver, timers, presenter and binding.
 */
package valvatra.mirandakotlin.ui.logikom.dashboard.personal

import android.content.BroadcastReceiver
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.ServiceConnection
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Bundle
import android.os.IBinder
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers

import java.util.concurrent.TimeUnit

import javax.inject.Inject

import kotlin.math.abs

import valvatra.data.LocalStorageImpl
import valvatra.mirandakotlin.MirandaApplication
import valvatra.mirandakotlin.R
import valvatra.mirandakotlin.core.ActiveDriverPauseEntity
import valvatra.mirandakotlin.core.DriverPauseTypeEntity
import valvatra.mirandakotlin.core.WorkingShiftTripCounterEventEntity
import valvatra.mirandakotlin.di.components.DaggerPersonalComponent
import valvatra.mirandakotlin.di.components.PersonalComponent
import valvatra.mirandakotlin.di.modules.PersonalModule
import valvatra.mirandakotlin.services.logikom.LogikomSocketService
import valvatra.mirandakotlin.services.logikom.MessageInfo
import valvatra.mirandakotlin.ui.bases.internet.BaseNotificationFragment
import valvatra.mirandakotlin.ui.logikom.dashboard.MessageDialog
import valvatra.mirandakotlin.ui.logikom.dashboard.RequestDialog
import valvatra.mirandakotlin.ui.logikom.dashboard.parking.ParkingsActivity
import valvatra.mirandakotlin.ui.logikom.dashboard.personal.adapters.MessagesAdapter
import valvatra.mirandakotlin.ui.logikom.dashboard.personal.adapters.RoboEventAdapter
import valvatra.mirandakotlin.ui.logikom.dashboard.rest.RestActivity
import valvatra.mirandakotlin.ui.logikom.dashboard.washing.WashingActivity
import valvatra.mirandakotlin.ui.messages.dialog.MessageActivity

class PersonalFragment : BaseNotificationFragment(), PersonalView {
    companion object {
        /**
         * The action and extra key that the parking receiver registered in onViewCreated filters
         * on and reads; the request-type key is what RequestDialog receives in its arguments.
         */
        const val BROADCAST_ACTION_PARKING_STATUS = "miranda.kotlin.parking_status"
        const val PARAM_PARKING_STATUS = "param_parking_status"
        const val EXTRA_REQUEST_TYPE = "extra_request_type"
    }

    /**
     * Set by the service connection once the binder arrives and reset to null on disconnect, so it
     * stays null until a running LogikomSocketService accepts the bind.
     */
    var locationService: LogikomSocketService? = null
    var receiver: BroadcastReceiver? = null

    /**
     * Only the enum name string goes into the dialog Bundle under EXTRA_REQUEST_TYPE, so renaming
     * a constant changes the value RequestDialog receives.
     */
    enum class ScreenType {
        REFUEL, WASHING, REST, EXPENSE, RINSE_AID
    }

    /**
     * Sent as a serializable extra under PARAM_PARKING_STATUS. ENABLE shows the parking label,
     * DISABLE hides it, and UPDATE reloads the zone list.
     */
    enum class ParkingStatus {
        UPDATE, ENABLE, DISABLE
    }

    /**
     * Built when the fragment is constructed, so MirandaApplication.graph must already exist by
     * then. Passing this to PersonalModule lets the graph hand the fragment to what it provides.
     */
    val personalComponent = DaggerPersonalComponent
        .builder()
        .personalModule(PersonalModule(this))
        .appComponent(MirandaApplication.graph).build()

    /**
     * Holds every per-second timer. clear disposes them but leaves the container usable, so timers
     * can be added again after the next resume or a recreated view.
     */
    val disposables = CompositeDisposable()

    @Inject
    lateinit var presenter: PersonalPresenter

    @Inject
    lateinit var localStorage: LocalStorageImpl

    /**
     * Kept so onDestroyView can unbind the same connection object it bound.
     */
    var serviceConnection: ServiceConnection? = null

    private lateinit var messagesAdapter: MessagesAdapter
    private lateinit var roboEventAdapter: RoboEventAdapter

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.activity_personal, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Must come before initViews, because initViews reads localStorage and wires clicks to
        // presenter.
        personalComponent.inject(this)
        val connection = object : ServiceConnection {
            override fun onServiceConnected(componentName: ComponentName, iBinder: IBinder) {
                locationService = (iBinder as LogikomSocketService.LocalBinder).service
            }

            override fun onServiceDisconnected(componentName: ComponentName) {
                locationService = null
            }
        }
        serviceConnection = connection
        // With flags 0 the bind does not create the service. onServiceConnected fires only while
        // something else keeps it running.
        activity!!.bindService(Intent(activity!!, LogikomSocketService::class.java), connection, 0)
        // Runs before the receiver is registered, so roboEventAdapter is initialized before an
        // UPDATE broadcast can call reset on it.
        initViews()
        receiver = object : BroadcastReceiver() {
            override fun onReceive(context: Context?, intent: Intent?) {
                val status = intent?.getSerializableExtra(PARAM_PARKING_STATUS) as ParkingStatus
                when (status) {
                    ParkingStatus.ENABLE -> {
                        requireView().findViewById<TextView>(R.id.parkingStatus)?.visibility = View.VISIBLE
                    }
                    ParkingStatus.DISABLE -> {
                        requireView().findViewById<TextView>(R.id.parkingStatus)?.visibility = View.GONE
                    }
                    else -> {
                        //обновляем целевые зоны
                        roboEventAdapter.reset(localStorage.targets)
                    }
                }
            }
        }
        // RECEIVER_NOT_EXPORTED restricts delivery to broadcasts from this app or the system, not
        // from other apps.
        activity?.let { ContextCompat.registerReceiver(it, receiver, IntentFilter(BROADCAST_ACTION_PARKING_STATUS), ContextCompat.RECEIVER_NOT_EXPORTED) }
    }

    override fun onResume() {
        super.onResume()
        //проверяем, что нет лишних подписок
        disposables.clear()
        // disposables was cleared just above, so each resume starts with no timers running before
        // these requests are made.
        presenter.getShiftInfo()
        presenter.getRestInfo()
        presenter.getWashingInfo()
        presenter.refreshRequestState()
        presenter.getActivePause()
    }

    override fun onRestTime(startedAt: Long, duration: Int) {
        // Returns before any timer starts when the rest container is not found.
        if (requireView().findViewById<LinearLayout>(R.id.restTimerContainer) == null) {
            return
        }
        requireView().findViewById<LinearLayout>(R.id.restTimerContainer).visibility = View.VISIBLE
        // Seconds of rest left. For example, startedAt 1000, now 1100 and duration 600 give 600 -
        // 100 = 500. abs lets a start time later than now count the same way, and startedAt 0
        // starts the count at 0.
        var time = if (startedAt != 0L) duration - abs(startedAt - (System.currentTimeMillis() / 1000)) else 0L
        // Ticks on an io thread and is observed on the main thread so the view can be touched.
        // Errors are dropped.
        disposables.add(Observable.interval(1, TimeUnit.SECONDS).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe({
            // Once negative, the count is no longer decremented: the title hides and the time_end
            // text stays.
            if (time < 0) {
                requireView().findViewById<TextView>(R.id.timerTitle).visibility = View.GONE
                requireView().findViewById<TextView>(R.id.restTimer).text = getString(R.string.time_end)
            } else {
                // Decrements before formatting, so 500 shows 08:19 on the first tick (499 / 60 =
                // 8, 499 - 480 = 19).
                time--
                requireView().findViewById<TextView>(R.id.restTimer).text = "%02d:%02d".format(time / 60, time - ((time / 60) * 60))
            }
        }, {
            //ignore error
        }))
    }

    override fun onDriverPauseStart(driverPause: ActiveDriverPauseEntity) {
        // Only BASE pauses show the pause timer; other pause types leave the screen as is.
        when (driverPause.driverPauseType) {
            DriverPauseTypeEntity.BASE -> {
                enableBasePause(driverPause)
            }
            else -> {
            }
        }
    }

    override fun onDriverPauseParking() {
        // show message screen
        activity?.also {
            // MessageActivity opens in a new task with the robo_disable texts and IS_NOTIFICATION
            // false.
            val intent = Intent(it, MessageActivity::class.java)
            intent.putExtra("IS_NOTIFICATION", false)
            intent.putExtra("MESSAGE", getString(R.string.robo_disable_body))
            intent.putExtra("", getString(R.string.robo_disable_title))
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            startActivity(intent)
        }
    }

    private fun enableBasePause(driverPause: ActiveDriverPauseEntity) {
        requireView().findViewById<LinearLayout>(R.id.pauseContainer).visibility = View.VISIBLE
        // Elapsed seconds since the pause started. startedAt 1000 with now 1125 gives 125, and the
        // first tick shows 02:06. startedAt 0 counts up from 00:01.
        var time = if (driverPause.startedAt != 0L) (System.currentTimeMillis() / 1000) - driverPause.startedAt else 0L
        disposables.add(Observable.interval(1, TimeUnit.SECONDS).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe({
            time++
            requireView().findViewById<TextView>(R.id.pauseTimer).text = "%02d:%02d".format(time / 60, time - ((time / 60) * 60))
        }, {
            //ignore error
        }))
    }

    override fun onDriverPauseFinishedOrCanceled() {
        // Hides the pause panel and reloads zone rows from localStorage.targets, as an UPDATE
        // broadcast does.
        requireView().findViewById<LinearLayout>(R.id.pauseContainer).visibility = View.GONE
        //updating moving areas
        roboEventAdapter.reset(localStorage.targets)
    }

    override fun onWashingTime(timeStamp: Long) {
        requireView().findViewById<LinearLayout>(R.id.washingTimerContainer).visibility = View.VISIBLE
        // Counts elapsed washing seconds upward like the pause timer, starting from timeStamp, or
        // from 0 when timeStamp is 0.
        var time = if (timeStamp != 0L) ((System.currentTimeMillis() / 1000) - timeStamp) else 0L
        disposables.add(Observable.interval(1, TimeUnit.SECONDS).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe({
            time++
            requireView().findViewById<TextView>(R.id.washingTimer).text = "%02d:%02d".format(time / 60, time - ((time / 60) * 60))
        }, {
            //ignore error
        }))
    }

    fun openNavigator(lat: Double, lng: Double) {
        // get default navigator if exist
        val preferences = context?.getSharedPreferences("navigation_pref", Context.MODE_PRIVATE)
        val packageName = preferences?.getString("default_navigator_package_name", "")
        val className = preferences?.getString("default_navigator_class_name", "") ?: ""

        // The coordinates serve both as the map point and as the query, e.g. lat 55.75, lng 37.62
        // gives geo:55.75,37.62?q=55.75,37.62.
        val navigationIntent = Intent(Intent.ACTION_VIEW, Uri.parse("geo:$lat,$lng?q=$lat,$lng"))
        // First checks that any installed app handles geo intents at all. If none does, it shows a
        // toast and starts nothing.
        if (navigationIntent.resolveActivity(context?.packageManager!!) == null) {
            Toast.makeText(context, getString(R.string.install_navigator_text), Toast.LENGTH_LONG).show()
            return
        }
        // The saved navigator is pinned only when its package is set and still installed, and its
        // saved activity still resolves. Otherwise the system resolves the geo intent itself.
        if (!TextUtils.isEmpty(packageName) && appInstalled(packageName!!)) {
            navigationIntent.setClassName(packageName, className)
            if (navigationIntent.resolveActivity(context?.packageManager!!) == null) navigationIntent.component = null
        }
        // Starts the pinned component when it resolved, otherwise the system's own choice for the
        // geo intent.
        startActivity(navigationIntent)
    }

    /**
     * Treats the argument as a package name: getPackageInfo throws NameNotFoundException when no
     * such package is installed. With no context it returns true.
     */
    private fun appInstalled(uri: String): Boolean {
        val pm: PackageManager = context?.packageManager ?: return true
        var appInstalled: Boolean
        try {
            pm.getPackageInfo(uri, PackageManager.GET_ACTIVITIES)
            appInstalled = true
        } catch (e: PackageManager.NameNotFoundException) {
            appInstalled = false
        }
        return appInstalled
    }

    private fun initViews() {
        //init messages list
        messagesAdapter = MessagesAdapter { messageInfo ->
        }
        // Each list gets its own LinearLayoutManager, since a manager can be attached to only one
        // RecyclerView.
        val layoutMeesages = LinearLayoutManager(activity)
        requireView().findViewById<RecyclerView>(R.id.messagesRecyclerView).apply {
            setHasFixedSize(true)
            layoutManager = layoutMeesages
            adapter = messagesAdapter
            // Disabling split touches stops two rows of a list from taking simultaneous touches.
            isMotionEventSplittingEnabled = false
        }
        //init list of robo zones
        roboEventAdapter = RoboEventAdapter {
            // Tapping a zone row opens the navigator at that zone's location.
            openNavigator(it.location.lat, it.location.lon)
        }
        val layoutRoboZones = LinearLayoutManager(activity)
        requireView().findViewById<RecyclerView>(R.id.roboEventRecyclerView).apply {
            setHasFixedSize(true)
            layoutManager = layoutRoboZones
            adapter = roboEventAdapter
            isMotionEventSplittingEnabled = false
            addItemDecoration(DividerItemDecoration(context, layoutRoboZones.orientation))
        }
        // Fills the zone list once at view creation. Later refreshes come from UPDATE broadcasts
        // and from onDriverPauseFinishedOrCanceled.
        roboEventAdapter.reset(localStorage.targets)
        // screens navigation
        val params = Bundle()
        // Tapping the rest timer panel and the relax button both go through the same presenter
        // status check.
        requireView().findViewById<LinearLayout>(R.id.restTimerContainer).setOnClickListener { view -> presenter.checkRelaxStatus() }
        requireView().findViewById<TextView>(R.id.relax).setOnClickListener { view -> presenter.checkRelaxStatus() }
        requireView().findViewById<TextView>(R.id.wash).setOnClickListener { presenter.checkWashingStatus() }
        // The belts and history buttons only show a not-released toast.
        requireView().findViewById<TextView>(R.id.belts).setOnClickListener { view ->
            Toast.makeText(context, R.string.message_not_realesed_yet, Toast.LENGTH_LONG).show()
        }
        requireView().findViewById<TextView>(R.id.history).setOnClickListener { view ->
            Toast.makeText(context, R.string.message_not_realesed_yet, Toast.LENGTH_LONG).show()
        }
        // The finance button opens ParkingsActivity.
        requireView().findViewById<TextView>(R.id.finance).setOnClickListener { view ->
            activity?.also {
                startActivity(Intent(it, ParkingsActivity::class.java))
            }
        }
        requireView().findViewById<TextView>(R.id.refueling).setOnClickListener { presenter.checkRefillStatus() }
        // Opens the request dialog for expenses, the same way showWashingMenu does for washing.
        requireView().findViewById<TextView>(R.id.others).setOnClickListener { view ->
            params.putString(EXTRA_REQUEST_TYPE, ScreenType.EXPENSE.name)
            val newFragment = RequestDialog()
            newFragment.setArguments(params)
            newFragment.show(fragmentManager!!, "dlg1")
        }
    }

    /**
     * Finishes the whole host activity, not just this fragment.
     */
    override fun onCloseScreen() {
        activity!!.finish()
    }

    override fun onMessage(message: MessageInfo) {
        // A message is added only when the warning view is found. The warning is hidden once the
        // first message arrives.
        requireView().findViewById<TextView>(R.id.warnindMessage)?.also {
            it.visibility = View.GONE
            messagesAdapter.add(message)
        }
    }

    override fun workingStateShift(entity: WorkingShiftTripCounterEventEntity) {
        // Writes the trip count and amount into formatted string resources. A missing view skips
        // that field.
        requireView().findViewById<TextView>(R.id.countOrders)?.also {
            it.text = resources.getString(R.string.count_orders, entity.tripsCount)
        }
        requireView().findViewById<TextView>(R.id.sum)?.also {
            it.text = resources.getString(R.string.sum, entity.tripsAmount)
        }
    }

    override fun showDisableDialog(resId: Int) {
        // Opens MessageDialog as an activity in a new task, showing the text of the given string
        // resource.
        val intent = Intent(activity, MessageDialog::class.java)
        intent.putExtra("MESSAGE", getString(resId))
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        startActivity(intent)
    }

    override fun onRestHide() {
        requireView().findViewById<LinearLayout>(R.id.restTimerContainer).visibility = View.GONE
    }

    override fun onWashingHide() {
        requireView().findViewById<LinearLayout>(R.id.washingTimerContainer).visibility = View.GONE
    }

    /**
     * showWashingMenu, showRefillMenu and showRelaxMenu differ only in the ScreenType name passed.
     * All three use the tag dlg1.
     */
    override fun showWashingMenu() {
        val params = Bundle()
        params.putString(EXTRA_REQUEST_TYPE, ScreenType.WASHING.name)
        val newFragment = RequestDialog()
        newFragment.setArguments(params)
        newFragment.show(fragmentManager!!, "dlg1")
    }

    override fun showRefillMenu() {
        val params = Bundle()
        params.putString(EXTRA_REQUEST_TYPE, ScreenType.REFUEL.name)
        val newFragment = RequestDialog()
        newFragment.setArguments(params)
        newFragment.show(fragmentManager!!, "dlg1")
    }

    override fun showRelaxMenu() {
        val params = Bundle()
        params.putString(EXTRA_REQUEST_TYPE, ScreenType.REST.name)
        val newFragment = RequestDialog()
        newFragment.setArguments(params)
        newFragment.show(fragmentManager!!, "dlg1")
    }

    override fun resumeRest() {
        // Reopens RestActivity in its START_REST mode.
        val intent = Intent(activity, RestActivity::class.java)
        intent.putExtra("extra_start_rest", RestActivity.ScreenType.START_REST)
        startActivity(intent)
    }

    override fun resumeWashing() {
        // Reopens WashingActivity in its START_WASHING mode, started through the host activity.
        val intent = Intent(activity!!, WashingActivity::class.java)
        intent.putExtra("extra_start_washing", WashingActivity.ScreenType.START_WASHING)
        activity!!.startActivity(intent)
    }

    /**
     * Teardown order: stop parking broadcasts, stop all timers, release the presenter, then unbind
     * the service, which stays bound after a disconnect.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        activity?.also {
            receiver?.let { receiver ->
                it.unregisterReceiver(receiver)
            }
        }
        disposables.clear()
        presenter.onDestroy()
        serviceConnection?.let {
            activity!!.unbindService(it)
        }
    }

    override fun onError(message: String) {
        // Shows the presenter's error text as a long toast.
        Toast.makeText(context, message, Toast.LENGTH_LONG).show()
    }
}
