/*
 * Runs the driver's main screen: a navigation drawer around a NavController fragment host, driven
 * by an injected DashboardPresenter that calls back through the DashboardView methods to add
 * drawer items, fill the header and open dialogs or other screens. onCreate injects dependencies,
 * asks the presenter for the settings that decide which drawer entries and header views appear,
 * starts and binds LocationService, and registers the broadcast and locale receivers; onDestroy
 * undoes each of these. The bound locationService is shared state read by the resume, pause,
 * rating and magnet handlers, and it stays null until the binding connects. The closeApplication
 * flag decides whether unregisterMainActivity stops the service or only unbinds from it.
 */
package valvatra.mirandakotlin.ui.dashboard

import android.Manifest
import android.annotation.SuppressLint
import android.content.ActivityNotFoundException
import android.content.BroadcastReceiver
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.ServiceConnection
import android.content.pm.PackageManager.PERMISSION_GRANTED
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.IBinder
import android.provider.Settings
import android.util.Log
import android.view.MenuItem
import android.view.View
import android.view.ViewTreeObserver
import android.view.WindowManager
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast

import androidx.annotation.StringRes
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatDelegate
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.content.ContextCompat
import androidx.core.view.GravityCompat
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.navigation.NavController
import androidx.navigation.findNavController
import androidx.navigation.fragment.NavHostFragment
import androidx.navigation.ui.NavigationUI

import com.google.android.material.snackbar.Snackbar
import com.google.firebase.messaging.FirebaseMessaging
import com.google.gson.JsonObject

import io.reactivex.disposables.CompositeDisposable

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import java.util.concurrent.TimeUnit

import javax.inject.Inject

import kotlinx.android.synthetic.main.activity_dashboard.*

import valvatra.data.LocalStorageImpl
import valvatra.mirandakotlin.BillHelper
import valvatra.mirandakotlin.MirandaApplication
import valvatra.mirandakotlin.R
import valvatra.mirandakotlin.ToolbarFragment
import valvatra.mirandakotlin.core.DriverEntity
import valvatra.mirandakotlin.core.RatingShow
import valvatra.mirandakotlin.core.RegistrationStatus
import valvatra.mirandakotlin.core.SignInUserStatusEntity
import valvatra.mirandakotlin.core.Skill
import valvatra.mirandakotlin.core.entities.DriverCabState
import valvatra.mirandakotlin.core.entities.PostPaymentStatus
import valvatra.mirandakotlin.core.entities.bill.BillEntity
import valvatra.mirandakotlin.core.receivers.DashboardBroadcastReceiver
import valvatra.mirandakotlin.di.components.DaggerDashboardComponent
import valvatra.mirandakotlin.di.components.DashboardComponent
import valvatra.mirandakotlin.di.modules.DashboardModule
import valvatra.mirandakotlin.extension.startForegroundLocationService
import valvatra.mirandakotlin.internal.LocationProvider
import valvatra.mirandakotlin.internal.OverlaySettingsProvider
import valvatra.mirandakotlin.internal.TranslateManagerImpl
import valvatra.mirandakotlin.services.location.LocationService
import valvatra.mirandakotlin.services.location.LocationServiceView
import valvatra.mirandakotlin.ui.AppEvents
import valvatra.mirandakotlin.ui.TranslateManager
import valvatra.mirandakotlin.ui.bases.BaseActivity
import valvatra.mirandakotlin.ui.compensation.CompensationActivity
import valvatra.mirandakotlin.ui.custom.tin.TinRequiredView
import valvatra.mirandakotlin.ui.dashboard.magnetautomat.MagnetAutomatViewPager
import valvatra.mirandakotlin.ui.dashboard.rides.RideListActivity
import valvatra.mirandakotlin.ui.dashboard.work.DashboardFragment
import valvatra.mirandakotlin.ui.discounts.DiscountActivity
import valvatra.mirandakotlin.ui.driversetting.DriverSettingsActivity
import valvatra.mirandakotlin.ui.funds.FundsActivity
import valvatra.mirandakotlin.ui.logikom.dashboard.MessageDialog
import valvatra.mirandakotlin.ui.logikom.dashboard.report.FinishReportActivity
import valvatra.mirandakotlin.ui.login.signup.SignUpMessage
import valvatra.mirandakotlin.ui.login.signup.WebSignUpActivity
import valvatra.mirandakotlin.ui.magnet.MagnetActivity
import valvatra.mirandakotlin.ui.magnetdialog.MagnetDialogActivity
import valvatra.mirandakotlin.ui.orders.item.SendCount
import valvatra.mirandakotlin.ui.orders.item.SendCountReceive
import valvatra.mirandakotlin.ui.rating.RatingViewPagerActivity
import valvatra.mirandakotlin.ui.rating.bonus.BonusActivity
import valvatra.mirandakotlin.ui.wallet.WalletActivity
import valvatra.mirandakotlin.ui.workconditions.WorkConditionsActivity
import valvatra.mirandakotlin.ui.workconditions.WorkConditionsDialog
import valvatra.mirandakotlin.utils.XiaomiUtilities
import valvatra.mirandakotlin.utils.toPx

/**
 * Main dashboard activity; besides DashboardView it receives callbacks from the location service,
 * the ride-count sender, app-wide events, DashboardBroadcastReceiver and the TIN input view, and
 * forwards most of them to the presenter or to views.
 */
class DashboardActivity : BaseActivity(),
    LocationServiceView.DashboardCallbacks,
    SendCount,
    DashboardView,
    AppEvents.Listener,
    DashboardBroadcastReceiver.Callback,
    TinRequiredView.Callback {

    companion object {
        /**
         * Threshold in seconds used by checkTime: the rating timer refresh starts only when the
         * rating period ends sooner than this.
         */
        const val RATING_TIMER_UPDATE = 2400
        const val EXTRA_SETTINGS = 3456
        const val EXTRA_PROPOSAL = 23456
        /**
         * Written as true on every state save.
         */
        const val IS_FIRST_LAUNCH = "is_first_launch"
    }

    private val callbackDisposable = CompositeDisposable()
    /**
     * Holds the subscription returned by appEvents.addListener, so clearing it in onDestroy stops
     * event delivery to this activity.
     */
    private val disposables = CompositeDisposable()
    private lateinit var receiver: DashboardBroadcastReceiver
    private lateinit var serviceConnection: ServiceConnection
    private var overlaySettingsProvider: OverlaySettingsProvider? = null
    private val PERMISSION_REQUEST_CODE = 1

    override val layoutId = R.layout.activity_dashboard

    val mainComponent: DashboardComponent = DaggerDashboardComponent.builder()
        .dashboardModule(DashboardModule(this))
        .appComponent(MirandaApplication.graph)
        .build()

    @Inject
    lateinit var appEvents: AppEvents

    @Inject
    lateinit var presenter: DashboardPresenter

    @Inject
    lateinit var localStorage: LocalStorageImpl

    @Inject
    lateinit var locationProvider: LocationProvider

    lateinit var navController: NavController

    lateinit var headerView: View
    lateinit var driverInfo: TextView
    lateinit var carInfo: TextView

    /**
     * Guards showPermissionXiomi, which runs on every onResume, so that only one permission dialog
     * is shown at a time; both dialog buttons reset it.
     */
    private var isShowingXiaomiDialog : Boolean = false
    @SuppressLint("ClickableViewAccessibility", "HardwareIds")
    override fun onCreate(savedInstanceState: Bundle?) {

        // Injection comes first because every lateinit @Inject field would throw if it were read
        // before this call.
        mainComponent.inject(this)
        super.onCreate(savedInstanceState)

        window.run {
            // Keeps the display on while this activity's window is showing.
            addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        }

        disposables.add(appEvents.addListener(this))

        receiver = DashboardBroadcastReceiver(this)
        addChangeFragmentListener()

        // The extra is removed from the activity's intent so that a later onCreate with the same
        // intent, for example after recreate(), does not open the withdraw screen again.
        if (intent.getBooleanExtra("OPEN_CARDS", false)) {
            intent.removeExtra("OPEN_CARDS")
            startActivity(
                Intent(this, FundsActivity::class.java).apply {
                    action = "action_withdraw"
                }
            )
        }
        setupLangReceiver()
        overlaySettingsProvider = OverlaySettingsProvider(this, lifecycle)
        setSupportActionBar(toolbar)
        // Set back to false in onDestroy.
        presenter.localStorage.isMainActivityOpen = true
        // White title in the light theme, the dark primary color when night mode is forced on.
        toolbar.setTitleTextColor(
            if (AppCompatDelegate.getDefaultNightMode() != AppCompatDelegate.MODE_NIGHT_YES)
                ContextCompat.getColor(applicationContext, R.color.whiteColor)
            else ContextCompat.getColor(
                applicationContext,
                R.color.primaryDarkThemeColor
            )
        )
        // The header views looked up below are the targets of the presenter's driverInfoLoaded,
        // callSignLoaded, carInfoLoaded and balanceLoaded callbacks.
        headerView = navigationView.inflateHeaderView(R.layout.navigation_header)
        presenter.getMenuType()
        presenter.getVehicleType()
        carInfo = headerView.findViewById(R.id.navigation_main_car_info)
        driverInfo = headerView.findViewById(R.id.navigation_main_driver_info)
        callsignText = headerView.findViewById(R.id.navigation_main_callsign)
        balanceText = headerView.findViewById(R.id.balance_text_view)
        ivBalance = headerView.findViewById(R.id.ivBalance)
        // Each of these queries can call back into methods such as onFundsShow, onRatingShow or
        // showCompensation, which add items to the drawer menu.
        presenter.getStartupPrivate()
        presenter.getDriverCabState()
        presenter.getWorkConditions()
        presenter.getOptionDiscounts()
        presenter.getRatingOptions()
        presenter.getTelegramShowing()
        presenter.getFundsStatus()
        presenter.showCompensations()
        // The service is started here because the bindService call below passes flags 0 (no
        // BIND_AUTO_CREATE), so the binding connects only to a service that is already running.
        startForegroundLocationService(false)
        serviceConnection = object : ServiceConnection {

            override fun onServiceDisconnected(componentName: ComponentName) {
                // Clearing the reference turns every locationService?. call in this class into a
                // no-op until the service connects again.
                locationService = null
            }

            override fun onServiceConnected(className: ComponentName, service: IBinder) {
                // The cast assumes the service returns its LocalBinder; once connected, the driver
                // info is reloaded and the service checks its connection.
                val binder = service as LocationService.LocalBinder
                locationService = binder.getService()
                presenter.onLoadDriverInfo()
                locationService?.locationServicePresenter?.onCheckConnection()
            }
        }
        val intent = Intent(getApplicationContext(), LocationService::class.java)
        bindService(intent, serviceConnection, 0)
        navController = findNavController(R.id.main_navigation_fragment)
        try {
            // Builds a JSON description of the device with the messaging token and stores it as a
            // string under FIREBASE_TOKEN in login_pref; a failed task returns without writing,
            // and any exception thrown while registering the listener is swallowed.
            FirebaseMessaging.getInstance().token.addOnCompleteListener { task ->
                if (!task.isSuccessful) {
                    return@addOnCompleteListener
                }
                val firebaseJson = JsonObject().apply {
                    addProperty("name", Build.MANUFACTURER)
                    addProperty("manufacturer", Build.MODEL)
                    addProperty(
                        "device_id",
                        Settings.Secure.getString(contentResolver, Settings.Secure.ANDROID_ID)
                    )
                    addProperty("os", "android")
                    addProperty("firebase_token", task.result)
                    addProperty("local_time", Calendar.getInstance().timeInMillis)
                    // On both branches the locale value comes from TranslateManager.appLocale; the
                    // configuration only decides whether the property is added (API 24+ needs at
                    // least one entry in the locale list).
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                        this@DashboardActivity.resources?.configuration?.locales?.let {
                            if (it.size() > 0) {
                                addProperty("locale", TranslateManager.appLocale)
                            }
                        }
                    } else {
                        this@DashboardActivity.resources?.configuration?.locale?.let {
                            addProperty("locale", TranslateManager.appLocale)
                        }
                    }
                }
                getSharedPreferences("login_pref", Context.MODE_PRIVATE)
                    .edit()
                    .putString("FIREBASE_TOKEN", firebaseJson.toString())
                    .apply()
            }
        } catch (e: Exception) {
        }

        // Device data is sent only on a fresh start, not when the activity is recreated from a
        // saved state.
        if (savedInstanceState == null) {
            presenter.sendDeviceData()
        }
        // On each destination change the toolbar title is set from the destination label and the
        // content layout is switched between two modes, chosen by whether the destination is in
        // fullScreenFragments.
        navController.addOnDestinationChangedListener { _, destination, _ ->
            toolbar.title = destination.label

            val ordersFRagments = mutableListOf<Int>().apply {
                add(R.id.statistics_fragment)
                add(R.id.archive_fragment)
            }

            val fullScreenFragments = mutableListOf<Int>().apply {
                add(R.id.orders_fragment)
            }

            supportActionBar?.run {
                if (fullScreenFragments.contains(destination.id)) {
                    // orders_fragment fills the screen with no top margin, shows the floating
                    // drawer button and removes the toolbar navigation icon; home presses there
                    // are handled in onOptionsItemSelected.
                    fragmentContainer.layoutParams = (CoordinatorLayout.LayoutParams(
                        CoordinatorLayout.LayoutParams.MATCH_PARENT,
                        CoordinatorLayout.LayoutParams.MATCH_PARENT
                    )).apply {
                        setMargins(0, 0, 0, 0)
                    }
                    drawerButton.visibility = View.VISIBLE
                    toolbar.navigationIcon = null
                } else {
                    fragmentContainer.layoutParams = (CoordinatorLayout.LayoutParams(
                        CoordinatorLayout.LayoutParams.MATCH_PARENT,
                        CoordinatorLayout.LayoutParams.MATCH_PARENT
                    )).apply {
                        // Every other destination is pushed down by 55 dp, converted to pixels by
                        // toPx, and gets a back icon in place of the drawer button.
                        setMargins(
                            0,
                            55.toPx(applicationContext),
                            0,
                            0
                        )
                    }
                    drawerButton.visibility = View.GONE
                    toolbar.setNavigationIcon(R.drawable.ic_back)
                }
            }
        }
        drawerButton.setOnClickListener {
            drawerLayout.openDrawer(GravityCompat.START)
        }
        initNavigation()
        presenter.getBonusActionEnabled()
        initClickListener()
        presenter.loadBalance()
        presenter.getButtonExit()
        presenter.getTariffSettings()
        // The listener removes itself on its first call, so the icon is set only once, after the
        // navigation view has been laid out and the menu item's action view exists.
        navigationView.viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {

            override fun onGlobalLayout() {
                navigationView.viewTreeObserver.removeOnGlobalLayoutListener(this)
                val menuItem = navigationView.menu.findItem(R.id.navi)
                val item = menuItem.actionView
                val imageIc: ImageView? = item?.findViewById(R.id.imageIc)
                imageIc?.run {
                    this.setImageResource(R.drawable.ic_telegram)
                }
            }
        })
        // Unregistered in onDestroy.
        receiver.register(this)

        // Routes TIN input events to saveTin and selectBalance below.
        tinRequiredView.callback = this
    }

    /**
     * Registered recursively (true), so fragments nested inside the NavHostFragment are reported;
     * on each resume the toolbar shows either the fragment's own title over a background
     * (ToolbarFragment) or the button row with an empty title.
     */
    private fun addChangeFragmentListener() {
        supportFragmentManager.registerFragmentLifecycleCallbacks(
            object : FragmentManager.FragmentLifecycleCallbacks() {
                override fun onFragmentResumed(fm: FragmentManager, f: Fragment) {
                    super.onFragmentResumed(fm, f)
                    // The host itself is skipped so that it does not overwrite the toolbar state
                    // set for the fragment it contains.
                    if (f is NavHostFragment) return
                    Log.d("DashboardFraagments", f.javaClass.simpleName)
                    if (f is ToolbarFragment) {
                        findViewById<View>(R.id.toolbarBackground).visibility = View.VISIBLE
                        findViewById<LinearLayout>(R.id.toolbarButtons).visibility = View.GONE
                        findViewById<TextView>(R.id.toolbarTitle).text = f.title()
                    } else {
                        findViewById<TextView>(R.id.toolbarTitle).text = ""
                        findViewById<View>(R.id.toolbarBackground).visibility = View.GONE
                        findViewById<LinearLayout>(R.id.toolbarButtons).visibility = View.VISIBLE
                        findViewById<View>(R.id.toolbarBackground).requestLayout()
                    }
                }
            },
            true
        )
    }

    override fun hideTelegramLink() {
        navigationView.menu.findItem(R.id.navi).isVisible = false
    }

    /**
     * The custom item listener replaces the one set by setupWithNavController, so ordinary
     * destinations have to be navigated manually in the else branch.
     */
    private fun initNavigation() {
        NavigationUI.setupWithNavController(navigationView, navController)
        navigationView.setNavigationItemSelectedListener {
            // The numeric ids match items added in code: 10 by onOptionDiscounts, 11 by
            // onRatingShow, 12 by onBonusActionEnabled, 13 by onWorkConditions, 4 by
            // onDriverSettingsShow, 3 by onButtonShow or onExitShow, 7 by showCompensation and 14
            // by onFundsShow.
            when (it.itemId) {
                R.id.finishShift -> {
                    presenter.checkCurrentTrip()
                }
                R.id.orders_fragment -> {

                }
                10 -> {
                    val discountIntent = Intent(this, DiscountActivity::class.java)
                    startActivity(discountIntent)
                }
                R.id.navi -> {
                    val link = Intent(Intent.ACTION_VIEW)
                    // Opens whatever URL is stored under driver_app_telegram_link in the
                    // presenter's shared preferences.
                    link.data = Uri.parse(
                        presenter.sharedPreferences.getString("driver_app_telegram_link", "")
                    )
                    startActivity(link)
                }
                11 -> {
                    val ratingIntent = Intent(this, RatingViewPagerActivity::class.java)
                    startActivity(ratingIntent)
                }
                12 -> {
                    val bonus = Intent(this, BonusActivity::class.java)
                    startActivity(bonus)
                }
                13 -> {
                    val workConditionsIntent = Intent(this, WorkConditionsActivity::class.java)
                    startActivity(workConditionsIntent)
                }
                4 -> {
                    val intent = Intent(this, DriverSettingsActivity::class.java)
                    startActivity(intent)
                }
                3 -> {
                    presenter.onLogout()
                }
                2 -> {
                    // Uses fundsAction, which this class initializes to action_select, as the
                    // intent action.
                    startActivity(Intent(this, FundsActivity::class.java).apply {
                        action = fundsAction
                    })
                }
                7 -> {
                    startActivity(CompensationActivity.newIntent(this@DashboardActivity))
                }
                14 -> {
                    startActivity(WalletActivity.newIntent(this@DashboardActivity))
                }
                else -> {
                    val currentDestination = navController.currentDestination
                    // Navigates only when the tapped item is not already the current destination,
                    // so tapping the open screen does not push it again.
                    if (currentDestination == null || currentDestination.id != it.itemId) {
                        NavigationUI.onNavDestinationSelected(it, navController)
                    }
                }
            }

            // The drawer is closed after every selection, and returning true marks the item as
            // selected.
            if (drawerLayout.isDrawerOpen(GravityCompat.START)) {
                drawerLayout.closeDrawer(GravityCompat.START)
            }
            true
        }
    }

    lateinit var langReceiver: BroadcastReceiver
    /**
     * Calls presenter.changeLocale whenever the system locale changes; the receiver is
     * unregistered in onDestroy.
     */
    private fun setupLangReceiver() {
        langReceiver = object : BroadcastReceiver() {
            override fun onReceive(context: Context?, intent: Intent?) {
                presenter.changeLocale()
            }
        }
        registerReceiver(langReceiver, IntentFilter(Intent.ACTION_LOCALE_CHANGED))
    }

    private var fundsAction = "action_select"
    /**
     * Shown only on API levels above M when XiaomiUtilities.isMIUI() is true, and only when either
     * custom permission check fails and a permission manager intent can be built; the dialog
     * cannot be dismissed, and Cancel reopens it at once, so Approve is the only way out.
     */
    private fun showPermissionXiomi() {
        try {
            // Показываем запрос разрешений только в случае Xiaomi
            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.M &&
                XiaomiUtilities.isMIUI()) {

                if (!XiaomiUtilities.isCustomPermissionGranted(
                        10021, this@DashboardActivity
                    )
                    || !XiaomiUtilities.isCustomPermissionGranted(
                        10020, this@DashboardActivity
                    )) {
                    var intent: Intent? = XiaomiUtilities.permissionManagerIntent(this@DashboardActivity)
                    if (intent !== null) {
                        if (!isShowingXiaomiDialog) {
                            try {
                                isShowingXiaomiDialog = true
                                val dialog = AlertDialog.Builder(this@DashboardActivity)
                                    .setTitle(getString(R.string.xiomi_need_background_perm))
                                    .setMessage(getString(R.string.xiomi_need_background_perm_description))
                                    .setPositiveButton(
                                        getString(R.string.approve)
                                    ) { dialog, which ->
                                        try {
                                            startActivity(intent)
                                        } catch (e: ActivityNotFoundException) {
                                            // ignore
                                        }
                                        isShowingXiaomiDialog = false
                                    }
                                    .setNegativeButton(
                                        getString(R.string.cancel)
                                    ) { dialog, which ->

                                        isShowingXiaomiDialog = false
                                        // Переоткрываем попап
                                        showPermissionXiomi()
                                    }.create()
                                dialog.setCancelable(false)
                                dialog.show()
                            } catch (e: java.lang.Exception) {
                                // If building or showing the dialog throws, the app details
                                // settings screen for this package is opened instead.
                                intent = Intent("android.settings.APPLICATION_DETAILS_SETTINGS")
                                intent.data = Uri.parse("package:" + getPackageName())
                                startActivity(intent)
                            }
                        }
                    }
                }
            }
        } catch (e: Exception) {
            // ignore
        }
    }


    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putBoolean(IS_FIRST_LAUNCH, true)
    }

    /**
     * Opens the finish report screen in the request-finish-shift mode.
     */
    override fun onFinishWorkShift() {
        val intent = Intent(this, FinishReportActivity::class.java).apply {
            putExtra(
                "extra_finish_shift",
                FinishReportActivity.ScreenType.REQUEST_FINISH_SHIFT
            )
        }
        startActivity(intent)
    }

    /**
     * Shows the resolved string in the MessageDialog activity under the MESSAGE extra.
     */
    override fun onWarning(@StringRes resId: Int) {
        val intent = Intent(this, MessageDialog::class.java).apply {
            putExtra("MESSAGE", getString(resId))
        }
        startActivity(intent)
    }

    /**
     * Type "1" selects the tariffs drawer menu and any other value the default one; the company
     * car check that follows may inflate further items into the same menu through
     * onCompanyVehicle.
     */
    override fun onMenuType(type: String) {
        if (type == "1") {
            navigationView.inflateMenu(R.menu.main_drawer_menu_tarrifs)
        } else navigationView.inflateMenu(R.menu.main_drawer_menu)
        presenter.checkIsCompanyCar()
    }

    override fun onFundsShow(upBalance: Boolean) {
        with(navigationView.menu) {
            // Adds the wallet item (id 14, order 9); the balance icon's visibility follows
            // upBalance, and tapping it opens the funds screen with action_balance.
            add(0, 14, 9, R.string.wallet)
                .setIcon(R.drawable.ic_card_black)
        }
        ivBalance?.isVisible = upBalance
        ivBalance?.setOnClickListener {
            startActivity(
                Intent(this@DashboardActivity, FundsActivity::class.java).apply {
                    action = "action_balance"
                }
            )
        }
    }

    override fun onDriverSettingsShow() {
        // The third argument is the item's order, which sets its position among the items added in
        // code; id 4 opens DriverSettingsActivity in initNavigation.
        navigationView.menu.add(0, 4, 8, R.string.mute_mode)
            .setIcon(R.drawable.ic_settings_vector)
    }

    override fun onRatingShow() {
        navigationView.menu.add(0, 11, 3, R.string.rating_menu_title)
            .setIcon(R.drawable.ic_rating_star)
    }

    override fun onButtonShow() {
        // Id 3 is handled by initNavigation as logout through presenter.onLogout.
        navigationView.menu.add(0, 3, 16, R.string.exit)
            .setIcon(R.drawable.ic_logout)
    }

    override fun onExitShow() {
        navigationView.menu.add(0, 3, 16, R.string.exit)
            .setIcon(R.drawable.ic_logout)
    }

    override fun onCompanyVehicle() {
        // inflateMenu adds the company-vehicle items to the existing menu without replacing it.
        navigationView.inflateMenu(R.menu.main_drawer_menu_company_vehicle)
    }

    override fun onSupportNavigateUp(): Boolean = navController.navigateUp()

    override fun recreateActivity() {
        recreate()
    }

    /**
     * A dialog that cannot be dismissed by tapping outside; OK only closes it.
     */
    override fun onShowWarningBalance() {
        AlertDialog.Builder(this)
            .setCancelable(false)
            .setTitle(R.string.attention)
            .setMessage(resources.getString(R.string.warning_low_balance))
            .setPositiveButton(R.string.okay) { _, _ -> }
            .setOnCancelListener {}
            .show()
    }

    var balanceText: TextView? = null
    var ivBalance: ImageView? = null
    override fun balanceLoaded(balance: Double, isBalanceRecommended: Boolean) {
        balanceText?.visibility = View.VISIBLE
        // Formatted with Locale.US and one decimal, so a balance of -12.34 shows as "-12.3 ₴" with
        // the negative background, while 0 keeps the normal background.
        balanceText?.text = String.format(Locale.US, "%.1f", balance).plus(" ₴")
        if (balance < 0) {
            balanceText?.background =
                ContextCompat.getDrawable(this, R.drawable.negative_balance_background)
        } else {
            balanceText?.background =
                ContextCompat.getDrawable(this, R.drawable.balance_background)
        }
        updateRecommendedBalance(isBalanceRecommended)
    }

    /**
     * Finds the DashboardFragment among the nav host's child fragments and forwards the flag to
     * it; when that fragment is not shown, nothing happens.
     */
    private fun updateRecommendedBalance(isBalanceRecommended: Boolean) {
        supportFragmentManager
            .findFragmentById(R.id.main_navigation_fragment)
            ?.childFragmentManager
            ?.fragments
            ?.filterIsInstance<DashboardFragment>()
            ?.firstOrNull()?.onRecommendedBalance(isBalanceRecommended)
    }

    override fun driverInfoLoaded(info: String) {
        driverInfo.text = info
    }

    override fun callSignLoaded(callSign: String) {
        callsignText.text = callSign
    }

    override fun carInfoLoaded(info: String) {
        carInfo.text = info
    }

    override fun onDriverInfoLoaded(driver: DriverEntity) {
        // Overwrites the values set by driverInfoLoaded and callSignLoaded.
        driverInfo.text = "${driver.driverInfo?.firstName} ${driver.driverInfo?.lastName}"
        callsignText.text = driver.callsign
    }

    override fun onBackPressed() {
        // Back closes an open drawer first and leaves the activity only when the drawer is closed.
        if (drawerLayout.isDrawerOpen(GravityCompat.START)) {
            drawerLayout.closeDrawer(GravityCompat.START)
        } else {
            super.onBackPressed()
        }
    }

    override fun onReceiptList(list: List<BillEntity>, requireSelectMode: Boolean) {
        // Picks the first surcharge bill whose post-payment status is neither CANCELED nor
        // SUCCEEDED; a bill without postPayment has a null status and therefore also matches.
        val unreadBill: BillEntity? = list.find { bill ->
            BillHelper.isSurcharge(this, bill)
                    && bill.postPayment?.status !in setOf(
                PostPaymentStatus.CANCELED,
                PostPaymentStatus.SUCCEEDED
            )
        }

        val readReceipts = localStorage.readReceipts
        // An unread surcharge bill is opened by itself; otherwise, unless select mode is required,
        // receipts are opened in list order up to the first read one, so [A unread, B unread, C
        // read, D unread] opens A and B and then stops.
        if (unreadBill != null && unreadBill.invoiceId !in readReceipts) {
            val intent: Intent = BillHelper.newIntent(this, unreadBill, null)
            startActivity(intent)
        } else {
            if (requireSelectMode) {
                return
            }
            for (receipt in list) {
                if (receipt.invoiceId !in readReceipts) {
                    val intent: Intent = BillHelper.newIntent(this, receipt, null)
                    // Each receipt is launched as a separate new task, so several receipt screens
                    // can be open at the same time.
                    intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_MULTIPLE_TASK
                    startActivity(intent)
                } else {
                    break
                }
            }
        }
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // When this request code returns and fine location is now granted, the location provider
        // starts its updates; any other outcome is ignored.
        if (requestCode == 34224) {
            if (ContextCompat.checkSelfPermission(applicationContext, Manifest.permission.ACCESS_FINE_LOCATION) == PERMISSION_GRANTED) {
                locationProvider.startLocationUpdates()
            }
        }
    }


    override fun onRestOrWashingStart() {
        super.onRestOrWashingStart()
        // Has an effect only while the service is bound and its presenter reports the magnet as
        // enabled.
        val locationServicePresenter = locationService?.locationServicePresenter
        if (locationServicePresenter != null
                && locationServicePresenter.isMagnetEnabled) {
            presenter.onMagnetTurnedOff()
        }
    }

    override fun onMagnetOff() {
        val intent = Intent(this, MessageDialog::class.java).apply {
            putExtra("MESSAGE", getString(R.string.magnet_turned_off))
        }
        startActivity(intent)
    }

    var closeApplication = false

    /**
     * Tears down in turn everything onCreate set up: the broadcast receiver, subscriptions, the
     * open flag, the presenter, the locale receiver and the service binding.
     */
    override fun onDestroy() {
        super.onDestroy()
        receiver.unregister(this)
        callbackDisposable.clear()
        presenter.localStorage.isMainActivityOpen = false
        presenter.onDestroy()
        disposables.clear()
        unregisterReceiver(langReceiver)
        unregisterMainActivity()
    }

    var locationService: LocationService? = null

    /**
     * On every resume the service presenter is told the activity is active, the online button
     * state is reset and active trips are rechecked; skill and rating views are refreshed when
     * their preference flags are "1", and the permission dialog check runs last.
     */
    override fun onResume() {
        super.onResume()
        locationProvider.onResume(this)
        locationService?.locationServicePresenter?.isMainActivityPaused = false
        presenter.localStorage.onlineButtonState = false
        locationService?.locationServicePresenter?.checkActiveTrips()
        with(localStorage) {
            if (presenter.sharedPreferences.getString(
                    "driver_skill_enabled",
                    "0"
                ) == "1" && skill!!.groupId.isNotBlank()
            ) {
                showSkill(skill!!)
            }
            if (presenter.sharedPreferences.getString(
                    "driver_rating_enabled",
                    "0"
                ) == "1") {
                showRating(ratingUpdate!!)
                checkTime()
            }
        }
        showPermissionXiomi()
    }

    /**
     * Parses the end of the rating period with a numeric zone offset and converts the time left to
     * seconds; for example 30 minutes left gives 1800, which is below 2400 and starts the refresh,
     * while one hour gives 3600 and nothing happens; a period that has already ended gives a
     * negative value and also starts it.
     */
    private fun checkTime() {
        val formatter =
            SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssZ", Locale.US)
        val ratingUpdate = localStorage.ratingUpdate!!
        if (ratingUpdate.endPeriodTz.isNotEmpty()) {
            val time =
                formatter.parse(ratingUpdate.endPeriodTz)
            val timeInSeconds =
                TimeUnit.MILLISECONDS.toSeconds(time.time - System.currentTimeMillis())
            if (timeInSeconds < RATING_TIMER_UPDATE)
                locationService?.onRatingTimerRefreshStart(timeInSeconds)
        }
    }

    override fun onMagnetWarningShow(isTimeOver: Boolean) {
        val intent = Intent(this, MagnetDialogActivity::class.java)
        // The IS_MAGNET_TIMER_ENDED extra is added only when isTimeOver is false;
        // FLAG_ACTIVITY_NEW_TASK launches the dialog activity in a new task.
        if (!isTimeOver) intent.putExtra(
            "IS_MAGNET_TIMER_ENDED",
            true
        )
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
        startActivity(intent)
    }

    override fun onPause() {
        super.onPause()
        // Lets the service presenter know the dashboard is no longer in the foreground; onResume
        // sets this back to false.
        locationService?.locationServicePresenter?.isMainActivityPaused = true
    }

    override fun socketReconnectTicked(remaining: Long) {
        // Shows the remaining reconnect count in a snackbar with an explicit duration of 1000 ms.
        Snackbar.make(
            statusText,
            getString(R.string.services_reconnect_tick, remaining),
            1000
        ).show()
    }

    override fun closeApplication(message: String) {
        Toast.makeText(applicationContext, message, Toast.LENGTH_LONG).show()
        // Called while the flag is still false, so the service is only unbound here; setting the
        // flag afterwards makes the unregisterMainActivity call in onDestroy stop the service.
        unregisterMainActivity()
        closeApplication = true
        finishAffinity()
    }

    /**
     * Logs the driver out: overwrites the stored token in local storage and in the TOKEN
     * preference, sends analytics event 4, resets the stored skill data, unbinds, and then sets
     * the flag so that onDestroy stops the service before every activity in the task is finished.
     */
    override fun onCloseApplication() {
        localStorage.token = ""
        with(presenter.sharedPreferences.edit()) {
            putString("TOKEN", "")
            apply()
        }
        locationService?.sendAnalytics(4, null)
        localStorage.apply {
            skillStats = listOf()
            skill = Skill(true, null, null, "0", 0, false, "")
            isSkillActivationShow = true
        }
        unregisterMainActivity()
        closeApplication = true
        presenter.onCloseApplication()
        TranslateManagerImpl.clearTranslateCache()
        finishAffinity()
    }

    override fun closeMenu() {
        drawerLayout.closeDrawers()
    }

    var sendCountReceiver: SendCountReceive? = null

    /**
     * Forwards ride counts to whichever receiver is currently set; when none is set the counts are
     * only logged.
     */
    override fun sendData(type: RideListActivity.RideType, count: Int) {
        Log.d("TESTINGSEND", "$type, $count")
        sendCountReceiver?.receiveData(type, count)
    }

    lateinit var callsignText: TextView
    /**
     * The preference is checked again because onSkillUpdate and onSkill call this directly,
     * without the check done in onResume; the skill view opens the rating pager on its skill
     * screen.
     */
    private fun showSkill(skill: Skill) {
        if (presenter.sharedPreferences.getString("driver_skill_enabled", "0") == "1") {
            skillView.visibility = View.VISIBLE
            skillView.initSkill(skill, localStorage.skillGroups)
            skillView.setOnClickListener {
                startActivity(
                    Intent(this, RatingViewPagerActivity::class.java).apply {
                        putExtra("extra_skill_screen", true)
                    }
                )
            }
        } else {
            skillView.visibility = View.GONE
        }
    }

    private fun showRating(ratingShow: RatingShow) {
        ratingView.showRating(ratingShow)
    }

    override fun onRatingUpdate() {
        // Does nothing when no rating update is stored.
        localStorage.ratingUpdate?.let { showRating(it) }
    }

    override fun onSkillUpdate() {
        localStorage.skill!!.let { showSkill(it) }
    }

    override fun onRating(rating: RatingShow) {
        showRating(rating)
    }

    /**
     * Only requests the automat status; the click action of driverState is then set by whichever
     * of the three settings callbacks below the presenter calls, and each call replaces the
     * previous listener.
     */
    private fun initClickListener() {
        presenter.getAutomatStatus()
    }

    override fun updateMagnetState() {
        presenter.getAutomatStatus()
    }

    override fun onDriverSettingsSettings() {
        driverState.setOnClickListener {
            startActivity(Intent(this, DriverSettingsActivity::class.java))
        }
    }

    override fun onMagnetSettings() {
        driverState.setOnClickListener {
            startActivity(Intent(this, MagnetActivity::class.java))
        }
    }

    override fun onMagnetSimpleSettings() {
        driverState.setOnClickListener {
            startActivity(Intent(this, MagnetAutomatViewPager::class.java))
        }
    }

    override fun showCompensation() {
        navigationView.menu.add(0, 7, 7, R.string.compensations)
            .setIcon(R.drawable.ic_compensations)
    }

    override fun showTinRequired(show: Boolean) {
        if (show) {
            // The view is shown with the inverse of presenter.tinRequired.
            tinRequiredView.show(!presenter.tinRequired)
        } else {
            tinRequiredView.hide()
        }
    }

    override fun onOptionDiscounts() {
        // Id 10 opens DiscountActivity in initNavigation; ids 12 and 13 below open BonusActivity
        // and WorkConditionsActivity.
        navigationView.menu.add(0, 10, 10, R.string.wog_stock)
            .setIcon(R.drawable.ic_discount_oil)
    }

    override fun onBonusActionEnabled() {
        navigationView.menu.add(0, 12, 3, R.string.promotions)
            .setIcon(R.drawable.ic_promotions)
    }

    override fun onWorkConditions() {
        navigationView.menu.add(0, 13, 10, R.string.work_conditions)
            .setIcon(R.drawable.ic_work_conditions_menu)
    }

    override fun onDriverState(driverState: DriverCabState) {
        setMagnetIcon(driverState)
        checkRatingView(driverState)
    }

    /**
     * With automat_enabled set to 1, the rating view is visible only while sending is active and
     * rating is enabled; otherwise an enabled rating only makes it visible, and this branch never
     * hides it.
     */
    private fun checkRatingView(driverCabState: DriverCabState) {
        val sharedPreferences = presenter.sharedPreferences
        if (sharedPreferences.getInt("automat_enabled", 0) == 1) {
            ratingView.visibility =
                if (driverCabState.isSendingActive
                    && presenter.sharedPreferences
                        .getString("driver_rating_enabled", "0") == "1"
                ) View.VISIBLE else View.GONE
        } else {
            if (presenter
                    .sharedPreferences
                    .getString("driver_rating_enabled", "0") == "1"
            ) {
                ratingView.isVisible = true
            }
        }
    }

    private fun setMagnetIcon(state: DriverCabState) {
        driverState.setDriverState(state)
    }

    override fun onPauseWorkingShift() {
        // Closes only this activity, unlike the close paths that call finishAffinity.
        finish()
    }

    @SuppressLint("MissingPermission")
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            android.R.id.home -> {
                val currentDestination = navController.currentDestination
                // On the full-screen orders destination the home button opens the drawer;
                // everywhere else the default handling applies.
                if (currentDestination?.id == R.id.orders_fragment) {
                    drawerLayout.openDrawer(GravityCompat.START)
                    true
                } else {
                    super.onOptionsItemSelected(item)
                }
            }
            else -> super.onOptionsItemSelected(item)
        }
    }

    override fun onError(message: String) {
        Toast.makeText(applicationContext, message, Toast.LENGTH_LONG).show()
    }

    override fun onError(@StringRes resId: Int) {
        Toast.makeText(applicationContext, resId, Toast.LENGTH_LONG).show()
    }

    override fun balanceCallback() {
        // Refreshes both the header balance and the driver info after the balance changes.
        presenter.loadBalance()
        presenter.onLoadDriverInfo()
    }

    override fun onCloseAppWithMagnet() {
        presenter.checkTrip()
        closeMenu()
    }

    /**
     * Stops the service when the app is closing, and otherwise only releases this activity's
     * binding so the service keeps running.
     */
    fun unregisterMainActivity() {
        if (closeApplication) stopService(Intent(this, LocationService::class.java))
        else {
            unbindService(serviceConnection)
        }
    }

    override fun closeActivity() {
        finishAffinity()
    }

    /**
     * The skill is shown again after listeners handle onSkillLoad, so any change they make to
     * localStorage.skill is displayed.
     */
    override fun onSkill() {
        localStorage.skill!!.let { showSkill(it) }
        appEvents.notifyListeners { onSkillLoad() }
        localStorage.skill!!.let { showSkill(it) }
    }

    override fun onSignUserStatus(signInUserStatus: SignInUserStatusEntity) {

        val status: RegistrationStatus = signInUserStatus.status
        // A missing rejection comment is passed as an empty message; the status and id are carried
        // to the web sign-up screen in the SIGN_UP extra.
        val message = signInUserStatus.rejectionComment ?: ""
        val id = signInUserStatus.id
        val signUpMessage =
            SignUpMessage("", message, status, id, "")

        val intentWebSign = Intent(this, WebSignUpActivity::class.java)
        intentWebSign.putExtra("SIGN_UP", signUpMessage)
        startActivity(intentWebSign)
    }

    override fun onWorkConditionsDialog() {
        val dialog = WorkConditionsDialog.newInstance()
        dialog.show(supportFragmentManager, "WorkConditionsDialog")
    }

    override fun hideTariffMenu() {
        // Null-safe because not every inflated drawer menu contains the tariff settings item.
        navigationView.menu.findItem(R.id.tariff_settings_fragment)?.isVisible = false
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // Forwards the result to the first child fragment of the nav host; a missing host or an
        // empty fragment list throws, and the exception is only logged.
        supportFragmentManager.findFragmentById(R.id.main_navigation_fragment).apply {
            try {
                this!!.childFragmentManager.fragments[0].onActivityResult(requestCode, resultCode, data)
            }catch (e: Exception) {
                Log.e("onActivityResult", e.toString())
            }
        }
    }

    override fun saveTin(view: TinRequiredView, tin: String) {
        presenter.saveTin(tin)
    }

    override fun selectBalance(view: TinRequiredView) {
        // While a TIN is required, this only hides the view; otherwise the balance selection goes
        // to the presenter.
        if (presenter.tinRequired) {
            view.hide()
        } else presenter.selectBalance()
    }
}
