/*
 * Everything the main screen can be told: which menu sections, dialogs and links to show, the
 * receipts, rating and user status, magnet state and app closing, errors and warnings given as
 * resource ids or text, and the driver, car, call-sign and balance values to display.
 */
package valvatra.mirandakotlin.ui.main

import valvatra.mirandakotlin.core.RatingShow
import valvatra.mirandakotlin.core.SignInUserStatusEntity
import valvatra.mirandakotlin.core.entities.bill.BillEntity

interface MainView {

    fun onMenuType(menuType: String)
    fun onButtonShow()
    fun onDriverSettingsShow()
    fun onWorkConditions()
    fun onFundsShow()
    fun onExitShow()
    fun onCompanyVehicle()
    fun onReceiptList(list: List<BillEntity>)
    fun hideTelegramLink()
    /**
     * Showing the link needs the link itself, while hiding it takes no argument.
     */
    fun showTelegramLink(link: String)

    fun onShowCards()
    fun onFinishWorkShift()
    fun onOptionDiscounts()
    fun onSkill()
    fun onMagnetWarningShow(show: Boolean)
    fun onCloseApplication()
    fun onCloseAppWithMagnet()
    fun onMagnetOff()
    fun openMagnetActivationActivity()
    fun onSignUserStatus(signInUserStatus: SignInUserStatusEntity)

    //рейтинг
    fun onRatingShow()
    fun onRating(rating: RatingShow)
    fun closeMenu()

    //условия работы
    fun onWorkConditionsDialog()
    fun onBonusActionEnabled()

    fun checkIfLatestOfferShouldBeOpened()
    fun recreateActivity()
    fun onError(resId: Int)
    fun onError(message: String)

    fun onWarning(message: Int)

    fun callSignLoaded(callSign: String)
    fun carInfoLoaded(info: String)
    fun driverInfoLoaded(info: String)
    fun balanceLoaded(balance: Double)

}
