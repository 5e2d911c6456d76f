/*
 * Defines the screen callbacks that WithdrawalPresenter calls to show payment lists, TIN dialogs,
 * hints and errors. The presenter holds it as nullable and drops it on unbind. Default null
 * parameters let callers leave out resources and the payment.
 */
package valvatra.mirandakotlin.ui.funds

import valvatra.mirandakotlin.core.PaymentMethodEntity

interface WithdrawalView {
    fun setHint(res: Int)
    fun onPaymentSelected(payment: PaymentMethodEntity, isActive: Boolean)
    /**
     * hasBalanceWithoutCards is true when the filtered list holds a single BALANCE entry.
     */
    fun onPaymentsStateChanged(hasPayments: Boolean, hasBalanceWithoutCards: Boolean)
    /**
     * Both flags come from the TIN checks in setPayments.
     */
    fun updatePayments(payments: List<PaymentMethodEntity>, showSkipCardOrders: Boolean, skipCardOrdersSelected: Boolean)
    fun onPaymentRemoveRequest(payment: PaymentMethodEntity)
    fun deleteCard(uuid: String)
    fun showRemoveWarningDialog()
    fun showError(messageRes: Int? = null)
    fun showCardIsInactiveMessage(messageRes: Int)
    fun setCommissionText(commission: String?)
    fun updateBalance()
    fun setTin(tin: String)
    fun showTin(show: Boolean)
    fun updateAutoBalanceCheck(isChecked: Boolean)
    fun enabledAutoBalanceClick(isEnabled: Boolean)
    fun showAutoBalance(show: Boolean)
    fun showBalance(show: Boolean)
    fun showCardBlocked()
    fun showUpdateTin(tin: String, titleRes: Int? = null, saveRes: Int? = null, showClose: Boolean = false, payment: PaymentMethodEntity? = null)
    fun showTinRequired(balanceButtonRes: Int? = null, payment: PaymentMethodEntity? = null)
    fun addCard()
    fun showCannotChangeSettingsDialog()
}
