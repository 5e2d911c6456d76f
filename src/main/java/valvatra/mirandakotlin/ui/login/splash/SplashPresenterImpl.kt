/*
 * Runs the splash start. checkApplicationVersion syncs server time on success and, when no update
 * is needed, loads translations and sends the app language. Loading translations ends in the
 * view's onCheckRegistration. checkRegistration then either shows a pushed sign-up status or loads
 * app settings, and openNextScreen picks the next screen by token, company vehicle and open trip.
 * All requests sit in disposables, which onDestroy clears.
 */
package valvatra.mirandakotlin.ui.login.splash

import android.content.SharedPreferences
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import java.util.UUID
import valvatra.data.internal.DriverApi
import valvatra.mirandakotlin.core.entities.ServerTime
import valvatra.mirandakotlin.core.entities.login.Language
import valvatra.mirandakotlin.core.getways.DriverCabRepository
import valvatra.mirandakotlin.core.getways.MirandaFacade
import valvatra.mirandakotlin.core.getways.SignUpFacade
import valvatra.mirandakotlin.core.getways.TripRequestsRepository
import valvatra.mirandakotlin.core.getways.repositories.DriversLocalStorage
import valvatra.mirandakotlin.core.getways.repositories.LocalStorage
import valvatra.mirandakotlin.core.getways.repositories.SharedPrefManager
import valvatra.mirandakotlin.internal.TranslateManagerImpl
import valvatra.mirandakotlin.ui.TranslateManager
import valvatra.mirandakotlin.ui.bases.BasePresenter
import valvatra.mirandakotlin.ui.login.signup.SignUpActivity
import valvatra.mirandakotlin.utils.AppVersionControl
import valvatra.mirandakotlin.utils.DateUtil

/**
 * Presenter for the splash screen: install id, version check, translations, the sign-up status
 * after a push, then the route to login, the logistics shift, the active trip or the dashboard.
 */
class SplashPresenterImpl(
    private val splashView: SplashView,
    private val sharedPreferences: SharedPreferences,
    private val localStorage: LocalStorage,
    private val mirandaFacade: MirandaFacade,
    private val sharedPrefManager: SharedPrefManager,
    private val driversStorage: DriversLocalStorage,
    private val repository: TripRequestsRepository,
    private val signUpFacade: SignUpFacade,
    private val driverCabRepository: DriverCabRepository,
    private val driverApi: DriverApi,
    private val networkFacade: MirandaFacade,
    private val appVersionControl: AppVersionControl
) : BasePresenter() {

    // The sign-up status is asked once per screen, so coming back from the sign-up page does not
    // open it again.
    private var signUpStatusChecked = false

    fun checkInstallId() {
        // Null and empty both count as missing, so the random id is written once and kept on later
        // starts.
        if (sharedPreferences.getString("INSTALL_ID", "").isNullOrEmpty()) {
            sharedPreferences.edit().putString("INSTALL_ID", UUID.randomUUID().toString()).apply()
        }
    }

    /**
     * Below the minimum version only updating is offered; below the current one the user may
     * postpone the update, and getLocalization then continues from the dialog.
     */
    fun checkApplicationVersion(versionCode: Int) {
        splashView.showProgress()
        disposables.add(
            mirandaFacade.getAppVersion()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ version ->
                    syncServerTime()
                    // For example, with min 42 and current 45, version 40 must update, 43 gets the
                    // optional dialog, and 45 or higher continues. getLocalization and
                    // changeLocale then run side by side.
                    when {
                        versionCode < version.minVersion -> {
                            splashView.hideProgress()
                            splashView.updateCurrentVersion()
                        }
                        versionCode < version.currentVersion -> {
                            splashView.hideProgress()
                            splashView.showUpdateDialog()
                        }
                        else -> {
                            getLocalization()
                            changeLocale()
                        }
                    }
                }, {
                    // A failed version check stops the start and shows a retry button. A missing
                    // error message shows as empty text.
                    splashView.hideProgress()
                    splashView.showTryAgainBtn()
                    splashView.showError(it.message ?: "")
                })
        )
    }

    /**
     * Translations are loaded only when a service is known. A failed load keeps the saved ones
     * and the start goes on.
     */
    fun getLocalization() {
        splashView.showProgress()
        // With no service id, translations are skipped and registration is checked at once, with
        // the progress still shown.
        if (localStorage.serviceId.isNullOrEmpty()) {
            splashView.onCheckRegistration()
            return
        }
        disposables.add(
            mirandaFacade.getLocalization(TranslateManager.appLocale)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    // The texts are saved before the next step, so the screens that follow use
                    // them.
                    TranslateManagerImpl.saveLocalization(localStorage, it)
                    splashView.onCheckRegistration()
                }, {
                    splashView.onCheckRegistration()
                })
        )
    }

    /**
     * Sends the app language once a driver is logged in; the result is ignored.
     */
    fun changeLocale() {
        // No token means no driver is logged in, so nothing is sent.
        if (localStorage.token.isNullOrEmpty()) return
        // Only a success calls updateLatestVersion; failures are dropped.
        disposables.add(
            networkFacade.changeLocale(Language(TranslateManager.appLocale))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ appVersionControl.updateLatestVersion() }, {})
        )
    }

    /**
     * A start from a sign-up push shows the request's current status first.
     */
    fun checkRegistration(placeCallMethod: SignUpActivity.PlaceCallMethod?) {
        val requestId = localStorage.signUpUser?.requestId ?: ""
        // All three conditions must hold: a start from push, a non-empty request id and no earlier
        // check on this presenter. Otherwise the settings path runs.
        if (placeCallMethod == SignUpActivity.PlaceCallMethod.FROM_PUSH && requestId.isNotEmpty() && !signUpStatusChecked) {
            signUpStatusChecked = true
            disposables.add(
                signUpFacade.getDriverStatus(requestId)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe({
                        splashView.hideProgress()
                        // On success the view takes over from the status, and openNextScreen is
                        // not called.
                        splashView.onSignUserStatus(it)
                    }, {
                        // If the status cannot be read, the normal route follows without loading
                        // app settings.
                        openNextScreen()
                    })
            )
        } else {
            // The login screen shows its sign-up link from these settings, so they load first.
            disposables.add(
                mirandaFacade.getAppSettings()
                    .onErrorComplete()
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe { openNextScreen() }
            )
        }
    }

    /**
     * Without a token the route ends at olderCarNotAvailable. With a token, company vehicles go to
     * start work, then a stored trip id opens that trip's screen, and otherwise the main screen
     * opens.
     */
    private fun openNextScreen() {
        splashView.hideProgress()
        if (localStorage.token.isNullOrEmpty()) {
            splashView.olderCarNotAvailable()
            return
        }
        // The language is sent again only when appVersionControl reports a version change. The
        // start service runs before any logged-in screen opens.
        if (appVersionControl.isVersionChanged()) changeLocale()
        splashView.runStartService()
        when {
            localStorage.isCompanyVehicle -> splashView.openStartWorkActivity()
            // The non-empty check comes first, so the non-null assertion holds here.
            !localStorage.tripId.isNullOrEmpty() -> splashView.openApplyActivity(repository.getTripById(localStorage.tripId!!))
            else -> splashView.openMainActivity()
        }
    }

    fun checkIfDriversExist() {
        // A null list counts as 0 drivers.
        splashView.onDriverExistence(driversStorage.drivers.orEmpty().size)
    }

    fun onLoginClick() {
        splashView.openLoginActivity()
    }

    /**
     * One saved driver opens login filled with that driver; otherwise the plain login opens.
     */
    fun getUserInfo() {
        val drivers = driversStorage.drivers.orEmpty()
        // Only exactly one saved driver fills the login; zero or several both open the plain
        // login.
        if (drivers.size == 1) {
            splashView.onDriverInfo(drivers.first())
        } else {
            splashView.openLoginActivity()
        }
    }

    private fun syncServerTime() {
        // The answer is handled on an io thread too, so DateUtil.serverTime is written off the
        // main thread. Errors are dropped, and no value is assigned then.
        disposables.add(
            driverApi.time()
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .subscribe({ DateUtil.serverTime = (it.data as ServerTime).timestamp }, {})
        )
    }

    fun onDestroy() {
        // Disposes all pending requests, so their callbacks no longer reach splashView.
        disposables.clear()
    }
}
