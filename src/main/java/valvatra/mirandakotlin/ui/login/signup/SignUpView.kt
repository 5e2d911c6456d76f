/*
 * Callbacks the sign-up flow sends to its view: loading and errors, registration state changes,
 * year and photo-type lists, SMS code validation, cancelled-request checks and token refresh
 * results.
 */
package valvatra.mirandakotlin.ui.login.signup

import valvatra.mirandakotlin.core.SelectableItem
import valvatra.mirandakotlin.core.SignUpDriverInfo
import valvatra.mirandakotlin.core.SignUpPhoto
import valvatra.mirandakotlin.core.YearCar

interface SignUpView {
    fun onLoading()
    fun onError(message: String)
    /**
     * Int overload of onError, so callers can pass a numeric message instead of a String.
     */
    fun onError(message: Int)
    fun onRegistrationState(state: SignUpActivity.RegistrationState)
    fun onItemShow(item: SelectableItem)
    fun onFinishRegistration()
    fun onYearList(list: List<YearCar>)
    fun onNextState()
    fun onSendDriverInfo()
    fun onHideVehicleType(hide: Boolean)
    fun onPhotosTypeLoad(list: List<SignUpPhoto>)
    fun onTokenReceive()
    fun onValidateSmsCode()
    fun onSmsCodeValidation()
    fun onCheckCanceledRequest(request: SignUpDriverInfo)
    fun onRefreshTokenProgress()
    fun onRefreshTokenError()
}
