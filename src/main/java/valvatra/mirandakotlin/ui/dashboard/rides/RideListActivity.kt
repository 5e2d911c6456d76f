/*
 * Shows the driver either a list of ride requests or a list of trips, chosen by the RideType
 * passed as the "Type" intent extra. ETHER mode adds a sector switch, filter counters and a
 * cost/distance indicator, while TRIPS mode shows a skill view. The activity is mostly a view for
 * the injected RideListPresenter: most callbacks either update widgets or ask the presenter to
 * rebuild the list through onSetUpOrdersList. It binds to LocationService from onStart to onStop,
 * and on connection copies tariff bonus values and the last location into the presenter. A
 * broadcast receiver (registered in onResume, unregistered in onPause) and an AppEvents listener
 * (added in onCreate, cleared in onDestroy) trigger further refreshes.
 */
package valvatra.mirandakotlin.ui.dashboard.rides

import android.app.NotificationManager
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.ServiceConnection
import android.content.SharedPreferences
import android.location.Location
import android.os.Bundle
import android.os.IBinder
import android.os.SystemClock
import android.view.MenuItem
import android.view.View
import android.view.WindowManager
import android.view.animation.Animation
import android.view.animation.TranslateAnimation
import android.widget.Toast

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import io.reactivex.disposables.CompositeDisposable

import javax.inject.Inject

import kotlinx.android.synthetic.main.activity_ride_list.*

import valvatra.data.LocalStorageImpl
import valvatra.mirandakotlin.MirandaApplication
import valvatra.mirandakotlin.R
import valvatra.mirandakotlin.core.entities.DriverCabState
import valvatra.mirandakotlin.core.entities.EtherIndicatorShow
import valvatra.mirandakotlin.core.entities.requests.RideRequestEntity
import valvatra.mirandakotlin.core.entities.requests.TripEntity
import valvatra.mirandakotlin.core.entities.tariffs.Tarrifs
import valvatra.mirandakotlin.core.receivers.RideListBroadcastReceiver
import valvatra.mirandakotlin.di.components.DaggerRideListComponent
import valvatra.mirandakotlin.di.components.RideListComponent
import valvatra.mirandakotlin.di.modules.RideListModule
import valvatra.mirandakotlin.extension.getAttributeDrawable
import valvatra.mirandakotlin.extension.selectGreen
import valvatra.mirandakotlin.extension.unSelect
import valvatra.mirandakotlin.internal.TranslateManagerImpl
import valvatra.mirandakotlin.services.location.LocationService
import valvatra.mirandakotlin.services.location.LocationServiceView
import valvatra.mirandakotlin.ui.AppEvents
import valvatra.mirandakotlin.ui.bases.BaseActivity
import valvatra.mirandakotlin.ui.dashboard.magnetautomat.MagnetAutomatViewPager
import valvatra.mirandakotlin.ui.dashboard.rides.adapters.RideRequestsAdapter
import valvatra.mirandakotlin.ui.driversetting.DriverSettingsActivity
import valvatra.mirandakotlin.ui.filter.FilterActivity
import valvatra.mirandakotlin.ui.magnet.MagnetActivity
import valvatra.mirandakotlin.ui.offer.OfferActivity
import valvatra.mirandakotlin.ui.rating.RatingViewPagerActivity
import valvatra.mirandakotlin.ui.trip.TripActivity

/**
 * Acts as the target of four callback interfaces at once: location-service rides callbacks, the
 * presenter's view, app-wide events and the ride-list broadcast receiver.
 */
class RideListActivity : BaseActivity(),
    LocationServiceView.RidesCallbacks,
    RideListView,
    AppEvents.Listener,
    RideListBroadcastReceiver.Callback {

    override val layoutId: Int = R.layout.activity_ride_list

    /**
     * Read once, on first access, from the "Type" extra. The cast throws if the extra is missing
     * or is not a RideType, so every screen opening this activity must supply it.
     */
    val fragmentType by lazy { intent.getSerializableExtra("Type") as RideType }

    @Inject
    lateinit var presenter: RideListPresenter

    @Inject
    lateinit var translateManager: TranslateManagerImpl

    @Inject
    lateinit var appEvents: AppEvents

    @Inject
    lateinit var localStorage: LocalStorageImpl

    @Inject
    lateinit var sharedPreferences: SharedPreferences

    /**
     * Assigned in onCreate in both branches. onStart binds with it, so it must be set before
     * onStart runs or the lateinit access throws.
     */
    lateinit var serviceConnection: ServiceConnection

    lateinit var ordersComponent: RideListComponent

    /**
     * Non-null from onServiceConnected until onServiceDisconnected. Every use goes through safe
     * calls, so calls made before binding simply do nothing.
     */
    var locationService: LocationService? = null

    /**
     * elapsedRealtime of the last accepted item click. It starts at 0, so the first click passes
     * the one-second check as long as the device has been up longer than a second.
     */
    private var ridesLastClickTime: Long = 0

    /**
     * Both animations are built in setUpBtn, so showUpBtn and hideUpBtn must not run before it.
     */
    private lateinit var fromTopAnim: TranslateAnimation
    private lateinit var toTopAnim: TranslateAnimation

    /**
     * Holds the AppEvents subscription added in onCreate; it is cleared in onDestroy.
     */
    private val disposables = CompositeDisposable()

    lateinit var rideRequestAdapter: RideRequestsAdapter
    private lateinit var receiver: RideListBroadcastReceiver
    /**
     * Set inside initRecyclerView through also. It is read by toTop and by the scroll listener.
     */
    lateinit var linearLayoutManager: LinearLayoutManager

    /**
     * The indicator shows only when both preference strings equal "1". The defaults differ: a
     * missing arrival-distance key hides it, but a missing cost key still counts as "1". For
     * example, arrival "1" with no cost key makes it visible.
     */
    override fun onIndicatorState() {
        if (sharedPreferences.getString("driver_app_ether_show_arrival_distance", "0")
            == "1"
            && sharedPreferences.getString("driver_app_show_cost_per_km", "1")
            == "1"
        ) {
            costDistanceIndicator.visibility = View.VISIBLE

            // Any stored value other than KM_COST highlights the distance toggle.
            if (localStorage.etherIndicatorTypeShow == EtherIndicatorShow.KM_COST) {
                kmCostOn.selectGreen()
                distanceOn.unSelect()
            } else {
                kmCostOn.unSelect()
                distanceOn.selectGreen()
            }
        } else {
            costDistanceIndicator.visibility = View.GONE
        }
    }

    private fun showSkill(skill: valvatra.mirandakotlin.core.Skill) {
        // Reads the flag through the presenter's SharedPreferences rather than the injected field.
        // It is called only from the TRIPS branch of onCreate, which passes localStorage.skill
        // with !!, so a null skill throws there.
        if (presenter.sharedPreferences.getString("driver_skill_enabled", "0") == "1") {
            skillView.visibility = View.VISIBLE
            skillView.initSkill(skill, localStorage.skillGroups)
            skillView.setOnClickListener {
                val intent = Intent(this, RatingViewPagerActivity::class.java)
                intent.putExtra("extra_skill_screen", true)
                // Starts a copy of the intent built above. The copy carries the
                // "extra_skill_screen" extra.
                startActivity(Intent(intent))
            }
        } else {
            skillView.visibility = View.GONE
        }
    }

    override fun onDriverState(state: DriverCabState) {
        driverState.setDriverState(state)
    }

    override fun onAutomatAndEtherFilterCount(automatFiltersCount: Int, etherFiltersCount: Int) {
        // Both texts are set before any branching, so the numbers update in every case and only
        // styling depends on the counts.
        tvAutoValue.text = automatFiltersCount.toString()
        tvEtherValue.text = etherFiltersCount.toString()
        // For example, auto 0 and ether 3: the auto badge is hidden and the ether badge only
        // switches to bg_green_corner_8. With auto 0 and ether 0, it gets the filter icon, the
        // themed background and green text.
        if (automatFiltersCount == 0) {
            tvAutoValue.visibility = View.GONE
            if (etherFiltersCount == 0) {
                tvEtherValue.setCompoundDrawablesWithIntrinsicBounds(
                    R.drawable.ic_filter_green, 0, 0, 0
                )
                tvEtherValue.setBackgroundResource(getAttributeDrawable(R.attr.backEtherFilter))
                tvEtherValue.setTextColor(ContextCompat.getColor(this, R.color.green_0FC458))
            } else {
                tvEtherValue.setBackgroundResource(R.drawable.bg_green_corner_8)
            }
        } else {
            // With a nonzero automat count outside ETHER mode, only the texts change. In ETHER
            // mode, the auto badge is shown and the ether badge uses right-corner backgrounds so
            // the two sit side by side.
            if (fragmentType == RideType.ETHER) {
                tvAutoValue.visibility = View.VISIBLE
                if (etherFiltersCount == 0) {
                    tvEtherValue.setCompoundDrawablesWithIntrinsicBounds(
                        R.drawable.ic_filter_green, 0, 0, 0
                    )
                    tvEtherValue.setBackgroundResource(getAttributeDrawable(R.attr.backCornerEtherFilter))
                    tvEtherValue.setTextColor(
                        ContextCompat.getColor(this, R.color.green_0FC458)
                    )
                } else {
                    tvEtherValue.setBackgroundResource(R.drawable.bg_green_right_corners_8)
                }
            }
        }
    }

    override fun onRatingUpdate() {
        checkRating()
    }

    override fun onSkillLoad() {
        onSkillUpdate()
    }

    override fun onEtherCount(size: Int) {
        titleToolbar.text = getString(R.string.ether_count, size)
    }

    override fun tarrifsLoaded(tarrifs: Tarrifs?) {
        // Ignores the parameter and re-reads the tariffs from the bound service. Without a
        // connection, the presenter gets 0 and false.
        presenter.tarrifsBonusValue = locationService?.locationServicePresenter?.tarrifs?.bonusValue ?: 0
        presenter.useBonusValue = locationService?.locationServicePresenter?.tarrifs?.useBonusValue ?: false
    }

    private fun checkRating() {
    }

    override fun onSkillUpdate() {
    }

    override fun onStart() {
        super.onStart()
        // The flag is 0, not BIND_AUTO_CREATE, so the connection is made only if LocationService
        // is already running. This activity does not start the service.
        bindService(
            Intent(this, LocationService::class.java),
            serviceConnection,
            0
        )
    }

    override fun onStop() {
        super.onStop()
        // Pairs with the bindService call in onStart.
        unbindService(serviceConnection)
    }

    override fun onResume() {
        super.onResume()
        // Registered here and unregistered in onPause, so broadcasts reach this screen only while
        // it is in the foreground.
        receiver.register(this)
        if (intent.getSerializableExtra("Type") == RideType.ETHER) {
            presenter.getSectorState()
        }

        // Acts only when the presenter's cached flag differs from the service's flag and the
        // service reports true. driverIsBlocked then stores true in the presenter, so the next
        // resume does not repeat the notice. An unbound service compares as null, which differs
        // from the cached flag but fails the inner true check.
        if (presenter.driverBlocked != locationService?.locationServicePresenter?.isDriverBlocked) {
            if (locationService?.locationServicePresenter?.isDriverBlocked == true) {
                driverIsBlocked(true, getString(R.string.account_block))
            }
        }

        if (presenter.driverBalanceNegative != locationService?.locationServicePresenter?.isDriverBalanceNegative) {
            if (locationService?.locationServicePresenter?.isDriverBalanceNegative == true) {
                driverBalanceNegative(
                    true, locationService?.locationServicePresenter?.driverNegativeBalanceMessage
                        ?: getString(R.string.account_title_block)
                )
            }
        }
        checkRating()
        onSkillUpdate()
        // The list is rebuilt on every resume, before the presenter's own onResume hook.
        presenter.onSetUpOrdersList(fragmentType)

        presenter.onResume()
    }

    override fun onPause() {
        super.onPause()
        receiver.unregister(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The component must be built and injected before any @Inject field is touched below.
        ordersComponent = DaggerRideListComponent.builder()
            .rideListModule(RideListModule(this))
            .appComponent(MirandaApplication.graph)
            .build()
        ordersComponent.inject(this)

        // Keeps the screen on while this activity's window is visible.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        setSupportActionBar(toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setDisplayShowTitleEnabled(false)

        disposables.addAll(appEvents.addListener(this))

        // Created here so that onResume can register it.
        receiver = RideListBroadcastReceiver(this)

        initRecyclerView()
        setUpBtn()

        presenter.getDriverCabState()
        // The two branches differ mainly in what happens once LocationService connects. ETHER
        // checks block and balance flags, while TRIPS always loads the list.
        if (intent.getSerializableExtra("Type") == RideType.ETHER) {
            serviceConnection = object : ServiceConnection {
                override fun onServiceDisconnected(className: ComponentName?) {
                    locationService = null
                }

                override fun onServiceConnected(className: ComponentName?, service: IBinder?) {
                    locationService = (service as LocationService.LocalBinder).getService()

                    presenter.tarrifsBonusValue = locationService?.locationServicePresenter?.tarrifs?.bonusValue ?: 0
                    presenter.useBonusValue = locationService?.locationServicePresenter?.tarrifs?.useBonusValue ?: false
                    val lastLocation = locationService?.lastLocation
                    if (lastLocation != null) presenter.locationChanged(lastLocation)

                    // The flags are compared with == false, so an unavailable service presenter
                    // (null) passes neither this test nor the == true branches below. In that case
                    // only getSectorState at the end runs. When both flags are false, the list
                    // loads and the early return skips the second getSectorState.
                    if ((locationService?.locationServicePresenter?.isDriverBlocked == false
                                && locationService?.locationServicePresenter?.isDriverBalanceNegative == false)
                    ) {
                        presenter.onSetUpOrdersList(intent.getSerializableExtra("Type") as RideType)
                        presenter.getSectorState()
                        return
                    } else if (locationService?.locationServicePresenter?.isDriverBlocked == true) {
                        driverIsBlocked(true, getString(R.string.acc_blocked))
                    } else if (locationService?.locationServicePresenter?.isDriverBalanceNegative == true) {
                        driverBalanceNegative(
                            true,
                            locationService?.locationServicePresenter?.driverNegativeBalanceMessage
                                ?: getString(R.string.account_title_block)
                        )
                    }

                    presenter.getSectorState()
                }
            }

            // Sets the indicator's initial toggle before the user can press either one.
            presenter.initIndicatorState()

            kmCostOn.setOnClickListener {
                // The presenter stores the choice first, then the list is rebuilt so rows show the
                // chosen metric, then the toggles are redrawn.
                presenter.enableShowingKmCost()
                presenter.onSetUpOrdersList(fragmentType)
                onIndicatorState()
            }

            distanceOn.setOnClickListener {
                presenter.enableShowingDistanceToClient()
                presenter.onSetUpOrdersList(fragmentType)
                onIndicatorState()
            }
        } else {
            // TRIPS mode hides both filter badges and shows the skill view instead of the sector
            // controls.
            titleToolbar.text = getString(R.string.trips_title)
            tvAutoValue.visibility = View.GONE
            tvEtherValue.visibility = View.GONE
            showSkill(localStorage.skill!!)

            serviceConnection = object : ServiceConnection {
                override fun onServiceDisconnected(className: ComponentName?) {
                    locationService = null
                }

                override fun onServiceConnected(className: ComponentName?, service: IBinder?) {
                    locationService = (service as LocationService.LocalBinder).getService()

                    presenter.tarrifsBonusValue = locationService?.locationServicePresenter?.tarrifs?.bonusValue ?: 0
                    presenter.useBonusValue = locationService?.locationServicePresenter?.tarrifs?.useBonusValue ?: false
                    val lastLocation = locationService?.lastLocation
                    if (lastLocation != null) presenter.locationChanged(lastLocation)

                    // Unlike the ETHER connection, this always loads the list without checking the
                    // block or negative-balance state.
                    presenter.onSetUpOrdersList(fragmentType)
                }
            }
        }
        // Only asks the presenter for the automat status. The driverState and badge click targets
        // are set in onDriverSettingsSettings, onMagnetSettings and onMagnetSimpleSettings.
        initClickListener()
    }

    override fun hideLoading() {
        recyclerView.visibility = View.VISIBLE
        progressCircle.visibility = View.GONE
    }

    override fun showUpBtn() {
        upBtn.visibility = View.VISIBLE
        // Slides the button down from 300 px above its place over 200 ms.
        upBtn.startAnimation(fromTopAnim)
    }

    override fun hideUpBtn() {
        // The view is hidden before its exit animation starts. The listener in setUpBtn sets GONE
        // again when the animation ends.
        upBtn.visibility = View.GONE
        upBtn.startAnimation(toTopAnim)
    }

    override fun upBtnClick() {
        recyclerView.smoothScrollToPosition(0)
    }

    override fun scrollRecyclerToTop() {
        recyclerView.smoothScrollToPosition(0)
    }

    override fun scrollRec() {
        scrollRecyclerToTop()
    }

    override fun toTop() {
        // findFirstVisibleItemPosition returns -1 when nothing is laid out. An empty list
        // therefore takes the else branch and jumps to position 0 without animation.
        if (linearLayoutManager.findFirstCompletelyVisibleItemPosition() != 0
            && linearLayoutManager.findFirstVisibleItemPosition() != -1
        ) {
            // The up button is requested only when the top row is off screen and the button is not
            // already shown, which avoids restarting its slide-in animation.
            if (linearLayoutManager.findFirstVisibleItemPosition() != 0 && upBtn.visibility != View.VISIBLE) {
                presenter.onShowUpBtn()
            }
        } else {
            linearLayoutManager.scrollToPosition(0)
        }
    }

    private fun setUpBtn() {
        upBtn.visibility = View.GONE
        upBtn.setOnClickListener { presenter.onUpBtnClick() }
        // TranslateAnimation takes fromX, toX, fromY, toY in pixels. A y of -300 means 300 px
        // above the view's resting place.
        fromTopAnim = TranslateAnimation(0f, 0f, -300f, 0f).apply { duration = 200 }
        toTopAnim = TranslateAnimation(0f, 0f, 0f, -300f).apply { duration = 200 }
        // Hide the button once it has slid out of view
        toTopAnim.setAnimationListener(object : Animation.AnimationListener {
            override fun onAnimationEnd(animation: Animation) {
                upBtn.visibility = View.GONE
            }

            override fun onAnimationRepeat(animation: Animation) {
            }

            override fun onAnimationStart(animation: Animation) {
            }
        })
    }

    override fun locationChanged(location: Location) {
        presenter.locationChanged(location)
    }

    override fun openOrder(rideRequest: RideRequestEntity, distance: Double?) {
        // Only the request goes into the intent; the distance argument is not passed on.
        val intent = Intent(this, OfferActivity::class.java)
        intent.putExtra("extra_ride", rideRequest)
        startActivity(intent)
    }

    override fun openApplyTrip(trip: TripEntity) {
        val intent = Intent(this, TripActivity::class.java)
        intent.putExtra("extra_trip_id", trip.id)
        startActivity(intent)
    }

    override fun updateOrdersDistances() {
    }

    override fun onRideRequests(list: List<RideRequestEntity>, addOverdraftToPrice: Boolean) {
        // Replaces the adapter's whole content. addOverdraftToPrice is passed through for the
        // adapter to use when showing prices.
        rideRequestAdapter.reset(list, addOverdraftToPrice)
    }

    override fun stopTimerForFilter() {
        // This and the next three service callbacks rebuild the list only in ETHER mode; a TRIPS
        // screen ignores them.
        if (fragmentType == RideType.ETHER) {
            presenter.onSetUpOrdersList(fragmentType)
        }
    }

    override fun startTimerForFilter() {
        if (fragmentType == RideType.ETHER) {
            presenter.onSetUpOrdersList(fragmentType)
        }
    }

    override fun bulkLoaded() {
        if (fragmentType == RideType.ETHER) {
            presenter.onSetUpOrdersList(fragmentType)
        }
    }

    override fun bulkUpdated() {
        if (fragmentType == RideType.ETHER) {
            presenter.onSetUpOrdersList(fragmentType)
        }
    }

    override fun onTripsUpdated() {
        // These two trip callbacks rebuild only in TRIPS mode, the mirror of the ETHER-only
        // callbacks above.
        if (fragmentType == RideType.TRIPS) {
            presenter.onSetUpOrdersList(fragmentType)
        }
    }

    override fun onTripAndRequestsUpdated() {
        if (fragmentType == RideType.TRIPS) {
            presenter.onSetUpOrdersList(fragmentType)
        }
    }

    override fun loadRequests(rideRequest: RideRequestEntity) {
        // Stores the request through the service's interactor. Nothing happens while the service
        // is not bound.
        locationService?.locationServicePresenter?.locationInteractor?.saveObject(rideRequest, true)
    }

    override fun showMessage(message: String) {
        Toast.makeText(this, message, Toast.LENGTH_LONG).show()
    }

    override fun onFilterRefresh() {
        // Compares the raw extra instead of fragmentType, which gives the same result for a valid
        // extra.
        if (intent.getSerializableExtra("Type") == RideType.ETHER) {
            presenter.onSetUpOrdersList(fragmentType)
        }
    }

    override fun onStateRefresh() {
        // Forwards the refresh to every AppEvents listener as a driver-state change.
        appEvents.notifyListeners { onDriverStateChange() }
    }

    private fun initRecyclerView() {
        // The app-origin column is shown only in ETHER mode and only when this preference is true.
        val isEtherAdapter = sharedPreferences.getBoolean("driver_app_show_request_origin_passenger_app", false)
        rideRequestAdapter = RideRequestsAdapter(
            ordersPresenter = presenter,
            itemClick = {
                if (SystemClock.elapsedRealtime() - ridesLastClickTime >= 1000L) {
                        ridesLastClickTime = SystemClock.elapsedRealtime()
                        presenter.onOrderClick(it)
                        }
            },
            showAppOrigin = fragmentType == RideType.ETHER && isEtherAdapter
        )
        recyclerView.apply {
            // Tells RecyclerView that content changes do not resize the list view itself, so it
            // can skip some layout passes.
            setHasFixedSize(true)
            layoutManager = LinearLayoutManager(context).also { linearLayoutManager = it }
            adapter = rideRequestAdapter
        }
        // Uses the presenter's flags as they are at creation. The notice is hidden only when
        // neither blocked nor negative-balance is already set.
        if (!presenter.driverBalanceNegative && !presenter.driverBlocked) noticeText.visibility = View.GONE

        recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                // Once the list settles at the top while the up button is shown, it cancels
                // notification 838 and asks the presenter to hide the button.
                if (linearLayoutManager.findFirstVisibleItemPosition() == 0 && upBtn.visibility == View.VISIBLE) {
                    (getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager).cancel(838)
                    presenter.onHideUpBtn()
                }
            }
        })

        // Asks the presenter to end the loading state right after the list is wired.
        presenter.hideLoading()
    }

    private fun initClickListener() {
        presenter.getAutomatStatus()
    }

    override fun onDriverSettingsSettings() {
        // In this mode, tapping the driver state opens driver settings and both filter badges are
        // hidden.
        tvAutoValue.visibility = View.GONE
        tvEtherValue.visibility = View.GONE
        driverState.setOnClickListener {
            startActivity(
                Intent(this, DriverSettingsActivity::class.java)
            )
        }
    }

    override fun onMagnetSettings() {
        // In this mode, both badges open the filter screen and the driver state opens the magnet
        // screen. Badge visibility is left as it is.
        tvAutoValue.setOnClickListener {
            startActivity(
                Intent(this, FilterActivity::class.java)
            )
        }
        tvEtherValue.setOnClickListener {
            startActivity(
                Intent(this, FilterActivity::class.java)
            )
        }
        driverState.setOnClickListener {
            startActivity(
                Intent(this, MagnetActivity::class.java)
            )
        }
    }

    override fun onMagnetSimpleSettings() {
        // Like onDriverSettingsSettings, but the driver state opens the automat pager.
        tvAutoValue.visibility = View.GONE
        tvEtherValue.visibility = View.GONE
        driverState.setOnClickListener {
            startActivity(
                Intent(this, MagnetAutomatViewPager::class.java)
            )
        }
    }

    /////////////////////////////////////////////////////
    //                  Events
    ////////////////////////////////////////////////////

    override fun onFilterStateChanged() {
        super.onFilterStateChanged()
        // The base handler runs first, then the list is rebuilt with the new filter state.
        presenter.onSetUpOrdersList(fragmentType)
    }

    /////////////////////////////////////////////////////
    //             Driver sector state
    ////////////////////////////////////////////////////

    override fun onSectorEnable() {
        progressBar.visibility = View.GONE
        swTemplate.visibility = View.VISIBLE
        sectorCL.visibility = View.VISIBLE
        titleSectorContainer.text = getString(R.string.sector_enable_title)
        // The listener is removed before isChecked is set, so this programmatic change does not
        // call enableSector or disableSector. addFilterClickListeners re-attaches it afterwards.
        // The same order is used in onSectorDisable.
        swTemplate.setOnCheckedChangeListener(null)
        swTemplate.isChecked = true
        addFilterClickListeners()
        // Only enabling the sector rebuilds the list; disabling just updates the controls.
        presenter.onSetUpOrdersList(fragmentType)
    }

    override fun onSectorDisable() {
        progressBar.visibility = View.GONE
        swTemplate.visibility = View.VISIBLE
        sectorCL.visibility = View.GONE
        titleSectorContainer.text = getString(R.string.sector_disable_title)
        swTemplate.setOnCheckedChangeListener(null)
        swTemplate.isChecked = false
        addFilterClickListeners()
    }

    override fun onFilterLoading() {
        progressBar.visibility = View.VISIBLE
        swTemplate.visibility = View.GONE
    }

    private fun addFilterClickListeners() {
        swTemplate.setOnCheckedChangeListener { _, _ ->
            if (swTemplate.isChecked) presenter.enableSector() else presenter.disableSector()
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            android.R.id.home -> {
                // The home arrow closes the screen. The item still goes to the superclass, whose
                // result is returned.
                finish()
            }
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onEtherEmpty(resId: Int) {
        // The caller passes the string resource for the empty-list notice.
        noticeText.visibility = View.VISIBLE
        noticeText.text = getString(resId)
    }

    override fun onEtherNotEmpty() {
        noticeText.visibility = View.GONE
    }

    override fun timeDifferenceChanged(timeDifference: Long) {
        // Stores the time offset reported by the service in the presenter.
        presenter.systemTimeOffset = timeDifference
    }

    override fun driverIsBlocked(isBlocked: Boolean, message: String?) {
        // The flag is stored in both modes. The notice replaces the list only for a blocked driver
        // in ETHER mode. Otherwise the list is restored only when the balance is not negative, so
        // a negative-balance notice stays on screen. For example, in TRIPS mode with isBlocked
        // true and a non-negative balance, the list is shown.
        presenter.driverBlocked = isBlocked
        if (isBlocked && intent?.getSerializableExtra("Type") == RideType.ETHER) {
            presenter.onSetUpOrdersList(fragmentType)
            progressCircle.visibility = View.GONE
            noticeText.text = message
            noticeText.visibility = View.VISIBLE
            recyclerView.visibility = View.GONE

        } else if (!presenter.driverBalanceNegative) {
            noticeText.visibility = View.GONE
            recyclerView.visibility = View.VISIBLE
        }
    }

    override fun driverBalanceNegative(isBalanceNegative: Boolean, message: String?) {
        // When the balance is negative in ETHER mode, the list is rebuilt and the notice replaces
        // it. Otherwise the list is rebuilt, the notice is hidden and the list is shown in either
        // mode, without consulting driverBlocked.
        presenter.driverBalanceNegative = isBalanceNegative
        if (isBalanceNegative && intent?.getSerializableExtra("Type") == RideType.ETHER) {
            presenter.onSetUpOrdersList(fragmentType)
            progressCircle.visibility = View.GONE
            noticeText.text = message
            noticeText.visibility = View.VISIBLE
            recyclerView.visibility = View.GONE
        } else {
            presenter.onSetUpOrdersList(fragmentType)
            noticeText.visibility = View.GONE
            recyclerView.visibility = View.VISIBLE
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // The presenter is torn down before the event subscriptions are cleared.
        presenter.onDestroy()
        disposables.clear()
        if (serviceConnection != null) {
            // If a service reference is still held, it is asked to drop this screen's
            // registrations for both the requests and the trips lists.
            locationService?.unregisterOrdersFragment()
            locationService?.unregisterDriverOrdersFragment()
        }
    }

    /**
     * The two modes this activity runs in, passed as the Serializable "Type" extra.
     */
    enum class RideType { ETHER, TRIPS }
}
