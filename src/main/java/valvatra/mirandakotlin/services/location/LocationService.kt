/*
 * Runs a long-lived Android service that owns the driver's location updates, the socket connection
 * and a floating launcher overlay, and passes presenter events on to whichever screens are
 * attached at that moment. Each fix from LocationProvider is written to LocalStorageImpl, labelled
 * fuse, app or mixed, copied into the stored request headers, and then sent to the registered
 * callbacks, the dashboard Rx subjects and in-app broadcasts. LocationPresenterImpl calls back
 * through the LocationServiceView methods, which do one or more of the following: update the
 * presenter's own flags, forward to nullable screen callbacks set by the register and unregister
 * methods, send broadcasts limited to this package, or start dialogs. Dialogs are handed to
 * MessageIntentHelper instead while OfferActivity reports a current offer. onCreate must inject
 * the Dagger component before anything touches the lateinit fields, and onDestroy and stopApp tear
 * down the resources that onCreate set up.
 */
package valvatra.mirandakotlin.services.location

import android.Manifest
import android.annotation.SuppressLint
import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.app.Service
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.SharedPreferences
import android.content.pm.PackageManager
import android.graphics.BitmapFactory
import android.graphics.Color
import android.graphics.ColorFilter
import android.graphics.PixelFormat
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.location.Location
import android.media.MediaPlayer
import android.os.BatteryManager
import android.os.Binder
import android.os.Build
import android.os.Handler
import android.os.IBinder
import android.os.Looper
import android.os.VibrationEffect
import android.os.Vibrator
import android.provider.Settings
import android.util.DisplayMetrics
import android.util.Log
import android.view.GestureDetector
import android.view.Gravity
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.WindowManager
import android.widget.ImageView
import android.widget.Toast

import androidx.core.app.NotificationCompat
import androidx.core.content.ContextCompat
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import androidx.lifecycle.ProcessLifecycleOwner

import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.LocationResult
import com.google.gson.JsonArray
import com.google.gson.JsonObject

import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.BehaviorSubject
import io.reactivex.subjects.PublishSubject
import io.reactivex.subjects.Subject

import java.lang.System.currentTimeMillis
import java.net.NetworkInterface
import java.util.ArrayList
import java.util.Collections
import java.util.concurrent.TimeUnit

import javax.inject.Inject

import kotlin.math.abs

import valvatra.data.LocalStorageImpl
import valvatra.data.utils.NetworkUtil
import valvatra.mirandakotlin.BillHelper
import valvatra.mirandakotlin.FirebaseDataBaseHelper
import valvatra.mirandakotlin.Keys
import valvatra.mirandakotlin.MessageIntentHelper
import valvatra.mirandakotlin.MirandaApplication
import valvatra.mirandakotlin.R
import valvatra.mirandakotlin.core.DriverBlocked
import valvatra.mirandakotlin.core.DriverEntity
import valvatra.mirandakotlin.core.DriverNegativeBalance
import valvatra.mirandakotlin.core.OfferEntity
import valvatra.mirandakotlin.core.OfflineAlarmState
import valvatra.mirandakotlin.core.RoboEventEntity
import valvatra.mirandakotlin.core.SkillMessageType
import valvatra.mirandakotlin.core.entities.DriverCabState
import valvatra.mirandakotlin.core.entities.bill.BillEntity
import valvatra.mirandakotlin.core.entities.bill.PostPaymentEntity
import valvatra.mirandakotlin.core.entities.bill.PostPaymentRequestEntity
import valvatra.mirandakotlin.core.entities.location.CurrentLocation
import valvatra.mirandakotlin.core.entities.location.UserLocation
import valvatra.mirandakotlin.core.entities.requests.RideRequestEntity
import valvatra.mirandakotlin.core.entities.tariffs.Tarrifs
import valvatra.mirandakotlin.core.receivers.SocketBroadcastReceiver
import valvatra.mirandakotlin.core.utils.CardWithdrawalMessage
import valvatra.mirandakotlin.core.utils.WithdrawalMessage
import valvatra.mirandakotlin.di.components.DaggerLocationComponent
import valvatra.mirandakotlin.di.components.LocationComponent
import valvatra.mirandakotlin.di.modules.LocationModule
import valvatra.mirandakotlin.internal.LocationProvider
import valvatra.mirandakotlin.internal.SharedPrefManagerImpl
import valvatra.mirandakotlin.internal.TranslateManagerImpl
import valvatra.mirandakotlin.models.DriverCabRepoImpl
import valvatra.mirandakotlin.services.messaging.OfflineAlarmManagerImpl
import valvatra.mirandakotlin.ui.AppEvents
import valvatra.mirandakotlin.ui.apply.PaymentPreloadActivity
import valvatra.mirandakotlin.ui.apply.map.MapApplyActivity
import valvatra.mirandakotlin.ui.bill.BillActivity
import valvatra.mirandakotlin.ui.dashboard.DashboardActivity
import valvatra.mirandakotlin.ui.dashboard.HotMapFragment
import valvatra.mirandakotlin.ui.dashboard.work.DashboardFragment
import valvatra.mirandakotlin.ui.gps.FakeGpsBlockActivity
import valvatra.mirandakotlin.ui.gps.FakeGpsWarningActivity
import valvatra.mirandakotlin.ui.logikom.dashboard.personal.PersonalFragment
import valvatra.mirandakotlin.ui.login.LoginActivity
import valvatra.mirandakotlin.ui.magnetdialog.MagnetDialogActivity
import valvatra.mirandakotlin.ui.main.MainActivity
import valvatra.mirandakotlin.ui.map.MapActivity
import valvatra.mirandakotlin.ui.messages.dialog.MessageActivity
import valvatra.mirandakotlin.ui.messages.dialog.TargetMessageActivity
import valvatra.mirandakotlin.ui.offer.OfferActivity
import valvatra.mirandakotlin.ui.orders.item.OrdersFragment
import valvatra.mirandakotlin.ui.rating.RatingMessageActivity
import valvatra.mirandakotlin.ui.rating.skill.SkillMessageActivity
import valvatra.mirandakotlin.ui.surcharge.SurchargeActivity
import valvatra.mirandakotlin.ui.tip.TipMessage
import valvatra.mirandakotlin.ui.trip.TripActivity
import valvatra.mirandakotlin.utils.AudioManagerImpl
import valvatra.mirandakotlin.utils.CustomOnGestureListener
import valvatra.mirandakotlin.utils.RxEvents
import valvatra.mirandakotlin.utils.getMinValueFromBlockedGroup
import valvatra.mirandakotlin.utils.getSum
import valvatra.mirandakotlin.utils.errorhandler.CompositeErrorHandler
import valvatra.mirandakotlin.utils.errorhandler.LogErrorHandler
import valvatra.mirandakotlin.utils.errorhandler.SocketErrorHandler
import valvatra.mirandakotlin.utils.socket.SocketManager
import valvatra.mirandakotlin.utils.socket.SocketPreferences

/**
 * Acts as the LocationServiceView that the injected presenter reports to, and as the
 * SocketBroadcastReceiver.Callback for socketReceiver. Screens bind to it, get the instance
 * through LocalBinder, and register themselves into the nullable callback fields.
 */
class LocationService : Service(), LocationServiceView, SocketBroadcastReceiver.Callback {

    /**
     * Holds the driver flags that this service copies incoming values into before notifying
     * screens: blocked, negative balance, magnet, sending queue, automation and home-back. The
     * service also reads back from it the state it forwards.
     */
    @Inject
    lateinit var locationServicePresenter: LocationPresenterImpl

    /**
     * Connected in startCommunicationSocket, used by sendByteMessage, and closed in onDestroy.
     * stopApp does not close it itself.
     */
    @Inject
    lateinit var socketManager: SocketManager

    /**
     * Read only by subscribeState, for the two automat flags that decide the overlay colour.
     */
    @Inject
    lateinit var preferences: SharedPreferences

    @Inject
    lateinit var driverCabRepository: DriverCabRepoImpl

    @Inject
    lateinit var audioManager: AudioManagerImpl

    @Inject
    lateinit var translateManager: TranslateManagerImpl

    @Inject
    lateinit var localStorage: LocalStorageImpl

    @Inject
    lateinit var appEvents: AppEvents

    @Inject
    lateinit var sharedPrefManager: SharedPrefManagerImpl

    @Inject
    lateinit var offlineAlarmManager: OfflineAlarmManagerImpl

    /**
     * Used only by sendAnalytics to fetch the last known fix for the "geo" block. Continuous
     * updates come from locationProvider instead.
     */
    @Inject
    lateinit var locationClient: FusedLocationProviderClient

    /**
     * Source of the sound and vibration switches, the accuracy limit, the skill numbers and the
     * analytics fields such as CALLSIGN and TAXI_SERVICE.
     */
    @Inject
    lateinit var sharedPreferences: SharedPreferences

    /**
     * Delivers fixes to onLocationListener once it is registered and started in onCreate.
     * onDestroy stops it through onServiceDestroy.
     */
    @Inject
    lateinit var locationProvider: LocationProvider

    /**
     * Returned from every onBind call, so all bound clients share one LocalBinder and therefore
     * one service instance.
     */
    val iBinder: IBinder = LocalBinder()
    /**
     * Created lazily, so the observer object only exists once setupLifecycleListener adds it to
     * the process lifecycle.
     */
    private val lifecycleListener by lazy { LifecycleListener() }

    /**
     * Each of these slots holds at most one screen. A later register call replaces the previous
     * screen, and every notification uses a null-safe call, so events for screens that are not
     * bound are simply skipped.
     */
    var mainActivityCallbacks: LocationServiceView.MainActivityCallbacks? = null
    var ordersCallbacks: LocationServiceView.OrdersCallbacks? = null
    var mapCallbacks: LocationServiceView.MapCallbacks? = null
    var driverOrdersCallbacks: LocationServiceView.DriverOrdersCallbacks? = null
    var hotMapCallbacks: LocationServiceView.HotMapCallbacks? = null
    var mapApplyActivityCallbacks: LocationServiceView.MapApplyCallbacks? = null
    var weeklyStatisticsCallbacks: LocationServiceView.StatisticCallbacks? = null
    var messagesCallbacks: LocationServiceView.MessagesCallbacks? = null
    var tipMessagesCallbacks: LocationServiceView.MessagesCallbacks? = null
    var skillMessageCallbacks: LocationServiceView.MessagesCallbacks? = null
    var monthlyStatisticsCallbacks: LocationServiceView.StatisticCallbacks? = null
    var dailyStatisticsCallbacks: LocationServiceView.StatisticCallbacks? = null
    var paymentPreloadCallbacks: LocationServiceView.PaymentPreloadCallbacks? = null
    var ordersViewPagerCallbacks: LocationServiceView.OrdersViewPagerCallbacks? = null

    /**
     * The time in milliseconds of the last throttled UI location push. Starting at 0 guarantees
     * that the first fix always passes the 14-second check in callCallbacks.
     */
    var lastTimeLocationUiUpdate = 0L
    private val INTERVAL_UI_LOCATION_UPDATE = 14 * 1000L

    /**
     * These subjects carry the dashboard events to the subscriptions made in
     * registerDashboardMapCallbacks. Because they are PublishSubjects, an event emitted while no
     * DashboardFragment is subscribed is lost.
     */
    val dashboardShowBillScreen: Subject<BillEntity> =
            PublishSubject.create()
    val dashboardMapLocationChanged: Subject<Location> =
            PublishSubject.create()
    val dashboardMapOnInaccurateLocation: Subject<Unit> =
            PublishSubject.create()
    val dashboardMapOnMuteStatus: Subject<MuteStatus> =
            PublishSubject.create()
    /**
     * This is a BehaviorSubject rather than a PublishSubject, so a DashboardFragment that
     * subscribes later still receives the most recent recommended-balance value straight away.
     */
    val dashboardMapOnRecommendedBalance: Subject<Boolean> =
            BehaviorSubject.create()
    val dashboardMapOnRatingUpdate: Subject<Unit> =
            PublishSubject.create()
    val dashboardMapOnKringSize: Subject<Unit> =
            PublishSubject.create()
    val dashboardMapOnSkillUpdate: Subject<Unit> =
            PublishSubject.create()
    val dashboardMapOnSettingsUpdated: Subject<Unit> =
            PublishSubject.create()
    val dashboardMapSocketStateChanged: Subject<Boolean> =
            PublishSubject.create()

    /**
     * Null until the first fix arrives. onDriverStaysInOldLocation falls back to a blank Location
     * while it is still null.
     */
    var lastLocation: Location? = null
    var view: View? = null
    private var isCompanyVehicle = false
    /**
     * locationMessageRunnable shows a long toast only if no fix has arrived by the time it runs.
     * onUnregister removes any pending post of it from this handler.
     */
    var locationMessageHandler: Handler = Handler(Looper.getMainLooper())
    var locationMessageRunnable: Runnable = Runnable {
        if (lastLocation == null) {
            Toast.makeText(
                    applicationContext,
                    resources.getString(R.string.something_went_wrong_with_locatiton),
                    Toast.LENGTH_LONG
            ).show()
        }
    }

    /**
     * Created on an io thread in onCreate. They are null before that and again after onUnregister,
     * which is why every play call checks for null first.
     */
    var orderMediaPlayer: MediaPlayer? = null
    var offerMediaPlayer: MediaPlayer? = null
    var magnetDistanceMediaPlayer: MediaPlayer? = null
    var vibration: Vibrator? = null

    /**
     * Holds only the repeating sound timer. enableSound and onShowNotifMessageNotification clear
     * it before adding a new timer, so at most one timer is active at a time.
     */
    val disposable = CompositeDisposable()

    /**
     * Long-lived subscriptions: location results, the sound set-up, the socket token and the
     * driver cab state. They are cleared in both onDestroy and stopApp.
     */
    private val disposables = CompositeDisposable()
    /**
     * Kept apart from disposables. stopApp clears only disposables, so this offline-alarm
     * subscription is cleared by onDestroy.
     */
    private val offlineComposite = CompositeDisposable()

    /**
     * Gets this service as its Callback. It is registered at the end of onCreate and unregistered
     * at the end of onDestroy.
     */
    private val socketReceiver = SocketBroadcastReceiver(this)

    /**
     * The type strings are written to localStorage.locationType and to the stored headers by
     * checkForMockLocation.
     */
    enum class LocationType(var type: String) {
        FUSE("fuse"),
        APP("app"),
        MIXED("mixed")
    }

    /**
     * Built during construction, before onCreate runs, so MirandaApplication.graph must already
     * exist by the time the service object is created. Injection itself happens later, in
     * onCreate.
     */
    val locationComponent: LocationComponent = DaggerLocationComponent.builder()
            .locationModule(LocationModule(this))
            .appComponent(MirandaApplication.graph)
            .build()

    companion object {
        const val DATA = "DATA"
        const val RIDES_BULK_LOADED = "RIDES_BULK_LOADED"
        const val RIDES_TIME_DIFFERENCE_CHANGES = "RIDES_TIME_DIFFERENCE_CHANGES"
        const val RIDES_DRIVER_BALANCE_NEGATIVE = "RIDES_DRIVER_BALANCE_NEGATIVE"
        const val RIDES_DRIVER_IS_BLOCKED = "RIDES_DRIVER_IS_BLOCKED"
        const val RIDES_ON_TRIPS_UPDATED = "RIDES_ON_TRIPS_UPDATED"
        const val RIDES_ON_RATING_UPDATED = "RIDES_ON_RATING_UPDATED"
        const val RIDES_ON_SKILL_UPDATE = "RIDES_ON_SKILL_UPDATE"
        const val RIDES_TARRIFS_LOADED = "RIDES_TARRIFS_LOADED"
        const val RIDES_LOCATION_CHANGES = "RIDES_LOCATION_CHANGES"

        // Read by onStartCommand into isCompanyVehicle, which then picks the activity that the
        // foreground notification opens.
        const val EXTRA_DRIVER_TYPE = "is_vehicle_car"
    }

    /**
     * The channel and its display name are used only by showUpBalanceNotification. The hash of
     * chanelId is also that notification's id.
     */
    val chanelId = "push_notification_838_driver_up_balance_chanel_id"
    val chanelName = "push_notification_838_driver_up_balance"
    /**
     * Set to true before either magnet dialog starts. Both showDisabledMagnet and
     * showMagnetNotification refuse to launch while it stays true.
     */
    var isMagnetDialogShow = false
    val wm: WindowManager by lazy {
        (this
                .getSystemService(Context.WINDOW_SERVICE) as WindowManager)
    }

    /**
     * From API 26 onward, overlays must use TYPE_APPLICATION_OVERLAY. Older releases fall back to
     * TYPE_PHONE. The same flag is used both when adding the overlay and when moving it.
     */
    val layoutFlag = if (Build.VERSION.SDK_INT >= 26) {
        WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY
    } else
        WindowManager.LayoutParams.TYPE_PHONE

    /**
     * The order of these steps matters. First inject, so the lateinit fields exist. Then connect
     * the presenter socket. Then attach the location listener before starting updates. Then set up
     * the presenter and the lifecycle observer. Then add the overlay, and only then subscribe to
     * state.
     */
    override fun onCreate() {
        super.onCreate()
        locationComponent.inject(this)
        locationServicePresenter.connectSocket()
        // The listener is registered before startLocationUpdates, so that any result produced once
        // updates start already has a receiver.
        disposables.addAll(locationProvider.registerOnLocationResult(onLocationListener))
        locationProvider.startLocationUpdates()
        locationServicePresenter.setUpViewsAndTools()
        setupLifecycleListener()
        // addView runs before subscribeState, so the first cab state that subscribeState delivers
        // finds an overlay view to colour. setOverlayColor does nothing while view is null.
        addView()
        subscribeState()

        // Creating the players runs on an io thread. Only the success path, back on the main
        // thread, asks for the volumes. Any failure is printed and shown as a sound-error toast.
        val disposable =
                Completable.create {
                    orderMediaPlayer =
                            MediaPlayer.create(applicationContext, R.raw.order_sound)

                    offerMediaPlayer =
                            MediaPlayer.create(applicationContext, R.raw.offer)

                    // The magnet-distance player loads the same raw sound as the offer player, but
                    // it is a separate instance, so it gets its own volume from
                    // soundMagnetVolumeLoaded.
                    magnetDistanceMediaPlayer =
                            MediaPlayer.create(applicationContext, R.raw.offer)

                    it.onComplete()
                }
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe({
                            // This runs only after all three players exist. The volume callbacks
                            // below use null-safe calls, so a volume that arrived before creation
                            // would be ignored.
                            locationServicePresenter.onGetSoundsVolume()
                        }, {
                            it.printStackTrace()
                            showMessage(R.string.something_went_wrong_with_sound)
                        })

        disposables.add(disposable)


        // The safe cast leaves vibration null if the system service cannot be obtained. onVibrate
        // then does nothing.
        vibration = applicationContext?.getSystemService(Context.VIBRATOR_SERVICE) as? Vibrator

        // Both handlers are empty. The subscription only keeps listenDriverStateForAlarm active
        // until offlineComposite is cleared in onDestroy.
        offlineComposite.add(
                offlineAlarmManager.listenDriverStateForAlarm(applicationContext)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(
                                {

                                },
                                {

                                }

                        )
        )
        startCommunicationSocket()

        socketReceiver.register(this)
    }

    /**
     * Each token value from SocketPreferences triggers a connect with that uniqueId, but only if a
     * non-empty login token is stored. After connecting, it installs an error handler that logs
     * under "SocketManager" and also passes errors to SocketErrorHandler.
     */
    private fun startCommunicationSocket() {
        var disposable = SocketPreferences.subscribeToken { uniqueId ->
            val token = localStorage.token
            if (!token.isNullOrEmpty())
                socketManager.connect(uniqueId)
        }
        disposables.add(disposable)
        socketManager.setErrorHandler(
                CompositeErrorHandler(
                        LogErrorHandler("SocketManager", true),
                        SocketErrorHandler()
                )
        )
    }

    /**
     * Colours the overlay from each DriverCabState. The cases are checked in order. Not connected
     * gives a red circle with a white icon. Connected but offline gives a white circle with a dark
     * icon. Sending active, or automat sending enabled, gives a green circle with a white icon.
     * Anything else gives a white circle with a green icon.
     */
    private fun subscribeState() {
        disposables.add(
                driverCabRepository.driverCabStateSubject
                        .subscribe { driverCabState: DriverCabState ->
                            val isAutomatSending = driverCabState.isAutomatSending
                            // Counts only when the state reports automat sending and both
                            // preferences equal 1. For example, automat_enabled = 1 and
                            // automat_sending_enabled = 0 leaves the flag false.
                            val automatSendingEnabled = isAutomatSending &&
                                    preferences.getInt("automat_sending_enabled", 0) == 1 &&
                                    preferences.getInt("automat_enabled", 0) == 1
                            if (driverCabState.isConnected) {
                                if (!driverCabState.isOnline) {
                                    setOverlayColor(R.drawable.circle_white, ContextCompat.getColor(baseContext, R.color.black_0D2640))
                                } else if (driverCabState.isSendingActive || automatSendingEnabled) {
                                    setOverlayColor(R.drawable.circle_green, Color.WHITE)
                                } else {
                                    setOverlayColor(R.drawable.circle_white, ContextCompat.getColor(baseContext, R.color.green_0FC458))
                                }
                            } else {
                                setOverlayColor(R.drawable.circle_red, Color.WHITE)
                            }
                        }
        )
    }

    /**
     * Observes the whole process rather than one activity, so the overlay reacts to the app as a
     * whole moving between foreground and background.
     */
    private fun setupLifecycleListener() {
        ProcessLifecycleOwner.get().lifecycle.addObserver(lifecycleListener)
    }

    /**
     * Inflates the launcher overlay, starts it invisible, and adds it to the WindowManager only
     * when drawing over other apps is allowed. Any exception is swallowed, and overlayViewisAdded
     * keeps its previous value. LifecycleListener calls this again on each foreground move until
     * the add succeeds.
     */
    @SuppressLint("ClickableViewAccessibility")
    fun addView() {
        try {
            view = LayoutInflater.from(this).inflate(R.layout.launcher_bachground, null)
            // The overlay starts hidden. Only onMoveToBackground makes it visible, and only when
            // the user has turned the overlay on.
            view?.visibility = View.INVISIBLE

            val params = WindowManager.LayoutParams(
                    WindowManager.LayoutParams.WRAP_CONTENT,
                    WindowManager.LayoutParams.WRAP_CONTENT,
                    layoutFlag,
                    WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE,
                    PixelFormat.TRANSLUCENT
            )

            // The initial position hugs the end edge. The first drag in onScroll replaces the
            // params and switches to a top-start origin.
            params.gravity = Gravity.END

            // The touch listener passes every event to the detector, so taps and drags on the
            // overlay are handled only by SingleTapConfirm.
            val detector = GestureDetector(this, SingleTapConfirm(view))
            view?.setOnTouchListener { v, event -> detector.onTouchEvent(event) }

            // From API 23, adding a window of this type needs the draw-over-apps permission.
            // Without it, the view stays detached and overlayViewisAdded is false, so a later
            // foreground move tries again.
            if (Build.VERSION.SDK_INT >= 23) {
                if (Settings.canDrawOverlays(this)) {
                    wm.addView(view, params)
                    overlayViewisAdded = true
                } else {

                    overlayViewisAdded = false
                }
            } else {
                wm.addView(view, params)
                overlayViewisAdded = true
            }
        } catch (ignored: Throwable) {
        }
    }

    /**
     * The three volume callbacks each set one player's left and right volume to the same value. A
     * player that is null, for example after onUnregister, is skipped.
     */
    override fun soundVolumeLoaded(soundVolume: Float) {
        offerMediaPlayer?.setVolume(soundVolume, soundVolume)
    }

    override fun soundMagnetVolumeLoaded(soundVolume: Float) {
        magnetDistanceMediaPlayer?.setVolume(soundVolume, soundVolume)
    }

    override fun soundOrderVolumeLoaded(soundVolume: Float) {
        orderMediaPlayer?.setVolume(soundVolume, soundVolume)
    }

    /**
     * Gesture handling for the overlay view v. A tap opens the app, a drag moves the window, and a
     * fling is consumed without any action.
     */
    inner class SingleTapConfirm(val v: View?) : CustomOnGestureListener() {
        override fun onDown(e: MotionEvent): Boolean {
            return false
        }

        override fun onFling(
            e1: MotionEvent,
            e2: MotionEvent,
            velocityX: Float,
            velocityY: Float
        ): Boolean {
            return true
        }

        /**
         * Chooses MainActivity when localStorage reports a company vehicle, and DashboardActivity
         * otherwise. A service is not an activity, so it needs FLAG_ACTIVITY_NEW_TASK to start
         * one.
         */
        override fun onSingleTapUp(e: MotionEvent): Boolean {
            val i = if (!localStorage.isCompanyVehicle)
                Intent(this@LocationService, DashboardActivity::class.java)
            else
                Intent(this@LocationService, MainActivity::class.java)
            i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_FROM_BACKGROUND)
            startActivity(i)
            return true
        }

        /**
         * Worked example: finger at raw (500, 800) on a 120×120 view gives x = 500 − 60 = 440 and
         * y = 800 − 60 = 740. Nothing happens when v is null, but the scroll is still reported as
         * handled.
         */
        override fun onScroll(
            e1: MotionEvent,
            e2: MotionEvent,
            distanceX: Float,
            distanceY: Float
        ): Boolean {
            if (v != null) {
                // Drag the overlay so that its center follows the finger
                val params = WindowManager.LayoutParams(
                        WindowManager.LayoutParams.WRAP_CONTENT,
                        WindowManager.LayoutParams.WRAP_CONTENT,
                        (e2.rawX - v.width / 2).toInt(),
                        (e2.rawY - v.height / 2).toInt(),
                        layoutFlag,
                        WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL or
                                WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE or
                                WindowManager.LayoutParams.FLAG_WATCH_OUTSIDE_TOUCH,
                        PixelFormat.TRANSLUCENT
                )
                // The window manager measures x and y from this gravity, so TOP|START makes the
                // offsets computed above count from the screen's top-left corner.
                params.gravity = Gravity.TOP or Gravity.START
                wm.updateViewLayout(v, params)
            }
            return true
        }
    }

    /**
     * Hides the overlay while any app screen is in the foreground, and shows it when the app goes
     * to the background, if the user has enabled it.
     */
    inner class LifecycleListener : LifecycleObserver {
        @OnLifecycleEvent(Lifecycle.Event.ON_START)
        fun onMoveToForeground() {
            view?.visibility = View.GONE
            // Covers the case where the draw-over-apps permission was granted after onCreate
            // failed to add the view.
            if (!overlayViewisAdded) {
                addView()
            }
        }

        @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
        fun onMoveToBackground() {
            // The overlay is shown only when the login_pref flag driver_app_overlay_app_user is
            // true. Otherwise it stays in the GONE state it was given on the last foreground move.
            if (getSharedPreferences("login_pref", MODE_PRIVATE)
                            .getBoolean("driver_app_overlay_app_user", false)) {
                view?.visibility = View.VISIBLE
            }
        }
    }


    /**
     * Despite its name, this reads the sticky battery broadcast (registering a null receiver only
     * returns the last intent) and returns true when the plug type is AC, USB or wireless. A
     * missing intent or an unplugged device gives false.
     */
    private fun isConnected(context: Context): Boolean {
        val batteryIntent = context.registerReceiver(null, IntentFilter(Intent.ACTION_BATTERY_CHANGED))
        val plugged = batteryIntent?.getIntExtra(BatteryManager.EXTRA_PLUGGED, -1)
        return plugged == BatteryManager.BATTERY_PLUGGED_AC ||
                plugged == BatteryManager.BATTERY_PLUGGED_USB ||
                plugged == BatteryManager.BATTERY_PLUGGED_WIRELESS
    }

    /**
     * Builds one analytics event per known action code: 0, 3, 4, 5 and 6. Any other code does
     * nothing. Each event has user, application and device blocks. A "geo" block is then added,
     * either asynchronously from the last known fix or as zeros, and the JSON is sent through the
     * presenter only once geo has been added.
     */
    override fun sendAnalytics(action: Int, id: String?) {
        when (action) {
            // first start of the application
            0 -> {
                // The first-start event is built only when Keys.APP_OPENNING_TIME is non-zero.
                // That same value is reported as device.current_time below.
                if (Keys.APP_OPENNING_TIME != 0L) {
                    val driverId = id
                    val display = ((this).getSystemService(WINDOW_SERVICE) as WindowManager).defaultDisplay
                    val outMetrics = DisplayMetrics()
                    display.getMetrics(outMetrics)
                    val pm = (this).packageManager
                    val clientMobilesJson = JsonObject()
                    clientMobilesJson.addProperty("type", "event")
                    clientMobilesJson.addProperty("event", "firstStartApp")
                    val userJson = JsonObject()
                    // An explicit id argument wins. Otherwise the presenter's driverId is used.
                    // The four later event types repeat this rule.
                    if (driverId != null) {
                        userJson.addProperty("id", driverId)
                    } else {
                        userJson.addProperty("id", locationServicePresenter.driverId)
                    }
                    // Only IPv4 is ever asked for. getIp returns an empty string when no
                    // non-loopback IPv4 address is found.
                    userJson.addProperty("ip", getIp(true))
                    userJson.addProperty("call_sign", sharedPreferences.getString("CALLSIGN", ""))
                    userJson.addProperty("taxi_service", sharedPreferences.getString("TAXI_SERVICE", ""))
                    clientMobilesJson.add("user", userJson)
                    val applicationJson = JsonObject()
                    applicationJson.addProperty("id", getSharedPreferences("login_pref", MODE_PRIVATE).getString("INSTALL_ID", ""))
                    applicationJson.addProperty("version", "1.0.0")
                    applicationJson.addProperty("build", "65")
                    applicationJson.addProperty("installed_from", "playmarket")

                    clientMobilesJson.add("application", applicationJson)
                    val deviceJson = JsonObject()
                    deviceJson.addProperty("id", Settings.Secure.getString(contentResolver, Settings.Secure.ANDROID_ID))
                    deviceJson.addProperty("name", Build.BRAND + " " + Build.MODEL)
                    deviceJson.addProperty("os_ver", android.os.Build.VERSION.SDK_INT)
                    // Height comes first, so a portrait phone of 1080×2340 pixels is reported as
                    // "2340x1080".
                    deviceJson.addProperty("screen_size", "${outMetrics.heightPixels}x${outMetrics.widthPixels}")
                    // From API N the primary locale is locales[0]. Older releases use the single
                    // configuration.locale. Both branches report the locale's display language and
                    // its country.
                    if (Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.N) {
                        deviceJson.addProperty("locale", resources?.configuration?.locales!!.get(0).displayLanguage)
                        if (resources != null && resources.configuration != null) {
                            deviceJson.addProperty("country", resources!!.configuration!!.locales!!.get(0).country)
                        }
                    } else {
                        deviceJson.addProperty("locale", resources?.configuration?.locale!!.displayLanguage)
                        if (resources != null && resources.configuration != null) {
                            deviceJson.addProperty("country", resources!!.configuration!!.locale!!.country)
                        }
                    }
                    deviceJson.addProperty("current_time", Keys.APP_OPENNING_TIME)
                    deviceJson.addProperty("is_charging", isConnected(applicationContext))
                    clientMobilesJson.add("device", deviceJson)
                    val installedAppsJson = JsonArray()

                    // Only installed packages whose names appear in Keys.TAXIS are listed. Any
                    // other package is left out.
                    pm?.getInstalledApplications(PackageManager.GET_META_DATA)?.forEach {
                        if (it != null && Keys.TAXIS.contains(it.packageName)) {
                            installedAppsJson.add(it.packageName)
                        }
                    }
                    clientMobilesJson.add("installed_apps", installedAppsJson)
                    // With fine-location permission, the payload is sent from the success listener
                    // of the last-location task. If that task fails, this event is not sent at
                    // all. Without the permission, zero coordinates are sent at once.
                    if (ContextCompat.checkSelfPermission(applicationContext, Manifest.permission.ACCESS_FINE_LOCATION) ==
                            PackageManager.PERMISSION_GRANTED &&
                            locationClient.lastLocation != null) {
                        locationClient.lastLocation?.addOnSuccessListener { location ->
                            val geoJson = JsonObject()
                            val locationJson = JsonObject()
                            // The last known location can be null, for example before any fix
                            // exists. Each field then falls back to 0 rather than leaving the key
                            // out.
                            locationJson.addProperty("lat", location?.latitude ?: 0.0)
                            locationJson.addProperty("lon", location?.longitude ?: 0.0)
                            geoJson.add("location", locationJson)
                            geoJson.addProperty("speed", location?.speed ?: 0f)
                            geoJson.addProperty("bearing", location?.bearing ?: 0f)
                            clientMobilesJson.add("geo", geoJson)
                            locationServicePresenter.onSendAnalytics(clientMobilesJson)
                            Log.d("ANALYTICS", clientMobilesJson.toString())
                        }
                    } else {
                        val geoJson = JsonObject()
                        val locationJson = JsonObject()
                        locationJson.addProperty("lat", 0.0)
                        locationJson.addProperty("lon", 0.0)
                        geoJson.add("location", locationJson)
                        geoJson.addProperty("speed", 0f)
                        geoJson.addProperty("bearing", 0f)
                        clientMobilesJson.add("geo", geoJson)
                        locationServicePresenter.onSendAnalytics(clientMobilesJson)
                        Log.d("ANALYTICS", clientMobilesJson.toString())
                    }
                }
            }
            // logged in
            3 -> {
                // The loggedIn event carries a shorter device block than first start: only the
                // Android id, with no model, screen or locale. It still carries the filtered
                // installed-apps list.
                val driverId = id
                val clientMobilesJson = JsonObject()
                clientMobilesJson.addProperty("type", "event")
                clientMobilesJson.addProperty("event", "loggedIn")
                val userJson = JsonObject()
                userJson.addProperty("ip", getIp(true))
                userJson.addProperty("call_sign", sharedPreferences.getString("CALLSIGN", ""))
                userJson.addProperty("taxi_service", sharedPreferences.getString("TAXI_SERVICE", ""))
                if (driverId != null) {
                    userJson.addProperty("id", driverId)
                } else {
                    userJson.addProperty("id", locationServicePresenter.driverId)
                }
                clientMobilesJson.add("user", userJson)
                val applicationJson = JsonObject()
                applicationJson.addProperty("id", getSharedPreferences("login_pref", MODE_PRIVATE).getString("INSTALL_ID", ""))

                clientMobilesJson.add("application", applicationJson)
                val deviceJson = JsonObject()
                deviceJson.addProperty("id", Settings.Secure.getString(contentResolver, Settings.Secure.ANDROID_ID))

                val pm = (this).packageManager
                clientMobilesJson.add("device", deviceJson)
                val installedAppsJson = JsonArray()

                pm?.getInstalledApplications(PackageManager.GET_META_DATA)?.forEach {
                    if (it != null && Keys.TAXIS.contains(it.packageName)) {
                        installedAppsJson.add(it.packageName)
                    }
                }
                clientMobilesJson.add("installed_apps", installedAppsJson)
                // The cab id is read from userJson's "cab_id" entry and defaults to an empty
                // string when that entry is absent.
                clientMobilesJson.add("cab", JsonObject().also {
                    it.addProperty("id", userJson.getAsJsonPrimitive("cab_id")?.asString ?: "")
                })
                // This branch checks only the permission, then attaches the listener to the
                // last-location task directly. The geo and sending steps otherwise match the other
                // event types.
                if (ContextCompat.checkSelfPermission(applicationContext, Manifest.permission.ACCESS_FINE_LOCATION) ==
                        PackageManager.PERMISSION_GRANTED) {
                    locationClient.lastLocation.addOnSuccessListener { location ->
                        val geoJson = JsonObject()
                        val locationJson = JsonObject()
                        locationJson.addProperty("lat", location?.latitude ?: 0.0)
                        locationJson.addProperty("lon", location?.longitude ?: 0.0)
                        geoJson.add("location", locationJson)
                        geoJson.addProperty("speed", location?.speed ?: 0f)
                        geoJson.addProperty("bearing", location?.bearing ?: 0f)
                        clientMobilesJson.add("geo", geoJson)
                        locationServicePresenter.onSendAnalytics(clientMobilesJson)
                        Log.d("ANALYTICS", clientMobilesJson.toString())
                    }
                } else {
                    val geoJson = JsonObject()
                    val locationJson = JsonObject()
                    locationJson.addProperty("lat", 0.0)
                    locationJson.addProperty("lon", 0.0)
                    geoJson.add("location", locationJson)
                    geoJson.addProperty("speed", 0f)
                    geoJson.addProperty("bearing", 0f)
                    clientMobilesJson.add("geo", geoJson)
                    locationServicePresenter.onSendAnalytics(clientMobilesJson)
                    Log.d("ANALYTICS", clientMobilesJson.toString())
                }
            }
            // logged out
            4 -> {
                // The loggedOut event has the same user, application, device, cab and geo blocks
                // as acceptReq and declineReq. The only difference is the event name.
                val driverId = id
                val clientMobilesJson = JsonObject()
                clientMobilesJson.addProperty("type", "event")
                clientMobilesJson.addProperty("event", "loggedOut")
                val userJson = JsonObject()
                userJson.addProperty("call_sign", sharedPreferences.getString("CALLSIGN", ""))
                userJson.addProperty("taxi_service", sharedPreferences.getString("TAXI_SERVICE", ""))
                userJson.addProperty("ip", getIp(true))
                if (driverId != null) {
                    userJson.addProperty("id", driverId)
                } else {
                    userJson.addProperty("id", locationServicePresenter.driverId)
                }
                clientMobilesJson.add("user", userJson)
                val applicationJson = JsonObject()
                applicationJson.addProperty("id", getSharedPreferences("login_pref", MODE_PRIVATE).getString("INSTALL_ID", ""))

                clientMobilesJson.add("application", applicationJson)
                val deviceJson = JsonObject()
                deviceJson.addProperty("id", Settings.Secure.getString(contentResolver, Settings.Secure.ANDROID_ID))
                clientMobilesJson.add("device", deviceJson)
                clientMobilesJson.add("cab", JsonObject().also {
                    it.addProperty("id", userJson.getAsJsonPrimitive("cab_id")?.asString ?: "")
                })
                if (ContextCompat.checkSelfPermission(applicationContext, Manifest.permission.ACCESS_FINE_LOCATION) ==
                        PackageManager.PERMISSION_GRANTED &&
                    locationClient.lastLocation != null) {
                    locationClient.lastLocation?.addOnSuccessListener { location ->
                        val geoJson = JsonObject()
                        val locationJson = JsonObject()
                        locationJson.addProperty("lat", location?.latitude ?: 0.0)
                        locationJson.addProperty("lon", location?.longitude ?: 0.0)
                        geoJson.add("location", locationJson)
                        geoJson.addProperty("speed", location?.speed ?: 0f)
                        geoJson.addProperty("bearing", location?.bearing ?: 0f)
                        clientMobilesJson.add("geo", geoJson)
                        locationServicePresenter.onSendAnalytics(clientMobilesJson)
                        Log.d("ANALYTICS", clientMobilesJson.toString())
                    }
                } else {
                    val geoJson = JsonObject()
                    val locationJson = JsonObject()
                    locationJson.addProperty("lat", 0.0)
                    locationJson.addProperty("lon", 0.0)
                    geoJson.add("location", locationJson)
                    geoJson.addProperty("speed", 0f)
                    geoJson.addProperty("bearing", 0f)
                    clientMobilesJson.add("geo", geoJson)
                    locationServicePresenter.onSendAnalytics(clientMobilesJson)
                    Log.d("ANALYTICS", clientMobilesJson.toString())
                }
            }
            // request accepted
            5 -> {
                // acceptReq is built the same way as loggedOut, under a different event name.
                val driverId = id
                val clientMobilesJson = JsonObject()
                clientMobilesJson.addProperty("type", "event")
                clientMobilesJson.addProperty("event", "acceptReq")
                val userJson = JsonObject()
                userJson.addProperty("ip", getIp(true))
                userJson.addProperty("call_sign", sharedPreferences.getString("CALLSIGN", ""))
                userJson.addProperty("taxi_service", sharedPreferences.getString("TAXI_SERVICE", ""))
                if (driverId != null) {
                    userJson.addProperty("id", driverId)
                } else {
                    userJson.addProperty("id", locationServicePresenter.driverId)
                }
                clientMobilesJson.add("user", userJson)
                val applicationJson = JsonObject()
                applicationJson.addProperty("id", getSharedPreferences("login_pref", MODE_PRIVATE).getString("INSTALL_ID", ""))

                clientMobilesJson.add("application", applicationJson)
                val deviceJson = JsonObject()
                deviceJson.addProperty("id", Settings.Secure.getString(contentResolver, Settings.Secure.ANDROID_ID))
                clientMobilesJson.add("device", deviceJson)
                clientMobilesJson.add("cab", JsonObject().also {
                    it.addProperty("id", userJson.getAsJsonPrimitive("cab_id")?.asString ?: "")
                })
                if (ContextCompat.checkSelfPermission(applicationContext, Manifest.permission.ACCESS_FINE_LOCATION) ==
                        PackageManager.PERMISSION_GRANTED &&
                        locationClient.lastLocation != null) {
                    locationClient.lastLocation?.addOnSuccessListener { location ->
                        val geoJson = JsonObject()
                        val locationJson = JsonObject()
                        locationJson.addProperty("lat", location?.latitude ?: 0.0)
                        locationJson.addProperty("lon", location?.longitude ?: 0.0)
                        geoJson.add("location", locationJson)
                        geoJson.addProperty("speed", location?.speed ?: 0f)
                        geoJson.addProperty("bearing", location?.bearing ?: 0f)
                        clientMobilesJson.add("geo", geoJson)
                        locationServicePresenter.onSendAnalytics(clientMobilesJson)
                        Log.d("ANALYTICS", clientMobilesJson.toString())
                    }
                } else {
                    val geoJson = JsonObject()
                    val locationJson = JsonObject()
                    locationJson.addProperty("lat", 0.0)
                    locationJson.addProperty("lon", 0.0)
                    geoJson.add("location", locationJson)
                    geoJson.addProperty("speed", 0f)
                    geoJson.addProperty("bearing", 0f)
                    clientMobilesJson.add("geo", geoJson)
                    locationServicePresenter.onSendAnalytics(clientMobilesJson)
                    Log.d("ANALYTICS", clientMobilesJson.toString())
                }
            }
            // request declined
            6 -> {
                // declineReq is built the same way as acceptReq, under a different event name.
                val driverId = id
                val clientMobilesJson = JsonObject()
                clientMobilesJson.addProperty("type", "event")
                clientMobilesJson.addProperty("event", "declineReq")
                val userJson = JsonObject()
                userJson.addProperty("call_sign", sharedPreferences.getString("CALLSIGN", ""))
                userJson.addProperty("taxi_service", sharedPreferences.getString("TAXI_SERVICE", ""))
                userJson.addProperty("ip", getIp(true))
                if (driverId != null) {
                    userJson.addProperty("id", driverId)
                } else {
                    userJson.addProperty("id", locationServicePresenter.driverId)
                }
                clientMobilesJson.add("user", userJson)
                val applicationJson = JsonObject()
                applicationJson.addProperty("id", getSharedPreferences("login_pref", MODE_PRIVATE).getString("INSTALL_ID", ""))

                clientMobilesJson.add("application", applicationJson)
                val deviceJson = JsonObject()
                deviceJson.addProperty("id", Settings.Secure.getString(contentResolver, Settings.Secure.ANDROID_ID))
                clientMobilesJson.add("device", deviceJson)

                clientMobilesJson.add("cab", JsonObject().also {
                    it.addProperty("id", userJson.getAsJsonPrimitive("cab_id")?.asString ?: "")
                })

                if (ContextCompat.checkSelfPermission(applicationContext, Manifest.permission.ACCESS_FINE_LOCATION) ==
                        PackageManager.PERMISSION_GRANTED &&
                        locationClient.lastLocation != null) {
                    locationClient.lastLocation?.addOnSuccessListener { location ->
                        val geoJson = JsonObject()
                        val locationJson = JsonObject()
                        locationJson.addProperty("lat", location?.latitude ?: 0.0)
                        locationJson.addProperty("lon", location?.longitude ?: 0.0)
                        geoJson.add("location", locationJson)
                        geoJson.addProperty("speed", location?.speed ?: 0f)
                        geoJson.addProperty("bearing", location?.bearing ?: 0f)
                        clientMobilesJson.add("geo", geoJson)
                        locationServicePresenter.onSendAnalytics(clientMobilesJson)
                        Log.d("ANALYTICS", clientMobilesJson.toString())
                    }
                } else {
                    val geoJson = JsonObject()
                    val locationJson = JsonObject()
                    locationJson.addProperty("lat", 0.0)
                    locationJson.addProperty("lon", 0.0)
                    geoJson.add("location", locationJson)
                    geoJson.addProperty("speed", 0f)
                    geoJson.addProperty("bearing", 0f)
                    clientMobilesJson.add("geo", geoJson)
                    locationServicePresenter.onSendAnalytics(clientMobilesJson)
                    Log.d("ANALYTICS", clientMobilesJson.toString())
                }
            }
        }
    }

    /**
     * Returns the first non-loopback address that matches the requested family, scanning
     * interfaces and addresses in the order the system lists them. On any exception, or when
     * nothing matches, it returns an empty string.
     */
    fun getIp(useIPv4: Boolean): String {
        try {
            val interfaces = Collections.list(NetworkInterface.getNetworkInterfaces())
            for (networkInterface in interfaces) {
                val addresses = Collections.list(networkInterface.inetAddresses)
                for (address in addresses) {
                    if (!address.isLoopbackAddress) {
                        val sAddr = address.hostAddress
                        // Only IPv6 text contains colons, so the absence of ':' is enough to treat
                        // an address as IPv4.
                        val isIPv4 = sAddr.indexOf(':') < 0

                        if (useIPv4) {
                            if (isIPv4)
                                return sAddr
                        } else {
                            if (!isIPv4) {
                                val delim = sAddr.indexOf('%') // drop ip6 zone suffix
                                // Example: "fe80::1%wlan0" has '%' at index 7, so the result is
                                // "FE80::1". An address with no zone suffix is simply upper-cased.
                                return if (delim < 0) sAddr.toUpperCase() else sAddr.substring(0, delim).toUpperCase()
                            }
                        }
                    }
                }
            }
        } catch (ignored: Throwable) {
            ignored.printStackTrace()
        }
        return ""
    }

    /**
     * Every driver-info update goes two ways: to the main activity callback directly, and as a
     * package-limited broadcast carrying the driver as DASHBOARD_DATA for receivers that are not
     * bound.
     */
    override fun onDriverInfoLoaded(driver: DriverEntity) {
        mainActivityCallbacks?.onDriverInfoLoaded(driver)
        sendAppBroadcast(
            Intent("valvatra.mirandakotlin.DASHBOARD_ON_DRIVER_INFO_LOADED")
                .putExtra("DASHBOARD_DATA", driver)
        )
    }

    /**
     * The presenter flag is updated first, so its later checks see the new value, and only then
     * are the orders screen and the ride-list broadcast told. Both carry the account_block text.
     */
    override fun onDriverIsBlocked(isBlocked: Boolean) {
        locationServicePresenter.isDriverBlocked = isBlocked
        ordersCallbacks?.driverIsBlocked(isBlocked, getString(R.string.account_block))
        sendAppBroadcast(
            Intent("valvatra.mirandakotlin.RIDE_LIST_DRIVER_IS_BLOCKED")
                .putExtra(
                    "RIDE_LIST_DATA",
                    DriverBlocked(isBlocked, getString(R.string.account_block))
                )
        )
    }

    /**
     * The presenter keeps both the flag and the message, so they can be read back after this call.
     * The orders screen and the ride-list broadcast receive the same pair.
     */
    override fun onDriverHasNegativeBalance(isBalanceNegative: Boolean, message: String) {
        locationServicePresenter.isDriverBalanceNegative = isBalanceNegative
        locationServicePresenter.driverNegativeBalanceMessage = message
        ordersCallbacks?.driverBalanceNegative(isBalanceNegative, message)
        sendAppBroadcast(
            Intent("valvatra.mirandakotlin.RIDE_LIST_DRIVER_BALANCE_NEGATIVE")
                .putExtra(
                    "RIDE_LIST_DATA",
                    DriverNegativeBalance(isBalanceNegative, message)
                )
        )
    }

    /**
     * Sends the parking-status broadcast with UPDATE, the same action that parkingState uses with
     * ENABLE or DISABLE.
     */
    override fun updateTargets() {
        val intent = Intent("miranda.kotlin.parking_status")
        intent.putExtra("param_parking_status", PersonalFragment.ParkingStatus.UPDATE)
        sendAppBroadcast(intent)
    }

    /**
     * setPackage restricts delivery to receivers inside this app. Every broadcast in this class
     * goes through here.
     */
    private fun sendAppBroadcast(intent: Intent) {
        sendBroadcast(intent.setPackage(packageName))
    }

    /**
     * Hands bound clients the service instance itself, so they can call the register and
     * unregister methods directly.
     */
    inner class LocalBinder : Binder() {
        fun getService(): LocationService {
            return this@LocationService
        }
    }

    /**
     * The register methods only store the screen in its slot, and the unregister methods set the
     * slot back to null. Nothing is replayed on registration, so a screen only sees events that
     * arrive after it registers.
     */
    fun registerOrdersFragment(ordersFragment: OrdersFragment) {
        this.ordersCallbacks = ordersFragment
    }

    fun registerMapActivity(mapActivity: MapActivity) {
        this.mapCallbacks = mapActivity
    }

    fun registerDriverOrdersFragment(ordersFragment: OrdersFragment) {
        this.driverOrdersCallbacks = ordersFragment
    }

    fun registerMainActivity(mainActivity: MainActivity) {
        this.mainActivityCallbacks = mainActivity
    }

    override fun registerMapApply(mapApplyActivity: MapApplyActivity) {
        this.mapApplyActivityCallbacks = mapApplyActivity
    }

    fun registerPaymentPreloadActivity(activity: PaymentPreloadActivity) {
        this.paymentPreloadCallbacks = activity
    }

    fun registerMessagesCallbacks(messagesActivity: MessageActivity) {
        this.messagesCallbacks = messagesActivity
    }

    fun registerTipMessagesCallbacks(messagesActivity: TipMessage) {
        this.tipMessagesCallbacks = messagesActivity
    }

    /**
     * Stores the rating screen in tipMessagesCallbacks, the same slot TipMessage uses. Whichever
     * registers last occupies it, and unregisterTipMessagesCallbacks clears it for both.
     */
    fun registerRatingMessagesCallbacks(messagesActivity: RatingMessageActivity) {
        this.tipMessagesCallbacks = messagesActivity
    }

    fun registerSkillMessagesCallbacks(messagesActivity: SkillMessageActivity) {
        this.skillMessageCallbacks = messagesActivity
    }

    fun unregisterHotMapCallbacks() {
        this.hotMapCallbacks = null
    }

    fun unregisterMessagesCallbacks() {
        this.messagesCallbacks = null
    }

    fun unregisterTipMessagesCallbacks() {
        this.tipMessagesCallbacks = null
    }

    fun unregisterSkillMessagesCallbacks() {
        this.skillMessageCallbacks = null
    }


    fun unregisterMapCallbacks() {
        this.mapCallbacks = null
    }

    override fun unregisterApplyMapActivity() {
        this.mapApplyActivityCallbacks = null
    }

    fun unregisterOrdersFragment() {
        this.ordersCallbacks = null
    }

    fun unregisterDriverOrdersFragment() {
        this.driverOrdersCallbacks = null
    }

    fun unregisterMainActivity() {
        this.mainActivityCallbacks = null
    }

    override fun unregisterOrderViewPagerCallback() {
        this.ordersViewPagerCallbacks = null
    }

    fun unregisterPaymentPreloadFragment() {
        this.paymentPreloadCallbacks = null
    }

    /**
     * Does nothing. The dashboard's subscriptions end only when its owner disposes the composite
     * returned by registerDashboardMapCallbacks.
     */
    override fun unregisterDashboard() {

    }

    /**
     * START_STICKY lets the system restart the service after it is killed. Such a restart passes a
     * null intent, and isCompanyVehicle then resets to false.
     */
    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        super.onStartCommand(intent, flags, startId)
        isCompanyVehicle = intent?.getBooleanExtra(EXTRA_DRIVER_TYPE, false) ?: false
        return START_STICKY
    }

    override fun onBind(intent: Intent?): IBinder? {
        return iBinder
    }

    /**
     * Tears down in this order: cancel the offline alarm, stop the presenter and location
     * provider, clear both subscription sets, detach the overlay, close the socket, and unregister
     * the receiver. Removing the view ignores errors, for example when it was never added.
     */
    override fun onDestroy() {
        super.onDestroy()
        offlineAlarmManager.cancelAlarm(applicationContext)
        locationServicePresenter.onDestroy()
        locationProvider.onServiceDestroy()
        offlineComposite.clear()
        disposables.clear()
        val wms = getSystemService(Context.WINDOW_SERVICE) as WindowManager
        if (this.view != null) {
            try {
                wms.removeView(this.view)
            } catch (ignored: Exception) {
            }
        }

        socketManager.close()

        socketReceiver.unregister(this)
    }

    /**
     * Broadcasts a CardWithdrawalMessage built from the message, variable and payout flag, then
     * reports the id to the presenter as seen. The id itself is not part of the broadcast.
     */
    override fun showCardwithdrawalMessage(
            message: String,
            variable: String,
            id: String,
            isPayout: Boolean
    ) {
        sendAppBroadcast(
                Intent("valvatra.mirandakotlin.card-withdrawal-message")
                        .putExtra(
                                "data",
                                CardWithdrawalMessage(
                                        message,
                                        variable,
                                        isPayout
                                )
                        )


        )

        locationServicePresenter.onMessageSeen(id)
    }

    /**
     * The parsed redirect is added to the persisted withdrawalRedirects set before broadcasting,
     * so it outlives this broadcast. Adding an equal entry again leaves the set as it was.
     */
    override fun onShowWithdrawalRedirect(message: JsonObject) {

        val mWithdrawalRedirect = WithdrawalMessage.fromJson(message)
        localStorage.withdrawalRedirects = (localStorage.withdrawalRedirects + mWithdrawalRedirect).toMutableSet()

        sendAppBroadcast(
                Intent("valvatra.mirandakotlin.withdrawal-redirect-message")
                        .putExtra(
                                "data",
                                mWithdrawalRedirect
                        )
        )
        locationServicePresenter.onMessageSeen(mWithdrawalRedirect.id)

    }

    /**
     * Unlike a redirect, a reject is only broadcast and marked seen. It is not stored in
     * localStorage.
     */
    override fun onShowWithdrawalReject(message: JsonObject) {

        val mWithdrawalReject = WithdrawalMessage.fromJson(message)

        sendAppBroadcast(
                Intent("valvatra.mirandakotlin.withdrawal-reject-message")
                        .putExtra(
                                "data",
                                mWithdrawalReject
                        )
        )
        locationServicePresenter.onMessageSeen(mWithdrawalReject.id)
    }

    /**
     * Plays the offer sound and vibrates every 2 seconds with no end. It stops only when
     * disposable is cleared by enableSound, by another call to this method, or by onUnregister.
     */
    override fun onShowNotifMessageNotification() {
        disposable.clear()
        disposable.add(
                Observable.interval(2, TimeUnit.SECONDS)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe({
                            if (sharedPreferences.getBoolean("magnet_sound", true))
                                if (offerMediaPlayer != null) {
                                    offerMediaPlayer!!.start()
                                }
                            onVibrate("magnet_vibration")
                        }, {

                        })
        )
    }

    /**
     * Online status reaches only the view-pager and hot-map screens. There is no broadcast or
     * dashboard subject for it.
     */
    override fun onOnlineEnabled(isOnline: Boolean) {
        ordersViewPagerCallbacks?.onStatusOnline(isOnline)
        hotMapCallbacks?.onStatusOnline(isOnline)
    }

    /**
     * Uses the application context, so the toast does not depend on any activity being alive.
     */
    override fun showMessage(messageResId: Int) {


        Toast.makeText(applicationContext, messageResId, Toast.LENGTH_SHORT).show()
    }

    override fun onRatingTimerRefreshStart(timerRefreshInterval: Long) {
        locationServicePresenter.onRatingTimerRefreshStart(timerRefreshInterval)
    }

    /**
     * Also called at the end of magnetStatus, so the ride list refreshes after each magnet state
     * change.
     */
    override fun onBulkLoadedCallback() {
        ordersCallbacks?.bulkLoaded()
        sendAppBroadcast(Intent("valvatra.mirandakotlin.RIDE_LIST_BULK_LOADED"))
    }

    override fun onTripsUpdated() {
        ordersCallbacks?.onTripsUpdated()
        sendAppBroadcast(Intent("valvatra.mirandakotlin.RIDE_LIST_ON_TRIPS_UPDATED"))
    }

    /**
     * While OfferActivity reports a current offer, the intent is handed to MessageIntentHelper
     * instead of being started, so the offer screen stays on top. Otherwise it starts right away.
     * Callers must already have set FLAG_ACTIVITY_NEW_TASK.
     */
    fun addToQueue(intent: Intent){
        if(OfferActivity.isCurrentOffer.get())
            MessageIntentHelper.addMessage(intent)
        else startActivity(intent)
    }

    override fun onReceiptCallback(bill: BillEntity) {
        sendAppBroadcast(

            Intent("miranda.kotlin.receipt_update")
                .putExtra("param_receipt", bill)
        )
    }

    /**
     * Opens one BillActivity per bill whose invoiceId is not in readReceipts, passing the same
     * bill under both BILL_ARCHIVE and BILL. An empty list, or one where every bill is already
     * read, opens nothing.
     */
    override fun onReceiptList(bills: ArrayList<BillEntity>) {
        bills.forEach {
            if (!localStorage.readReceipts.contains(it.invoiceId)) {
                val intent = Intent(this, BillActivity::class.java)
                intent.putExtra("BILL_ARCHIVE", it)
                intent.putExtra("BILL", it)
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                addToQueue(intent)
            }
        }
    }

    /**
     * A finite version of onShowNotifMessageNotification. take(2) fires at about 2 s and 4 s, so
     * the offer sound and vibration play twice. Clearing first cancels any endless loop that is
     * running.
     */
    override fun enableSound() {
        disposable.clear()
        disposable.add(
                Observable.interval(2, TimeUnit.SECONDS)
                        .take(2)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe({
                            if (sharedPreferences.getBoolean("magnet_sound", true))
                                if (offerMediaPlayer != null) {
                                    offerMediaPlayer!!.start()
                                }
                            onVibrate("magnet_vibration")
                        }, {

                        })
        )
    }

    /**
     * Plays the order sound only when no trip screen is started, no offer is current, a player
     * exists and it is not already playing. Vibration sits inside the same guard. Any error thrown
     * by the player is printed and ignored.
     */
    override fun onOrderAdded() {
        if (!TripActivity.isStarted && !OfferActivity.isCurrentOffer.get()) {
            if (orderMediaPlayer != null && !orderMediaPlayer!!.isPlaying) {
                try {
                    if (sharedPreferences.getBoolean("order_sound", true))
                        orderMediaPlayer?.start()
                    onVibrate("order_vibration")
                } catch (ignored: Throwable) {
                    ignored.printStackTrace()
                }
            }
        }
    }

    /**
     * Does nothing while a trip screen is running or when the invoice is already read. Otherwise
     * it marks a bill as shown. During an offer, a bill that BillHelper.isBill accepts is queued.
     * In every other case the bill goes to the dashboard subject and the main activity rather than
     * starting an activity.
     */
    override fun onBillCallback(bill: BillEntity) {
        if (!TripActivity.isStarted) {
            if (!localStorage.readReceipts.contains(bill.invoiceId)) {
                val `in` = BillHelper.newIntent(this, bill)
                localStorage.isBillShow = true
                if (OfferActivity.isCurrentOffer.get() && BillHelper.isBill(this, bill))
                {
                    `in`.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    MessageIntentHelper.addMessage(`in`)
                }
                else{
                    dashboardShowBillScreen.onNext(bill)
                    mainActivityCallbacks?.showBillScreen(bill)
                }
                FirebaseDataBaseHelper.billEvent(bill.tripId, "onBillCallback_startActivity");

            }
        }
    }


    /**
     * Handles each LocationResult in a fixed order. It stores the fix before headers are rebuilt,
     * because updateHttpHeadersForRequests reads localStorage.lastLocation with !!. It runs the
     * mock check before that same rebuild, which copies the existing headers and therefore keeps
     * the new locationType.
     */
    private val onLocationListener =
            object : LocationProvider.LocationListener {
                override fun onLocation(locationResult: LocationResult) {
                    this@LocationService.lastLocation = locationResult.lastLocation

                    this@LocationService.updateLocationInStorage(locationResult.lastLocation!!)
                    this@LocationService.checkForMockLocation(locationResult.lastLocation!!)

                    this@LocationService.updateHttpHeadersForRequests()
                    this@LocationService.callCallbacks(locationResult.lastLocation!!)
                }

            }

    /**
     * Writes two forms of the fix. CurrentLocation gets the wall-clock time of storage, not the
     * fix's own time. UserLocation replaces NaN values with zero; for example, an altitude of NaN
     * is stored as 0.0.
     */
    private fun updateLocationInStorage(location: Location) {
        localStorage.currentLocation = CurrentLocation(
                        lat = location.latitude,
                        lng = location.longitude,
                        accuracy = location.accuracy,
                        timeStamp = currentTimeMillis()
                )

        localStorage.lastLocation = UserLocation(
                        latitude = location.latitude,
                        longitude = location.longitude,
                        accuracy = location.accuracy,
                        altitude = if (location.altitude.isNaN()) 0.0 else location.altitude,
                        course = if (location.bearing.isNaN()) 0F else location.bearing,
                        speed = if (location.speed.isNaN()) 0F else location.speed
                )
    }

    /**
     * The label is APP when this fix comes from a mock provider. Otherwise it is MIXED when
     * another installed app requests mock-location permission, and FUSE if not. Below API 18
     * nothing is written, so the stored type keeps its previous value.
     */
    private fun checkForMockLocation(location: Location) {
        if (Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.JELLY_BEAN_MR2) {

            val locationType = if (location.isFromMockProvider) {
                LocationType.APP.type
            } else if (checkForAllowMockLocationsApps()) {
                LocationType.MIXED.type
            } else {
                LocationType.FUSE.type
            }

            localStorage.locationType = locationType
            localStorage.headers = localStorage.headers.copy(locationType = locationType)
        }
    }

    /**
     * Three receivers get every fix: the hot map, the dashboard subject and the presenter. The
     * remaining screens and the ride-list broadcast are throttled to one update per 14 seconds.
     */
    private fun callCallbacks(location: Location) {

        hotMapCallbacks?.locationChanged(location)
        dashboardMapLocationChanged.onNext(location)
        locationServicePresenter.onLocationChanged(location)

        // Example: fixes at 0 s, 5 s, 14 s and 20 s. The first passes because the stored time
        // starts at 0, the one at 5 s is skipped, the one at 14 s passes and resets the clock, and
        // the one at 20 s is skipped. abs lets a clock that moved backwards by 14 s or more also
        // pass.
        if (abs(System.currentTimeMillis() - lastTimeLocationUiUpdate) >= INTERVAL_UI_LOCATION_UPDATE) {
            lastTimeLocationUiUpdate = System.currentTimeMillis()
            mapApplyActivityCallbacks?.locationChanged(location)
            ordersCallbacks?.locationChanged(location)
            sendAppBroadcast(
                Intent("valvatra.mirandakotlin.RIDE_LIST_BULK_LOADED")
                    .putExtra("RIDE_LIST_DATA", location)
            )
            driverOrdersCallbacks?.locationChanged(location)
            mapCallbacks?.locationChanged(location)
        }

        // The accuracy radius in metres is compared with a stored limit that defaults to 150. For
        // example, an accuracy of 200 > 150 signals the hot map and the dashboard. An equal value
        // does not.
        if (location.accuracy > sharedPreferences.getFloat("driver_app_max_location_accuracy", 150f)) {
            hotMapCallbacks?.onInaccurateLocation()
            dashboardMapOnInaccurateLocation.onNext(Unit)
        }

    }

    /**
     * Counts each package other than this app that lists ACCESS_MOCK_LOCATION among its requested
     * permissions. Packages that vanish between the list and the lookup are skipped through the
     * NameNotFoundException catch.
     */
    fun checkForAllowMockLocationsApps(): Boolean {
        var count = 0

        val pm = this.packageManager
        val packages = pm.getInstalledApplications(PackageManager.GET_META_DATA)
        for (applicationInfo in packages) {
            try {
                val packageInfo = pm.getPackageInfo(
                        applicationInfo.packageName,
                        PackageManager.GET_PERMISSIONS
                )
                val requestedPermissions = packageInfo.requestedPermissions

                if (requestedPermissions != null) {

                    for (i in requestedPermissions.indices) {
                        if (requestedPermissions[i] == "android.permission.ACCESS_MOCK_LOCATION"
                                && applicationInfo.packageName != this.packageName) {
                            count++
                        }
                    }
                }
            } catch (ignored: PackageManager.NameNotFoundException) {
            }

        }

        // true when any other installed app requests mock location access
        return count > 0
    }

    /**
     * Rebuilds the stored headers from the last stored UserLocation, the device id and the network
     * speed type, keeping every other header field, such as locationType, as it was. It requires
     * localStorage.lastLocation to be non-null.
     */
    fun updateHttpHeadersForRequests() {

        val androidId = Settings.Secure.getString(
                contentResolver, Settings.Secure.ANDROID_ID
        )

        val oldHeader = localStorage.headers
        val accuracy = localStorage.lastLocation!!.accuracy
        val altitude = localStorage.lastLocation!!.altitude
        val course = localStorage.lastLocation!!.course
        val latitude = localStorage.lastLocation!!.latitude
        val longitude = localStorage.lastLocation!!.longitude
        val speed = localStorage.lastLocation!!.speed
        val deviceId = Settings.Secure.getString(contentResolver, Settings.Secure.ANDROID_ID)
        val networkType = NetworkUtil.getSpeedType(this).toString()

        localStorage.headers = oldHeader.copy(
                        androidId = androidId,
                        deviceId = deviceId,
                        accuracy = accuracy,
                        altitude = altitude,
                        course = course,
                        latitude = latitude,
                        longitude = longitude,
                        speed = speed,
                        networkType = networkType
                )
    }

    /**
     * Promotes the service to the foreground with notification id 837. The channel must exist
     * before startForeground on API 26+, so it is created first. Tapping the notification clears
     * the task and opens DashboardActivity, or MainActivity for a company vehicle.
     */
    fun showForegroundNotification() {
        createNotificationChannel()
        val notificationBuilder = NotificationCompat.Builder(
                this.applicationContext,
                "valvatra.mirandakotlin.location_service_channel_id"
        )
        notificationBuilder.setContentTitle(getString(R.string.app_name))
                .setSmallIcon(R.drawable.ic_push_small)
                .setLargeIcon(
                        BitmapFactory.decodeResource(
                                this.resources,
                                R.mipmap.ic_launcher
                        )
                )
                .setContentText(getString(R.string.notif_return))

        val activity = if (!this.isCompanyVehicle) DashboardActivity::class.java else MainActivity::class.java
        val gpsIntent = Intent(this.applicationContext, activity)
        gpsIntent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
        // From API 31 every PendingIntent must declare its mutability, so FLAG_IMMUTABLE is added
        // there. FLAG_UPDATE_CURRENT refreshes the stored intent whenever this is called again
        // with request code 0.
        val gpsPendingIntent = if (Build.VERSION.SDK_INT >= 31) {
            PendingIntent.getActivity(
                this.applicationContext, 0,
                gpsIntent, PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT
            )
        } else PendingIntent.getActivity(
            this.applicationContext, 0,
            gpsIntent, PendingIntent.FLAG_UPDATE_CURRENT
        )
        notificationBuilder.setContentIntent(gpsPendingIntent)

        val notification = notificationBuilder.build()

        val id = 837

        startForeground(id, notification)
    }

    /**
     * Channel creation exists only from API 26. Creating a channel that already exists with the
     * same id does not make a duplicate, so repeated calls are harmless.
     */
    private fun createNotificationChannel() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val notificationManager =
                    getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
            val notificationChannel =
                    NotificationChannel(
                            "valvatra.mirandakotlin.location_service_channel_id",
                            "valvatra.mirandakotlin.location_service_channel_name",
                            NotificationManager.IMPORTANCE_DEFAULT
                    )
            notificationManager.createNotificationChannel(notificationChannel)
        }
    }


    override fun onMagnetCounter(value: String) {
        mainActivityCallbacks?.onMagnetCounter(value)
    }

    /**
     * The option is the preference key to read, for example "order_vibration" or
     * "magnet_vibration", and an absent key counts as enabled. The vibration lasts 500 ms. The
     * amplitude −1 is VibrationEffect.DEFAULT_AMPLITUDE.
     */
    override fun onVibrate(option: String) {
        if (sharedPreferences.getBoolean(option, true)) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                vibration?.vibrate(VibrationEffect.createOneShot(500, -1))
            } else {
                vibration?.vibrate(500)
            }
        }
    }

    /**
     * Each consumer group hears about the update both directly and by broadcast: main then
     * dashboard, hot map then its subject, orders then ride list. A generic rating_update
     * broadcast follows last.
     */
    override fun onRatingUpdate() {
        mainActivityCallbacks?.onRatingUpdate()
        sendAppBroadcast(Intent("valvatra.mirandakotlin.DASHBOARD_ON_RATING_UPDATE"))

        hotMapCallbacks?.onRatingUpdate()
        dashboardMapOnRatingUpdate.onNext(Unit)

        ordersCallbacks?.onRatingUpdate()
        sendAppBroadcast(Intent("valvatra.mirandakotlin.RIDE_LIST_ON_RATING_UPDATED"))

        sendAppBroadcast(Intent("miranda.kotlin.rating_update"))

    }

    /**
     * Follows the same pattern as onRatingUpdate, with the skill actions in place of the rating
     * ones.
     */
    override fun onSkillUpdate() {
        mainActivityCallbacks?.onSkillUpdate()
        sendAppBroadcast(Intent("valvatra.mirandakotlin.DASHBOARD_ON_SKILL_UPDATE"))

        hotMapCallbacks?.onSkillUpdate()
        dashboardMapOnSkillUpdate.onNext(Unit)

        ordersCallbacks?.onSkillUpdate()
        sendAppBroadcast(Intent("valvatra.mirandakotlin.RIDE_LIST_ON_SKILL_UPDATE"))

        sendAppBroadcast(Intent("miranda.kotlin.skill_update"))

    }

    /**
     * The ride-list broadcast is always sent. It carries the tariffs as RIDE_LIST_DATA only when
     * they are non-null. Both orders callbacks are skipped on null.
     */
    override fun onTarrifsLoaded(tarrifs: Tarrifs?) {
        tarrifs?.let { ordersCallbacks?.tarrifsLoaded(it) }
        if (tarrifs != null) {
            sendAppBroadcast(
                Intent("valvatra.mirandakotlin.RIDE_LIST_TARRIFS_LOADED")
                    .putExtra("RIDE_LIST_DATA", tarrifs)
            )
        } else {
            sendAppBroadcast(Intent("valvatra.mirandakotlin.RIDE_LIST_TARRIFS_LOADED"))
        }
        tarrifs?.let { driverOrdersCallbacks?.tarrifsLoaded(it) }
    }

    /**
     * The value reaches the dashboard through the BehaviorSubject, so it is kept for later
     * subscribers. The balance broadcast itself carries no value.
     */
    override fun onRecommendedBalance(recommendedBalance: Boolean) {
        hotMapCallbacks?.onRecommendedBalance(recommendedBalance)
        dashboardMapOnRecommendedBalance.onNext(recommendedBalance)
        sendAppBroadcast(Intent("valvatra.mirandakotlin.DASHBOARD_BALANCE_CALLBACK"))

    }

    /**
     * The offset reaches the orders screens, the ride-list broadcast and the daily, weekly and
     * monthly statistics screens.
     */
    override fun onSystemOffsetChanged(systemOffset: Long) {
        ordersCallbacks?.timeDifferenceChanged(systemOffset)
        sendAppBroadcast(
                Intent("valvatra.mirandakotlin.RIDE_LIST_TIME_DIFFERENCE_CHANGES")
                        .putExtra("RIDE_LIST_DATA", systemOffset)
        )
        driverOrdersCallbacks?.timeDifferenceChanged(systemOffset)
        dailyStatisticsCallbacks?.timeDifferenceChanged(systemOffset)
        weeklyStatisticsCallbacks?.timeDifferenceChanged(systemOffset)
        monthlyStatisticsCallbacks?.timeDifferenceChanged(systemOffset)
    }

    /**
     * Socket state goes only to bound callbacks and the dashboard subject. No broadcast is sent.
     */
    override fun socketState(isConnected: Boolean) {
        mainActivityCallbacks?.socketStateChanged(isConnected)
        ordersCallbacks?.socketStateChanged(isConnected)
        hotMapCallbacks?.socketStateChanged(isConnected)
        dashboardMapSocketStateChanged.onNext(isConnected)
        driverOrdersCallbacks?.socketStateChanged(isConnected)

    }

    /**
     * The tick reaches the main activity directly and also goes out as a dashboard broadcast
     * carrying the seconds as DASHBOARD_DATA.
     */
    override fun reconnectTick(seconds: Long) {
        mainActivityCallbacks?.socketReconnectTicked(seconds)
        sendAppBroadcast(

                Intent("valvatra.mirandakotlin.DASHBOARD_SOCKET_RECONNECT_TICKED")
                        .putExtra("DASHBOARD_DATA", seconds)
        )
    }

    override fun onSettingsUpdated() {
        mainActivityCallbacks?.onSettingsUpdated()
        hotMapCallbacks?.onSettingsUpdated()
        dashboardMapOnSettingsUpdated.onNext(Unit)
    }

    override fun onBalanceCallback() {
        mainActivityCallbacks?.balanceCallback()
        sendAppBroadcast(Intent("valvatra.mirandakotlin.DASHBOARD_BALANCE_CALLBACK"))
        sendAppBroadcast(Intent("valvatra.mirandakotlin.WALLET_BALANCE_UPDATED"))
    }

    /**
     * A long toast with the restart_application string. No state is changed here.
     */
    override fun tokenFailure() {
        Toast.makeText(applicationContext, resources.getString(R.string.restart_application), Toast.LENGTH_LONG).show()
    }

    /**
     * Records the current fix as the place the driver stayed. Before any fix it uses a fresh
     * Location whose coordinates are 0.0. magnetStatus clears both fields again.
     */
    override fun onDriverStaysInOldLocation() {
        locationServicePresenter.driverStaysInOldLocation = true
        locationServicePresenter.driverStaysInOldLocationCoordinates = lastLocation ?: Location("loc")
    }

    /**
     * Applies a magnet status update to the presenter, localStorage, the dashboard and the
     * screens. The whole update is skipped when sendingEnabled is null. Any other null becomes
     * false, 0 or 0.0.
     */
    override fun magnetStatus(
            sendingEnabled: Boolean?,
            queueEnabled: Boolean?,
            queueConfirmed: Boolean?,
            queueMuted: Boolean?,
            queueLat: Double?,
            queueLong: Double?,
            latitude: Double?,
            longitude: Double?,
            radius: Int?,
            destlatitude: Int?
    ) {
        if (sendingEnabled != null) {
            locationServicePresenter.isMagnetEnabled = sendingEnabled
            locationServicePresenter.isSendingQueueEnabled = queueEnabled ?: false
            locationServicePresenter.isSendingQueueConfirmed = queueConfirmed ?: false
            locationServicePresenter.isSendingQueueMuted = queueMuted ?: false

            // The magnet point is the queue coordinates when the sending queue is on, and
            // latitude/longitude otherwise. For example, queueEnabled = true with queueLat 1.0 and
            // queueLong 2.0 sets the point to (1.0, 2.0). Nothing is set when the magnet is off.
            if (locationServicePresenter.isMagnetEnabled) {
                if (locationServicePresenter.isSendingQueueEnabled) {
                    locationServicePresenter.setMagnetPoints(
                            queueLat ?: 0.0, queueLong ?: 0.0
                    )
                } else {
                    locationServicePresenter.setMagnetPoints(
                            latitude ?: 0.0, longitude ?: 0.0
                    )
                }
            }
            locationServicePresenter.magnetEnabledRadius = radius ?: 0
            // magnetTurnOnLocation always takes latitude/longitude, whether or not the queue is
            // enabled. If the presenter holds no such object, these assignments do nothing.
            locationServicePresenter.magnetTurnOnLocation?.latitude = latitude ?: 0.0
            locationServicePresenter.magnetTurnOnLocation?.longitude = longitude ?: 0.0
            var forwardBackEnabled: Boolean

            // A non-null destlatitude is stored as the home-back value and turns the sector on. A
            // null one stores 0 and unchecks every saved template.
            if (destlatitude != null) {
                locationServicePresenter.isHomeBackEnabled = destlatitude
                forwardBackEnabled = true
            } else {
                locationServicePresenter.isHomeBackEnabled = 0
                localStorage.templates = ArrayList(localStorage.templates.map {
                    it.copy(checked = false)
                })
                forwardBackEnabled = false
            }

            RxEvents.onNextBackHome(forwardBackEnabled)

            // Any new magnet status ends the "stays in old location" state recorded by
            // onDriverStaysInOldLocation.
            locationServicePresenter.driverStaysInOldLocation = false
            locationServicePresenter.driverStaysInOldLocationCoordinates = Location("loc")

            hotMapCallbacks?.onMuteStatus(
                    locationServicePresenter.isMagnetEnabled,
                    locationServicePresenter.isSendingQueueEnabled,
                    locationServicePresenter.isSendingQueueMuted
            )

            dashboardMapOnMuteStatus.onNext(
                    MuteStatus(
                            locationServicePresenter.isMagnetEnabled,
                            locationServicePresenter.isSendingQueueEnabled,
                            locationServicePresenter.isSendingQueueMuted
                    )
            )


            mainActivityCallbacks?.onBackHomeEnabledChanged(locationServicePresenter.isHomeBackEnabled)

            // Persists the resolved flags. isSectorEnable follows whether destlatitude was
            // present.
            localStorage.driverState = localStorage.driverState.copy(
                            isMagnetEnable = locationServicePresenter.isMagnetEnabled,
                            isSendingQueueEnable = locationServicePresenter.isSendingQueueEnabled,
                            isSendingQueueMuted = locationServicePresenter.isSendingQueueMuted,
                            isSectorEnable = forwardBackEnabled
                    )

            // After the state is stored, the presenter rechecks active trips, and the ride list
            // and main activity are refreshed.
            locationServicePresenter.checkActiveTrips()
            onBulkLoadedCallback()
            onDriverState()
        }
    }

    override fun checkActiveOrders() {
        locationServicePresenter.checkActiveTrips()
        onDriverState()
    }

    private fun onDriverState() {
        mainActivityCallbacks?.onDriverState()
    }

    /**
     * Each flag is stored in both the presenter and localStorage only when it is non-null. The
     * view pager always receives the presenter's current pair, so a null argument repeats the last
     * known value.
     */
    override fun automationPaused(isAutomationPaused: Boolean?, isAutomationEnabled: Boolean?) {
        if (isAutomationPaused != null) {
            locationServicePresenter.isAutomationPaused = isAutomationPaused
            localStorage.isAutomationPauses = isAutomationPaused
        }
        if (isAutomationEnabled != null) {
            locationServicePresenter.isAutomationEnabled = isAutomationEnabled
            localStorage.isAutomationEnabled = isAutomationEnabled
        }
        ordersViewPagerCallbacks?.onAutomationPauses(
                locationServicePresenter.isAutomationPaused,
                locationServicePresenter.isAutomationEnabled)
    }

    /**
     * Applies only to company vehicles and ignores a null value. Otherwise it stores the flag and
     * broadcasts ENABLE or DISABLE to the parking-status receivers.
     */
    override fun parkingState(isParking: Boolean?) {
        if (localStorage.isCompanyVehicle) {
            if (isParking != null) {
                localStorage.isParkingEnabled = isParking

                val intent = Intent("miranda.kotlin.parking_status")

                when {
                    isParking -> intent.putExtra(
                            "param_parking_status",
                            PersonalFragment.ParkingStatus.ENABLE
                    )
                    else -> intent.putExtra(
                            "param_parking_status",
                            PersonalFragment.ParkingStatus.DISABLE
                    )
                }
                sendAppBroadcast(intent)
            }
        }
    }


    /**
     * Cancels every notification this app posted, stops the pending location toast, and releases
     * and nulls the three players, so later play calls do nothing. It also turns off the
     * presenter's magnet-distance cycle and stops any sound timer.
     */
    override fun onUnregister() {
        Log.d("SERVICE", "UNREGISTER")
        val manager = this.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager?
        manager?.cancelAll()

        locationMessageHandler.removeCallbacks(locationMessageRunnable)
        orderMediaPlayer?.release()
        offerMediaPlayer?.release()
        magnetDistanceMediaPlayer?.release()
        orderMediaPlayer = null
        offerMediaPlayer = null
        magnetDistanceMediaPlayer = null
        locationServicePresenter.cycleMagnetDistanceNotification = false
        disposable.clear()
    }

    override fun onKringSize() {
        hotMapCallbacks?.onKringSize()
        dashboardMapOnKringSize.onNext(Unit)
    }

    /**
     * Both magnet dialog methods launch MagnetDialogActivity at most once while isMagnetDialogShow
     * is true. This one adds IS_MAGNET_TIMER_ENDED = true; showMagnetNotification sends no extra.
     */
    override fun showDisabledMagnet() {

        if (!isMagnetDialogShow) {
            isMagnetDialogShow = true
            val mDialogEnableMagnet = Intent(this, MagnetDialogActivity::class.java)
            mDialogEnableMagnet.flags = Intent.FLAG_ACTIVITY_NEW_TASK
            mDialogEnableMagnet.putExtra("IS_MAGNET_TIMER_ENDED", true)
            startActivity(mDialogEnableMagnet)
        }
    }

    override fun showMagnetNotification() {
        if (!isMagnetDialogShow) {
            isMagnetDialogShow = true
            val mDialogEnableMagnet = Intent(this, MagnetDialogActivity::class.java)
            mDialogEnableMagnet.flags = Intent.FLAG_ACTIVITY_NEW_TASK
            startActivity(mDialogEnableMagnet)
        }
    }

    fun registerHotMapCallbacks(hotMapFragment: HotMapFragment) {
        this.hotMapCallbacks = hotMapFragment
    }

    /**
     * Subscribes the fragment to all ten dashboard subjects, delivering on the main thread. The
     * caller owns the returned composite and must dispose it when the fragment goes away, since
     * unregisterDashboard does nothing. The error handlers are empty.
     */
    fun registerDashboardMapCallbacks(hotMapFragment: DashboardFragment): CompositeDisposable {
        return CompositeDisposable(
                dashboardShowBillScreen.observeOn(AndroidSchedulers.mainThread())
                        .subscribeOn(Schedulers.io())
                        .subscribe({
                            (hotMapFragment as? DashboardFragment)?.showBillScreen(it)
                        }, {

                        }),
                dashboardMapLocationChanged.observeOn(AndroidSchedulers.mainThread())
                        .subscribeOn(Schedulers.io())
                        .subscribe({
                            (hotMapFragment as? DashboardFragment)?.locationChanged(it)
                        }, {

                        }),
                dashboardMapOnInaccurateLocation.observeOn(AndroidSchedulers.mainThread())
                        .subscribeOn(Schedulers.io())
                        .subscribe({
                            (hotMapFragment as? DashboardFragment)?.onInaccurateLocation()
                        }, {

                        }),
                dashboardMapOnMuteStatus.observeOn(AndroidSchedulers.mainThread())
                        .subscribeOn(Schedulers.io())
                        .subscribe({
                            (hotMapFragment as? DashboardFragment)?.onMuteStatus(
                                    it.isMagnetEnabled,
                                    it.isSendingQueueEnabled,
                                    it.sendingQueueMuted
                            )
                        },
                                {

                                }),
                dashboardMapOnRecommendedBalance.observeOn(AndroidSchedulers.mainThread())
                        .subscribeOn(Schedulers.io())
                        .subscribe({
                            (hotMapFragment as? DashboardFragment)?.onRecommendedBalance(it)
                        }, {}),
                dashboardMapOnRatingUpdate.observeOn(AndroidSchedulers.mainThread())
                        .subscribeOn(Schedulers.io())
                        .subscribe({
                            (hotMapFragment as? DashboardFragment)?.onRatingUpdate()
                        }, {}),
                dashboardMapOnKringSize.observeOn(AndroidSchedulers.mainThread())
                        .subscribeOn(Schedulers.io())
                        .subscribe({
                            (hotMapFragment as? DashboardFragment)?.onKringSize()
                        }, {}),
                dashboardMapOnSkillUpdate.observeOn(AndroidSchedulers.mainThread())
                        .subscribeOn(Schedulers.io())
                        .subscribe({
                            (hotMapFragment as? DashboardFragment)?.onSkillUpdate()
                        }, {}),
                dashboardMapOnSettingsUpdated.observeOn(AndroidSchedulers.mainThread())
                        .subscribeOn(Schedulers.io())
                        .subscribe({
                            (hotMapFragment as? DashboardFragment)?.onSettingsUpdated()
                        }, {}),
                dashboardMapSocketStateChanged.observeOn(AndroidSchedulers.mainThread())
                        .subscribeOn(Schedulers.io())
                        .subscribe({
                            (hotMapFragment as? DashboardFragment)?.socketStateChanged(it)
                        }, {})
        )
    }

    /**
     * Shuts the app down from the service side. It cancels the offline alarm, tells AppEvents
     * listeners to close, marks the alarm state DISABLED, stops the presenter, clears
     * subscriptions, removes the overlay, and stops the service. The socket and receiver are left
     * for onDestroy.
     */
    override fun stopApp() {
        offlineAlarmManager.cancelAlarm(applicationContext)

        appEvents.notifyListeners { closeApp() }

        localStorage.offlineAlarmState = OfflineAlarmState.DISABLED

        locationServicePresenter.onDestroy()
        disposables.clear()
        val wms = getSystemService(Context.WINDOW_SERVICE) as WindowManager
        if (this.view != null) {
            try {
                wms.removeView(this.view)
            } catch (ignored: Exception) {
            }
        }
        stopSelf()
    }

    /**
     * Uses tripId.hashCode() as the id, the same id that showPushAutomatTrip posts under, so it
     * removes that trip's push.
     */
    override fun deleteAutomatPush(tripId: String) {
        val manager = getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        manager.cancel(tripId.hashCode())
    }

    /**
     * Both post-payment methods only relay the entity to receivers as SURCHARGE_DATA, on separate
     * actions for status and request.
     */
    override fun onPostPaymentStatusReceived(postPeymentEntity: PostPaymentEntity) {

        sendAppBroadcast(
                Intent("valvatra.mirandakotlin.SURCHARGE_ON_PAYMENT_STATUS_RECEIVED")
                        .putExtra("SURCHARGE_DATA", postPeymentEntity)
        )
    }

    override fun onPostPaymentRequestReceived(postPaymentRequestEntity: PostPaymentRequestEntity) {
        sendAppBroadcast(
                Intent("valvatra.mirandakotlin.SURCHARGE_ON_PAYMENT_REQUEST_RECEIVED")
                        .putExtra("SURCHARGE_DATA", postPaymentRequestEntity)
        )
    }

    /**
     * Does nothing here.
     */
    override fun requestedOrderRestored(rideRequestEntity: RideRequestEntity) {

    }

    override fun sendByteMessage(byteArray: ByteArray) {
        socketManager.sendByteMessage(byteArray)
    }


    /**
     * True only after wm.addView succeeded in addView. The foreground lifecycle handler retries
     * addView while it is false.
     */
    private var overlayViewisAdded = false


    /**
     * Posts to the main looper because the cab-state stream in subscribeState has no observeOn,
     * and view changes must happen on the main thread. mutate() gives this icon its own state, so
     * the colour filter does not tint other users of the same drawable.
     */
    private fun setOverlayColor(bkgDrawable: Int, srcColor: Int) {
        val mainThreadHandler = Handler(Looper.getMainLooper())
        mainThreadHandler.post {
            try {
                val iconView =
                        view?.findViewById<ImageView>(R.id.image)
                val icon =
                        ContextCompat.getDrawable(
                                baseContext,
                                R.drawable.ic_838
                        )?.mutate()
                // SRC_IN keeps the icon's shape and repaints its opaque pixels in srcColor.
                val colorFilter: ColorFilter =
                        PorterDuffColorFilter(srcColor, PorterDuff.Mode.SRC_IN)
                icon?.colorFilter = colorFilter
                iconView?.setBackgroundResource(bkgDrawable)
                iconView?.setImageDrawable(icon)
            } catch (e: NullPointerException) {
                Log.d("mainThread", e.message.toString())
            }
        }
    }

    /**
     * Like the other dialog methods below, this posts to the main looper and starts the screen
     * through addToQueue, so it is deferred during an offer. The count argument is not used here.
     */
    override fun onFakeGpsDetected(count: Int) {
        val mainThreadHandler = Handler(Looper.getMainLooper())

        mainThreadHandler.post {
            try {
                val mFakeGPS = Intent(this, FakeGpsWarningActivity::class.java)
                mFakeGPS.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                addToQueue(mFakeGPS)
            } catch (e: NullPointerException) {
                Log.d("mainThread", e.message.toString())
            }
        }
    }

    /**
     * Same path as onFakeGpsDetected, but opens FakeGpsBlockActivity.
     */
    override fun onFakeGpsLock() {
        val mainThreadHandler = Handler(Looper.getMainLooper())
        mainThreadHandler.post {
            try {
                val fakeGpsBlockIntent = Intent(this, FakeGpsBlockActivity::class.java)
                fakeGpsBlockIntent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                addToQueue(fakeGpsBlockIntent)
            } catch (e: NullPointerException) {
                Log.d("mainThread", e.message.toString())
            }
        }
    }

    /**
     * Sound and vibration play only when no messages screen is registered, and the sound only if
     * it is not already playing. The text comes from the stored
     * driver_notifications_online_was_turned_off string, passed through translateManager with the
     * same key.
     */
    override fun onOnlineExpired() {
        val mainThreadHandler = Handler(Looper.getMainLooper())
        mainThreadHandler.post {
            try {
                if (messagesCallbacks == null) {
                    if (sharedPreferences.getBoolean("SOUND", true)) {
                        if (offerMediaPlayer != null && !offerMediaPlayer!!.isPlaying) {
                            offerMediaPlayer?.start()
                        }
                    }
                    onVibrate("VIBRATION")
                }
                val mDialogMessage = Intent(this, MessageActivity::class.java)
                mDialogMessage.putExtra("IS_NOTIFICATION", false)
                var message: String? = sharedPreferences.getString(
                        "driver_notifications_online_was_turned_off",
                        "")
                if (message == null) {
                    message = ""
                }
                val answer =
                        translateManager.translate(
                                message,
                                "driver_notifications_online_was_turned_off"
                        )
                mDialogMessage.putExtra("MESSAGE", answer)
                mDialogMessage.putExtra("", getString(R.string.message))
                mDialogMessage.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                addToQueue(mDialogMessage)
            } catch (e: NullPointerException) {
                Log.d("mainThread", e.message.toString())
            }
        }

    }

    /**
     * Reads message and title from the "data" object and the id from the top level. Missing values
     * become empty strings. The screen is opened or deferred during an offer, and the id is then
     * reported as seen.
     */
    override fun onShowMessage(message: JsonObject, both: Boolean) {
        val mainThreadHandler = Handler(Looper.getMainLooper())
        mainThreadHandler.post {
            try {
                val mDialogMessage = Intent(this, MessageActivity::class.java)
                mDialogMessage.putExtra("IS_NOTIFICATION", true)
                var answer: String?
                answer = message.getAsJsonObject("data")
                        ?.getAsJsonPrimitive("message")?.asString
                if (answer == null) {
                    answer = ""
                }
                mDialogMessage.putExtra("MESSAGE", answer)
                answer = message.getAsJsonObject("data")
                        ?.getAsJsonPrimitive("title")?.asString
                if (answer == null) {
                    answer = ""
                }
                mDialogMessage.putExtra("", answer)
                mDialogMessage.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                // When both is false, the intent's action is set to action_no_sound. The true case
                // leaves the action unset.
                if (!both) {
                    mDialogMessage.action = "action_no_sound"
                }
                if (OfferActivity.isCurrentOffer.get())
                    MessageIntentHelper.addMessage(mDialogMessage)
                else
                    startActivity(mDialogMessage)
                locationServicePresenter.onMessageSeen(
                        message.getAsJsonPrimitive("id")?.asString ?: ""
                )

            } catch (e: NullPointerException) {
                Log.d("mainThread", e.message.toString())
            }
        }

    }

    /**
     * Same extraction and queueing as onShowMessage, but opens TipMessage and never changes the
     * action.
     */
    override fun onShowTipMessage(message: JsonObject) {
        val mainThreadHandler = Handler(Looper.getMainLooper())

        mainThreadHandler.post {
            try {
                val mDialogMessage = Intent(this, TipMessage::class.java)
                mDialogMessage.putExtra("IS_NOTIFICATION", true)

                var answer: String?
                answer = message.getAsJsonObject("data")
                        ?.getAsJsonPrimitive("message")?.asString
                if (answer == null) {
                    answer = ""
                }
                mDialogMessage.putExtra("MESSAGE", answer)

                answer = message.getAsJsonObject("data")
                        ?.getAsJsonPrimitive("title")?.asString
                if (answer == null) {
                    answer = ""
                }
                mDialogMessage.putExtra("", answer)
                mDialogMessage.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                if (OfferActivity.isCurrentOffer.get())
                    MessageIntentHelper.addMessage(mDialogMessage)
                else
                    startActivity(mDialogMessage)
                locationServicePresenter.onMessageSeen(
                        message.getAsJsonPrimitive("id")?.asString ?: ""
                )
            } catch (e: NullPointerException) {
                Log.d("mainThread", e.message.toString())
            }
        }

    }

    /**
     * Same as onShowTipMessage, but opens RatingMessageActivity.
     */
    override fun onShowRatingWarning(message: JsonObject) {
        val mainThreadHandler = Handler(Looper.getMainLooper())
        mainThreadHandler.post {
            try {
                val mDialogMessage = Intent(this, RatingMessageActivity::class.java)
                mDialogMessage.putExtra("IS_NOTIFICATION", true)

                var answer: String?
                answer = message.getAsJsonObject("data")
                        ?.getAsJsonPrimitive("message")?.asString
                if (answer == null) {
                    answer = ""
                }
                mDialogMessage.putExtra("MESSAGE", answer)

                answer = message.getAsJsonObject("data")
                        ?.getAsJsonPrimitive("title")?.asString
                if (answer == null) {
                    answer = ""
                }

                mDialogMessage.putExtra("", answer)
                mDialogMessage.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                if (OfferActivity.isCurrentOffer.get())
                    MessageIntentHelper.addMessage(mDialogMessage)
                else
                    startActivity(mDialogMessage)
                locationServicePresenter.onMessageSeen(
                        message.getAsJsonPrimitive("id")?.asString ?: ""
                )
            } catch (e: NullPointerException) {
                Log.d("mainThread", e.message.toString())
            }
        }
    }

    /**
     * Fills in placeholders in the message according to the SkillMessageType. The type is also
     * passed as message_type_skill. The title is taken as in the other message dialogs.
     */
    override fun onShowSkillWarning(message: JsonObject, isStatCall: SkillMessageType) {
        val mainThreadHandler = Handler(Looper.getMainLooper())

        mainThreadHandler.post {
            try {
                val mDialogMessage = Intent(this, SkillMessageActivity::class.java)
                mDialogMessage.putExtra("IS_NOTIFICATION", true)
                mDialogMessage.putExtra("message_type_skill", isStatCall)
                var answer: String?
                answer = message.getAsJsonObject("data")
                        ?.getAsJsonPrimitive("title")?.asString
                if (answer == null) {
                    answer = ""
                }
                mDialogMessage.putExtra("", answer)

                when (isStatCall) {
                    SkillMessageType.ACTIVATION -> {
                        var localAnswer = message.getAsJsonObject("data")
                                ?.getAsJsonPrimitive("message")?.asString
                        if (localAnswer == null) {
                            localAnswer = ""
                        }
                        // Example: driver_skill_min_offers_count = 10 and a getSum() of 7 gives
                        // ":min_count:" → "3".
                        val skill = localStorage.skillStats.getSum()
                        mDialogMessage.putExtra(
                                "MESSAGE",
                                localAnswer.replace(
                                        ":min_count:",
                                        (sharedPreferences.getInt(
                                                "driver_skill_min_offers_count",
                                                0
                                        ) - skill).toString()
                                )
                        )
                    }

                    // Substitutes the stored block duration, for example 3 → "3", and the value
                    // from getMinValueFromBlockedGroup for the blocking skill.
                    SkillMessageType.WARNING -> {
                        var localAnswer = message.getAsJsonObject("data")
                                ?.getAsJsonPrimitive("message")?.asString
                        if (localAnswer == null) {
                            localAnswer = ""
                        }
                        mDialogMessage.putExtra(
                                "MESSAGE",
                                localAnswer.replace(
                                        ":block_duration:",
                                        sharedPreferences.getInt(
                                                "driver_skill_block_duration",
                                                0
                                        ).toString()
                                ).replace(
                                        ":blocking_skill:",
                                        localStorage.skillGroups.getMinValueFromBlockedGroup()
                                )
                        )
                    }
                    else -> {
                        var localAnswer = message.getAsJsonObject("data")
                                ?.getAsJsonPrimitive("message")?.asString
                        if (localAnswer == null) {
                            localAnswer = ""
                        }
                        // If localStorage.skill is null, the !! throws. The catch below then logs
                        // it, and neither the dialog starts nor the message is marked seen.
                        val blockDays = localStorage.skill!!.blockedUntil.toString()
                        mDialogMessage.putExtra(
                                "MESSAGE",
                                localAnswer.replace(
                                        ":blocked_days:",
                                        blockDays
                                )
                        )
                    }

                }
                mDialogMessage.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                if (OfferActivity.isCurrentOffer.get()) {
                    MessageIntentHelper.addMessage(mDialogMessage)
                } else {
                    startActivity(mDialogMessage)
                }
                locationServicePresenter.onMessageSeen(
                        message.getAsJsonPrimitive("id")?.asString ?: ""
                )
            } catch (e: NullPointerException) {
                Log.d("mainThread", e.message.toString())
            }
        }
    }

    /**
     * Passes the whole RoboEventEntity as "target" to TargetMessageActivity through addToQueue.
     */
    override fun onShowTargetMessage(event: RoboEventEntity) {
        val mainThreadHandler = Handler(Looper.getMainLooper())
        mainThreadHandler.post {
            try {
                val mDialogMessage = Intent(this, TargetMessageActivity::class.java)
                mDialogMessage.putExtra("IS_NOTIFICATION", true)
                mDialogMessage.putExtra("target", event)
                mDialogMessage.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                addToQueue(mDialogMessage)
            } catch (e: NullPointerException) {
                Log.d("mainThread", e.message.toString())
            }
        }
    }

    /**
     * Unlike onShowMessage, the id is passed in directly and also travelled with the intent as
     * MESSAGE_ID. It is marked seen even when the dialog is only queued.
     */
    override fun onShowMessageFromDispatcher(id: String, message: String) {
        val mainThreadHandler = Handler(Looper.getMainLooper())
        mainThreadHandler.post {
            try {
                val mDialogMessage = Intent(this, MessageActivity::class.java)
                mDialogMessage.putExtra("IS_NOTIFICATION", true)
                mDialogMessage.putExtra("MESSAGE", message)
                mDialogMessage.putExtra("MESSAGE_ID", id)
                mDialogMessage.putExtra("", getString(R.string.message))
                mDialogMessage.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                addToQueue(mDialogMessage)
                locationServicePresenter.onMessageSeen(id)
            } catch (e: NullPointerException) {
                Log.d("mainThread", e.message.toString())
            }
        }
    }

    /**
     * CLEAR_TASK together with NEW_TASK drops the app's task and starts LoginActivity fresh,
     * carrying the closing message and the CLOSE_APPLICATON flag.
     */
    override fun closeApplication(message: String) {
        val mainThreadHandler = Handler(Looper.getMainLooper())
        mainThreadHandler.post {
            try {
                val mCloseMessage = Intent(this, LoginActivity::class.java)
                mCloseMessage.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)
                mCloseMessage.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                mCloseMessage.putExtra("CLOSING_MESSAGE", message)
                mCloseMessage.putExtra("CLOSE_APPLICATON", true)
                startActivity(mCloseMessage)
            } catch (e: NullPointerException) {
                Log.d("mainThread", e.message.toString())
            }
        }

    }

    /**
     * Opens the trip screen unless it is already started, then rechecks active trips and refreshes
     * the main activity through checkActiveOrders.
     */
    override fun onTripUpdate(id: String) {
        val mainThreadHandler = Handler(Looper.getMainLooper())
        mainThreadHandler.post {
            try {
                if (!TripActivity.isStarted) {
                    val mTripActivityCallback = Intent(this, TripActivity::class.java)
                    mTripActivityCallback.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                    addToQueue(mTripActivityCallback)
                }

                checkActiveOrders()
            } catch (e: NullPointerException) {
                Log.d("mainThread", e.message.toString())
            }
        }
    }

    /**
     * Same launch as onTripUpdate, but it then plays the two-beat sound from enableSound instead
     * of rechecking trips.
     */
    override fun onTripUpdated(id: String) {
        val mainThreadHandler = Handler(Looper.getMainLooper())
        mainThreadHandler.post {
            try {
                if (!TripActivity.isStarted) {
                    val mTripActivityCallback = Intent(this, TripActivity::class.java)
                    mTripActivityCallback.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    addToQueue(mTripActivityCallback)
                }
                enableSound()
            } catch (e: NullPointerException) {
                Log.d("mainThread", e.message.toString())
            }
        }
    }

    /**
     * There are three outcomes. An unread surcharge opens SurchargeActivity. Any other unread
     * payment opens the bill, deferred during an offer when BillHelper.isBill agrees. A
     * non-payment or an already-read invoice goes to the payment preload screen, if one is bound.
     * A missing preload callback is only logged as a bill event.
     */
    override fun onPaymentCallback(bill: BillEntity, isPayment: Boolean) {
        val mainThreadHandler = Handler(Looper.getMainLooper())
        mainThreadHandler.post {
            try {
                if (paymentPreloadCallbacks == null) {
                    FirebaseDataBaseHelper.billEvent(
                            bill.tripId,
                            "onPaymentCallback_nullCallback"
                    );
                }
                if (isPayment && !localStorage.readReceipts.contains(bill.invoiceId)) {
                    if (BillHelper.isSurcharge(this, bill)) {
                        val surchargeIntent = SurchargeActivity.newIntent(this, bill)
                        surchargeIntent!!.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                        startActivity(surchargeIntent)
                    } else {
                        FirebaseDataBaseHelper.billEvent(
                                bill.tripId,
                                "onPaymentCallback_newStatus",
                                bill
                        );
                        val `in` = BillHelper.newIntent(this, bill)
                        `in`.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                        localStorage.isBillShow = true
                        if(OfferActivity.isCurrentOffer.get() && BillHelper.isBill(this, bill))
                            MessageIntentHelper.addMessage(`in`)
                        else
                            startActivity(`in`)
                    }
                } else {
                    FirebaseDataBaseHelper.billEvent(
                            bill.tripId,
                            "onPaymentCallback_oldStatus",
                            bill
                    );
                    paymentPreloadCallbacks?.onPaymentLoad(bill)
                }
            } catch (e: NullPointerException) {
                Log.d("mainThread", e.message.toString())
            }
        }
    }


    /**
     * Hands the offer, this service and the enable flag to ShowOfferRunnable, run on the main
     * looper.
     */
    override fun showOffer(offer: OfferEntity, enable: Boolean) {
        Handler(Looper.getMainLooper()).post(ShowOfferRunnable(offer, this, enable))
    }


    /**
     * A fixed low-balance warning, with the attention text as its title, through addToQueue.
     */
    override fun onShowWarningBalance() {
        val mainThreadHandler = Handler(Looper.getMainLooper())
        mainThreadHandler.post {
            try {
                val mDialogMessage = Intent(this, MessageActivity::class.java)
                mDialogMessage.putExtra("IS_NOTIFICATION", true)
                mDialogMessage.putExtra(
                        "MESSAGE",
                        getString(R.string.warning_low_balance)
                )
                mDialogMessage.putExtra("", getString(R.string.attention))
                mDialogMessage.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                addToQueue(mDialogMessage)
            } catch (e: NullPointerException) {
                Log.d("mainThread", e.message.toString())
            }
        }
    }

    /**
     * Shows the back_home_disabled text as a non-notification message through addToQueue.
     */
    override fun onParkingReached() {
        val mainThreadHandler = Handler(Looper.getMainLooper())
        mainThreadHandler.post {
            try {
                val mDialogMessage = Intent(this, MessageActivity::class.java)
                mDialogMessage.putExtra("IS_NOTIFICATION", false)
                mDialogMessage.putExtra("MESSAGE", getString(R.string.back_home_disabled))
                mDialogMessage.putExtra("", getString(R.string.message))
                mDialogMessage.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                addToQueue(mDialogMessage)
            } catch (e: NullPointerException) {
                Log.d("mainThread", e.message.toString())
            }
        }
    }

    /**
     * Shows the error when it is non-empty and the status otherwise. The id is always
     * chanelId.hashCode(), so each new notification replaces the previous one. On API 26+ the
     * channel is created with high importance before posting.
     */
    override fun showUpBalanceNotification(status: String, error: String) {
        val mainThreadHandler = Handler(Looper.getMainLooper())
        mainThreadHandler.post {
            try {
                val notificationManager =
                        this.getSystemService(NOTIFICATION_SERVICE) as NotificationManager

                val notificationBuilder = NotificationCompat.Builder(
                        this.applicationContext,
                        chanelId
                )
                        .setContentTitle(getString(R.string.app_name))
                        .setContentText(if (error.isEmpty()) status else error)
                        .setSmallIcon(R.drawable.ic_push_small)
                        .setAutoCancel(true)

                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    notificationManager.createNotificationChannel(
                            NotificationChannel(chanelId, chanelName, NotificationManager.IMPORTANCE_HIGH)
                    )
                    notificationBuilder.setChannelId(chanelId)
                }

                notificationManager.notify(chanelId.hashCode(), notificationBuilder.build())
            } catch (e: NullPointerException) {
                Log.d("mainThread", e.message.toString())
            }
        }
    }


    /**
     * Posts a high-priority call-category notification that opens TripActivity with the trip id,
     * plus a long toast. Nothing is posted when automat_sending_offer_choice_enabled is true.
     */
    override fun showPushAutomatTrip(tripId: String) {
        val mainThreadHandler = Handler(Looper.getMainLooper())
        mainThreadHandler.post {
            try {
                val isSendingQueueConfirmationChoiceEnabled = sharedPrefManager.getBoolean("automat_sending_offer_choice_enabled")

                if(!isSendingQueueConfirmationChoiceEnabled) {

                    val notificationManager =
                            this.getSystemService(NOTIFICATION_SERVICE) as NotificationManager

                    val resultIntent = Intent(this.applicationContext, TripActivity::class.java)
                    resultIntent.putExtra("extra_trip_id", tripId)
                    resultIntent.flags =
                            Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP

                    // FLAG_IMMUTABLE exists from API 23 and is added there. FLAG_ONE_SHOT lets the
                    // pending intent be used only once.
                    val resultPendingIntent = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        PendingIntent.getActivity(
                                this.applicationContext,
                                0 /* Request code */,
                                resultIntent,
                                PendingIntent.FLAG_UPDATE_CURRENT or
                                        PendingIntent.FLAG_ONE_SHOT or
                                        PendingIntent.FLAG_IMMUTABLE
                        )
                    } else {
                        PendingIntent.getActivity(
                                this.applicationContext,
                                0 /* Request code */,
                                resultIntent,
                                PendingIntent.FLAG_UPDATE_CURRENT or
                                        PendingIntent.FLAG_ONE_SHOT
                        )
                    }

                    val chId = "push_notification_838_driver_automat_id"

                    val notificationBuilder = NotificationCompat.Builder(
                            this.applicationContext,
                            chId
                    )
                            .setContentTitle(getString(R.string.push_automat_title))
                            .setContentText(getString(R.string.push_automat_description))
                            .setSmallIcon(R.drawable.ic_push_small)
                            .setLargeIcon(
                                    BitmapFactory.decodeResource(
                                            this.resources,
                                            R.mipmap.ic_launcher
                                    )
                            )
                            .setCategory(Notification.CATEGORY_CALL)
                            .setPriority(NotificationCompat.PRIORITY_MAX)
                            .setContentIntent(resultPendingIntent)
                            .setAutoCancel(true)

                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {

                        // Create the NotificationChannel
                        val importance = NotificationManager.IMPORTANCE_HIGH
                        val chName = "push_notification_838_driver_up_balance_automat"
                        val mChannel =
                                NotificationChannel(chId, chName, importance)

                        mChannel.canShowBadge()
                        notificationManager.createNotificationChannel(mChannel)

                        notificationBuilder.setChannelId(chId)

                    }

                    val notification = notificationBuilder.build()

                    // tripId.hashCode() ties the notification to its trip, so
                    // deleteAutomatPush(tripId) can cancel exactly this one, and a repeat push for
                    // the same trip replaces it.
                    notificationManager.notify(tripId.hashCode(), notification)

                    Toast.makeText(applicationContext, resources.getString(R.string.push_automat_title), Toast.LENGTH_LONG).show()
                }
            } catch (e: NullPointerException) {
                Log.d("mainThread", e.message.toString())
            }
        }
    }

}
