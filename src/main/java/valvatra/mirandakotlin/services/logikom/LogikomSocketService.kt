/*
 * Runs as an Android service that keeps the presenter for the Logikom server connection alive and
 * turns the presenter's callbacks into screens, toasts and vibration. The Dagger component built
 * with the service injects the presenter in onCreate. After that, init is called and a
 * connectivity receiver triggers a reconnect whenever the network comes back. Bound clients reach
 * the service object through LocalBinder. On destroy the presenter is torn down and disconnected
 * and the receiver is unregistered; finishing a shift stops the service itself.
 */
package valvatra.mirandakotlin.services.logikom

import android.app.Service
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.net.ConnectivityManager
import android.os.Binder
import android.os.Build
import android.os.IBinder
import android.os.VibrationEffect
import android.os.Vibrator
import android.widget.Toast
import androidx.core.content.ContextCompat

import javax.inject.Inject

import valvatra.mirandakotlin.MirandaApplication
import valvatra.mirandakotlin.di.components.DaggerLogikomSocketComponent
import valvatra.mirandakotlin.di.components.LogikomSocketComponent
import valvatra.mirandakotlin.di.modules.LogikomSocketModule
import valvatra.mirandakotlin.services.location.LocationService
import valvatra.mirandakotlin.ui.logikom.dashboard.MessageDialog
import valvatra.mirandakotlin.ui.logikom.dashboard.report.FinishReportActivity
import valvatra.mirandakotlin.ui.logikom.dashboard.rest.RestActivity
import valvatra.mirandakotlin.ui.logikom.dashboard.statistics.StatisticsActivity
import valvatra.mirandakotlin.ui.logikom.dashboard.washing.WashingActivity
import valvatra.mirandakotlin.ui.logikom.startshift.StartWorkActivity
import valvatra.mirandakotlin.ui.main.MainActivity

/**
 * @link LogikomSocketService Сервис для логики работы с сервером Логиком.
 */
class LogikomSocketService @Inject constructor() : Service(), LogikomSocketPresenter.LogikomSocketView {
    enum class State {
        IN_PROGRESS,
        SUCCESS,
        FAIL
    }

    /**
     * Set only by logikomSocketComponent.inject in onCreate; because it is lateinit, reading it
     * earlier throws UninitializedPropertyAccessException.
     */
    @Inject
    lateinit var presenter: LogikomSocketPresenter
    private var state = LogikomSocketService.State.IN_PROGRESS
    /**
     * Built during construction from a module holding this service and the application-wide graph,
     * but it only takes effect once onCreate calls inject.
     */
    private val logikomSocketComponent: LogikomSocketComponent = DaggerLogikomSocketComponent.builder()
        .logikomSocketModule(LogikomSocketModule(this))
        .appComponent(MirandaApplication.Companion.graph).build()

    /**
     * Each call returns a new LocalBinder, and every one of them resolves to this same service
     * instance.
     */
    fun getIBinder(): IBinder {
        return LocalBinder()
    }

    /**
     * @link LocalBinder - Класс связывает {@link LogikomSocketService} с другими подключенными
     * {@link android.content.Context}
     */
    inner class LocalBinder : Binder() {
        /**
         * Gives a bound client a direct reference to the enclosing service object.
         */
        val service: LogikomSocketService
            get() = this@LogikomSocketService
    }


    /**
     * Переподключается к серверу, когда снова появляется сеть.
     */
    private val connectivityChangesReceiver: BroadcastReceiver = object : BroadcastReceiver() {
        // Runs on every connectivity broadcast, but acts only when the check below reports a
        // connected network; losing the network leaves the presenter untouched.
        override fun onReceive(context: Context, intent: Intent) {
            if (internetConnected) {
                // Marks the connection as pending again before asking the presenter to reconnect.
                state = LogikomSocketService.State.IN_PROGRESS
                presenter.reconnect()
            }
        }
    }

    /**
     * Hands bound clients a fresh LocalBinder; RECEIVER_NOT_EXPORTED keeps other apps from sending
     * to the receiver, while system broadcasts still arrive.
     */
    override fun onBind(intent: Intent): IBinder? {
        ContextCompat.registerReceiver(this, connectivityChangesReceiver, IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION), ContextCompat.RECEIVER_NOT_EXPORTED)
        return getIBinder()
    }

    /**
     * Reads the active network on each access: no active network yields false, otherwise the
     * result is whether that network is connected.
     */
    private val internetConnected: Boolean
        get() {
            val connectivityManager = getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
            val activeNetworkInfo = connectivityManager.activeNetworkInfo
            return if (activeNetworkInfo == null) false else activeNetworkInfo.isConnected()
        }

    /**
     * Order matters: injection must come before init and before the receiver is registered, since
     * both the init call and the receiver's callback use presenter.
     */
    override fun onCreate() {
        super.onCreate()
        logikomSocketComponent.inject(this)
        presenter.init()
        ContextCompat.registerReceiver(this, connectivityChangesReceiver, IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION), ContextCompat.RECEIVER_NOT_EXPORTED)
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        super.onStartCommand(intent, flags, startId)
        // START_STICKY asks the system to recreate the service after it is killed, in which case
        // intent arrives as null.
        return START_STICKY
    }

    /**
     * Tears down the presenter, closes its connection, then removes the connectivity receiver so
     * no reconnect is triggered after destruction.
     */
    override fun onDestroy() {
        super.onDestroy()
        presenter.onDestroy()
        presenter.disconnect()
        unregisterReceiver(connectivityChangesReceiver)
    }

    override fun onStartWorkingShift() {
        // Launches MainActivity only when local storage records it as not open; NEW_TASK is
        // required when starting an activity from a service context, and CLEAR_TOP clears
        // activities above an existing instance in its task.
        if(!presenter.localStorage.isMainActivityOpen) {
            val intent = Intent(this, MainActivity::class.java)
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            startActivity(intent)
        }
    }

    override fun onFinishWorkingShift() {
        // Stops location tracking, shows the statistics screen, then stops this service.
        stopService(Intent(this, LocationService::class.java))
         val intent = Intent(this, StatisticsActivity::class.java)
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        startActivity(intent)
        this@LogikomSocketService.stopSelf()


    }

    /**
     * Opens the start-work screen in request-start-shift mode under the extra_start_shift key, the
     * same key onWaitingStartWorkingShift uses with LOADING.
     */
    override fun onSessionStart() {
        val i = Intent(this, StartWorkActivity::class.java)
        i.putExtra("extra_start_shift", StartWorkActivity.ScreenType.REQUEST_START_SHIFT)
        i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(i)
    }

    override fun onConnect() {

    }

    override fun onError(message: String) {
    }

    override fun onStartShiftResponse() {
        val i = Intent(this, MainActivity::class.java)
        i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(i)
    }

    override fun onActiveWorkingShift() {
    }

    override fun onFinishSession() {
    }

    /**
     * Forwards the presenter's chosen finish-report mode unchanged under extra_finish_shift.
     */
    override fun onWaitingFinishWorkingShift(type: FinishReportActivity.ScreenType) {
        val i = Intent(this, FinishReportActivity::class.java)
        i.putExtra("extra_finish_shift", type)
        i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(i)
    }

    override fun onWaitingStartWorkingShift() {
        val i = Intent(this, StartWorkActivity::class.java)
        i.putExtra("extra_start_shift", StartWorkActivity.ScreenType.LOADING)
        i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(i)
    }

    /**
     * Resolves the string resource here, so the dialog receives text rather than an id; assigning
     * flags replaces any previous ones with NEW_TASK alone.
     */
    override fun showDialogMessage(messageRes: Int) {
        val i = Intent(this, MessageDialog::class.java)
        i.putExtra("MESSAGE", getString(messageRes))
        i.flags = Intent.FLAG_ACTIVITY_NEW_TASK
        startActivity(i)
    }

    /**
     * Opens the washing screen in its start mode under extra_start_washing.
     */
    override fun onWashingStart() {
        val i = Intent(this, WashingActivity::class.java)
        i.putExtra("extra_start_washing", WashingActivity.ScreenType.START_WASHING)
        i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(i)
    }


    /**
     * Opens the rest screen in its start mode under extra_start_rest.
     */
    override fun onRestStart() {
        val i = Intent(this, RestActivity::class.java)
        i.putExtra("extra_start_rest", RestActivity.ScreenType.START_REST)
        i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(i)
    }

    /**
     * Vibrates once for 500 ms: API 26 and later use a one-shot VibrationEffect at default
     * amplitude, while older versions fall back to the duration-only call.
     */
    override fun onSignal() {
        val v = getSystemService(Context.VIBRATOR_SERVICE) as Vibrator
        //Vibrate for 500 milliseconds
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            v.vibrate(VibrationEffect.createOneShot(500, VibrationEffect.DEFAULT_AMPLITUDE))
        } else {
            v.vibrate(500)
        }
    }

    /**
     * Shows the given string resource as a long toast.
     */
    override fun showToastMessage(res: Int) {
        Toast.makeText(this, res, Toast.LENGTH_LONG).show()
    }

}
