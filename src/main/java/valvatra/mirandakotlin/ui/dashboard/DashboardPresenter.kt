/*
 * Drives the dashboard screen. It turns stored settings and cached data into calls on
 * DashboardView that show or hide menu items, dialogs and warnings. It also runs Rx requests for
 * startup data, receipts, rating, skill, bonuses and localization, and caches the results in
 * LocalStorageImpl before updating the view. Requests run on the io scheduler and results arrive
 * on the Android main thread. Construction clears the logged-out flag and starts watching the TIN
 * requirement. Closing the app through turnOff sets that flag back to true and clears ride
 * requests.
 */
package valvatra.mirandakotlin.ui.dashboard

import android.content.SharedPreferences

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers

import javax.inject.Inject

import valvatra.data.LocalStorageImpl
import valvatra.data.RetryWithDelay
import valvatra.data.models.billEntity
import valvatra.data.models.bonusesEntity
import valvatra.data.models.rating
import valvatra.data.models.skill
import valvatra.data.models.skillGroup
import valvatra.data.models.skillStats
import valvatra.mirandakotlin.MirandaApi
import valvatra.mirandakotlin.R
import valvatra.mirandakotlin.core.RatingShow
import valvatra.mirandakotlin.core.SendingFilter
import valvatra.mirandakotlin.core.SendingFilterType
import valvatra.mirandakotlin.core.entities.BillDataList
import valvatra.mirandakotlin.core.entities.FilerScope
import valvatra.mirandakotlin.core.entities.FilterOrder
import valvatra.mirandakotlin.core.entities.SendingFilterResponse
import valvatra.mirandakotlin.core.entities.login.Language
import valvatra.mirandakotlin.core.entities.tariffs.SendingFilterModel
import valvatra.mirandakotlin.core.entities.tariffs.TariffFilterStateType
import valvatra.mirandakotlin.core.extensions.writeCellsToTemplates
import valvatra.mirandakotlin.core.getways.DriverCabRepository
import valvatra.mirandakotlin.core.getways.MirandaFacade
import valvatra.mirandakotlin.core.getways.SignUpFacade
import valvatra.mirandakotlin.core.getways.TripRequestsRepository
import valvatra.mirandakotlin.core.getways.repositories.SharedPrefManager
import valvatra.mirandakotlin.core.interactors.GeofenceInteractor
import valvatra.mirandakotlin.core.interactors.utax.TinInteractor
import valvatra.mirandakotlin.internal.TranslateManagerImpl
import valvatra.mirandakotlin.models.DriverCabRepoImpl
import valvatra.mirandakotlin.ui.TranslateManager
import valvatra.mirandakotlin.ui.bases.BasePresenter
import valvatra.mirandakotlin.ui.main.MainInteractor
import valvatra.mirandakotlin.ui.main.MainInteractorImpl

import retrofit2.HttpException

/**
 * Presenter built by injection. It implements the main interactor callback, so loadBalance,
 * onLoadDriverInfo and closeAppWithMagnetTurningOff hand `this` to MainInteractorImpl, and results
 * come back through the overridden methods below.
 */
class DashboardPresenter @Inject constructor(
    val mainView: DashboardView,
    val sharedPreferences: SharedPreferences,
    val mainInteractor: MainInteractorImpl,
    val interactor: GeofenceInteractor,
    val localStorage: LocalStorageImpl,
    val mirandaApi: MirandaApi,
    val repository: TripRequestsRepository,
    val signInFacade: SignUpFacade,
    val driverCabRepository: DriverCabRepository,
    val networkFacade: MirandaFacade,
    val stateRepo: DriverCabRepoImpl,
    val tinInteractor: TinInteractor,
    val sharedPrefManager: SharedPrefManager
) : BasePresenter(), MainInteractor.mainInteractorCallback
{
    // Holds most of this presenter's subscriptions; onDestroy clears it.
    val disposible = CompositeDisposable()

    // Runs once at construction, before any screen method is called.
    init
    {
        // Resets the flag that turnOff sets to true, so a new presenter starts in the logged-in
        // state.
        sharedPreferences.edit().putBoolean("USER_LOGGED_OUT", false).apply()
        observeTinRequired()
    }

    // Falls back to 8 when the key is absent. A stored value that is not an integer string makes
    // toInt throw. It is read again on each access and used as the resolution for destination
    // cells in the simple-mode filter.
    private val resolutionH3: Int
        get() = sharedPreferences.getString("sending_round_resolution", "8")?.toInt() ?:8

    // Not cached; each read goes to SharedPrefManager.
    val tinRequired: Boolean
        get() = sharedPrefManager.getBoolean("accounting_driver_card_transactions_require_tin")

    // Fetches the private startup bundle once, resubscribing through RetryWithDelay(3, 500) on
    // failure. It then fans each optional section out into localStorage and the view. Errors are
    // dropped without a view update.
    fun getStartupPrivate() {
        disposible.add(networkFacade.getStartupPrivate().toObservable()
            .retryWhen(RetryWithDelay(3, 500))
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeOn(Schedulers.io())
            .subscribe({
                // Work mode is active while the stored expiry lies in the future; an expiry 1000
                // ms ahead gives true, one already past gives false.
                val workMode = localStorage.selectWorkModeExpireTime >
                        System.currentTimeMillis()
                // Every section is nullable. A missing section leaves its previously stored value
                // untouched and triggers no view call.
                it?.data?.let { data ->
                    mainView.onReceiptList(billEntity.asListMapper()(data.receipts), workMode)

                    data.bonusParams?.let {
                        localStorage.bonusesParams = bonusesEntity.invoke(it)
                    }

                    data.skill?.state?.let {
                        localStorage.skill = skill.invoke(it)
                    }

                    // onSkill is only called when stats are present, after they are stored.
                    data.skill?.stats?.let {
                        localStorage.skillStats =
                            skillStats.asListMapper()(it)
                        mainView.onSkill()
                    }

                    // Maps the rating state to RatingShow field by field, the same way getRating
                    // does, stores it and pushes it to the view.
                    data.rating?.state?.let {
                        val ratingModel = rating.invoke(it)
                        localStorage.ratingUpdate = with(ratingModel) {
                            RatingShow(
                                isBlocked = isBlocked,
                                isWarning = isWarning,
                                isHighRating = isHighRating,
                                isLowRating = isLowRating,
                                baseRating = baseRating,
                                currentRating = currentRating,
                                highestRating = highestRating,
                                status = status,
                                endPeriodTz = endPeriodTz

                            )
                        }
                        mainView.onRating(localStorage.ratingUpdate!!)
                    }

                    // Replaces the whole filterOrders list with a single entry built from the
                    // simple-mode filter, whose destinations are rewritten into cells at
                    // resolutionH3.
                    data.automat?.simpleModeFilter?.let {
                        val filtersOrders = ArrayList<FilterOrder>()
                        filtersOrders.add(
                            it.copy(destinations = it.destinations
                                .writeCellsToTemplates(resolutionH3)).toFilterOrder()
                        )
                        localStorage.filterOrders = filtersOrders
                        // True only when that single stored entry is active and has AUTOMAT scope.
                        // The driver cab state is copied with just isAutomatSending changed.
                        val availabilityMetModeSetting = localStorage.filterOrders
                            .any { filterOrder ->
                                filterOrder.isActive && filterOrder.scope == FilerScope.AUTOMAT
                            }
                        driverCabRepository.updateDriverCabState(driverCabRepository.getDriverCabState().copy(isAutomatSending = availabilityMetModeSetting))
                    }

                    // Stored as the two-entry city/intercity list built by getSendingFilterModel.
                    data.sendingFilter?.let {
                        localStorage.filterCityIntercity = getSendingFilterModel(it)
                    }

                    data.profile?.let { profile ->
                        localStorage.driverProfile = profile
                        // A missing TIN is passed to updateTinRequired as an empty string.
                        val tin= profile.tin ?: ""
                        disposables.add(tinInteractor.updateTinRequired(tin))
                    }
                }
            }, {

            }))
    }

    // Always returns two entries, CITY first, then INTERCITY, each CHECKED when its flag is
    // enabled. For example, isIncityEnabled true and isIntercityEnabled false give [CITY CHECKED,
    // INTERCITY UNCHECKED].
    private fun getSendingFilterModel(sendingFilter: SendingFilterResponse): List<SendingFilterModel>
    {
        val sendingFilterList = ArrayList<SendingFilterModel>()

        sendingFilterList.add(SendingFilterModel(SendingFilter(
            SendingFilterType.CITY,
            sendingFilter.isIncityEnabled),if(sendingFilter.isIncityEnabled) TariffFilterStateType.CHECKED else TariffFilterStateType.UNCHECKED)
        )

        sendingFilterList.add(SendingFilterModel(SendingFilter(
            SendingFilterType.INTERCITY,
            sendingFilter.isIntercityEnabled),if(sendingFilter.isIntercityEnabled) TariffFilterStateType.CHECKED else TariffFilterStateType.UNCHECKED)
        )

        return sendingFilterList
    }

    // Loads receipts through the interactor and drops those whose invoiceId is in readReceipts. If
    // receipts 1, 2 and 3 arrive and 2 is stored as read, the view gets 1 and 3.
    fun getReceipt() {
        disposible.add(mainInteractor.getReceipts().subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe
            ({ t: BillDataList ->
                val workMode = localStorage.selectWorkModeExpireTime >
                        System.currentTimeMillis()
                var list = billEntity.asListMapper().invoke(t.data)
                list = list.filter {
                    !localStorage.readReceipts.contains(it.invoiceId)
                }
                mainView.onReceiptList(list,  workMode)
            }, {

            }))
    }

    // Shows or hides the TIN prompt whenever the requirement changes
    private fun observeTinRequired()
    {
        // Each emission from the TIN observable shows or hides the prompt. An error shows the
        // network error string and ends the subscription.
        val disposable = tinInteractor.getTinRequiredObservable()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                { required ->
                    mainView.showTinRequired(required)
                },
                { mainView.onError(R.string.network_error) }
            )
        disposables.add(disposable)
    }

    // Forwards each driver cab state emitted by the repository's subject to the view; errors are
    // ignored.
    fun getDriverCabState() {
        disposible.add(driverCabRepository.driverCabStateSubject.execute {
            onNext { mainView.onDriverState(it) }
            onError { }
        })
    }

    override fun onBalanceLoaded(balance: Double, isBalanceRecommended: Boolean) {
        mainView.balanceLoaded(balance, isBalanceRecommended)
    }

    // Each value is forwarded only when non-null, so a null leaves that part of the view as it
    // was.
    override fun onDriverInfoLoaded(driverInfo: String?, carInfo: String?, callSign: String?) {
        if (driverInfo != null) {
            mainView.driverInfoLoaded(driverInfo)
        }
        if (carInfo != null) {
            mainView.carInfoLoaded(carInfo)
        }
        if (callSign != null) {
            mainView.callSignLoaded(callSign)
        }
    }

    // The warning appears only when magnet_warning is set; magnet_warning_time is passed through
    // as the view's argument.
    fun checkIfMagnetWarning() {
        if (sharedPreferences.getBoolean("magnet_warning", false))
            mainView.onMagnetWarningShow(sharedPreferences.getBoolean("magnet_warning_time", false))
    }

    fun getMenuType() {
        // Company vehicles never receive a menu type; otherwise the stored string, or "0" when
        // absent, is forwarded.
        if (!localStorage.isCompanyVehicle)
            mainView.onMenuType(sharedPreferences.getString("driver_app_show_products_list", "0"))
    }

    // For company vehicles nothing is shown; otherwise funds are shown only when the stored int
    // equals 1.
    fun getFundsStatus() {
        if (localStorage.isCompanyVehicle)
            return
        mainView.onFundsShow(sharedPreferences.getInt("driver_accounting_balance_pay_card_enabled", 0) == 1)
    }

    fun checkIsCompanyCar() {
        // With automat enabled, driver settings are never offered here, whatever the vehicle type.
        if (sharedPreferences.getInt("automat_enabled", 0) == 1) return
        if (!localStorage.isCompanyVehicle) {
            mainView.onDriverSettingsShow()
        }
    }

    fun getVehicleType() {
        if (localStorage.isCompanyVehicle) mainView.onCompanyVehicle()
    }

    fun getButtonExit() {
        if (!localStorage.isCompanyVehicle) {
            mainView.onButtonShow()
        }
    }

    override fun onError(message: String) {
        mainView.onError(message)
    }

    // Only asks the view; no state changes here.
    fun onLogout() {
        mainView.onCloseAppWithMagnet()
    }

    // Reached either from the interactor after the magnet is turned off, or directly when offline.
    // Local state is cleared by turnOff before the view closes the app and its menu.
    override fun onAppClosingMagnetTurnedOff() {
        turnOff()
        mainView.onCloseApplication()
        mainView.closeMenu()
    }

    fun onMagnetTurnedOff() {
        // On failure the stack trace is printed and the view gets the error message, or an empty
        // string when the throwable has none.
        disposible.add(mainInteractor.turnOffMagnet()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ mainView.onMagnetOff() }, { e ->
                    e.printStackTrace()
                    if (e is HttpException) {
                        if (e.code() == 403 && sharedPreferences.getInt("driver_app_use_own_geofence_service", 0) == 0) {
                        }
                    }
                    mainView.onError(e.message ?: "")
                }))
    }

    fun closeAppWithMagnetTurningOff() {
        // Online, the interactor turns the magnet off and then calls onAppClosingMagnetTurnedOff.
        // Offline, the network step is skipped and closing runs at once.
        if (localStorage.isOnline) mainInteractor.turnOffMagnetOnAppClosing(this) else onAppClosingMagnetTurnedOff()
    }

    fun sendDeviceData() {
        mainInteractor.sendDeviceData()
    }

    fun loadBalance() {
        mainInteractor.loadBalanceData(this)
    }

    fun onLoadDriverInfo() {
        mainInteractor.loadDriverData(this)
    }

    fun checkCurrentTrip() {
        // A null trip list counts as having no current trip, so the shift may finish.
        val currentTripsList = repository.trips?.filter { it.isCurrent }
        if (!currentTripsList.isNullOrEmpty()) {
            mainView.onWarning(R.string.current_trip_already_exists)
        } else
            mainView.onFinishWorkShift()
    }

    fun checkTrip() {
        // Same current-trip test as checkCurrentTrip, but a current trip blocks logout with an
        // error instead of a warning.
        val currentTripsList = repository.trips?.filter { it.isCurrent }
        if (!currentTripsList.isNullOrEmpty()) {
            mainView.onError(R.string.logout_current_trip)
        } else  closeAppWithMagnetTurningOff()
    }

    // Empties the ride requests, writes -1000 to BALANCE and marks the user as logged out, the
    // reverse of the init block. Each preference is applied in its own edit.
    private fun turnOff() {
        repository.updateRideRequests(emptyList())
        sharedPreferences.edit().putFloat("BALANCE", -1000f).apply()
        sharedPreferences.edit().putBoolean("USER_LOGGED_OUT", true).apply()
    }

    // Clears the subscriptions in disposible and lets the interactor release its own.
    fun onDestroy() {
        disposible.clear()
        mainInteractor.onDestroy()
    }

    // Sends the current app locale to the server. Only after that completes is the localization
    // fetched, so the texts match the new locale.
    fun changeLocale()
    {
        disposible.add(mirandaApi.changeLocale(Language(TranslateManager.appLocale)).execute {
            onComplete { getLocalization() }
            onError { }
        })
    }

    fun getLocalization() {
        // Requires localStorage.serviceId to be set; `!!` throws a NullPointerException when it is
        // null. The result is saved through TranslateManagerImpl.
        disposables.add(mirandaApi.getLocalization(TranslateManager.appLocale, localStorage.serviceId!!)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    TranslateManagerImpl.saveLocalization(localStorage,it)
                }, {}))
    }

    fun getOptionDiscounts() {
        if (sharedPreferences.getInt("driver_app_show_offers", 0) == 1) mainView.onOptionDiscounts()
    }

    // The rating entry is shown when either the rating flag or the skill flag equals "1".
    fun getRatingOptions() {
        if (sharedPreferences.getString("driver_rating_enabled", "0") == "1"
            || sharedPreferences.getString("driver_skill_enabled", "0") == "1") mainView.onRatingShow()
    }

    fun getRating()
    {
        disposible.add(mirandaApi.getRating().execute {
            onSuccess {
                val ratingModel = rating.invoke(it.data)
                localStorage.ratingUpdate = with(ratingModel) {
                    RatingShow(
                        isBlocked = isBlocked,
                        isWarning = isWarning,
                        isHighRating = isHighRating,
                        isLowRating = isLowRating,
                        baseRating = baseRating,
                        currentRating = currentRating,
                        highestRating = highestRating,
                        status = status,
                        endPeriodTz = endPeriodTz
                    )
                }
                mainView.onRating(localStorage.ratingUpdate!!)
            }
            onError { }
        })
    }

    // Stores the current skill. If no skill groups are cached, it fetches them and onSkill waits
    // for that result; otherwise onSkill fires at once. A separate stats fetch also calls onSkill,
    // so the view can be notified twice.
    fun getSkill()
    {
        disposible.add(mirandaApi.getCurrentSkill().execute {
            onSuccess {
                localStorage.skill = skill.invoke(it.data)
                if (localStorage.skillGroups.isEmpty()) getSkillGroups() else mainView.onSkill()
                if (localStorage.skillStats.isEmpty()) getSkillStats()
            }
            onError { }
        })
    }

    fun getSkillGroups()
    {
        disposible.add(mirandaApi.getSkillGroups().execute {
            onSuccess {
                localStorage.skillGroups = skillGroup.asListMapper().invoke(it.data)
                mainView.onSkill()
            }
            onError { }
        })
    }

    fun getSkillStats()
    {
        disposables.add(mirandaApi.getSkillStats().execute {
            onSuccess {
                localStorage.skillStats = skillStats.asListMapper().invoke(it.data)
                mainView.onSkill()
            }
            onError { }
        })
    }

    fun checkRegistration()
    {
        // signUpUser must be non-null or `!!` throws. An empty requestId sends no request, and
        // only a successful status reaches the view.
        val requestId = localStorage.signUpUser!!.requestId
        if (requestId.isNotEmpty())
        disposables.add(signInFacade.getDriverStatus(requestId).execute {
            onSuccess { mainView.onSignUserStatus(it) }
        })
    }

    fun getBonusActionEnabled() {
        // Bonuses need both the show flag equal to 1 and a vehicle that is not a company vehicle.
        if (sharedPreferences.getInt("driver_app_show_bonuses", 0) == 1 && !localStorage.isCompanyVehicle)
        {
            mainView.onBonusActionEnabled()
        }
    }

    fun getBonusParams() {
        // Only refreshes the cached bonus parameters; the view is not notified.
        disposible.add(mirandaApi.getBonusParams().execute {
            onSuccess { localStorage.bonusesParams = bonusesEntity.invoke(it.data) }
            onError { }
        })
    }

    fun getWorkConditions()
    {
        // With no stored work conditions, neither the menu entry nor the dialog is offered.
        if (localStorage.workConditions.isEmpty()) return
        if (sharedPreferences.getInt("driver_app_show_manuals_menu", 0) == 1) mainView.onWorkConditions()
        // The dialog appears once. Its flag is cleared right after it is shown, so later calls
        // skip it until localStorage.showWorkConditionDialog is set true again.
        if (sharedPreferences.getInt("driver_app_show_manuals", 0) == 1 && localStorage.showWorkConditionDialog)
        {
            mainView.onWorkConditionsDialog()
            localStorage.showWorkConditionDialog = false
        }
    }

    fun getAutomatStatus() {
        // Three outcomes. Automat on with simple mode 0 gives magnet settings; both equal to 1
        // gives simple settings. Anything else, such as automat 0, or automat 1 with simple mode
        // 2, falls through to driver settings.
        if (sharedPreferences.getInt("automat_enabled", 0) == 1 && sharedPreferences.getInt("automat_simple_mode_enabled", 0) == 0) {
            mainView.onMagnetSettings()
        } else if (sharedPreferences.getInt("automat_enabled", 0) == 1 && sharedPreferences.getInt("automat_simple_mode_enabled", 0) == 1) {
            mainView.onMagnetSimpleSettings()
        } else mainView.onDriverSettingsSettings()
    }

    fun getTariffSettings() {
        // The tariff menu stays visible only when both filter flags equal "1"; a missing key reads
        // as "0" and hides it.
        if (sharedPreferences.getString("driver_app_requests_filter_enabled", "0") != "1" || sharedPreferences.getString("driver_app_requests_filter_products_enabled", "0") != "1")
            mainView.hideTariffMenu()
    }

    fun getTelegramShowing() {
        // A missing key reads as 0, so the link is hidden by default.
        if (sharedPreferences.getInt("driver_app_show_telegram_link", 0) == 0) mainView.hideTelegramLink()
    }

    fun showCompensations() {
        if (sharedPreferences.getBoolean("driver_compensation_request", false)) mainView.showCompensation()
    }

    fun onCloseApplication()
    {
    }

    fun saveTin(tin: String)
    {
        // The interactor builds the update subscription; here it is only registered for disposal.
        disposible.add(tinInteractor.updateTin(tin))
    }

    fun selectBalance() {
        disposible.add(tinInteractor.selectBalance())
    }
}
