/*
 * Drives the main screen. Most methods either read a flag from shared preferences or local storage
 * and tell MainView to show a menu item or dialog, or start a network request whose result is
 * stored and then handed to the view. Reactive requests run on the io scheduler and deliver on the
 * Android main thread, and their subscriptions are collected so onDestroy can clear them. Balance,
 * driver info and closing results come back through the interactor callback methods, because the
 * presenter passes itself to the interactor. Logging out checks for a current trip, turns the
 * magnet off remotely when online, and then resets the stored ride requests and balance.
 */
package valvatra.mirandakotlin.ui.main

import android.content.SharedPreferences

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers

import javax.inject.Inject

import valvatra.data.LocalStorageImpl
import valvatra.data.models.billEntity
import valvatra.data.models.bonusesEntity
import valvatra.data.models.rating
import valvatra.data.models.skill
import valvatra.data.models.skillGroup
import valvatra.data.models.skillStats
import valvatra.mirandakotlin.MirandaApi
import valvatra.mirandakotlin.R
import valvatra.mirandakotlin.core.RatingShow
import valvatra.mirandakotlin.core.entities.BillDataList
import valvatra.mirandakotlin.core.entities.login.Language
import valvatra.mirandakotlin.core.getways.SignUpFacade
import valvatra.mirandakotlin.core.getways.TripRequestsRepository
import valvatra.mirandakotlin.core.getways.repositories.SharedPrefManager
import valvatra.mirandakotlin.core.interactors.GeofenceInteractor
import valvatra.mirandakotlin.internal.TranslateManagerImpl
import valvatra.mirandakotlin.ui.TranslateManager
import valvatra.mirandakotlin.ui.bases.BasePresenter

import retrofit2.HttpException

class MainPresenterImpl @Inject constructor(val mainView: MainView,
                                            val sharedPreferences: SharedPreferences,
                                            val mainInteractor: MainInteractorImpl,
                                            val interactor: GeofenceInteractor,
                                            val localStorage: LocalStorageImpl,
                                            val mirandaApi: MirandaApi,
                                            val repository: TripRequestsRepository,
                                            val signInFacade: SignUpFacade,
                                            val sharedPrefManager: SharedPrefManager
)
    : BasePresenter(), MainInteractor.mainInteractorCallback {
    /**
     * Holds the subscriptions started here so onDestroy can dispose them with one clear call;
     * after clear the container can still accept new subscriptions.
     */
    val disposible = CompositeDisposable()

    init {
        // Each new presenter resets the logged-out flag to false; turnOff sets it back to true
        // when the app closes.
        sharedPreferences.edit().putBoolean("USER_LOGGED_OUT", false).apply()
    }

    /**
     * Loads receipts and passes on only those whose invoiceId is not in localStorage.readReceipts.
     * When loadDeviceData is true, device data is sent whether the request succeeds or fails, so a
     * receipt error never blocks that upload.
     */
    fun getReceipt(loadDeviceData: Boolean) {
        disposible.add(
            mainInteractor.getReceipts()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ payload: BillDataList ->
                    // Only receipts that have not been read yet
                    mainView.onReceiptList(
                        billEntity.asListMapper().invoke(payload.data).filter { !localStorage.readReceipts.contains(it.invoiceId) }
                    )
                    // On success, device data is sent only after the filtered list has reached the
                    // view.
                    if (loadDeviceData) sendDeviceData()
                }) { _: Throwable -> if (loadDeviceData) sendDeviceData() })
    }

    /**
     * The recommendation flag is not used; only the balance reaches the view.
     */
    override fun onBalanceLoaded(balance: Double, isBalanceRecommended: Boolean) {
        mainView.balanceLoaded(balance)
    }

    /**
     * Each value is forwarded only when it is not null, so a null field produces no view call for
     * it.
     */
    override fun onDriverInfoLoaded(driverInfo: String?, carInfo: String?, callSign: String?) {
        driverInfo?.let { mainView.driverInfoLoaded(it) }
        carInfo?.let { mainView.carInfoLoaded(it) }
        callSign?.let { mainView.callSignLoaded(it) }
    }

    fun checkIfMagnetWarning() {
        // The warning is shown only when magnet_warning is true; the view receives the
        // magnet_warning_time boolean, which is false when unset.
        if (sharedPreferences.getBoolean("magnet_warning", false)) mainView.onMagnetWarningShow(
            sharedPreferences.getBoolean(
                "magnet_warning_time",
                false
            )
        )
    }

    fun getMenuType() {
        // Company vehicles get no menu type; other vehicles get the stored
        // driver_app_show_products_list string, or "0" when it is absent.
        if (localStorage.isCompanyVehicle.not()) mainView.onMenuType(
            sharedPreferences.getString(
                "driver_app_show_products_list",
                "0"
            )
        )
    }

    fun getFundsStatus() {
        if (sharedPreferences.getBoolean("accounting_enabled_transit_withdrawal", false)) {
            localStorage.isCompanyVehicle
            mainView.onFundsShow()
        }
    }

    fun checkIsCompanyCar() {
        if (localStorage.isCompanyVehicle.not()) mainView.onDriverSettingsShow()
    }

    fun getVehicleType() {
        if (localStorage.isCompanyVehicle) mainView.onCompanyVehicle()
    }

    fun checkCardsAvailable() {
        // Reads this flag through SharedPrefManager rather than through sharedPreferences
        // directly.
        if (sharedPrefManager.getBoolean("accounting_driver_manual_withdrawal_enabled")) mainView.onShowCards()
    }

    fun getButtonExit() {
        if (localStorage.isCompanyVehicle.not()) mainView.onButtonShow()
    }

    override fun onError(message: String) {
        mainView.onError(message)
    }

    fun onLogout() {
        // Only hands the closing flow to the view; nothing is turned off here.
        mainView.onCloseAppWithMagnet()
    }

    /**
     * Runs after the interactor reports that the magnet is off for closing, and is also called
     * directly when offline. Local state is reset before the view closes the app and its menu.
     */
    override fun onAppClosingMagnetTurnedOff() {
        turnOff()
        mainView.onCloseApplication()
        mainView.closeMenu()
    }

    /**
     * On failure the stack trace is printed and the exception message is shown, or an empty string
     * when the message is null.
     */
    fun onMagnetTurnedOff() {
        disposible.add(
            mainInteractor.turnOffMagnet()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ mainView.onMagnetOff() }) { throwable: Throwable ->
                    throwable.printStackTrace()
                    if (throwable is HttpException && throwable.code() == 403) {
                        sharedPreferences.getInt(
                            "driver_app_use_own_geofence_service",
                            0
                        )
                    }
                    mainView.onError(throwable.message.orEmpty())
                }
        )
    }

    fun closeAppWithMagnetTurningOff() {
        // When offline, no request is made and the local shutdown runs at once; when online, the
        // interactor receives this presenter as its callback.
        if (localStorage.isOnline) mainInteractor.turnOffMagnetOnAppClosing(this)
        else onAppClosingMagnetTurnedOff()
    }

    fun sendDeviceData() {
        mainInteractor.sendDeviceData()
    }

    fun onLoadBalance() {
        mainInteractor.loadBalanceData(this)
    }

    fun onLoadDriverInfo() {
        mainInteractor.loadDriverData(this)
    }

    fun onOpenMagnetActivationActivity() {
        mainView.openMagnetActivationActivity()
    }

    fun checkCurrentTrip() {
        // Ending a shift is refused while any trip is flagged current; in that case the view gets
        // a warning instead.
        val trip = repository.trips.find { it.isCurrent }
        if (trip != null) mainView.onWarning(R.string.current_trip_already_exists)
        else mainView.onFinishWorkShift()
    }

    fun checkTrip() {
        // Uses the same current-trip test as checkCurrentTrip, but shows an error, and when no
        // trip is current it goes on to close the app with the magnet off.
        val trip = repository.trips.find { it.isCurrent }
        if (trip != null) mainView.onError(R.string.logout_current_trip)
        else {
            closeAppWithMagnetTurningOff()
        }
    }

    private fun turnOff() {
        // Clears the stored ride requests and writes -1000 under BALANCE together with the
        // logged-out flag; each edit is applied asynchronously.
        repository.updateRideRequests(emptyList())
        sharedPreferences.edit().putFloat("BALANCE", -1000F).apply()
        sharedPreferences.edit().putBoolean("USER_LOGGED_OUT", true).apply()
    }

    fun onDestroy() {
        // Disposes this presenter's subscriptions and lets the interactor release its own.
        disposible.clear()
        mainInteractor.onDestroy()
    }

    /**
     * Sends the current app locale to the server and, on completion, reloads localization; errors
     * are ignored.
     */
    fun changeLocale() {
        disposible.add(
            mirandaApi.changeLocale(Language(TranslateManager.appLocale)).execute {
                onComplete { getLocalization() }
                onError { }
            }
        )
    }

    fun getLocalization() {
        // serviceId must not be null here, because !! throws. The request is skipped when
        // serviceId is empty, and the translations it returns are saved through
        // TranslateManagerImpl.
        if (localStorage.serviceId!!.isNotEmpty()) disposables.add(mirandaApi
            .getLocalization(TranslateManager.appLocale, localStorage.serviceId!!)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ TranslateManagerImpl.saveLocalization(localStorage, it) })
            { }
        )
    }

    fun getOptionDiscounts() {
        // Offers are shown only when driver_app_show_offers is stored as the int 1.
        if (sharedPreferences.getInt("driver_app_show_offers", 0) == 1) {
            mainView.onOptionDiscounts()
        }
    }

    fun getRatingOptions() {
        // The rating entry appears when either rating or skill is enabled; these two flags are
        // read as the strings "1", unlike the int flags elsewhere.
        if (sharedPreferences.getString("driver_rating_enabled", "0") == "1" || sharedPreferences.getString(
                "driver_skill_enabled",
                "0"
            ) == "1"
        ) {
            mainView.onRatingShow()
        }
    }

    fun getRating(loadSkill: Boolean) {
        // On success, the mapped rating is copied into a RatingShow in local storage and shown. On
        // success or failure, bonus params are loaded next, and the skill too when loadSkill is
        // true, so a rating error does not stop the rest.
        disposible.add(mirandaApi.getRating().execute {
            onSuccess {
                rating.invoke(it.data).apply {
                    localStorage.ratingUpdate = RatingShow(
                        isBlocked,
                        isWarning,
                        isHighRating,
                        isLowRating,
                        baseRating,
                        currentRating,
                        highestRating,
                        status,
                        endPeriodTz
                    )
                }
                // Reads back the value just stored above, so it is not null here.
                mainView.onRating(localStorage.ratingUpdate!!)
                getBonusParams()
                if (loadSkill) getSkill()
            }
            onError {
                getBonusParams()
                if (loadSkill) getSkill()
            }
        })
    }

    fun getSkill() {
        // Stores the current skill. If no skill groups are cached they are fetched and that
        // request notifies the view; otherwise the view is notified now. Missing stats are fetched
        // separately and also call onSkill, so the view may be told more than once.
        disposible.add(mirandaApi.getCurrentSkill().execute {
            onSuccess {
                localStorage.skill = skill.invoke(it.data)
                if (localStorage.skillGroups.isEmpty()) getSkillGroups() else mainView.onSkill()
                if (localStorage.skillStats.isEmpty()) getSkillStats()
            }
            onError { }
        })
    }

    fun getSkillGroups() {
        disposible.add(mirandaApi.getSkillGroups().execute {
            onSuccess {
                localStorage.skillGroups = skillGroup.asListMapper().invoke(it.data)
                mainView.onSkill()
            }
            onError { }
        })
    }

    fun getSkillStats() {
        disposables.add(mirandaApi.getSkillStats().execute {
            onSuccess {
                localStorage.skillStats = skillStats.asListMapper().invoke(it.data)
                mainView.onSkill()
            }
            onError { }
        })
    }

    fun checkRegistration() {
        // signUpUser must not be null. A status request is made only for a non-empty requestId,
        // and only a successful result reaches the view.
        val requestId = localStorage.signUpUser!!.requestId
        if (requestId.isNotEmpty())
            disposables.add(signInFacade.getDriverStatus(requestId).execute { onSuccess { mainView.onSignUserStatus(it) } })
    }

    fun getBonusActionEnabled() {
        // The bonus action needs driver_app_show_bonuses equal to 1 and a vehicle that is not a
        // company vehicle.
        if (sharedPreferences.getInt("driver_app_show_bonuses", 0) == 1) {
            if (localStorage.isCompanyVehicle.not()) mainView.onBonusActionEnabled()
        }
    }

    fun getBonusParams() {
        // Stores the mapped bonus params without notifying the view; failures are ignored.
        disposible.add(mirandaApi.getBonusParams().execute {
            onSuccess {
                localStorage.bonusesParams = bonusesEntity.invoke(it.data)
            }
            onError { }
        })
    }

    fun getWorkConditions() {
        // Nothing is shown when there are no work conditions. The menu entry and the dialog have
        // separate flags, and showWorkConditionDialog is cleared once the dialog is shown, so
        // later calls skip it.
        if (localStorage.workConditions.isEmpty()) return
        if (sharedPreferences.getInt("driver_app_show_manuals_menu", 0) == 1 && localStorage.isCompanyVehicle.not()) mainView.onWorkConditions()
        if (sharedPreferences.getInt("driver_app_show_manuals", 0) == 1 && localStorage.showWorkConditionDialog && localStorage.isCompanyVehicle.not()) {
            mainView.onWorkConditionsDialog()
            localStorage.showWorkConditionDialog = false
        }
    }


    fun getTelegramShowing() {
        // Shows the link when driver_app_show_telegram_link is 1, passing an empty string when the
        // stored link is unset or null; otherwise the link is hidden.
        if (sharedPreferences.getInt("driver_app_show_telegram_link", 0) == 1) {
            mainView.showTelegramLink(
                sharedPreferences.getString("driver_app_telegram_link", "") ?: ""
            )
        } else {
            mainView.hideTelegramLink()
        }
    }
}
