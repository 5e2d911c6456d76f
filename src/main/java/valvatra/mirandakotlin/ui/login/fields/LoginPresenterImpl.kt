/*
 * Runs the driver login flow: a pin and password check, an optional car choice, a token request,
 * then a chain of settings, filter and startup loads that ends in a socket token and a saved
 * session. Control goes from checkPass through getPassCheck to onPassSuccessful, which either
 * requests a token at once or shows a car dialog whose choice calls onCarChosen and then getToken.
 * Each chain ends in getCommunicationSocketToken, whose success reaches onTokenSuccessful, which
 * saves pin, code, car, token and vehicle type and opens the dashboard. pin, code, carCode, car
 * and isCompanyVehicle are shared between these asynchronous steps. bindView must come before
 * results can reach the screen.
 */
package valvatra.mirandakotlin.ui.login.fields

import android.content.SharedPreferences
import io.reactivex.Completable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import java.net.ConnectException
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import valvatra.data.AppSettingsStorage
import valvatra.data.RetryWithDelay
import valvatra.data.internal.DriverApi
import valvatra.data.models.radiusEntity
import valvatra.data.models.skillGroup
import valvatra.mirandakotlin.R
import valvatra.mirandakotlin.core.DriverFilter
import valvatra.mirandakotlin.core.RadiusEntity
import valvatra.mirandakotlin.core.RadiusSelected
import valvatra.mirandakotlin.core.entities.FilerScope
import valvatra.mirandakotlin.core.entities.login.AuthRequest
import valvatra.mirandakotlin.core.entities.login.Car
import valvatra.mirandakotlin.core.entities.login.Language
import valvatra.mirandakotlin.core.extensions.writeCellsToTemplates
import valvatra.mirandakotlin.core.getways.DriverCabRepository
import valvatra.mirandakotlin.core.getways.MirandaFacade
import valvatra.mirandakotlin.core.getways.SignUpFacade
import valvatra.mirandakotlin.core.getways.repositories.DriversLocalStorage
import valvatra.mirandakotlin.core.getways.repositories.LocalStorage
import valvatra.mirandakotlin.core.getways.repositories.SharedPrefManager
import valvatra.mirandakotlin.core.interactors.utax.TinInteractor
import valvatra.mirandakotlin.extension.isErrorCode
import valvatra.mirandakotlin.ui.TranslateManager
import valvatra.mirandakotlin.ui.bases.BasePresenter
import valvatra.mirandakotlin.utils.socket.SocketPreferences
import retrofit2.HttpException

/**
 * Presenter behind the login screen; network callbacks are observed on the Android main thread, so
 * view calls and state changes happen there.
 */
class LoginPresenterImpl(
    private val localStorage: LocalStorage,
    private val networkFacade: MirandaFacade,
    private val sharedPreferences: SharedPreferences,
    private val sharedPrefManager: SharedPrefManager,
    private val driversStorage: DriversLocalStorage,
    val signUpFacade: SignUpFacade,
    private val driverCabRepository: DriverCabRepository,
    private val driverApi: DriverApi,
    private val tinInteractor: TinInteractor
) : BasePresenter() {
    /**
     * Null before bindView and after onDestroy; every view call uses a safe call, so results that
     * arrive then are dropped.
     */
    private var loginView: LoginView? = null
    /**
     * Last pass-check response kept for the car dialog; carsCount, bindViewAtPos and onCarChosen
     * read its data list. It is replaced only in onPassSuccessful, when no car code is set yet.
     */
    var authRequest: AuthRequest? = AuthRequest()

    /**
     * The password; it is set by checkPass together with pin, reused by onUseOlderCar and saved by
     * onTokenSuccessful.
     */
    var code: String = ""
    var pin: String = ""
    /**
     * Empty until a car is chosen; once set, onPassSuccessful skips the dialog and requests the
     * token directly.
     */
    var carCode: String = ""
    var authCode: String = ""
    /**
     * Car passed to the dashboard; if it is null, onTokenSuccessful saves the session but opens no
     * dashboard.
     */
    var car: Car? = Car()
    var chosenCallsign: String = ""
    var firstOpen = false
    /**
     * Cleared in onDestroy; some requests go into the inherited disposables instead.
     */
    val compositeDisposable: CompositeDisposable = CompositeDisposable()
    var isCompanyVehicle = false

    fun bindView(view: LoginView) {
        this.loginView = view
    }

    /**
     * Preference string parsed to Int with "8" as default; a non-numeric stored value makes toInt
     * throw.
     */
    private val resolutionH3: Int
        get() = (sharedPreferences.getString("sending_round_resolution", "8") ?: "8").toInt()

    fun checkPass(pin: String, pass: String) {
        code = pass
        this.pin = pin
        loginView?.onLoginLoading()
        // Clears the stored token before the new check, so no earlier session token stays in local
        // storage during login.
        localStorage.token = ""
        getPassCheck(pin, pass)
    }

    /**
     * Fills one dialog row from the car at position in authRequest's data; each field is set only
     * when non-null, and position must be inside the list.
     */
    fun bindViewAtPos(
        loginDialogRowView: LoginDialogRowView,
        position: Int
    ) {
        val authRequest = authRequest
        val car = authRequest?.data?.get(position)?.car
        car?.number?.let {
            loginDialogRowView.setCarNumber(it)
        }
        car?.brand?.let {
            loginDialogRowView.setMark(it)
        }

        car?.model?.let {
            loginDialogRowView.setModel(it)
        }
    }

    /**
     * Zero when there is no response or no data list, so the dialog shows no rows.
     */
    val carsCount: Int
        get() {
            val authRequest = authRequest
            return authRequest?.data?.size ?: 0
        }

    /**
     * position indexes the same data list as bindViewAtPos. The token response is delivered
     * through the main-thread scheduler, so when this runs on the main thread car is assigned
     * below before onTokenSuccessful can read it.
     */
    fun onCarChosen(position: Int) {
        val authRequest = authRequest
        carCode = authRequest?.data?.get(position)?.code ?: ""
        authCode = authRequest?.auth?.code ?: ""
        localStorage.callSign = authRequest?.meta?.callsign
        isCompanyVehicle = authRequest?.data?.get(position)?.isCompanyVehicle!!
        getToken(authCode, carCode)
        car = authRequest?.data?.get(position)?.car
        loginView?.onLoginLoading()
        loginView?.onCloseDialog()
    }

    /**
     * Saves fetched settings, then continues through radius values and filters to the socket
     * token; any failure here ends in onTokenFailed.
     */
    fun getSettings(token: String) {
        compositeDisposable.add(
            networkFacade
                .getSettingsOptions()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    { settings ->
                        sharedPrefManager.saveSettings(settings)
                        getRadiusValues(token)
                    },
                    {
                        onTokenFailed(it.message ?: "Error")
                    })
        )
    }

    /**
     * When simple automat mode is 1, radius values and the simple filter are fetched in parallel;
     * only their completion is used here, the merge completes once both complete, and the first
     * error goes to onTokenFailed.
     */
    private fun getRadiusValues(token: String) {
        if (sharedPrefManager.getInteger("automat_simple_mode_enabled") == 1) {
            val completableRad = networkFacade
                .getRadiusValues()
                .toCompletable()

            val completableFilter = networkFacade
                .getSimpleFilter()
                .toCompletable()

            disposables.add(
                Completable.mergeArray(completableRad, completableFilter).execute {
                    onComplete { checkFilterInfo(token) }
                    onError { onTokenFailed(it.message ?: "Error") }
                }
            )
        } else {
            checkFilterInfo(token)
        }
    }

    /**
     * Picks the filter step: automat on with simple mode off loads filter orders; otherwise the
     * multiplier filter, stored as the string "1", with simple mode off loads the driver filter;
     * any other case goes straight to the socket token. For example automat 1 and simple mode 1
     * skip both loads.
     */
    private fun checkFilterInfo(token: String) {
        if (sharedPreferences.getInt("automat_enabled", 0) == 1 && sharedPreferences.getInt("automat_simple_mode_enabled", 0) == 0
        ) {
            getNewFilters(token)
        } else if (sharedPreferences.getString(
                "request_multiplier_filter_enabled",
                ""
            ) == "1" &&
            sharedPreferences.getInt("automat_simple_mode_enabled", 0) == 0
        ) {
            getFilterInfo(token)
        } else {
            getCommunicationSocketToken(token)
        }
    }

    /**
     * Stores each filter order with its destinations turned into cells at resolutionH3, then sets
     * isAutomatSending in the cab state to whether any active order has AUTOMAT scope, leaving
     * other state fields as copied.
     */
    private fun getNewFilters(token: String) {
        disposables.add(
            networkFacade.getFilterOrders().execute {
                onSuccess { list ->
                    localStorage.filterOrders = list.map { f ->
                        f.copy(destinations = f.destinations.writeCellsToTemplates(resolutionH3))
                    }
                    val hasActiveAutomat =
                        localStorage.filterOrders.any { f -> f.isActive && f.scope === FilerScope.AUTOMAT }
                    driverCabRepository.updateDriverCabState(
                        driverCabRepository.getDriverCabState().copy(
                            isAutomatSending = hasActiveAutomat
                        )
                    )

                    getCommunicationSocketToken(token)
                }
                onError { onTokenFailed(it.message ?: "Error") }
            }
        )
    }

    /**
     * && binds tighter than ||: a menu flag of 1 alone is enough; otherwise the manuals flag must
     * be 1 and showWorkConditionDialog true. Menu 0, manuals 1 and dialog false gives false.
     */
    @Suppress("UnnecessaryParentheses")
    private fun isWorkConditionsActive(): Boolean {
        return (
            sharedPreferences.getInt("driver_app_show_manuals_menu", 0) == 1 ||
                sharedPreferences.getInt("driver_app_show_manuals", 0) == 1 && localStorage.showWorkConditionDialog
            )
    }

    /**
     * A failed filter request does not stop login; both outcomes go on to the socket token.
     */
    private fun getFilterInfo(token: String) {
        disposables.add(
            networkFacade.getFilter().execute {
                onError { getCommunicationSocketToken(token) }
                onSuccess { filter ->
                    localStorage.driverFilter = DriverFilter(filter.scope == "all", filter.value?.toDouble()
                        ?: 0.0, filter.scope ?: "")
                    localStorage.infoDriverFilter = filter
                    getCommunicationSocketToken(token)
                }
            }
        )
    }

    fun saveBackPressedExit() {
        sharedPreferences.edit().putBoolean("USER_LOGGED_OUT", true).apply()
    }

    /**
     * Repeats the pass check with the stored pin and password; carCode from the earlier choice is
     * still set, so onPassSuccessful requests the token without the dialog.
     */
    fun onUseOlderCar() {
        getPassCheck(pin, code)
    }

    /**
     * On success the service id is stored, as an empty string when missing, before
     * onPassSuccessful runs.
     */
    fun getPassCheck(pin: String, pass: String) {
        compositeDisposable.add(
            networkFacade
                .getPassCheck(pin, pass)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    { pass ->
                        pass.meta?.serviceId.orEmpty().also { localStorage.serviceId = it }
                        onPassSuccessful(pass)
                    },
                    {
                        // Ends the loading state before any error message is shown.
                        loginView?.onPassLoaded()
                        // Order matters: the account deletion code is checked before the HTTP
                        // status, so such a response never shows as a 401 or generic message.
                        // Connection, timeout and unknown-host errors share the internet error
                        // text.
                        when {
                            it.isErrorCode("account_deletion_requested") ->
                                this.onPassFailed(R.string.error_has_reqeust_to_delete_account)
                            it is HttpException -> when (it.code()) {
                                401 -> onPassFailed(R.string.wrong_data_try_again)
                                else -> onPassFailed(it.message() ?: "Error")
                            }
                            it is ConnectException ||
                                it is SocketTimeoutException ||
                                it is UnknownHostException -> loginView?.onPassFailure(R.string.internet_error)
                            else -> this.onPassFailed(it.message ?: "Error")
                        }
                    }
                )
        )
    }

    /**
     * The chain continues only when the response has access_token; it saves it, starts the login
     * service, marks the public offer as agreed and loads startup data.
     */
    private fun getToken(authCode: String?, carCode: String?) {
        compositeDisposable.add(
            networkFacade
                .getToken(authCode!!, carCode!!)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    {
                        if (it.getAsJsonPrimitive("access_token") != null) {
                            val token = it.getAsJsonPrimitive("access_token")
                            localStorage.token = token.asString
                            loginView?.startLoginService()
                            localStorage.isPublicOfferAgree = true
                            // Startup data is retried through RetryWithDelay; success and final
                            // failure both continue to the socket token, so a startup failure does
                            // not block login.
                            disposables.add(
                                networkFacade.getStartupPublic()
                                    .toObservable()
                                    .subscribeOn(Schedulers.io())
                                    .observeOn(AndroidSchedulers.mainThread())
                                    .retryWhen(RetryWithDelay(3, 500))
                                    .subscribe({
                                        it.data?.let {
                                            sharedPrefManager.saveSettings(it.allSettings)
                                            it.workConditions?.let { conditions ->
                                                localStorage.workConditions = conditions
                                            }

                                            it.skill?.let { skill ->
                                                localStorage.skillGroups =
                                                    skillGroup.asListMapper().invoke(skill.groups)
                                            }
                                            it.radiusValues?.let { radiuses ->
                                                val mapRadiuses = radiuses.map { radiusEntity.invoke(it) }
                                                val items = ArrayList<RadiusEntity>()
                                                // Keeps the driver's earlier radius choice: if a
                                                // stored entry has type X checked and the new list
                                                // holds X and Y, X is stored CHECKED and Y
                                                // UNCHECKED. With no checked entry, the new list is
                                                // stored as received.
                                                val checked = localStorage.radiusList2
                                                    .firstOrNull { f -> f.status === RadiusSelected.CHECKED }
                                                if (checked != null) {
                                                    for (mapRadius in mapRadiuses) {
                                                        if (checked.type === mapRadius.type) {
                                                            items.add(
                                                                mapRadius.copy(status = RadiusSelected.CHECKED)
                                                            )
                                                        } else {
                                                            items.add(
                                                                mapRadius.copy(status = RadiusSelected.UNCHECKED)
                                                            )
                                                        }
                                                    }
                                                    localStorage.radiusList2 = items
                                                } else {
                                                    localStorage.radiusList2 = mapRadiuses
                                                }
                                            }
                                        }
                                        // Records which service id the startup data was loaded
                                        // for.
                                        localStorage.startupLastModificationLastServiceId = localStorage.serviceId
                                        getCommunicationSocketToken(localStorage.token.orEmpty())
                                    }, {
                                        getCommunicationSocketToken(localStorage.token.orEmpty())
                                    })
                            )
                        }
                    },
                    { onTokenFailed(it.message ?: "Error") }
                )
        )
    }

    /**
     * Sends the count of stored drivers to the view for login or new-login screens; other screen
     * types do nothing.
     */
    fun checkDriverExistence(type: LoginFragment.ScrrenType) {
        val size = driversStorage.drivers.orEmpty().size
        when (type) {
            LoginFragment.ScrrenType.LOGIN -> loginView?.onDriverLoginCount(size)
            LoginFragment.ScrrenType.NEW_LOGIN -> loginView?.onDriverNewLoginCount(
                size
            )
            else -> {
            }
        }
    }

    fun onSetDriverInfo(driverCode: String?, driverCallsign: String?) {
        // The view is updated only when both code and callsign are present.
        if (driverCode != null && driverCallsign != null) {
            loginView?.onSetUpDriverInfo(driverCode, driverCallsign)
        }
    }

    fun onSettingUpNewDriver() {
        loginView?.onSetUpNewDriver()
    }

    /**
     * With no chosen car, a single car in data calls finishLogin; any other count shows the car
     * dialog, for example two cars give two dialog rows.
     */
    fun onPassSuccessful(authRequest: AuthRequest) {
        authRequest.meta?.serviceId?.let {
            localStorage.serviceId = it
        }

        if (carCode.isNotEmpty()) {
            getToken(authRequest.auth!!.code, carCode)
        } else {
            this.authRequest = authRequest
            if (authRequest.data?.size == 1) {
                loginView?.finishLogin()
            } else {
                loginView?.onPassLoaded()
                loginView?.openCarsDialog()
            }
        }
    }

    fun onRememberMeVisibilityCallback(isVisible: Boolean) {
        if (isVisible) {
            loginView?.onShowCheckBox()
        } else {
            loginView?.onHideCheckBox()
        }
    }

    fun onPassFailed(message: Int) {
        loginView?.onPassFailure(message)
    }

    fun onPassFailed(message: String) {
        loginView?.onPassFailure(message)
    }

    /**
     * Last step of every chain; success passes the login token, not the socket token, to
     * onTokenSuccessful.
     */
    private fun getCommunicationSocketToken(token: String) {
        disposables.add(
            SocketPreferences.createToken(
                driverApi,
                { onTokenSuccessful(token) },
                { onTokenFailed(it.message ?: "Error") }
            )
        )
    }

    /**
     * Resets the TIN interactor, saves credentials, clears TAXI_SERVICE, empties the cached hot
     * map, flags a login launch and sends the locale before opening the dashboard.
     */
    fun onTokenSuccessful(token: String) {
        tinInteractor.reset()

        saveCode(pin, code)
        saveCarId(carCode)
        saveVehicleType(isCompanyVehicle)
        saveToken(token)

        sharedPreferences.edit()?.putString("TAXI_SERVICE", "")?.apply()
        localStorage.isHotMapLoad = LocalStorage.ExpirableValue(emptyList())
        localStorage.isLoginLaunch = true
        changeLocale()

        car?.let {
            saveCarInfo(it)
            loginView?.onDashboardOpen(token, it, isCompanyVehicle)
        }
    }

    /**
     * Sends the app locale; success and error results are both ignored.
     */
    fun changeLocale() {
        compositeDisposable.add(
            networkFacade.changeLocale(Language(TranslateManager.appLocale)).subscribeOn(Schedulers.io()).observeOn(
                AndroidSchedulers.mainThread()
            ).subscribe(
                {
                },
                {
                }
            )
        )
    }

    private fun saveCode(pin: String, code: String) {
        val editor = sharedPreferences.edit()
        editor.putString("login_code", code)
        editor.putString("login_pin", pin)
        editor.apply()
    }

    private fun saveCarId(id: String) {
        val editor = sharedPreferences.edit()
        editor.putString("CABID", id)
        editor.apply()
    }

    private fun saveVehicleType(companyVehicle: Boolean) {
        localStorage.isCompanyVehicle = companyVehicle
    }

    /**
     * The token is stored both in local storage and under TOKEN in shared preferences.
     */
    private fun saveToken(token: String) {
        localStorage.token = token

        val editor = sharedPreferences.edit()
        editor.putString("TOKEN", token)
        editor.apply()
    }

    /**
     * Car details are saved only when model and brand are both non-empty; the number is saved with
     * them.
     */
    private fun saveCarInfo(car: Car) {
        if (car.model.isNotEmpty() && car.brand.isNotEmpty()) {
            val editor = sharedPreferences.edit()
            editor.putString("Mark", car.brand)
            editor.putString("Model", car.model)
            editor.putString("CARNUMBER", car.number)
            editor.apply()
        }
    }

    fun onCheckBoxStateChanged(shouldRemember: Boolean) {
        sharedPreferences
            .edit()
            .putBoolean("REMEMBER_ME", shouldRemember)
            .apply()
    }

    /**
     * Acts only when REMEMBER_ME is set. With fewer than two stored drivers the checkbox is shown
     * and the pin of the driver whose registration code equals pass is filled in, or an empty pin
     * if none match.
     */
    fun onCheckRememberMeState(pass: String?) {
        val rememberMe = sharedPreferences.getBoolean("REMEMBER_ME", false)
        if (rememberMe) {
            val shouldRemembered = driversStorage.drivers.orEmpty().size < 2
            if (shouldRemembered) {
                loginView?.setPinFiled(getDriverPin(pass) ?: "")
            }
            onRememberMeVisibilityCallback(shouldRemembered)
            onDriverPinRemember(rememberMe)
        }
    }

    private fun getDriverPin(pass: String?): String? =
        driversStorage.drivers.orEmpty().firstOrNull { it.driverRegistrationCode == pass }?.pin

    fun onDriverPinRemember(shouldRemember: Boolean) {
        loginView?.onRememberMeStateChanged(shouldRemember)
    }

    /**
     * Shows the error and ends the loading state so the user can retry.
     */
    fun onTokenFailed(message: String) {
        loginView?.onTokenFailure(message)
        loginView?.onPassLoaded()
    }

    fun onPinLoaded(pin: String) {
        if (pin.isNotEmpty()) {
            loginView?.setPinFiled(pin)
        }
    }

    /**
     * Exactly one stored driver prefills login with that driver's code and callsign; zero or
     * several open the plain login.
     */
    fun getUserInfo() {
        if (driversStorage.drivers.orEmpty().size != 1) {
            loginView?.onOpenLogin()
        } else {
            driversStorage.drivers.orEmpty().first().let {
                loginView?.onSaveAndOpenLogin(it.driverRegistrationCode!!, it.callsign)
            }
        }
    }

    /**
     * Drops the view first so no late callback reaches it, then cancels requests held in
     * compositeDisposable.
     */
    fun onDestroy() {
        this.loginView = null
        compositeDisposable.clear()
    }

    fun getRegistration() {
        loginView?.onRegistrationState(
            AppSettingsStorage.isRegistrationEnabled
        )
    }

    fun onRegistrationClick() {
        loginView?.openRegistrationScreen()
        loginView?.showRegistrationProgress(false)
    }

    /**
     * The offer is shown only until getToken has marked it agreed.
     */
    fun getPublicOfferState() {
        if (!localStorage.isPublicOfferAgree) {
            loginView?.onPublicOfferShow()
        }
    }
}
