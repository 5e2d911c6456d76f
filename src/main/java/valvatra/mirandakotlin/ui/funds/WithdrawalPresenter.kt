/*
 * Drives the withdrawal screen. It reads accounting flags from shared preferences and local
 * storage, filters the driver's payment methods, and pushes lists, hints and enabled states to a
 * nullable WithdrawalView. Rx calls for driver settings, the TIN stream and the auto-balance
 * update run on the io scheduler, deliver on the main thread, and are added to one
 * CompositeDisposable. setPayments keeps an unfiltered copy of the last list so the TIN observer
 * can rebuild the screen when the TIN changes. After unbind clears the view, every view?. call
 * does nothing.
 */
package valvatra.mirandakotlin.ui.funds

import android.os.Handler
import android.os.Looper
import android.util.Log
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers
import valvatra.data.internal.MirandaServerApi
import valvatra.mirandakotlin.R
import valvatra.mirandakotlin.core.PaymentMethodEntity
import valvatra.mirandakotlin.core.PaymentType
import valvatra.mirandakotlin.core.entities.driversettings.UpdateDriverSettingsEntity
import valvatra.mirandakotlin.core.getways.TripRequestsRepository
import valvatra.mirandakotlin.core.getways.repositories.LocalStorage
import valvatra.mirandakotlin.core.getways.repositories.SharedPrefManager
import valvatra.mirandakotlin.core.interactors.utax.TinInteractor
import valvatra.mirandakotlin.extension.getErrorMessage

class WithdrawalPresenter(
    private var view: WithdrawalView?,
    private val tripRepository: TripRequestsRepository,
    private val sharedPrefManager: SharedPrefManager,
    private val localStorage: LocalStorage,
    private val mirandaServerApi: MirandaServerApi,
    private val tinInteractor: TinInteractor
) {
    private var isTransitAllowed = false
    private var hasCard = false
    /**
     * Unfiltered list from the last setPayments call, replayed by observeTinRequired.
     */
    private val payments = ArrayList<PaymentMethodEntity>()
    private val disposables = CompositeDisposable()
    /**
     * Read once at construction, while observeTinRequired reads localStorage.isCompanyVehicle
     * again on each call.
     */
    private val isCompanyVehicle: Boolean =
        localStorage.isCompanyVehicle
    /**
     * The first updateBalance call only sets this flag; later calls refresh the view.
     */
    private var isBalanceSet = false
    /**
     * BALANCE entry taken from the unfiltered list, so it is set even when transit is not allowed;
     * onActiveStateChanged uses it.
     */
    private var balance: PaymentMethodEntity? = null
    /**
     * Holds the uuid between the removal warning dialog and deleteCard.
     */
    private var paymentIdToRemove: String? = null

    private fun getTin(): String {
        // Empty when there is no profile or no TIN; callers treat empty as a missing TIN.
        return this.localStorage.driverProfile?.tin ?: ""
    }

    private fun getRequireTin(): Boolean {
        return this.sharedPrefManager.getBoolean("accounting_driver_card_transactions_require_tin")
    }

    fun getAutoBalanceState() {
        val enabled =
            sharedPrefManager.getBoolean("accounting_force_transit_withdrawal_to_balance_enabled")
        view?.showAutoBalance(enabled)
        view?.showTin(!isCompanyVehicle)
        // Called before the early return, so TIN updates still arrive when auto-balance is off.
        observeTinRequired()
        if (!enabled) return
        disposables.add(
            mirandaServerApi.getDriverSettings()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    { entity ->
                        view?.updateAutoBalanceCheck(entity.data?.forceWithdrawalEnabled ?: false)
                    },
                    Consumer { throwable ->
                        view?.showError()
                    })
        )
    }

    private fun observeTinRequired() {
        if (localStorage.isCompanyVehicle) return

        disposables.add(tinInteractor.getTinObservable()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ tin ->
                view?.setTin(tin)
                // Passes a copy because setPayments clears this.payments before adding; passing
                // the same list would empty it first.
                setPayments(payments.toList())
            }, {
                view?.showError()
            }))
    }

    fun checkUpBalance() {
        // The integer flag must equal exactly 1, and it defaults to 0 when absent, and the boolean
        // flag must also be true.
        val enabled = (sharedPrefManager.getInteger("accounting_card_withdrawal_enabled", 0) == 1
                && sharedPrefManager.getBoolean("accounting_enabled_transit_withdrawal"))
        view?.showBalance(!isCompanyVehicle && enabled)
    }

    fun setPayments(payments: List<PaymentMethodEntity>) {
        this.payments.clear()
        this.payments += (payments)

        isTransitAllowed = sharedPrefManager.getBoolean("accounting_transit_withdrawal_to_balance_allowed")

        val filtered =
            if (isTransitAllowed) payments else payments.filter { it.type === PaymentType.CARD }

        val hasBalance = filtered.any { it.type === PaymentType.BALANCE }
        hasCard = filtered.any { it.type === PaymentType.CARD }
        // Only the balance is left, so there are no cards to list
        val onlyBalanceState = filtered.size == 1 && hasBalance

        view?.onPaymentsStateChanged(filtered.isNotEmpty(), onlyBalanceState)

        val filteredPayments = if (onlyBalanceState) emptyList() else filtered
        // The second argument is true only when a TIN is required, the vehicle is not a company
        // vehicle and the TIN is empty; the third is just the empty-TIN check.
        view?.updatePayments(filteredPayments, getRequireTin() && !isCompanyVehicle && getTin().isEmpty(), getTin().isEmpty())
        balance = payments.firstOrNull { it.type == PaymentType.BALANCE }
        // Uses the unfiltered list: the balance hint appears only when BALANCE is the default and
        // transit is allowed.
        val balanceHint =
            if (payments.firstOrNull { it.type === PaymentType.BALANCE }?.isDefault == true && isTransitAllowed) R.string.money_for_orders_will_redeemed_on_balance else R.string.money_for_orders_will_redeemed_on_card
        view?.setHint(balanceHint)


        val cardItems = payments.filter { it.type === PaymentType.CARD }
        val activeAndDefaultCard = cardItems.any { it.isDefault && it.isActive }

        // Cards exist, none is both default and active, and the balance is not the default; one
        // card asks to add a new card, several ask to change card.
        if (cardItems.isNotEmpty() && !activeAndDefaultCard && payments.firstOrNull { it.type === PaymentType.BALANCE }?.isDefault != true) {
            val res =
                if (cardItems.size == 1) R.string.cashless_orders_are_not_available_add_new_card else R.string.cashless_orders_are_not_available_change_card
            view?.showCardIsInactiveMessage(res)
            view?.enabledAutoBalanceClick(false)
        } else if (payments.firstOrNull { it.type === PaymentType.BALANCE }?.isDefault != true) {
            val response = sharedPrefManager.getString("driver_notifications_transit_withdrawal_text")
            view?.setCommissionText(response)
            view?.enabledAutoBalanceClick(true)
        } else {
            view?.setCommissionText("")
            view?.enabledAutoBalanceClick(false)
        }
    }

    fun onPaymentSelected(payment: PaymentMethodEntity) {
        // Checks run in order: blocked card, then TIN, then the cashless-order guard.
        if (!payment.isActive && payment.type === PaymentType.CARD) {
            view?.showCardBlocked()
            return
        }

        // Selection is reached only when the TIN is present or the vehicle is a company vehicle; a
        // missing TIN opens the update dialog if required, else the TIN-required prompt.
        if (getRequireTin() && getTin().isEmpty() && !isCompanyVehicle) {
            val hintStringId =
                if (payment.type === PaymentType.CARD) R.string.tin_required_message_card else R.string.tin_required_message_balance
            view?.showUpdateTin(getTin(), hintStringId, payment = payment)
        } else if (getTin().isEmpty() && !getRequireTin() && !isCompanyVehicle){
            view?.showTinRequired(payment = payment)
        } else {
            if (tripRepository.hasCashlessOrder()) {
                view?.showCannotChangeSettingsDialog()
                return
            }

            view?.onPaymentSelected(payment, true)
        }
    }

    fun onPaymentRemoveRequest(payment: PaymentMethodEntity, warningRequired: Boolean) {
        // The warning path stores the uuid and waits for deleteCard after the dialog.
        if (warningRequired) {
            paymentIdToRemove = payment.uuid
            view?.showRemoveWarningDialog()
        } else {
            if (tripRepository.hasCashlessOrder()) {
                view?.showCannotChangeSettingsDialog()
                return
            }
            view?.onPaymentRemoveRequest(payment)
        }
    }


    fun deleteCard() {
        val id = paymentIdToRemove
        if (id != null) {
            view?.deleteCard(id)
        }
        // Cleared even when null, so a repeated deleteCard does nothing.
        paymentIdToRemove = null
    }


    /**
     * Does nothing when the last list had no BALANCE entry; the flag is inverted into the isActive
     * argument.
     */
    fun onActiveStateChanged(isInactive: Boolean) {
        balance?.let {
            if (tripRepository.hasCashlessOrder()) {
                view?.showCannotChangeSettingsDialog()
                return
            }

            view?.onPaymentSelected(it, !isInactive)
        }
    }

    fun unbind() {
        this.view = null
    }

    fun updateBalance() {
        if (isBalanceSet) view?.updateBalance() else {
            isBalanceSet = true
        }
    }

    fun updateAutomaticBalance(isEnabled: Boolean) {
        disposables.add(
            mirandaServerApi.setForceWithdrawalEnabled(
                UpdateDriverSettingsEntity(
                    isEnabled
                )
            )
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    { view?.updateAutoBalanceCheck(isEnabled) },
                    Consumer<Throwable> { throwable ->
                        when (throwable.getErrorMessage()) {
                            "Action not allowed: active trip exists" -> view?.showError(R.string.complete_active_order)
                            else -> view?.showError()
                        }
                    })
        )
    }

    val autoBalanceAmount: Int
        get() = sharedPrefManager.getInteger("accounting_force_transit_withdrawal_to_balance_value")

    fun updateTin(tin: String, payment: PaymentMethodEntity?) {
        // The completion callback is posted to the main looper before touching the view, and a
        // payment is selected only when one was passed.
        tinInteractor.updateTin(tin) {
            if (payment != null) {
                Handler(Looper.getMainLooper()).post(Runnable {
                    try {
                        view?.onPaymentSelected(payment, true)
                    } catch (e: NullPointerException) {
                        Log.d("mainThread", "" + e.message)
                    }
                })
            }
        }
    }

    fun showUpdateTin() {
        view?.showUpdateTin(localStorage.driverProfile?.tin ?: "")
    }

    fun addCard() {
        // Checks the profile TIN directly, without the require-TIN flag, so any missing TIN on a
        // non-company vehicle shows the prompt.
        if (localStorage.driverProfile?.tin.isNullOrEmpty() && !isCompanyVehicle) {
            view?.showTinRequired()
        } else {
            view?.addCard()
        }
    }
}
