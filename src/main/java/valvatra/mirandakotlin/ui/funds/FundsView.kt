/*
 * Declares the callbacks a funds screen implements so the code driving it can push loading states,
 * balance and card lists, withdrawal and top-up outcomes, commission text, TIN prompts and errors.
 * It also lets that code read the screen's FundsActivity.State.
 */
package valvatra.mirandakotlin.ui.funds

import valvatra.mirandakotlin.core.PaymentMethodEntity
import valvatra.mirandakotlin.core.WithdrawalBalance

interface FundsView {
	fun invalidateCardsAdapter()
	fun showFailedUpBalance(message: String)
	fun showTinRequired()
	fun showTinView()
	fun onWithdrawCardsLoad(list: List<PaymentMethodEntity>)
	/**
	 * Members with empty bodies, such as this one and the showError overloads, are optional for
	 * implementers; all the others must be overridden.
	 */
	fun onMakeCartDefault() {}
	fun onCardDeleted()
	fun onDisbledWithdrawal()
	fun onBalanceLoaded(withdrawalBalance: WithdrawalBalance)
	fun onWithdrawLoading()
	fun onBalanceLoading()
	fun onCardsLoad(isAllCardShow: Boolean, list: ArrayList<Any>)
	fun onWihdrawSuccess()
	fun onWihdrawError(resId: Int)
	fun urlLoad(redirectUrl: String, cardId: String)
	fun onCommission(value: String, isWithdrawal: Boolean)
	fun hideCardCommission() {}
	fun showUpdateTin(tin: String)
	val state: FundsActivity.State

	fun showError(error: Throwable) {
	}

	fun showLimitError(limitWithdrawal: Int)
	fun showOffersLimitError(limitOffersErrorWithdrawal: Int)
	fun showError(code: String) {
	}

	fun showError(errorResId: Int) {
	}
	fun showTinInfo(show: Boolean, tin: String)
	fun showProcessingUpBalance()
	fun showSuccessfulUpBalance()
	fun showUpBalanceProgress(show: Boolean)
}
