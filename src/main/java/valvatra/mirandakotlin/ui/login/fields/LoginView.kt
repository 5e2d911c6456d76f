/*
 * Screen contract for the login flow: driver setup, PIN, the car-choice dialog, registration,
 * login counts and error reporting. The login presenter calls into it.
 */
package valvatra.mirandakotlin.ui.login.fields

import valvatra.mirandakotlin.core.entities.login.Car

interface LoginView {

    fun startLoginService()

    fun setPinFiled(pin: String)

    fun onSetUpNewDriver()

    fun onSetUpDriverInfo(driverCode: String, driverCallsign: String)

    fun onSaveAndOpenLogin(driverRegistrationCode: String, callSign: String)

    fun onOpenLogin()

    fun finishLogin()

    fun openCarsDialog()

    fun onCloseDialog()

    fun onShowCodeField()

    fun hideCodeField(code: String)

    fun onShowCheckBox()

    fun onHideCheckBox()

    fun onPassLoaded()

    fun onPassFailure(error: String)

    /**
     * Kotlin picks between the two onPassFailure overloads by the static type of the argument. An
     * Int comes here and a String goes to the one above.
     */
    fun onPassFailure(error: Int)

    fun onTokenFailure(error: String)

    fun onServerFailure()

    fun onRememberMeStateChanged(shouldRemember: Boolean)

    fun onDriversExist()

    /**
     * Declared to return Any, so callers get no typed result from it.
     */
    fun onDashboardOpen(token: String, car: Car, isCompanyVehicle: Boolean): Any

    fun openRegistrationScreen()

    fun showRegistrationProgress(show: Boolean)

    fun onLoginLoading()

    fun onPublicOfferShow()

    fun onRegistrationState(it: Boolean?)

    fun onDriverCount(driversCount: Int)

    fun onDriverLoginCount(count: Int)

    fun onDriverNewLoginCount(count: Int)
}
