/*
 * Callbacks for the splash screen: results of the registration, driver and user-status checks, API
 * actions such as version updates and starting a service, navigation to the login, start-work,
 * apply or main screens, progress and retry controls, and errors given as a resource id or text.
 */
package valvatra.mirandakotlin.ui.login.splash

import valvatra.mirandakotlin.core.DriverEntity
import valvatra.mirandakotlin.core.SignInUserStatusEntity
import valvatra.mirandakotlin.core.entities.requests.TripEntity

interface SplashView {

    //проверка регистрации
    fun onCheckRegistration()
    fun onDriverInfo(driverInfo: DriverEntity)
    fun onSignUserStatus(signInUserStatus: SignInUserStatusEntity)
    fun onDriverExistence(driversSize: Int)

    //апи и сервисы
    fun updateCurrentVersion()
    fun showUpdateDialog()
    fun runStartService()

    //переход по активити
    fun openLoginActivity()
    fun openStartWorkActivity()
    /**
     * The trip may be null.
     */
    fun openApplyActivity(trip: TripEntity?)
    fun openMainActivity()

    //переключение лоадеров
    fun showProgress()
    fun showTryAgainBtn()
    fun hideProgress()

    //старая версия автомобиля
    fun olderCarNotAvailable()

    //сообщения
    fun showError(resId: Int)
    fun showError(message: String)
}
