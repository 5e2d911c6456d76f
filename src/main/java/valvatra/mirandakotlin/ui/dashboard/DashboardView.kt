/*
 * Callbacks that a dashboard screen and its menu must provide. A caller uses them to push loaded
 * data (balance, call sign, car and driver info, receipts, rating, sign-in status, driver state)
 * and to ask for menus, dialogs and warnings to be shown or hidden, or for the app to be closed or
 * recreated. The interface keeps no state and sets no call order.
 */
package valvatra.mirandakotlin.ui.dashboard

import valvatra.mirandakotlin.core.RatingShow
import valvatra.mirandakotlin.core.SignInUserStatusEntity
import valvatra.mirandakotlin.core.entities.DriverCabState
import valvatra.mirandakotlin.core.entities.bill.BillEntity

/**
 * Локальные handlers событий на главной и в меню
 */
interface DashboardView {

    /**
     * The flag comes together with the balance, so the implementer gets both in a single call.
     */
    fun balanceLoaded(balance: Double, isBalanceRecommended: Boolean)

    fun callSignLoaded(callSign: String)

    fun carInfoLoaded(info: String)

    fun closeMenu()

    fun driverInfoLoaded(info: String)

    fun hideTariffMenu()

    fun hideTelegramLink()

    fun onBonusActionEnabled()

    fun onButtonShow()

    fun onCloseAppWithMagnet()

    fun onCloseApplication()

    fun onCompanyVehicle()

    fun onDriverSettingsSettings()

    fun onDriverSettingsShow()

    fun onDriverState(status: DriverCabState)

    /**
     * One overload takes an Android string resource id and the other takes message text that is
     * already formed.
     */
    fun onError(messageResourceId: Int)

    fun onError(message: String)

    fun onExitShow()

    fun onFinishWorkShift()

    fun onFundsShow(isRKEnabled: Boolean)

    fun onMagnetOff()

    fun onMagnetSettings()

    fun onMagnetSimpleSettings()

    fun onMagnetWarningShow(isShow: Boolean)

    fun onMenuType(menuType: String)

    fun onOptionDiscounts()

    fun onRating(model: RatingShow)

    fun onRatingShow()

    fun onReceiptList(receipts: List<BillEntity>, isRk: Boolean)

    fun onSignUserStatus(model: SignInUserStatusEntity)

    fun onSkill()

    fun onWarning(messageResourceId: Int)

    fun onWorkConditions()

    fun onWorkConditionsDialog()

    fun recreateActivity()

    fun showCompensation()

    fun showTinRequired(show: Boolean)
}
