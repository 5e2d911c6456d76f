/*
 * Hosts a tabbed pager of order lists, with an optional personal tab and hot-map tab, and drives a
 * floating "go online" button above it. onCreate injects the presenter. onCreateView restores the
 * saved indicator scroll, subscribes to app events and binds to LocationService to receive its
 * callbacks. onViewCreated asks the presenter for the pager configuration, which returns through
 * onViewPagerConfiguration to build tabs and listeners. A button press checks the overlay
 * permission, takes one high-accuracy location fix and calls presenter.enableOnline. The presenter
 * and the service answer through the on* callbacks, which reset the button and re-arm it via
 * setEnableButton. onDestroy undoes the subscriptions, the MainActivity link and the binding.
 */
package valvatra.mirandakotlin.ui.orders

import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.ServiceConnection
import android.media.Ringtone
import android.media.RingtoneManager
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.IBinder
import android.os.Looper
import android.os.VibrationEffect
import android.os.Vibrator
import android.provider.Settings
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ProgressBar
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.app.AlertDialog
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import androidx.viewpager.widget.PagerAdapter
import androidx.viewpager.widget.ViewPager

import com.google.android.gms.location.LocationAvailability
import com.google.android.gms.location.LocationCallback
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationResult
import com.google.android.gms.location.LocationServices
import com.google.android.material.tabs.TabLayout

import io.reactivex.disposables.CompositeDisposable

import java.text.SimpleDateFormat
import java.util.Locale
import java.util.concurrent.TimeUnit

import javax.inject.Inject

import valvatra.mirandakotlin.MirandaApplication
import valvatra.mirandakotlin.R
import valvatra.mirandakotlin.di.components.DaggerOrdersPagerViewComponent
import valvatra.mirandakotlin.di.components.OrdersPagerViewComponent
import valvatra.mirandakotlin.di.modules.OrdersPagerViewModule
import valvatra.mirandakotlin.extension.tryPost
import valvatra.mirandakotlin.internal.SharedPrefManagerImpl
import valvatra.mirandakotlin.internal.TranslateManagerImpl
import valvatra.mirandakotlin.services.location.LocationService
import valvatra.mirandakotlin.services.location.LocationServiceView
import valvatra.mirandakotlin.ui.AppEvents
import valvatra.mirandakotlin.ui.bases.CustomViewPager
import valvatra.mirandakotlin.ui.bases.internet.BaseNotificationFragment
import valvatra.mirandakotlin.ui.dashboard.HotMapFragment
import valvatra.mirandakotlin.ui.dashboard.rides.RideListActivity
import valvatra.mirandakotlin.ui.gps.FakeGpsBlockActivity
import valvatra.mirandakotlin.ui.logikom.dashboard.personal.PersonalFragment
import valvatra.mirandakotlin.ui.main.MainActivity
import valvatra.mirandakotlin.ui.orders.item.OrdersFragment
import valvatra.mirandakotlin.ui.orders.item.SendCountReceive
import valvatra.mirandakotlin.utils.getDayMonth
import valvatra.mirandakotlin.utils.getHourMinutes
import valvatra.mirandakotlin.utils.toPx

/**
 * Acts as the presenter's view, an AppEvents listener, the LocationService's orders-pager callback
 * target and MainActivity's count receiver, so UI updates reach it from four directions.
 */
class OrdersViewPagerFragment : BaseNotificationFragment(), OrdersViewPagerPresenter.OrdersViewPagerView,
    AppEvents.Listener, LocationServiceView.OrdersViewPagerCallbacks, SendCountReceive {

    /**
     * Injected in onCreate through ordersComponent, so it cannot be touched before onCreate has
     * run.
     */
    @Inject
    lateinit var presenter: OrdersViewPagerPresenter

    /**
     * Stays null until onViewPagerConfiguration builds it; the tab-title updaters use ?.let and
     * silently skip while it is null.
     */
    private var viewPagerFragmentAdapter: LogikomViewPagerFragmentAdapter? = null

    /**
     * Built in onCreate with an OrdersPagerViewModule that receives this fragment, linked to the
     * application-wide graph.
     */
    lateinit var ordersComponent: OrdersPagerViewComponent

    /**
     * Pixel width of one tab and of the sliding indicator, computed after layout; while it is 0
     * every indicator margin computes to 0.
     */
    private var indicatorWidth = 0

    /**
     * Last page index reported by the pager, saved in the instance state and replayed once the
     * indicator is sized.
     */
    private var position = 0

    /**
     * Fraction scrolled past position (0 to 1), saved and replayed together with position.
     */
    private var positionOffset = 0f

    /**
     * Kept so onDestroy can unbind with the same connection object; nulled there so a second
     * unbind never happens.
     */
    var serviceConnection: ServiceConnection? = null

    /**
     * Set when the binding connects and cleared on disconnect; calls through it are skipped with
     * ?. while unbound.
     */
    var locationService: LocationService? = null

    @Inject
    lateinit var sharedPrefManagerImpl: SharedPrefManagerImpl

    @Inject
    lateinit var translateManager: TranslateManagerImpl

    @Inject
    lateinit var appEvents: AppEvents

    /**
     * Holds the app-events subscription so that clearing it in onDestroy removes this listener.
     */
    private val disposables = CompositeDisposable()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Injection happens after super.onCreate, and every @Inject field is usable only from this
        // point on.
        ordersComponent = DaggerOrdersPagerViewComponent.builder()
            .ordersPagerViewModule(OrdersPagerViewModule(this))
            .appComponent(MirandaApplication.graph)
            .build()

        ordersComponent.inject(this)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view = inflater.inflate(R.layout.fragment_tabs_viewpager, container, false)

        // With no saved state both values fall back to 0, so the indicator starts at the first
        // tab.
        position = savedInstanceState?.getInt("position") ?: 0
        positionOffset = savedInstanceState?.getFloat("positionOffset") ?: 0f

        // addListener returns a disposable; keeping it here ties the listener's lifetime to the
        // fragment.
        disposables.addAll(appEvents.addListener(this))

        val connection = object : ServiceConnection {
            override fun onServiceDisconnected(name: ComponentName?) {
                locationService = null
            }

            override fun onServiceConnected(name: ComponentName?, iBinder: IBinder?) {
                // Assumes the binder comes from LocationService's LocalBinder; any other binder
                // type would throw ClassCastException.
                locationService = (iBinder as LocationService.LocalBinder).getService()
                // Registers this fragment as the service's callback target, which is how
                // onStatusOnline, onGpsBlock and similar calls arrive.
                this@OrdersViewPagerFragment.locationService?.ordersViewPagerCallbacks = this@OrdersViewPagerFragment
            }
        }
        this.serviceConnection = connection

        // Flag 0 omits BIND_AUTO_CREATE, so the connection is only made while the service is
        // running through some other start.
        context?.bindService(
            Intent(context, LocationService::class.java),
            connection,
            0
        )

        return view
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)

        // Keys must match the ones read back in onCreateView.
        outState.putInt("position", position)
        outState.putFloat("positionOffset", positionOffset)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        (activity as? MainActivity)?.sendCountReceiver = this

        // The answer comes back through onViewPagerConfiguration, which builds the tabs.
        presenter.getViewPagerConfiguration()

        /**
         * Задаём отступы кнопки
         */
        if (requireView().findViewById<ConstraintLayout?>(R.id.enableOnline) != null) {
            // A non-company vehicle gets a 76 dp right margin, leaving room to the right of the
            // button; a company vehicle gets 12 dp on both sides.
            val constraintLayout = requireView().findViewById<ConstraintLayout>(R.id.enableOnline)
            if (!presenter.localStorage.isCompanyVehicle) {
                constraintLayout.setMarginLeft(12, 76)
            } else {
                constraintLayout.setMarginLeft(12, 12)
            }
        }
    }

    /**
     * When the preference "driver_app_show_ether_offline" equals 1 the button reads
     * start_magnet_title; any other value, including a missing one, gives start_title.
     */
    val buttonTitle: Int
        get() = if (sharedPrefManagerImpl.getInteger("driver_app_show_ether_offline") == 1) {
            R.string.start_magnet_title
        } else {
            R.string.start_title
        }

    /**
     * Values are in dp and converted with toPx; top and bottom margins are kept, and layoutParams
     * is reassigned so the view lays out again. It throws ClassCastException if the view's params
     * are not MarginLayoutParams.
     */
    fun View.setMarginLeft(leftMargin: Int, rightMargin: Int) {
        val params = layoutParams as ViewGroup.MarginLayoutParams
        params.setMargins(
            leftMargin.toPx(context),
            params.topMargin,
            rightMargin.toPx(context),
            params.bottomMargin
        )
        layoutParams = params
    }

    override fun onEnableOnline() {
        // Tells every AppEvents listener to switch to its "disable online" state before this
        // fragment hides its own button.
        appEvents.notifyListeners { showDisableOnlineButton() }

        if (requireView().findViewById<ProgressBar?>(R.id.progressEnableOnline) != null) {
            requireView().findViewById<ProgressBar>(R.id.progressEnableOnline).visibility =
                View.GONE
            requireView().findViewById<ConstraintLayout>(R.id.enableOnline).visibility =
                View.GONE

            // The user is notified only when the progress bar exists in this layout.
            presenter.notifyUser()
        }
    }

    override fun openHotMap() {
        // Runs the interface's default openHotMap first, then selects page 0, where
        // onViewPagerConfiguration places the hot map when it is shown.
        super<AppEvents.Listener>.openHotMap()

        if (requireView().findViewById<CustomViewPager?>(R.id.viewPager) != null) {
            requireView().findViewById<CustomViewPager>(R.id.viewPager).currentItem = 0
        }
    }

    override fun onProgressEnableOnline() {
        /**
         * Устанавливаем ожидание
         */
        if (requireView().findViewById<TextView?>(R.id.enableOnlineLabel) != null) {
            requireView().findViewById<TextView>(R.id.enableOnlineLabel).text =
                getString(R.string.wait_title)
        }
        // The background is set whenever an activity is attached, even before the label check
        // above has found the view.
        if (activity != null) {
            requireView().findViewById<ConstraintLayout>(R.id.enableOnline).background =
                ContextCompat.getDrawable(requireActivity(), R.drawable.turn_on_btn_loading)
        }

        /**
         * Отключаем кнопку
         */
        if (requireView().findViewById<ConstraintLayout?>(R.id.enableOnline) != null) {
            // An empty listener replaces the real one, so repeated taps do nothing until
            // setEnableButton re-arms the button.
            requireView().findViewById<ConstraintLayout>(R.id.enableOnline)
                .setOnClickListener { }
        }

        /**
         * Показываем "крутилку"
         */
        if (requireView().findViewById<ProgressBar?>(R.id.progressEnableOnline) != null) {
            requireView().findViewById<ProgressBar>(R.id.progressEnableOnline).visibility =
                View.VISIBLE
        }
    }

    /**
     * Undoes onProgressEnableOnline: it hides the spinner, restores the title and background,
     * re-arms the click and shows the error from a string resource. The button stays hidden while
     * automation is enabled.
     */
    override fun onErrorEnableOnline(errorRes: Int) {
        /**
         * Убираем ожидание
         */
        if (requireView().findViewById<ProgressBar?>(R.id.progressEnableOnline) != null) {
            requireView().findViewById<ProgressBar>(R.id.progressEnableOnline).visibility =
                View.GONE
            requireView().findViewById<TextView>(R.id.enableOnlineLabel).text =
                getString(buttonTitle)

            /**
             * Показываем кнопку
             */
            requireView().findViewById<ConstraintLayout>(R.id.enableOnline).visibility =
                if (presenter.localStorage.isAutomationEnabled) View.GONE else View.VISIBLE

            if (activity != null) {
                requireView().findViewById<ConstraintLayout>(R.id.enableOnline).background =
                    ContextCompat.getDrawable(requireActivity(), R.drawable.start_online)
            }
            // Without this the button would keep the empty click listener set during the progress
            // state.
            setEnableButton()
            if (activity != null) {
                Toast.makeText(requireActivity(), errorRes, Toast.LENGTH_SHORT).show()
            }
        }
    }

    /**
     * Same reset as the resource variant, but visibility here depends on isCompanyVehicle, and the
     * toast formats the raw error code into unknown_error_with_code.
     */
    override fun onErrorEnableOnline(unknownError: String) {
        /**
         * Убираем ожидание
         */
        if (requireView().findViewById<ProgressBar?>(R.id.progressEnableOnline) != null) {
            requireView().findViewById<ProgressBar>(R.id.progressEnableOnline).visibility =
                View.GONE
            requireView().findViewById<TextView>(R.id.enableOnlineLabel).text =
                getString(buttonTitle)

            /**
             * Показываем кнопку
             */
            requireView().findViewById<ConstraintLayout>(R.id.enableOnline).visibility =
                if (presenter.localStorage.isCompanyVehicle) View.GONE else View.VISIBLE

            if (activity != null) {
                requireView().findViewById<ConstraintLayout>(R.id.enableOnline).background =
                    ContextCompat.getDrawable(requireActivity(), R.drawable.start_online)
            }
            setEnableButton()
            if (activity != null) {
                Toast.makeText(
                    requireActivity(),
                    getString(R.string.unknown_error_with_code, unknownError),
                    Toast.LENGTH_SHORT
                ).show()
            }
        }
    }

    /**
     * Resets the button like the error handlers, then shows the server-supplied
     * "driver_rating_blocked_text" after translation; a missing preference yields an empty text.
     */
    override fun onLowRatingEnableOnline() {
        /**
         * Убираем ожидание
         */
        if (requireView().findViewById<ProgressBar?>(R.id.progressEnableOnline) != null) {
            requireView().findViewById<ProgressBar>(R.id.progressEnableOnline).visibility =
                View.GONE
            requireView().findViewById<TextView>(R.id.enableOnlineLabel).text =
                getString(buttonTitle)

            /**
             * Показываем кнопку
             */
            requireView().findViewById<ConstraintLayout>(R.id.enableOnline).visibility =
                if (presenter.localStorage.isCompanyVehicle) View.GONE else View.VISIBLE

            if (activity != null) {
                requireView().findViewById<ConstraintLayout>(R.id.enableOnline).background =
                    ContextCompat.getDrawable(requireActivity(), R.drawable.start_online)
            }
            setEnableButton()
            if (activity != null) {
                Toast.makeText(
                    requireActivity(),
                    translateManager.translate(
                        presenter.sharedPreferences.getString("driver_rating_blocked_text", "") ?: "",
                        "driver_rating_blocked_text"
                    ),
                    Toast.LENGTH_SHORT
                ).show()
            }
        }
    }

    /**
     * Resets the button, then tells the driver when the skill block ends, using the stored
     * blockedUntil timestamp.
     */
    override fun onDriverSkillBlocked() {
        /**
         * Убираем ожидание
         */
        if (requireView().findViewById<ProgressBar?>(R.id.progressEnableOnline) != null) {
            requireView().findViewById<ProgressBar>(R.id.progressEnableOnline).visibility =
                View.GONE
            requireView().findViewById<TextView>(R.id.enableOnlineLabel).text =
                getString(buttonTitle)

            /**
             * Показываем кнопку
             */
            requireView().findViewById<ConstraintLayout>(R.id.enableOnline).visibility =
                if (presenter.localStorage.isCompanyVehicle) View.GONE else View.VISIBLE

            if (activity != null) {
                requireView().findViewById<ConstraintLayout>(R.id.enableOnline).background =
                    ContextCompat.getDrawable(requireActivity(), R.drawable.start_online)
            }
            setEnableButton()

            if (activity != null) {
                // The non-null assertion throws if localStorage.skill is null. A null blockedUntil
                // skips the toast entirely.
                val unblockDate = presenter.localStorage.skill!!.blockedUntil

                if (unblockDate != null) {
                    TimeUnit.MILLISECONDS.toDays(
                        SimpleDateFormat(
                            "yyyy-MM-dd HH:mm:ss",
                            Locale.US
                        ).parse(unblockDate).time
                    )
                    TimeUnit.MILLISECONDS.toDays(System.currentTimeMillis())

                    // The translated body's ":date_unblock:" and ":time_unblock:" placeholders are
                    // replaced with formatted parts of blockedUntil. The stored offset is in
                    // seconds and becomes milliseconds; 10800 becomes 10800000.
                    Toast.makeText(
                        requireActivity(),
                        translateManager.translate(
                            presenter.sharedPreferences.getString("driver_skill_blocked_body", "")
                                ?: "",
                            presenter.sharedPreferences.getString("driver_skill_blocked_body", "")
                                ?: ""
                        )
                            .replace(":date_unblock:", unblockDate.getDayMonth(
                                requireActivity(),
                                TimeUnit.SECONDS.toMillis(presenter.sharedPreferences.getLong("system_timezone_offset",
                                    0L))))
                            .replace(":time_unblock:", unblockDate.getHourMinutes(
                                requireActivity(),
                                TimeUnit.SECONDS.toMillis(presenter.sharedPreferences.getLong("system_timezone_offset",
                                    0L)))),
                        Toast.LENGTH_SHORT
                    ).show()
                }
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Magnet options are reloaded on every resume, not only on the first creation.
        presenter.getMagnetOptions()
    }

    /**
     * Used when sending was already active: marks the driver online locally, reuses
     * onStatusOnline(true) to hide the button, and informs the other listeners.
     */
    override fun onSendingAlreadyEnabled() {
        presenter.localStorage.isOnline = true

        onStatusOnline(true)
        appEvents.notifyListeners { showDisableOnlineButton() }
    }

    /**
     * ETHER counts go to the presenter, which answers with filtered and total figures through
     * showFilteredBySectorAndAllRideRequestCount. Any other type writes the count straight into
     * the last tab.
     */
    override fun receiveData(type: RideListActivity.RideType, count: Int) {
        /**
         * Не обновляем UI, если вкладок нет
         */
        if (requireView().findViewById<TabLayout?>(R.id.tabLayout) != null) {
            viewPagerFragmentAdapter?.let {
                when (type) {
                    RideListActivity.RideType.ETHER -> {
                        /**
                         * Запрашиваем количество заявок для заголовка
                         */
                        presenter.getFilteredBySectorAndAllRideRequestCount(count)
                    }
                    else -> {
                        /**
                         * Обновляем заголовок
                         */
                        requireView().findViewById<TabLayout>(R.id.tabLayout)
                            .getTabAt(it.count - 1)?.text =
                            resources.getString(R.string.my_orders,
                                count)
                    }
                }
            }
        }
    }

    /**
     * Показываем эфир во вкладках
     */
    override fun showAllRideRequests(size: Int) {
        /**
         * Не обновляем UI, если вкладок нет
         */
        if (requireView().findViewById<TabLayout?>(R.id.tabLayout) != null) {
            viewPagerFragmentAdapter?.let {
                // ETHER is always second to last; with hot map and personal tabs present (four
                // tabs) it is index 2.
                requireView().findViewById<TabLayout>(R.id.tabLayout).getTabAt(it.count - 2)?.text =
                    resources.getString(R.string.ether, size)
            }
        }
    }

    override fun showFilteredBySectorAndAllRideRequestCount(
        filteredRequestsSize: Int,
        allRequestsSize: Int,
    ) {
        /**
         * Не обновляем UI, если вкладок нет
         */
        if (requireView().findViewById<TabLayout?>(R.id.tabLayout) != null) {
            viewPagerFragmentAdapter?.let {
                // Fills ether_sector_request with two numbers; for example, 3 filtered and 10
                // total requests give a title built from 3 and 10.
                requireView().findViewById<TabLayout>(R.id.tabLayout).getTabAt(it.count - 2)?.text =
                    resources.getString(R.string.ether_sector_request,
                        filteredRequestsSize,
                        allRequestsSize)
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Order matters: the presenter stops first, then the app-events listener is removed, then
        // MainActivity stops delivering counts.
        presenter.onDestroy()
        disposables.clear()

        (activity as? MainActivity)?.sendCountReceiver = null

        serviceConnection?.let {
            // The callback is unregistered before unbinding, so the service stops calling into
            // this fragment; serviceConnection being null guards against a repeat.
            locationService?.unregisterOrderViewPagerCallback()
            context?.unbindService(it)
            serviceConnection = null
        }
    }

    /**
     * Resets the button like the error handlers, then opens FakeGpsBlockActivity. That screen is
     * opened even when the progress bar is absent.
     */
    override fun onGpsBlock() {
        if (requireView().findViewById<ProgressBar?>(R.id.progressEnableOnline) != null) {
            requireView().findViewById<ProgressBar>(R.id.progressEnableOnline).visibility =
                View.GONE
            requireView().findViewById<TextView>(R.id.enableOnlineLabel).text =
                getString(buttonTitle)

            /**
             * Показываем кнопку
             */
            requireView().findViewById<ConstraintLayout>(R.id.enableOnline).visibility =
                if (presenter.localStorage.isCompanyVehicle) View.GONE else View.VISIBLE

            if (activity != null) {
                requireView().findViewById<ConstraintLayout>(R.id.enableOnline).background =
                    ContextCompat.getDrawable(requireActivity(), R.drawable.start_online)
            }

            setEnableButton()
        }

        if (activity != null) {
            startActivity(Intent(activity, FakeGpsBlockActivity::class.java))
        }
    }


    override fun onStatusOnline(isOnline: Boolean) {
        // The whole update is posted to the main looper, so callers on any thread end up touching
        // views on the UI thread.
        Handler(Looper.getMainLooper()).post {
            try {
                /**
                 * Убираем лоадер, в случае, если онлайн
                 */
                if (view!!.findViewById<ProgressBar?>(R.id.progressEnableOnline) != null) {
                    // Online simply hides the spinner and the button. Offline restores the idle
                    // button, which is hidden only while automation is enabled.
                    if (isOnline) {
                        requireView().findViewById<ProgressBar>(R.id.progressEnableOnline).visibility =
                            View.GONE
                        requireView().findViewById<ConstraintLayout>(R.id.enableOnline).visibility =
                            View.GONE
                    } else {
                        requireView().findViewById<ProgressBar>(R.id.progressEnableOnline).visibility =
                            View.GONE
                        requireView().findViewById<TextView>(R.id.enableOnlineLabel).text =
                            getString(buttonTitle)

                        /**
                         * Показываем кнопку
                         */
                        requireView().findViewById<ConstraintLayout>(R.id.enableOnline).visibility =
                            if (presenter.localStorage.isAutomationEnabled) View.GONE else View.VISIBLE

                        if (activity != null) {
                            requireView().findViewById<ConstraintLayout>(R.id.enableOnline).background =
                                ContextCompat.getDrawable(requireActivity(), R.drawable.start_online)
                        }
                        setEnableButton()
                    }
                }

            } catch (mainThreadException: NullPointerException) {
                Log.d("mainThread", "${mainThreadException.message}")
            }
        }
    }

    /**
     * The pause button is shown only for a company vehicle with automation enabled, the "ignore
     * pause" flag not equal to 1, and automation currently paused. In every other case it is
     * hidden.
     */
    override fun onAutomationStatus(isCompanyVehicle: Boolean) {
        if (requireView().findViewById<ConstraintLayout?>(R.id.refreshOnline) != null) {
            if (isCompanyVehicle && presenter.localStorage.isAutomationEnabled) {
                requireView().findViewById<ConstraintLayout>(R.id.refreshOnline)
                    .setOnClickListener { presenter.enableAutomationPause() }

                if (presenter.sharedPreferences.getInt("sending_round_mr_roboto_ignore_pause",
                        0) == 1
                ) {
                    requireView().findViewById<ConstraintLayout>(R.id.refreshOnline).visibility =
                        View.GONE
                } else if (presenter.localStorage.isAutomationPauses) {
                    requireView().findViewById<ConstraintLayout>(R.id.refreshOnline).visibility =
                        View.VISIBLE
                } else {
                    requireView().findViewById<ConstraintLayout>(R.id.refreshOnline).visibility =
                        View.GONE
                }
            } else {
                requireView().findViewById<ConstraintLayout>(R.id.refreshOnline).visibility =
                    View.GONE
            }
        }
    }

    /**
     * Both arguments are unused; the handler only re-reads automation state through the presenter,
     * on the main thread.
     */
    override fun onAutomationPauses(automationPaused: Boolean, automationEnabled: Boolean) {
        Handler(Looper.getMainLooper()).post {
            try {
                presenter.getAutomationStatus()
            } catch (mainThreadException: NullPointerException) {
                Log.d("mainThread", "${mainThreadException.message}")
            }
        }
    }

    /**
     * Shows the idle button unless automation is enabled, then hides it again when the selected
     * tab holds a PersonalFragment.
     */
    override fun onFloatingMagnet() {
        requireView().findViewById<ConstraintLayout>(R.id.enableOnline).visibility =
            if (presenter.localStorage.isAutomationEnabled) View.GONE else View.VISIBLE
        requireView().findViewById<TextView>(R.id.enableOnlineLabel).text = getString(buttonTitle)

        if (activity != null) {
            requireView().findViewById<ConstraintLayout>(R.id.enableOnline).background =
                ContextCompat.getDrawable(requireActivity(), R.drawable.start_online)
        }

        // takeIf skips the lookup when the selected position is past the item list. runCatching
        // absorbs any other failure, such as a missing tab layout, and leaves the button as set
        // above.
        kotlin.runCatching {
            (viewPagerFragmentAdapter?.takeIf { it.items.size > requireView().findViewById<TabLayout>(
                R.id.tabLayout).selectedTabPosition }
                ?.getItem(requireView().findViewById<TabLayout>(R.id.tabLayout).selectedTabPosition)
                    )?.takeIf { it is PersonalFragment }?.let {
                requireView().findViewById<ConstraintLayout>(R.id.enableOnline).visibility =
                    View.GONE
            }
        }

        setEnableButton()
    }

    /**
     * Always hides the button, but resets its label, background and click so it is ready when
     * shown again.
     */
    override fun onMagnet() {
        requireView().findViewById<ConstraintLayout>(R.id.enableOnline).visibility = View.GONE
        requireView().findViewById<TextView>(R.id.enableOnlineLabel).text = getString(buttonTitle)

        if (activity != null) {
            requireView().findViewById<ConstraintLayout>(R.id.enableOnline).background =
                ContextCompat.getDrawable(requireActivity(), R.drawable.start_online)
        }

        setEnableButton()
    }

    override fun onRefreshAutomationPause() {
        requireView().findViewById<ConstraintLayout>(R.id.refreshOnline).visibility = View.GONE
    }

    /**
     * Plays the default notification sound, then vibrates for 500 ms. Each part has its own catch,
     * so a sound failure does not stop the vibration.
     */
    override fun onNotifyUser() {
        if (activity != null) {
            try {
                //Получаем системный звук уведомления по-умолчанию
                val notification: Uri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION)
                //Получаем рингтон по URI
                val ringtone: Ringtone = RingtoneManager.getRingtone(requireActivity(), notification)
                //Запускаем звучание звука уведомления
                ringtone.play()
            } catch (e: Exception) {
                e.printStackTrace()
            }

            val vibrator: Vibrator? =
                requireActivity().getSystemService(Context.VIBRATOR_SERVICE) as? Vibrator

            try {
                // API 26 and above use VibrationEffect; older versions fall back to the
                // millisecond vibrate overload.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    vibrator?.vibrate(VibrationEffect.createOneShot(500, VibrationEffect.DEFAULT_AMPLITUDE))
                } else {
                    vibrator?.vibrate(500)
                }
            } catch (e: Throwable) {
                e.printStackTrace()
            }
        }
    }

    /**
     * Re-arms the button. From API 23 the overlay permission must be granted before a location is
     * requested; earlier versions go straight to the location request.
     */
    private fun setEnableButton() {
        requireView().findViewById<ConstraintLayout>(R.id.enableOnline)
            .setOnClickListener {
                /**
                 * Обработка DrawOverlays
                 */
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    if (!Settings.canDrawOverlays(requireActivity())) {
                        showPermissionDialog()
                    } else {
                        requestLastLocation()
                    }
                } else {
                    requestLastLocation()
                }
            }
    }

    /**
     * Not cancelable, so the user must pick a button. Approve opens the system overlay-permission
     * screen for this package; cancel does nothing.
     */
    private fun showPermissionDialog() {
        val dialog = AlertDialog.Builder(requireActivity())
            .setTitle(getString(R.string.need_overlay_permission))
            .setMessage(getString(R.string.need_overlay_permission_text))
            .setPositiveButton(getString(R.string.approve)) { _, _ ->
                val uri = Uri.parse("package:" + requireActivity().packageName)
                startActivity(Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, uri))
            }
            .setNegativeButton(getString(R.string.cancel))
            { _, _ ->
            }
            .create()

        dialog.setCancelable(false)
        dialog.show()
    }

    override fun onSettingsUpdated() {
        // Only forwards to the presenter.
        presenter.getSettingsUpdated()
    }

    /**
     * Builds the pager from scratch. The base tabs are [ETHER, TRIPS]; a company vehicle prepends
     * Personal, and a hot-map value of 1 prepends HotMap in front of that. With both set the order
     * is [HotMap, Personal, Ether, Trips].
     */
    override fun onViewPagerConfiguration(isCompanyVehicle: Boolean, isShowingHotMap: Int) {
        /**
         * Настраиваем кнопку автоматизации
         */
        presenter.getMagnetOptions()
        // The magnet and automation state are requested before the tabs exist; their callbacks
        // only touch the button views.
        presenter.getAutomationStatus()

        viewPagerFragmentAdapter = LogikomViewPagerFragmentAdapter(childFragmentManager)

        /**
         * Конфигурация вкладок
         */
        val fragments = arrayListOf<Fragment>(
            OrdersFragment.newInstance(RideListActivity.RideType.ETHER),
            OrdersFragment.newInstance(RideListActivity.RideType.TRIPS))
        // Titles are kept index-parallel to fragments, because every insertion goes to position 0
        // in both lists.
        val titles = arrayListOf(resources.getString(R.string.ether, 0),
            resources.getString(R.string.my_orders, 0))

        if (isCompanyVehicle) {
            fragments.add(0, PersonalFragment())
            titles.add(0, resources.getString(R.string.cab))
        }

        if (isShowingHotMap == 1) {
            // HotMap is inserted last, so it always ends up at index 0, which openHotMap relies
            // on.
            fragments.add(0, HotMapFragment())
            titles.add(0, resources.getString(R.string.hot_map_title))

            /**
             * Отключаем слайдинг для хотмапа
             */
            requireView().findViewById<CustomViewPager>(R.id.viewPager).setPagingEnabled(false)
        }

        // Data is set before the adapter is attached, which also shifts baseId and gives these
        // fragments fresh item ids.
        viewPagerFragmentAdapter!!.setData(fragments)
        viewPagerFragmentAdapter!!.setItemsNames(titles)

        requireView().findViewById<CustomViewPager>(R.id.viewPager)
            .setAdapter(viewPagerFragmentAdapter)
        // Keeps up to three pages on each side alive, so with at most four tabs none is destroyed
        // while swiping.
        requireView().findViewById<CustomViewPager>(R.id.viewPager).offscreenPageLimit = 3

        requireView().findViewById<TabLayout>(R.id.tabLayout)
            .setupWithViewPager(requireView().findViewById<CustomViewPager>(R.id.viewPager))

        // Posted so the tab layout has its measured width. For example, 1080 px over 4 tabs gives
        // a 270 px indicator; the restored scroll is then replayed to place it.
        requireView().findViewById<TabLayout>(R.id.tabLayout).tryPost {
            indicatorWidth = requireView().findViewById<TabLayout>(R.id.tabLayout).width /
                    (requireView().findViewById<TabLayout>(R.id.tabLayout).tabCount)

            val indicatorParams = requireView().findViewById<View>(R.id.indicator).layoutParams as
                    FrameLayout.LayoutParams
            indicatorParams.width = indicatorWidth
            requireView().findViewById<View>(R.id.indicator).layoutParams = indicatorParams

            onPageScrolled(position, positionOffset)
        }

        requireView().findViewById<CustomViewPager>(R.id.viewPager)
            .addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
                override fun onPageScrollStateChanged(state: Int) {}

                override fun onPageScrolled(position: Int,
                    positionOffset: Float,
                    positionOffsetPx: Int) {
                    // Forwards each scroll step to the private onPageScrolled, which moves the
                    // indicator and records the position.
                    this@OrdersViewPagerFragment.onPageScrolled(position, positionOffset)
                }

                override fun onPageSelected(position: Int) {}
            })

        requireView().findViewById<TabLayout>(R.id.tabLayout)
            .addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
                override fun onTabReselected(tab: TabLayout.Tab?) {
                    // Tapping the already selected tab broadcasts scrollRec to all listeners.
                    appEvents.notifyListeners { scrollRec() }
                }

                override fun onTabUnselected(tab: TabLayout.Tab?) {

                }

                override fun onTabSelected(tab: TabLayout.Tab?) {
                    tab?.let {
                        /**
                         * Если не онлайн и включена рассылка, настраиваем видимость магнита
                         */
                        if (!presenter.localStorage.isOnline && presenter.sharedPreferences.getInt("sending_round_enabled",
                                0) == 1
                        ) {
                            /**
                             * Если активен фрагмент PersonalFragment
                             */
                            if (viewPagerFragmentAdapter?.getItem(it.position) is PersonalFragment) {
                                /**
                                 * Прячем магнит
                                 */
                                requireView().findViewById<ConstraintLayout>(R.id.enableOnline).visibility =
                                    View.GONE
                            } else {
                                /**
                                 * Прячем магнит, если включена автоматизация
                                 */
                                requireView().findViewById<ConstraintLayout>(R.id.enableOnline).visibility =
                                    if (presenter.localStorage.isAutomationEnabled) View.GONE else View.VISIBLE
                            }
                        }

                        /**
                         * Настройка видимость паузы
                         */
                        if (presenter.localStorage.isCompanyVehicle &&
                            presenter.localStorage.isAutomationEnabled) {
                            // The pause rules match onAutomationStatus, with the added condition
                            // that the Personal tab hides the pause button.
                            if (presenter.sharedPreferences.getInt("sending_round_mr_roboto_ignore_pause",
                                    0) == 1
                            ) {
                                requireView().findViewById<ConstraintLayout>(R.id.refreshOnline).visibility =
                                    View.GONE
                            } else {
                                if (presenter.localStorage.isAutomationPauses) {
                                    /**
                                     * Если страница не PersonalFragment
                                     */
                                    if (viewPagerFragmentAdapter?.getItem(it.position) !is PersonalFragment) {
                                        requireView().findViewById<ConstraintLayout>(R.id.refreshOnline).visibility =
                                            View.VISIBLE
                                    } else {
                                        requireView().findViewById<ConstraintLayout>(R.id.refreshOnline).visibility =
                                            View.GONE
                                    }
                                } else {
                                    /**
                                     * Если паузы автоматизации выключены
                                     */
                                    requireView().findViewById<ConstraintLayout>(R.id.refreshOnline).visibility =
                                        View.GONE
                                }
                            }
                        } else {
                            requireView().findViewById<ConstraintLayout>(R.id.refreshOnline).visibility =
                                View.GONE
                        }

                        /**
                         * Если активен HotMapFragment
                         */
                        if (viewPagerFragmentAdapter?.getItem(it.position) is HotMapFragment) {
                            /**
                             * отключить слайдинг
                             */
                            requireView().findViewById<CustomViewPager>(R.id.viewPager)
                                .setPagingEnabled(false)

                            /**
                             * Задаём отступы кнопки
                             */
                            requireView().findViewById<ConstraintLayout>(R.id.enableOnline)
                                .let { constraintLayout ->
                                    if (!presenter.localStorage.isCompanyVehicle) {
                                        constraintLayout.setMarginLeft(12, 76)
                                    } else {
                                        constraintLayout.setMarginLeft(12, 12)
                                    }
                                }
                        } else {
                            /**
                             * Задаём отступы кнопки
                             */
                            requireView().findViewById<ConstraintLayout>(R.id.enableOnline)
                                .apply {
                                    setMarginLeft(12, 12)
                                    /**
                                     * Включаем слайдинг
                                     */
                                    requireView().findViewById<CustomViewPager>(R.id.viewPager)
                                        .setPagingEnabled(true)
                                }
                        }
                    }
                }
            })
    }

    /**
     * Requests one high-accuracy fix. The null looper delivers the callback on the calling
     * thread's looper, here the main thread, since the button click starts it.
     */
    fun requestLastLocation() {
        if (activity != null) {
            val fusedLocationProviderClient =
                LocationServices.getFusedLocationProviderClient(requireActivity())

            val locationRequest = LocationRequest.create().apply {
                numUpdates = 1
                priority = LocationRequest.PRIORITY_HIGH_ACCURACY
            }
            fusedLocationProviderClient.requestLocationUpdates(locationRequest,
                object : LocationCallback() {
                    override fun onLocationResult(result: LocationResult) {
                        // The non-null assertion throws if the result carries no location.
                        val location = result.lastLocation!!

                        /**
                         * Проверяем, что точность координат не хуже допустимой
                         */
                        if (location.accuracy <= presenter.sharedPreferences.getFloat("driver_app_max_start_location_accuracy",
                                250f).toInt()) {
                            // Only a fix within the limit triggers the online request; the
                            // presenter then answers through onProgress, onError or
                            // onEnableOnline.
                            presenter.enableOnline(location.latitude, location.longitude)
                        } else {
                            /**
                             * Показываем "слишком неточные данные GPS"
                             */
                            locationService?.hotMapCallbacks?.onInaccurateLocation()
                                ?: locationService?.hotMapCallbacks?.onInaccurateLocation()
                        }
                    }

                    override fun onLocationAvailability(locationAvailability: LocationAvailability) {
                    }
                },
                null)
        }
    }

    /**
     * Reuses the offline branch of onStatusOnline to restore the button, then refreshes the pause
     * button through the automation status.
     */
    override fun showEnableOnlineButton() {
        /**
         * Убираем "крутилку"
         */
        onStatusOnline(false)
        presenter.getAutomationStatus()
    }

    /**
     * Moves the indicator to (position + offset) * indicatorWidth. For example, position 1 with
     * offset 0.5 and 270 px gives a 405 px left margin. The values are stored for
     * onSaveInstanceState.
     */
    private fun onPageScrolled(position: Int, positionOffset: Float) {
        val indicatorParams = requireView().findViewById<View>(R.id.indicator).layoutParams as
                FrameLayout.LayoutParams
        indicatorParams.leftMargin = ((position + positionOffset) * indicatorWidth).toInt()
        requireView().findViewById<View>(R.id.indicator).layoutParams = indicatorParams

        this.position = position
        this.positionOffset = positionOffset

    }

    /**
     * Only the visible page is resumed. Item ids shift with baseId, and getItemPosition returns
     * POSITION_NONE, so after new data the pager treats every page as new instead of reusing old
     * fragments.
     */
    inner class LogikomViewPagerFragmentAdapter(fm: FragmentManager) :
        FragmentPagerAdapter(fm, FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
        /**
         * Offset added to every item id; it only grows, so ids from earlier data sets are not
         * reused.
         */
        var baseId: Long = 0

        var items: List<Fragment> = listOf()

        private var itemsName: List<String> = listOf()

        /**
         * The first call with four items moves baseId from 0 to 4, then to 9, so the ids become 9
         * to 12.
         */
        fun setData(items: List<Fragment>) {
            this.items = items
            notifyChangeInPosition(0)
            notifyChangeInPosition(1)
        }

        fun setItemsNames(names: List<String>) {
            itemsName = names
        }

        /**
         * FragmentPagerAdapter looks fragments up by this id, so a new baseId gives new fragments.
         */
        override fun getItemId(position: Int): Long {
            return baseId + position
        }

        override fun getItem(pos: Int): Fragment {
            return items[pos]
        }

        override fun getCount(): Int {
            return items.size
        }

        override fun getPageTitle(position: Int): CharSequence? {
            // Assumes the names list is at least as long as items; a shorter list throws
            // IndexOutOfBoundsException.
            return itemsName[position]
        }

        fun notifyChangeInPosition(n: Int) {
            // shift the ID returned by getItemId outside the range of all previous fragments
            baseId += count + n.toLong()
        }

        override fun getItemPosition(`object`: Any): Int {
            // Forces the pager to drop and re-add each page whenever the data set changes.
            return PagerAdapter.POSITION_NONE
        }
    }
}
