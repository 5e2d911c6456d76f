/*
 * Runs the main screen shown after sign-in: it hosts the navigation graph and the side drawer,
 * shows balance, rating, skill and driver-status widgets, and routes presenter and service
 * callbacks to views. onCreate injects dependencies, applies the stored theme, inflates the
 * layout, registers two receivers, asks MainPresenterImpl for data and starts and binds
 * LocationService. The presenter answers through MainView methods, many of which add drawer items
 * at run time, while the service reaches the screen through
 * LocationServiceView.MainActivityCallbacks once bound. State is shared through localStorage, the
 * presenter's sharedPreferences and the bound service's presenter. Teardown in onDestroy or
 * closeApplication unbinds the service and stops it only when the app is closing.
 */
package valvatra.mirandakotlin.ui.main

import android.Manifest
import android.content.ActivityNotFoundException
import android.content.BroadcastReceiver
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.ServiceConnection
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.IBinder
import android.os.Looper
import android.provider.Settings
import android.util.Log
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.ViewTreeObserver
import android.view.WindowManager
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatDelegate
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.view.GravityCompat
import androidx.drawerlayout.widget.DrawerLayout
import androidx.navigation.NavController
import androidx.navigation.findNavController
import androidx.navigation.ui.NavigationUI

import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.material.navigation.NavigationView
import com.google.android.material.snackbar.Snackbar
import com.google.firebase.messaging.FirebaseMessaging
import com.google.gson.JsonObject

import io.reactivex.disposables.CompositeDisposable

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import java.util.concurrent.TimeUnit

import javax.inject.Inject

import valvatra.data.LocalStorageImpl
import valvatra.mirandakotlin.BillHelper
import valvatra.mirandakotlin.MirandaApplication
import valvatra.mirandakotlin.R
import valvatra.mirandakotlin.core.DriverEntity
import valvatra.mirandakotlin.core.RatingShow
import valvatra.mirandakotlin.core.SignInUserStatusEntity
import valvatra.mirandakotlin.core.Skill
import valvatra.mirandakotlin.core.entities.bill.BillEntity
import valvatra.mirandakotlin.di.components.DaggerMainComponent
import valvatra.mirandakotlin.di.components.MainComponent
import valvatra.mirandakotlin.di.modules.MainModule
import valvatra.mirandakotlin.extension.startForegroundLocationService
import valvatra.mirandakotlin.internal.LocationProvider
import valvatra.mirandakotlin.internal.OverlaySettingsProvider
import valvatra.mirandakotlin.internal.TranslateManagerImpl
import valvatra.mirandakotlin.mapping.showRating
import valvatra.mirandakotlin.services.location.LocationService
import valvatra.mirandakotlin.services.location.LocationServiceView
import valvatra.mirandakotlin.ui.AppEvents
import valvatra.mirandakotlin.ui.TranslateManager
import valvatra.mirandakotlin.ui.bases.internet.BaseNotificationActivity
import valvatra.mirandakotlin.ui.budgetfunds.BudgetFundsActivity
import valvatra.mirandakotlin.ui.dashboard.rides.RideListActivity
import valvatra.mirandakotlin.ui.discounts.DiscountActivity
import valvatra.mirandakotlin.ui.driversetting.DriverSettingsActivity
import valvatra.mirandakotlin.ui.funds.FundsActivity
import valvatra.mirandakotlin.ui.home.HomeActivity
import valvatra.mirandakotlin.ui.logikom.dashboard.MessageDialog
import valvatra.mirandakotlin.ui.logikom.dashboard.parking.ParkingsActivity
import valvatra.mirandakotlin.ui.logikom.dashboard.personal.PersonalFragment
import valvatra.mirandakotlin.ui.logikom.dashboard.report.FinishReportActivity
import valvatra.mirandakotlin.ui.login.signup.SignUpMessage
import valvatra.mirandakotlin.ui.login.signup.WebSignUpActivity
import valvatra.mirandakotlin.ui.magnetdialog.MagnetDialogActivity
import valvatra.mirandakotlin.ui.orders.item.SendCount
import valvatra.mirandakotlin.ui.orders.item.SendCountReceive
import valvatra.mirandakotlin.ui.rating.RatingViewPagerActivity
import valvatra.mirandakotlin.ui.rating.bonus.BonusActivity
import valvatra.mirandakotlin.ui.workconditions.WorkConditionsActivity
import valvatra.mirandakotlin.ui.workconditions.WorkConditionsDialog
import valvatra.mirandakotlin.utils.XiaomiUtilities
import valvatra.mirandakotlin.utils.getDriverStatus
import valvatra.mirandakotlin.utils.getDriverStatusDrawable
import valvatra.mirandakotlin.utils.showSkill

class MainActivity : BaseNotificationActivity(), LocationServiceView.MainActivityCallbacks,
    SendCount, MainView, AppEvents.Listener {
    /**
     * Built while the activity object is constructed, before onCreate, so inject() can run first
     * in onCreate; MainModule receives this activity.
     */
    val mainComponent: MainComponent = DaggerMainComponent.builder()
        .mainModule(MainModule(this))
        .appComponent(MirandaApplication.graph)
        .build()
    private val PERMISSION_REQUEST_CODE = 1

    lateinit var navController: NavController

    /**
     * Toolbar menu items and widgets stay null until onCreateOptionsMenu runs, so every update to
     * them goes through safe calls and does nothing before the menu exists.
     */
    var magnetItem: MenuItem? = null
    var backHome: MenuItem? = null
    var ratingItem: MenuItem? = null
    /**
     * Last requested visibility of the home item, kept so onCreateOptionsMenu can restore it when
     * the menu is rebuilt.
     */
    var isShowingHome = false
    var magnetContainer: ConstraintLayout? = null
    var magnetIcon: ImageView? = null
    /**
     * Socket state that picks the variant of the driver-status icon; starts as true until
     * socketStateChanged reports otherwise.
     */
    var isConnection = true
    /**
     * When true, unregisterMainActivity also stops LocationService instead of only unbinding from
     * it.
     */
    var closeApplication = false
    lateinit var langReceiver: BroadcastReceiver
    var parkingReceiver: BroadcastReceiver? = null
    lateinit var headerView: View
    lateinit var carInfo: TextView
    lateinit var driverInfo: TextView
    lateinit var callsignText: TextView
    var balanceText: TextView? = null
    var magnetCounter: TextView? = null
    var ratingContainer: ConstraintLayout? = null
    var ratingBigCircle: ProgressBar? = null
    var ratingSmallCircle: ProgressBar? = null
    var ratingText: TextView? = null
    var ratingIcon: ImageView? = null
    var sendCountReceiver: SendCountReceive? = null
    /**
     * Set in onServiceConnected and cleared on disconnect; every use is null-safe because binding
     * is asynchronous and may not have finished.
     */
    var locationService: LocationService? = null
    var serviceConnection: ServiceConnection? = null
    private val disposables = CompositeDisposable()
    private var overlaySettingsProvider: OverlaySettingsProvider? = null

    @Inject
    lateinit var localStorage: LocalStorageImpl

    @Inject
    lateinit var locationProvider: LocationProvider

    @Inject
    lateinit var mainPresenter: MainPresenterImpl

    @Inject
    lateinit var appEvents: AppEvents

    /**
     * Hides the drawer item with id navi.
     */
    override fun hideTelegramLink() {
        findViewById<NavigationView>(R.id.navigationView).menu.findItem(R.id.navi).isVisible = false
    }

    /**
     * Makes the navi item open the given link with ACTION_VIEW. Returning true consumes the click,
     * so the drawer listener set in initNavigation is not reached for this item.
     */
    override fun showTelegramLink(link: String) {
        findViewById<NavigationView>(R.id.navigationView).menu.findItem(R.id.navi)
            .setOnMenuItemClickListener {
                val intent = android.content.Intent(Intent.ACTION_VIEW)
                intent.data = android.net.Uri.parse(link)
                startActivity(intent)
                return@setOnMenuItemClickListener true
            }
    }

    /**
     * Order matters here: injection comes first so the presenter and storage exist, and the theme
     * is set before setContentView because a theme only applies to views inflated after it.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        mainComponent.inject(this)
        super.onCreate(savedInstanceState)
        val appEventListener = appEvents.addListener(this)
        disposables.addAll(appEventListener)
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)

        // The extra is removed from the launching intent so later reads of it in this instance see
        // false; the local intent declared below shadows the activity's intent.
        if (intent.getBooleanExtra("OPEN_CARDS", false)) {
            intent.removeExtra("OPEN_CARDS")
            val intent = Intent(this, FundsActivity::class.java)
            intent.action = "action_withdraw"
            startActivity(intent)
        }
        when {
            // NIGHT_MODE 2 picks the dark family and any other value the light one; FONT_SIZE 0
            // picks small, 1 middle and anything else big. With neither preference stored, both
            // default to 1 and AppThemeMiddle is used.
            mainPresenter.sharedPreferences.getInt("NIGHT_MODE", 1) == 2 -> {
                when (mainPresenter.sharedPreferences.getInt("FONT_SIZE", 1)) {
                    0 -> setTheme(R.style.AppDarkThemeSmall)

                    1 -> setTheme(R.style.AppDarkThemeMiddle)

                    else -> setTheme(R.style.AppDarkThemeBig)
                }
            }

            else -> {
                when (mainPresenter.sharedPreferences.getInt("FONT_SIZE", 1)) {
                    0 -> setTheme(R.style.AppThemeSmall)

                    1 -> setTheme(R.style.AppThemeMiddle)

                    else -> setTheme(R.style.AppThemeBig)
                }
            }
        }

        setContentView(R.layout.activity_main)
        setupLangReceiver()
        registerParkingReceiver()
        overlaySettingsProvider =
            OverlaySettingsProvider(this, this.lifecycle)
        setSupportActionBar(findViewById(R.id.toolbar))
        // Tells storage the main screen is open; onDestroy sets this back to false.
        mainPresenter.localStorage.isMainActivityOpen = true
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setHomeAsUpIndicator(R.drawable.ic_apps)
        findViewById<Toolbar>(R.id.toolbar).setTitleTextColor(
            ContextCompat.getColor(
                applicationContext,
                if (AppCompatDelegate.getDefaultNightMode() == AppCompatDelegate.MODE_NIGHT_YES) {
                    R.color.primaryDarkThemeColor
                } else {
                    R.color.whiteColor
                }
            )
        )
        // The header is inflated in code, so its views can only be looked up through headerView,
        // not through findViewById on the activity.
        headerView = findViewById<NavigationView>(R.id.navigationView).inflateHeaderView(R.layout.navigation_header)

        mainPresenter.getMenuType()
        mainPresenter.getVehicleType()
        carInfo = headerView.findViewById(R.id.navigation_main_car_info)
        driverInfo = headerView.findViewById(R.id.navigation_main_driver_info)
        callsignText = headerView.findViewById(R.id.navigation_main_callsign)
        balanceText = headerView.findViewById(R.id.balance)
        // True only on a fresh start: after recreation the saved bundle is non-null, and
        // onSaveInstanceState always writes IS_FIRST_LAUNCH into it.
        mainPresenter.getReceipt(savedInstanceState == null)
        mainPresenter.getWorkConditions()
        mainPresenter.getOptionDiscounts()
        mainPresenter.getRatingOptions()
        mainPresenter.checkCardsAvailable()
        // The service is started before binding because bindService below passes flag 0 without
        // BIND_AUTO_CREATE, which connects only to a service that is already running.
        startForegroundLocationService(true)
        serviceConnection = object : ServiceConnection {
            // The binder is cast to LocalBinder, so the service runs in this process. Registering
            // this activity comes before the driver-info and connection checks so that their
            // callbacks can reach this screen.
            override fun onServiceConnected(className: ComponentName, service: IBinder) {
                locationService = (service as LocationService.LocalBinder).getService()
                locationService?.registerMainActivity(this@MainActivity)
                mainPresenter.onLoadDriverInfo()
                locationService?.locationServicePresenter?.onCheckConnection()
                checkIfLatestOfferShouldBeOpened()
            }

            // Clearing serviceConnection makes unregisterMainActivity skip unbindService for a
            // connection that is already gone.
            override fun onServiceDisconnected(className: ComponentName) {
                locationService = null
                serviceConnection = null
            }
        }
        bindService(Intent(applicationContext, LocationService::class.java), serviceConnection!!, 0)
        navController = findNavController(R.id.main_navigation_fragment)
        try {
            // Saves device data together with the FCM token
            FirebaseMessaging.getInstance().token.addOnCompleteListener(
                OnCompleteListener<String> { task ->
                    if (!task.isSuccessful) {
                        return@OnCompleteListener
                    }
                    // Builds a device description and stores it as a JSON string under
                    // FIREBASE_TOKEN in the login_pref preferences; local_time is epoch
                    // milliseconds.
                    var jsonObject = JsonObject()
                    jsonObject.addProperty("name", Build.MANUFACTURER)
                    jsonObject.addProperty("manufacturer", Build.MODEL)
                    jsonObject.addProperty(
                        "device_id",
                        Settings.Secure.getString(this.getContentResolver(), Settings.Secure.ANDROID_ID)
                    )
                    jsonObject.addProperty("os", "android")
                    jsonObject.addProperty("firebase_token", task.result as String)
                    jsonObject.addProperty(
                        "local_time",
                        Calendar.getInstance().getTimeInMillis()
                    )
                    // Configuration.locales exists only from API 24, so older versions check the
                    // single locale field. Both branches store TranslateManager.appLocale, not the
                    // system locale, and only when the configuration reports a locale.
                    if (Build.VERSION.SDK_INT >= 24) {
                        val locales = resources?.configuration?.locales
                        if (locales != null && locales.size() > 0) {
                            jsonObject.addProperty("locale", TranslateManager.appLocale)
                        }
                    } else {
                        if (resources?.configuration?.locale != null) {
                            jsonObject.addProperty("locale", TranslateManager.appLocale)
                        }
                    }
                    getSharedPreferences(
                        "login_pref",
                        0
                    ).edit().putString("FIREBASE_TOKEN", jsonObject.toString()).apply()
                }
            )
        } catch (exception: Exception) {
        }

        // On each navigation the toolbar title follows the destination label. Only orders_fragment
        // keeps the ic_apps drawer icon; other destinations pass 0, which restores the theme's
        // default up arrow.
        navController.addOnDestinationChangedListener { _, destination, _ ->
            findViewById<Toolbar>(R.id.toolbar).title = destination.label
            val ordersFragments = arrayListOf(
                R.id.statistics_fragment,
                R.id.archive_fragment
            )
            val startFragments = arrayListOf(
                R.id.orders_fragment
            )
            supportActionBar?.setHomeAsUpIndicator(
                if (destination.id !in startFragments) 0 else R.drawable.ic_apps
            )
        }
        // Runs after navController is assigned because it wires the drawer to it.
        initNavigation()
        mainPresenter.getBonusActionEnabled()
    }

    /**
     * Wires the drawer to the nav controller and then replaces its item listener with one that
     * handles the numeric ids added in code by the presenter callbacks.
     */
    private fun initNavigation() {
        NavigationUI.setupWithNavController(findViewById<NavigationView>(R.id.navigationView), navController)
        // This listener replaces the one installed by setupWithNavController, so plain nav
        // destinations reach the else branch and are forwarded by hand.
        findViewById<NavigationView>(R.id.navigationView).setNavigationItemSelectedListener { item ->
            when (item.itemId) {
                // Ids 2, 3, 4, 10, 11, 12, 13 and 14 match the items added with Menu.add in
                // onFundsShow, onButtonShow and onExitShow, onDriverSettingsShow,
                // onOptionDiscounts, onRatingShow, onBonusActionEnabled, onWorkConditions and
                // onShowCards.
                2 -> {
                    startActivity(Intent(this, FundsActivity::class.java))
                }

                3 -> {
                    mainPresenter.onLogout()
                }

                4 -> {
                    startActivity(
                        Intent(
                            this,
                            DriverSettingsActivity::class.java
                        )
                    )
                }

                5 -> {
                    navController.navigate(R.id.tariff_settings_fragment)
                }

                R.id.finishShift -> {
                    mainPresenter.checkCurrentTrip()
                }

                R.id.statistics_fragment -> {
                    navController.navigate(R.id.statistics_fragment)
                }

                10 -> {
                    startActivity(Intent(this, DiscountActivity::class.java))
                }

                11 -> {
                    startActivity(Intent(this, RatingViewPagerActivity::class.java))
                }

                12 -> {
                    startActivity(Intent(this, BonusActivity::class.java))
                }

                13 -> {
                    startActivity(Intent(this, WorkConditionsActivity::class.java))
                }

                14 -> {
                    startActivity(Intent(this, BudgetFundsActivity::class.java))
                }

                else -> {
                    // Skips navigating when the destination is already current, so reselecting an
                    // item does not stack another copy of the same fragment.
                    if (navController.currentDestination?.id != item.itemId) {
                        NavigationUI.onNavDestinationSelected(item, navController)
                    }
                }
            }
            val drawer = findViewById<DrawerLayout>(R.id.drawerLayout)
            if (drawer.isDrawerOpen(GravityCompat.START)) {
                drawer.closeDrawer(GravityCompat.START)
            }
            // Returning true marks the item as selected whichever branch ran.
            true
        }

        mainPresenter.getTelegramShowing()

        // The navi item's action view only exists after layout, so its icon is set on the first
        // global layout. The listener removes itself at once, so this runs only one time.
        findViewById<NavigationView>(R.id.navigationView).viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                findViewById<NavigationView>(R.id.navigationView).viewTreeObserver.removeOnGlobalLayoutListener(this)
                val menuItem = findViewById<NavigationView>(R.id.navigationView).menu.findItem(R.id.navi)
                val imageView = menuItem.actionView?.findViewById<ImageView>(R.id.imageIc)
                imageView?.setImageResource(R.drawable.ic_telegram)
            }
        })
    }

    private fun setupLangReceiver() {
        langReceiver = object : BroadcastReceiver() {

            override fun onReceive(context: Context?, intent: Intent?) {
                mainPresenter.changeLocale()
            }
        }

        // ACTION_LOCALE_CHANGED is a system broadcast; each change makes the presenter reapply the
        // locale.
        registerReceiver(langReceiver, IntentFilter(Intent.ACTION_LOCALE_CHANGED))
    }

    private fun registerParkingReceiver() {
        // ENABLE shows the home item and DISABLE hides it; any other status falls back to the
        // stored isParkingEnabled flag.
        parkingReceiver = object : BroadcastReceiver() {
            override fun onReceive(context: Context?, intent: Intent?) {
                when (intent?.getSerializableExtra("param_parking_status") as PersonalFragment.ParkingStatus) {
                    PersonalFragment.ParkingStatus.ENABLE -> showHomeMenuItem(true)
                    PersonalFragment.ParkingStatus.DISABLE -> showHomeMenuItem(false)
                    else -> showHomeMenuItem(localStorage.isParkingEnabled)
                }
            }
        }
        val filter = IntentFilter("miranda.kotlin.parking_status")
        // Registered as not exported, so only broadcasts sent from inside this app with this
        // action reach the receiver.
        ContextCompat.registerReceiver(this, parkingReceiver, filter, ContextCompat.RECEIVER_NOT_EXPORTED)
    }

    /**
     * The home item and the magnet item are shown in turn, never together. The flag is stored even
     * when the items are still null, so the choice survives until the menu is created.
     */
    private fun showHomeMenuItem(showed: Boolean) {
        isShowingHome = showed
        backHome?.isVisible = showed
        magnetItem?.isVisible = !showed
    }

    /**
     * Guards against stacking dialogs, since showPermissionXiomi runs on every onResume.
     */
    private var isShowingXiaomiDialog = false

    private fun showPermissionXiomi() {
        try {
            // Runs only above API 23 and when XiaomiUtilities reports the system and finds either
            // of the two permission codes not granted, and only if that helper returns an intent.
            if (android.os.Build.VERSION.SDK_INT > android.os.Build.VERSION_CODES.M) {
                if (XiaomiUtilities.isMIUI() && (!XiaomiUtilities.isCustomPermissionGranted(
                        10021,
                        this
                    ) ||
                            !XiaomiUtilities.isCustomPermissionGranted(10020, this))
                ) {
                    var intent: Intent? = XiaomiUtilities.permissionManagerIntent(this)
                    if (intent != null && !isShowingXiaomiDialog) {
                        try {
                            isShowingXiaomiDialog = true
                            // The dialog cannot be cancelled. Approve opens the helper's settings
                            // intent, while Cancel clears the guard and calls this method again,
                            // so the dialog returns for as long as a permission is still missing.
                            AlertDialog.Builder(this)
                                .setTitle(getString(R.string.xiomi_need_background_perm))
                                .setMessage(getString(R.string.xiomi_need_background_perm_description))
                                .setPositiveButton(getString(R.string.approve)) { _, _ ->
                                    try {
                                        startActivity(intent)
                                    } catch (e: ActivityNotFoundException) {
                                    }
                                    isShowingXiaomiDialog = false
                                }
                                .setNegativeButton(getString(R.string.cancel)) { _, _ ->
                                    isShowingXiaomiDialog = false
                                    showPermissionXiomi()
                                }
                                .create().apply {
                                    setCancelable(false)
                                }.show()
                        } catch (e: Exception) {
                            // If building or showing the dialog throws, this falls back to the
                            // system app-details settings page for this package.
                            intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
                            intent.data = Uri.parse("package:" + packageName)
                            startActivity(intent)
                        }
                    }
                }
            }
        } catch (ex: Exception) {
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Marks the bundle as coming from this activity; onCreate only checks whether the bundle
        // is null when calling getReceipt.
        outState.putBoolean(IS_FIRST_LAUNCH, true)
    }

    override fun onFinishWorkShift() {
        val intent = Intent(this, FinishReportActivity::class.java)
        // The ScreenType extra tells FinishReportActivity it was opened to ask for the shift to be
        // finished.
        intent.putExtra("extra_finish_shift", FinishReportActivity.ScreenType.REQUEST_FINISH_SHIFT)
        startActivity(intent)
    }

    /**
     * message is a string resource id, resolved here and passed as text to MessageDialog.
     */
    override fun onWarning(message: Int) {
        val intent = Intent(this, MessageDialog::class.java)
        intent.putExtra("MESSAGE", getString(message))
        startActivity(intent)
    }

    /**
     * Menu type "1" inflates the tariff drawer menu and any other value the default one. The funds
     * and company-car requests follow so that their callbacks add items to an already inflated
     * menu.
     */
    override fun onMenuType(id: String) {
        if (id == "1") {
            findViewById<NavigationView>(R.id.navigationView).inflateMenu(R.menu.main_drawer_menu_tarrifs)
        } else {
            findViewById<NavigationView>(R.id.navigationView).inflateMenu(R.menu.main_drawer_menu)
        }
        mainPresenter.getFundsStatus()
        mainPresenter.checkIsCompanyCar()
    }

    /**
     * The third Menu.add argument is the ordering value, so this item sorts among the inflated
     * items at position 8 rather than at the end.
     */
    override fun onFundsShow() {
        findViewById<NavigationView>(R.id.navigationView).menu
            .add(Menu.NONE, 2, 8, R.string.withdrawal_funds).setIcon(R.drawable.ic_2)
    }

    /**
     * Adds the settings item (id 4) and then asks whether the exit item should be shown, which
     * leads to onButtonShow or onExitShow.
     */
    override fun onDriverSettingsShow() {
        findViewById<NavigationView>(R.id.navigationView).menu
            .add(Menu.NONE, 4, 8, R.string.mute_mode).setIcon(R.drawable.ic_driver_setting)
        mainPresenter.getButtonExit()
    }

    override fun onShowCards() {
        findViewById<NavigationView>(R.id.navigationView).menu
            .add(Menu.NONE, 14, 3, R.string.my_cards).setIcon(R.drawable.ic_card_black)
    }

    /**
     * Adds the rating item and requests the rating, passing true only when driver_skill_enabled is
     * stored as "1".
     */
    override fun onRatingShow() {
        findViewById<NavigationView>(R.id.navigationView).menu
            .add(Menu.NONE, 11, 4, R.string.rating_menu_title).setIcon(R.drawable.ic_rating_star)
        mainPresenter.getRating(mainPresenter.sharedPreferences.getString("driver_skill_enabled", "0") == "1")
    }

    override fun onButtonShow() {
        findViewById<NavigationView>(R.id.navigationView).menu
            .add(Menu.NONE, 3, 16, R.string.exit).setIcon(R.drawable.ic_logout)
    }

    override fun onExitShow() {
        findViewById<NavigationView>(R.id.navigationView).menu
            .add(Menu.NONE, 3, 16, R.string.exit).setIcon(R.drawable.ic_logout)
    }

    /**
     * Inflating into a menu that already has items appends this menu's items to it.
     */
    override fun onCompanyVehicle() {
        findViewById<NavigationView>(R.id.navigationView).inflateMenu(R.menu.main_drawer_menu_company_vehicle)
    }

    override fun checkIfLatestOfferShouldBeOpened() {
        Log.d("testing555","TEST $locationService")
    }

    /**
     * Handles the toolbar up arrow on non-start destinations; on orders_fragment
     * onOptionsItemSelected opens the drawer instead.
     */
    override fun onSupportNavigateUp(): Boolean {
        return navController.navigateUp()
    }

    override fun recreateActivity() {
        recreate()
    }

    override fun onShowWarningBalance() {
        AlertDialog.Builder(this)
            .setCancelable(false)
            .setTitle(R.string.attention)
            .setMessage(this@MainActivity.resources.getString(R.string.warning_low_balance))
            .setPositiveButton(R.string.okay) { _, _ -> }
            .setOnCancelListener { }
            .show()
    }

    /**
     * Locale.US fixes the decimal separator to a dot. For example, -12.345 becomes "-12.3 ₴" with
     * the negative background, while 0.0 becomes "0.0 ₴" with the normal background because only
     * values below zero switch it.
     */
    override fun balanceLoaded(balance: Double) {
        balanceText?.visibility = View.VISIBLE
        balanceText?.apply { text = "${String.format(Locale.US, "%.1f", balance)} ₴" }
        if (balance<0){
            balanceText?.apply { background= ContextCompat.getDrawable(this@MainActivity,R.drawable.negative_balance_background) }
        }else{
            balanceText?.apply { background= ContextCompat.getDrawable(this@MainActivity,R.drawable.balance_background) }
        }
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

    /**
     * Overwrites the name and call sign that driverInfoLoaded and callSignLoaded may have set
     * earlier.
     */
    override fun onDriverInfoLoaded(driverEntity: DriverEntity) {
        driverInfo.text = "${driverEntity.driverInfo?.firstName} ${driverEntity.driverInfo?.lastName}"
        callsignText.text = driverEntity.callsign
    }

    /**
     * Back first closes an open drawer and only leaves the screen when the drawer is already
     * closed.
     */
    override fun onBackPressed() {
        val drawer = findViewById<DrawerLayout>(R.id.drawerLayout)
        if (drawer.isDrawerOpen(GravityCompat.START))
            drawer.closeDrawer(GravityCompat.START)
        else super.onBackPressed()
    }

    override fun onReceiptList(receiptList: List<BillEntity>) {
        // Receipts whose invoiceId is in readReceipts are not opened. NEW_TASK together with
        // MULTIPLE_TASK starts each bill screen in a task of its own.
        for (i in receiptList) {
            if (localStorage.readReceipts.contains(i.invoiceId)) return
            val intent = BillHelper.newIntent(
                this,
                i, null
            )
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_MULTIPLE_TASK
            startActivity(intent)
        }
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)

        // Reads the permission state directly instead of grantResults and starts location updates
        // only if fine location is granted.
        if (requestCode == 34224) {
            if (ContextCompat.checkSelfPermission(applicationContext, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
                locationProvider.startLocationUpdates()
            }
        }
    }

    override fun onRestOrWashingStart() {
        // Runs the interface's default handling first. When the service is bound and its magnet is
        // on, the presenter is then asked to turn the magnet off; without a bound service nothing
        // else happens.
        super<AppEvents.Listener>.onRestOrWashingStart()
        locationService?.locationServicePresenter?.let {
            if (it.isMagnetEnabled) {
                mainPresenter.onMagnetTurnedOff()
            }
        }
    }

    override fun onMagnetOff() {
        with(Intent(this, MessageDialog::class.java)) {
            putExtra("MESSAGE", getString(R.string.magnet_turned_off))
            startActivity(this)
        }
    }

    /**
     * Clearing disposables drops the AppEvents subscription made in onCreate. Both receivers were
     * registered in onCreate, and the service is unbound last.
     */
    override fun onDestroy() {
        super.onDestroy()
        mainPresenter.localStorage.isMainActivityOpen = false
        mainPresenter.onDestroy()
        disposables.clear()
        unregisterReceiver(langReceiver)
        unregisterReceiver(parkingReceiver)
        unregisterMainActivity()
    }

    /**
     * Each resume tells the service presenter the screen is visible, resets onlineButtonState and
     * asks the service to check active trips.
     */
    override fun onResume() {
        super.onResume()
        locationProvider.onResume(this)
        locationService?.locationServicePresenter?.isMainActivityPaused = false
        mainPresenter.localStorage.onlineButtonState = false
        locationService?.locationServicePresenter?.checkActiveTrips()
        // The skill badge is shown only when the preference is "1" and the stored skill has a
        // non-blank groupId.
        if (mainPresenter.sharedPreferences.getString("driver_skill_enabled", "0") == "1" && localStorage.skill!!.groupId.isNotBlank()) {
            showSkill(localStorage.skill!!)
        }
        if (mainPresenter.sharedPreferences.getString("driver_rating_enabled", "0") == "1") {
            showRating(localStorage.ratingUpdate!!)
            checkTime()
        }
        // Repeated on each resume so the permission prompt comes back until it is resolved.
        showPermissionXiomi()
    }

    /**
     * Parses endPeriodTz with an RFC 822 zone such as +0200 and computes the seconds left until
     * it. For example, an end 30 minutes away gives 1800, which is below 2400, so the service
     * starts its rating refresh timer with 1800 seconds.
     */
    private fun checkTime() {
        val dateFormat = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssZ", Locale.US)
        if (localStorage.ratingUpdate!!.endPeriodTz.length > 0) {
            val diff = TimeUnit.MILLISECONDS.toSeconds(
                dateFormat.parse(localStorage.ratingUpdate!!.endPeriodTz).time - System.currentTimeMillis()
            )
            if (diff < RATING_TIMER_UPDATE) {
                locationService?.onRatingTimerRefreshStart(diff)
            }
        }
    }

    private fun checkIfMagnetWarning() {
        mainPresenter.checkIfMagnetWarning()
    }

    /**
     * IS_MAGNET_TIMER_ENDED is put only when isNoTimeRemaining is false. NEW_TASK lets the dialog
     * activity start in its own task.
     */
    override fun onMagnetWarningShow(isNoTimeRemaining: Boolean) {
        val intent = Intent(this, MagnetDialogActivity::class.java)
        if (!isNoTimeRemaining) {
            intent.putExtra("IS_MAGNET_TIMER_ENDED", true)
        }
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
        startActivity(intent)
    }

    override fun onPause() {
        super.onPause()
        // Lets the service presenter know the screen is in the background; onResume clears the
        // flag.
        locationService?.locationServicePresenter?.isMainActivityPaused = true
    }

    /**
     * Reloads the status icon because its drawable depends on the connection state as well as the
     * driver state.
     */
    override fun socketStateChanged(connected: Boolean) {
        isConnection = connected
        setMagnetIcon()
    }

    override fun socketReconnectTicked(secondsLeft: Long) {
        // The Snackbar duration is a custom value of 1000 ms, and the message includes the seconds
        // left before reconnecting.
        Snackbar.make(findViewById(R.id.statusText), getString(R.string.services_reconnect_tick, secondsLeft), 1000).show()
    }

    /**
     * The flag is set after unregisterMainActivity, so this first call only unbinds.
     * finishAffinity then leads to onDestroy, where the second call sees the flag and stops the
     * service, while the nulled connection prevents a second unbind.
     */
    override fun closeApplication(message: String) {
        Toast.makeText(applicationContext, message, Toast.LENGTH_LONG).show()
        unregisterMainActivity()
        closeApplication = true
        finishAffinity()
    }

    /**
     * Clears the session token in both storage places and resets skill data to defaults before
     * closing, with the same unbind-then-stop order as closeApplication.
     */
    override fun onCloseApplication() {
        localStorage.token = ""
        mainPresenter.sharedPreferences.edit().apply {
            putString("TOKEN", "")
            apply()
        }
        locationService?.sendAnalytics(4, null)
        localStorage.skillGroups = emptyList()
        localStorage.skill = Skill(true, null, null, "0", 0, false, "")
        localStorage.isSkillActivationShow = true
        unregisterMainActivity()
        closeApplication = true
        TranslateManagerImpl.clearTranslateCache()
        finishAffinity()
    }

    override fun closeMenu() {
        findViewById<DrawerLayout>(R.id.drawerLayout).closeDrawers()
    }

    /**
     * Forwards ride counters to whichever receiver is set; with none set, the data is only logged.
     */
    override fun sendData(type: RideListActivity.RideType, counter: Int) {
        Log.d("TESTINGSEND", "$type, $counter")
        sendCountReceiver?.receiveData(type, counter)
    }

    override fun openMagnetActivationActivity() {}

    /**
     * Restores home visibility from isShowingHome, binds the rating and magnet widgets from their
     * action views and then applies the service and company-vehicle rules. Returning true makes
     * the menu show.
     */
    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        menuInflater.inflate(R.menu.main_menu, menu)
        magnetItem = menu?.findItem(R.id.magnet_state)
        backHome = menu?.findItem(R.id.back_home_state)
        ratingItem = menu?.findItem(R.id.rating)
        showHomeMenuItem(isShowingHome)
        setMagnetIcon()
        magnetItem?.setOnMenuItemClickListener {
            mainPresenter.onOpenMagnetActivationActivity()
            return@setOnMenuItemClickListener true
        }
        ratingContainer = menu?.findItem(R.id.rating)?.actionView?.findViewById(R.id.ratingContainer)
        ratingContainer?.setOnClickListener {
            startActivity(Intent(this, RatingViewPagerActivity::class.java))
        }
        // The rating widget is hidden when driver_rating_enabled is "0" or not stored at all.
        if (mainPresenter.sharedPreferences.getString("driver_rating_enabled", "0") == "0") ratingItem?.isVisible = false

        ratingBigCircle = menu?.findItem(R.id.rating)?.actionView?.findViewById(R.id.ratingCircle)
        ratingSmallCircle = menu?.findItem(R.id.rating)?.actionView?.findViewById(R.id.ratingSmallCircle)
        ratingText = menu?.findItem(R.id.rating)?.actionView?.findViewById(R.id.ratingText)
        ratingIcon = menu?.findItem(R.id.rating)?.actionView?.findViewById(R.id.ratingIcon)
        showRating(localStorage.ratingUpdate!!)
        magnetContainer = menu?.findItem(R.id.magnet_state)?.actionView?.findViewById(R.id.magnetContainer)
        magnetCounter = menu?.findItem(R.id.magnet_state)?.actionView?.findViewById(R.id.magnetText)
        // When sending_round_enabled is 1, the magnet counter text is hidden and only the icon
        // stays.
        if (mainPresenter.sharedPreferences.getInt("sending_round_enabled", 0) == 1) {
            magnetCounter?.visibility = View.GONE
        }
        magnetIcon = menu?.findItem(R.id.magnet_state)?.actionView?.findViewById(R.id.magnetIcon)
        initClickListener()

        // Without a bound service, or with the magnet off, the home item is hidden. With the
        // magnet on, it is hidden only when isHomeBackEnabled is 0; otherwise the restored
        // visibility is kept.
        val service = locationService
        if (service != null) {
            if (service.locationServicePresenter?.isMagnetEnabled!!) {
                if (service.locationServicePresenter?.isHomeBackEnabled == 0) {
                    showHomeMenuItem(false)
                }
            } else {
                showHomeMenuItem(false)
            }
        } else {
            showHomeMenuItem(false)
        }

        locationService?.locationServicePresenter?.onCheckConnection()

        // For company vehicles the parking flag decides both visibility and target: enabled shows
        // the item and opens ParkingsActivity, disabled hides it and points it at HomeActivity.
        // Other vehicles keep the visibility chosen above and open HomeActivity.
        if (localStorage.isCompanyVehicle) {
            if (mainPresenter.localStorage.isParkingEnabled) {
                showHomeMenuItem(true)
                backHome?.setOnMenuItemClickListener {
                    startActivity(Intent(this, ParkingsActivity::class.java))
                    return@setOnMenuItemClickListener true
                }
            } else {
                showHomeMenuItem(false)
                backHome?.setOnMenuItemClickListener {
                    startActivity(Intent(this, HomeActivity::class.java))
                    return@setOnMenuItemClickListener true
                }
            }
        } else {
            backHome?.setOnMenuItemClickListener {
                startActivity(Intent(this, HomeActivity::class.java))
                return@setOnMenuItemClickListener true
            }
        }

        return true
    }

    /**
     * skill.showSkill fills the badge views from the skill and its groups. Tapping the badge opens
     * the rating screen directly on the skill page through extra_skill_screen.
     */
    private fun showSkill(skill: Skill) {
        if (mainPresenter.sharedPreferences.getString("driver_skill_enabled", "0") == "1") {
            val clickedSkill = findViewById<FrameLayout>(R.id.skillBigBg)
            if (clickedSkill != null) {
                val iconSkill = findViewById<FrameLayout>(R.id.skillsmallBg)
                val skillText = findViewById<TextView>(R.id.skillText)
                skill.showSkill(
                    clickedSkill,
                    iconSkill,
                    skillText,
                    findViewById<FrameLayout>(R.id.smallSkill),
                    localStorage.skillGroups
                )
                clickedSkill.visibility = View.VISIBLE
                clickedSkill.setOnClickListener {
                    val intent = Intent(this, RatingViewPagerActivity::class.java)
                    intent.putExtra("extra_skill_screen", true)
                    startActivity(Intent(intent))
                }
            } else {
                // Reached only when skillBigBg was not found, so the safe call leaves nothing to
                // hide.
                findViewById<FrameLayout>(R.id.skillBigBg)?.visibility = View.GONE
            }
        } else {
            findViewById<FrameLayout>(R.id.skillBigBg).visibility = View.GONE
        }
    }

    /**
     * The rating widgets are null before the options menu exists, so showRating receives them as
     * they currently are.
     */
    private fun showRating(rating: RatingShow) {
        rating.showRating(ratingText, ratingSmallCircle, ratingBigCircle, ratingIcon)
    }

    override fun onRating(rating: RatingShow) {
        showRating(rating)
    }

    /**
     * Tapping the magnet widget opens driver settings only for cars that are not company vehicles;
     * for company vehicles it does nothing.
     */
    private fun initClickListener() {
        magnetContainer?.setOnClickListener {
            if (!localStorage.isCompanyVehicle) {
                startActivity(Intent(this, DriverSettingsActivity::class.java))
            }
        }
    }

    override fun onSettingsUpdated() {
        showSkill(localStorage.skill!!)
    }

    /**
     * Adds the discounts item (id 10) at ordering position 10.
     */
    override fun onOptionDiscounts() {
        findViewById<NavigationView>(R.id.navigationView).menu
            .add(Menu.NONE, 10, 10, R.string.wog_stock).setIcon(R.drawable.ic_discount_oil)
    }

    /**
     * Adds the promotions item (id 12) at ordering position 4, next to the rating item.
     */
    override fun onBonusActionEnabled() {
        findViewById<NavigationView>(R.id.navigationView).menu
            .add(Menu.NONE, 12, 4, R.string.promotions).setIcon(R.drawable.ic_promotions)
    }

    override fun onWorkConditions() {
        findViewById<NavigationView>(R.id.navigationView).menu
            .add(Menu.NONE, 13, 10, R.string.work_conditions).setIcon(R.drawable.ic_work_conditions_menu)
    }

    /**
     * The drawable is chosen by the stored driver state together with isConnection. This does
     * nothing until the options menu has created magnetIcon.
     */
    private fun setMagnetIcon() {
        magnetIcon?.setImageDrawable(
            ContextCompat.getDrawable(
                applicationContext,
                localStorage.driverState.getDriverStatus().getDriverStatusDrawable(isConnection)
            )
        )
    }

    /**
     * Runs the listener's default handling before refreshing the icon.
     */
    override fun onDriverStateChange() {
        super<AppEvents.Listener>.onDriverStateChange()
        setMagnetIcon()
    }

    override fun onPauseWorkingShift() {
        finish()
    }

    /**
     * Runs each time the menu is prepared. The counter falls back to "0" when no service is bound,
     * and each call also requests a fresh balance from the presenter.
     */
    override fun onPrepareOptionsMenu(menu: Menu?): Boolean {
        magnetCounter?.text = locationService?.locationServicePresenter?.magnetCounter ?: "0"
        setMagnetIcon()
        initClickListener()
        mainPresenter.onLoadBalance()
        return true
    }

    /**
     * On orders_fragment the home button opens the drawer; everywhere else it falls through to the
     * default up handling.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            android.R.id.home -> {
                if (navController.currentDestination?.id == R.id.orders_fragment) {
                    findViewById<DrawerLayout>(R.id.drawerLayout).openDrawer(GravityCompat.START)
                    return true
                }

            }
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onError(error: String) {
        Toast.makeText(applicationContext, error, Toast.LENGTH_LONG).show()
    }

    override fun onError(error: Int) {
        Toast.makeText(applicationContext, error, Toast.LENGTH_LONG).show()
    }

    /**
     * Asks the presenter to check the current trip and closes the drawer.
     */
    override fun onCloseAppWithMagnet() {
        mainPresenter.checkTrip()
        closeMenu()
    }

    /**
     * Called from onDestroy, closeApplication and onCloseApplication. Nulling serviceConnection
     * makes later calls skip unbindService, while the service is stopped only once
     * closeApplication has been set.
     */
    fun unregisterMainActivity() {
        if (closeApplication) stopService(Intent(this, LocationService::class.java))
        serviceConnection?.let {
            locationService?.unregisterMainActivity()
            unbindService(it)
            serviceConnection = null
        }
    }

    /**
     * Notifies every AppEvents listener with onSkillLoad before refreshing this screen's own
     * badge.
     */
    override fun onSkill() {
        appEvents.notifyListeners { onSkillLoad() }
        showSkill(localStorage.skill!!)
    }

    /**
     * Wraps the sign-up status, with an empty string for a missing rejection comment, and passes
     * it to WebSignUpActivity under the SIGN_UP extra.
     */
    override fun onSignUserStatus(signInUserStatusEntity: SignInUserStatusEntity) {
        with(
            SignUpMessage("",
                signInUserStatusEntity.rejectionComment ?: "",
                signInUserStatusEntity.status,
                signInUserStatusEntity.id,
                ""
            )
        ) {
            val intent = Intent(this@MainActivity, WebSignUpActivity::class.java)
            intent.putExtra("SIGN_UP", this)
            startActivity(intent)
        }
    }

    override fun onWorkConditionsDialog() {
        // Shown through supportFragmentManager with a fixed tag.
        val workConditionsDialog =  WorkConditionsDialog.newInstance()
        workConditionsDialog.show(supportFragmentManager, "WorkConditionsDialog")
    }

    /**
     * This callback and the ones below post their work to the main looper, so views are updated on
     * the UI thread whatever thread the callback comes from. A NullPointerException, such as from
     * missing stored rating data, is logged instead of thrown.
     */
    override fun onRatingUpdate() {
        val mainThreadHandler = Handler(Looper.getMainLooper())
        mainThreadHandler.post(object : Runnable {
            override fun run() {
                try {
                    showRating(localStorage.ratingUpdate!!)
                } catch (e: NullPointerException){
                    Log.d("mainThread",e.message.toString())
                }
            }
        })
    }

    override fun onSkillUpdate() {
        val mainThreadHandler = Handler(Looper.getMainLooper())
        mainThreadHandler.post(object : Runnable {
            override fun run() {
                try {
                    showSkill(localStorage.skill!!)
                } catch (e: NullPointerException){
                    Log.d("mainThread",e.message.toString())
                }
            }
        })
    }

    override fun onDriverState() {
        val mainThreadHandler = Handler(Looper.getMainLooper())
        mainThreadHandler.post(object : Runnable {
            override fun run() {
                try {
                    setMagnetIcon()
                } catch (e: NullPointerException){
                    Log.d("mainThread",e.message.toString())
                }
            }
        })
    }

    override fun showBillScreen(billEntity: BillEntity) {
        val mainThreadHandler = Handler(Looper.getMainLooper())
        mainThreadHandler.post(object : Runnable {
            override fun run() {
                try {
                    // Invoices already in readReceipts are not shown again.
                    if (!localStorage.readReceipts.contains(billEntity.invoiceId)) {
                        val intent = BillHelper.newIntent(this@MainActivity,
                            billEntity)
                        startActivity(intent)
                    }
                } catch (e: NullPointerException){
                    Log.d("mainThread",e.message.toString())
                }
            }
        })
    }

    override fun onMagnetCounter(magnetCount: String) {
        val mainThreadHandler = Handler(Looper.getMainLooper())
        mainThreadHandler.post(object : Runnable {
            override fun run() {
                try {
                    magnetCounter?.text = magnetCount
                } catch (e: NullPointerException){
                    Log.d("mainThread",e.message.toString())
                }
            }
        })
    }

    /**
     * Reloads both the balance and the driver info on the main thread.
     */
    override fun balanceCallback() {
        val mainThreadHandler = Handler(Looper.getMainLooper())
        mainThreadHandler.post(object : Runnable {
            override fun run() {
                try {
                    mainPresenter.onLoadBalance()
                    mainPresenter.onLoadDriverInfo()
                } catch (e: NullPointerException){
                    Log.d("mainThread",e.message.toString())
                }
            }
        })
    }

    /**
     * Applies only to company vehicles. Because the parking check runs last, it decides the final
     * state of the home item: enabled parking shows it and opens ParkingsActivity, otherwise it is
     * hidden and opens HomeActivity.
     */
    override fun onBackHomeEnabledChanged(homeBackEnabled: Int) {
        val mainThreadHandler = Handler(Looper.getMainLooper())
        mainThreadHandler.post(object : Runnable {
            override fun run() {
                try {
                    if (localStorage.isCompanyVehicle) {
                        if (homeBackEnabled == 0) {
                            showHomeMenuItem(false)
                        } else {
                            val service = locationService
                            if (service != null) {
                                if (service.locationServicePresenter?.isMagnetEnabled!!) {
                                    showHomeMenuItem(true)
                                }
                            } else {
                                showHomeMenuItem(false)
                            }
                        }
                        val service = locationService
                        if (service != null) {
                            if (!service.locationServicePresenter?.isMagnetEnabled!!) {
                                showHomeMenuItem(false)
                            }
                        } else {
                            showHomeMenuItem(false)
                        }
                        if (mainPresenter.localStorage.isCompanyVehicle) {
                            if (mainPresenter.localStorage.isParkingEnabled) {
                                showHomeMenuItem(true)
                                backHome?.setOnMenuItemClickListener {
                                    startActivity(Intent(this@MainActivity, ParkingsActivity::class.java))
                                    return@setOnMenuItemClickListener true
                                }
                            } else {
                                showHomeMenuItem(false)
                                backHome?.setOnMenuItemClickListener {
                                    startActivity(Intent(this@MainActivity, HomeActivity::class.java))
                                    return@setOnMenuItemClickListener true
                                }
                            }
                        }
                    }
                } catch (e: NullPointerException){
                    Log.d("mainThread",e.message.toString())
                }
            }
        })
    }

    override fun onDisableOnline() {

    }

    companion object {
        /**
         * In seconds; checkTime starts the service's rating refresh timer when the rating period
         * ends sooner than this, that is within 40 minutes.
         */
        const val RATING_TIMER_UPDATE = 2400
        const val EXTRA_SETTINGS = 3456
        /**
         * Bundle key written in onSaveInstanceState.
         */
        const val IS_FIRST_LAUNCH = "is_first_launch"
    }
}
