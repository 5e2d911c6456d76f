/*
 * A presenter for a funds screen that loads the driver's payment methods and balance, shows
 * commission text, and runs card management, top-ups and withdrawals. bindView must come first: it
 * stores the view and, on the withdrawal screen, starts a TIN listener. Every subscription goes
 * into the shared disposables, which onDestroy and onBackClick clear. A withdrawal first saves the
 * TIN and then, in a callback posted to the main looper, sends the request; HTTP errors are turned
 * into coded errors that choose the message. A top-up that is still processing stores its id and
 * waits for a matching status event from RxEvents.
 */
package valvatra.mirandakotlin.ui.funds

import android.content.SharedPreferences
import android.os.Handler
import android.os.Looper
import android.util.Log
import com.google.gson.Gson
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import io.sentry.Sentry
import io.sentry.SentryLevel
import java.math.RoundingMode
import java.net.ConnectException
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import java.text.DecimalFormat
import java.text.DecimalFormatSymbols
import java.util.Locale
import java.util.concurrent.TimeoutException
import javax.inject.Inject
import valvatra.data.exeption.HttpBodyProposalExeption
import valvatra.data.models.httpBodyProposalExceptionEntity
import valvatra.data.models.utax.HttpBodyError
import valvatra.mirandakotlin.R
import valvatra.mirandakotlin.core.AddingCardEntity
import valvatra.mirandakotlin.core.PaymentMethodEntity
import valvatra.mirandakotlin.core.PaymentStatus
import valvatra.mirandakotlin.core.PaymentType
import valvatra.mirandakotlin.core.SelectCardEntity
import valvatra.mirandakotlin.core.getways.repositories.LocalStorage
import valvatra.mirandakotlin.core.getways.repositories.SharedPrefManager
import valvatra.mirandakotlin.core.interactors.utax.PaymentInteractor
import valvatra.mirandakotlin.core.interactors.utax.TinInteractor
import valvatra.mirandakotlin.ui.bases.BasePresenter
import valvatra.mirandakotlin.ui.dialog.InfoDialog
import valvatra.mirandakotlin.utils.RxEvents
import valvatra.mirandakotlin.utils.SentryEventBuilder
import okhttp3.ResponseBody
import retrofit2.HttpException

/**
 * The InfoDialog button listener is implemented with an empty body, so dialog clicks routed here
 * have no effect.
 */
class FundsPresenter @Inject constructor(
    private val paymentInteractor: PaymentInteractor,
    val sharedPreferences: SharedPreferences,
    val sharedPrefManager: SharedPrefManager,
    val localStorage: LocalStorage,
    val tinInteractor: TinInteractor
) : BasePresenter(), InfoDialog.OnButtonClickedListener {
    /**
     * Id of the top-up currently in "processing"; status events with any other id are ignored, and
     * onBackClick resets it to empty.
     */
    private var paymentId = ""
    private var isManualWithdrawal: Boolean = false
    enum class ValueType(var value: String) {
        PERCENT("percent"),
        NATURAL("natural")
    }

    /**
     * Formats with at most one fractional digit, so 2.0 prints as "2" and 1.25 prints as "1.3".
     */
    val dfOneSign: DecimalFormat = DecimalFormat("0.#")

    /**
     * Read from preferences on every access, so the value shown always reflects the latest stored
     * flag.
     */
    val requireTin: Boolean
        get() = sharedPrefManager.getBoolean("accounting_driver_card_transactions_require_tin")

    /**
     * Null before bindView and after onDestroy; every callback uses safe calls, so late results
     * are dropped rather than failing.
     */
    internal var view: FundsView? = null

    var card: PaymentMethodEntity? = null

    /**
     * The subset of payments whose type is CARD, rebuilt together with payments on each getCards
     * result.
     */
    internal val cards: MutableList<PaymentMethodEntity> = mutableListOf()
    /**
     * Index in cards of the last deleted card, or -1 when none was found; it is taken from the
     * list as it stood before reloading.
     */
    internal var lastDeletedCardPosition = -1
    internal val payments: MutableList<PaymentMethodEntity> = mutableListOf()
    /**
     * Payment method waiting for a TIN; saveTin makes it the default payment card and then clears
     * this field.
     */
    var nextPaymentAfterTin: PaymentMethodEntity? = null
    /**
     * Last available balance from getBalance, stored as an Int.
     */
    var amount: Int = 0

    init {
        dfOneSign.roundingMode = RoundingMode.HALF_UP

        with(dfOneSign) {
            // US symbols keep the decimal separator a dot whatever the device locale.
            decimalFormatSymbols =
                (DecimalFormatSymbols.getInstance(Locale.US))
        }
    }

    fun bindView(fundsView: FundsView, isManualWithdrawal: Boolean) {
        this.view = fundsView
        this.isManualWithdrawal = isManualWithdrawal
        // observeTin reads view.state, so the view's state has to be set before this call.
        observeTin()
    }

    private fun observeTin() {
        // Company vehicles never show TIN info or start the TIN listener.
        if (localStorage.isCompanyVehicle) return

        if (view?.state == FundsActivity.State.WITHDRAW) {
            // The cached profile TIN is shown at once, then each value from the TIN stream
            // replaces it.
            view?.showTinInfo(requireTin, localStorage.driverProfile?.tin ?: "")
            val tinDisposable = tinInteractor.getTinObservable()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    { tin -> view?.showTinInfo(requireTin, tin) },
                    { view?.showError(R.string.network_error) }
                )
            disposables.add(tinDisposable)
        }
    }

    /**
     * An empty addedCardId means no card was just added, which turns off the auto-default step
     * below.
     */
    fun getCards(isAllCardShow: Boolean, addedCardId: String = "") {
        disposables.add(paymentInteractor.getCardsWithAddedAndBalance(addedCardId).execute {
            onNext { listPayment ->
                payments.clear()
                payments.addAll(listPayment)
                val cardsEntities = listPayment.filter { it.type == PaymentType.CARD }
                cards.clear()
                cards.addAll(cardsEntities)
                // defaultCard is the card marked as the default for top-ups; "card" and the
                // selector header are built from it.
                val defaultCard = cardsEntities.find { it.isDefaultTopUp }

                when (view?.state) {
                    FundsActivity.State.BALANCE -> {
                        getUpBalanceCommission()
                    }
                    FundsActivity.State.WITHDRAW -> {
                        getWithdrawalBalanceCommission()
                    }
                    else -> {
                    }
                }

                // A freshly added single card becomes the default for whichever role has none yet
                if (cardsEntities.size == 1 && addedCardId.isNotEmpty()) {
                    val defaultPayCard = cardsEntities.find { it.isDefault }
                    val lastCard = cardsEntities.first()

                    if (defaultPayCard == null && defaultCard == null) {
                        makeDefaultCard(
                            uuid = lastCard.uuid,
                            isDefault = true,
                            title = lastCard.title,
                            isDefaultTopUp = true
                        )
                        // Each early return leaves the list unpublished in this pass; the view
                        // hears only onMakeCartDefault or an error from makeDefaultCard.
                        return@onNext

                    } else if (defaultPayCard == null) {
                        makeDefaultCard(
                            uuid = lastCard.uuid,
                            isDefault = true,
                            title = lastCard.title,
                            isDefaultTopUp = null
                        )
                        return@onNext

                    } else if (defaultCard == null) {
                        makeDefaultCard(
                            uuid = lastCard.uuid,
                            isDefault = null,
                            title = lastCard.title,
                            isDefaultTopUp = true
                        )
                        return@onNext
                    }
                }

                // With two cards and isAllCardShow, data becomes [SelectCardEntity, card1, card2,
                // AddingCardEntity]; otherwise the view gets only the SelectCardEntity.
                val data = arrayListOf<Any>()
                if (defaultCard != null) {
                    card = defaultCard
                    data.addAll(cardsEntities + AddingCardEntity(true))
                } else {
                    data.addAll(cardsEntities + AddingCardEntity(true))
                    card = null
                }

                if (isAllCardShow) {
                    data.add(0, SelectCardEntity(defaultCard, true))
                    view?.onCardsLoad(isAllCardShow, data)
                } else {
                    view?.onCardsLoad(
                        isAllCardShow,
                        arrayListOf<Any>(SelectCardEntity(defaultCard, false))
                    )
                }
                // The withdrawal list gets every payment method, not only cards.
                view?.onWithdrawCardsLoad(listPayment)
            }

            onError {
                // Connection, timeout and DNS failures share a single internet message; every
                // other error goes to the view unchanged.
                if (it is ConnectException
                    || it is SocketTimeoutException
                    || it is UnknownHostException
                ) {
                    view?.showError(R.string.internet_error)
                } else {
                    view?.showError(it)
                }
            }
        })
    }

    /**
     * A null flag is passed through as is; getCards uses null for whichever role it leaves alone.
     */
    fun makeDefaultCard(
        uuid: String,
        isDefault: Boolean?,
        title: String,
        isDefaultTopUp: Boolean?
    ) {
        disposables.add(paymentInteractor.makeDefaultCard(
            uuid,
            isDefault,
            title,
            isDefaultTopUp
        ).execute {
            onComplete { view?.onMakeCartDefault() }
            onError { view?.showError(it) }
        })
    }

    fun deleteCard(id: String) {
        disposables.add(paymentInteractor.deleteCard(id).execute {
            onComplete {
                // The index is looked up after the server confirms the deletion, but in the list
                // that still holds the card.
                lastDeletedCardPosition = cards.indexOfFirst { it.uuid == id }
                view?.onCardDeleted()
            }
            onError { view?.showError(it) }
        })
    }

    fun getBalance() {
        // The balance is fetched only when this setting equals 1; otherwise no loading or result
        // callback reaches the view.
        if (sharedPrefManager.getInteger("accounting_card_withdrawal_enabled") == 1) {
            disposables.add(paymentInteractor.getBalance().execute {
                onError {
                    if (it is ConnectException
                        || it is SocketTimeoutException
                        || it is UnknownHostException
                    ) {
                        view?.showError(R.string.internet_error)
                    } else {
                        view?.showError(it)
                    }
                }
                onStart { view?.onBalanceLoading() }
                onSuccess {
                    amount = it.availableAmount.toInt()
                    view?.onBalanceLoaded(it)
                }
            })
        }
    }

    fun showUpdateTin() {
        view?.showUpdateTin(localStorage.driverProfile?.tin ?: "")
    }

    fun addCart() {
        disposables.add(paymentInteractor.addCart().execute {
            onSuccess {
                view?.urlLoad(
                    it.redirectUrl,
                    it.id
                )
            }
            onError { view?.showError(it) }
        })
    }

    fun onDestroy() {
        disposables.clear()
        view = null
    }

    fun getWithdrawalBalanceCommission() {
        // The commission text is always sent first, then hidden if the commission switch is 0 or
        // transit withdrawal is off.
        view?.onCommission(
            sharedPrefManager.getString("driver_notifications_card_withdrawal_commission_text"), true
        )
        // These two reads use the raw SharedPreferences with defaults 0 and false, so missing keys
        // hide the commission.
        if (sharedPreferences.getInt("accounting_withdrawal_card_commission_enabled", 0) == 0 ||
            !sharedPreferences.getBoolean("accounting_enabled_transit_withdrawal", false)
        ) {
            view?.hideCardCommission()
        }
    }

    fun getOption() {
    }

    fun getUpBalanceCommission() {
        // A stored percent of 2.5 produces "2.5 %" and 3.0 produces "3 %".
        val commissionText = dfOneSign.format(
            sharedPrefManager.getFloat("driver_accounting_balance_pay_card_commission_percent")
        ) +
            " %"
        view?.onCommission(commissionText, false)
    }

    /**
     * With no TIN the view is asked to collect one; with a TIN it is saved first and the
     * withdrawal starts only in the update callback.
     */
    fun withdraw(uuid: String, amount: Int, tin: String? = localStorage.driverProfile?.tin) {
        if (tin != null) {
            val disposable = tinInteractor.updateTin(tin) {
                // Posting to the main looper makes withdrawalWithTin and its view calls start on
                // the UI thread, whatever thread runs the callback.
                Handler(Looper.getMainLooper()).post {
                    try {
                        withdrawalWithTin(uuid, amount, tin)
                    } catch (e: NullPointerException) {
                        Log.d("mainThread", e.message.toString())
                    }
                }
            }
            disposables.add(disposable)
        } else {
            view?.showTinView()
        }
    }

    private fun withdrawalWithTin(uuid: String, amount: Int, tin: String) {
        disposables.add(unwrapDataOrError(
            paymentInteractor.withdrawMoney(
                uuid,
                amount,
                tin
            )
        ).execute {
            onStart { view?.onWithdrawLoading() }
            onSuccess {
                // A successful response whose status is "failed" is still reported to the view as
                // a withdrawal error.
                if (it.data.status == "failed") {
                    view?.onWihdrawError(R.string.error_withdrawal)
                } else {
                    view?.onWihdrawSuccess()
                }
            }
            onError {

                if (it is HttpBodyProposalExeption) {
                    // Each known server code maps to its own message; an unknown code shows the
                    // raw code and then the generic withdrawal error.
                    when (it.body.code) {
                        "account_is_blocked" -> {
                            view?.onWihdrawError(R.string.account_is_blocked_funds)
                        }
                        "card_withdrawal_is_disabled" -> {
                            view?.onWihdrawError(R.string.disabled_withdrawal)
                        }
                        "invalid_amount" -> {
                            view?.onWihdrawError(R.string.limit_amount)
                        }
                        "withdrawal_throttle" -> {
                            view?.showLimitError(R.plurals.limit_withdrawal_plurals)
                        }
                        "card_withdrawal_is_not_granted" -> {
                            view?.showOffersLimitError(R.plurals.limit_offers_error_withdrawal_plurals)
                        }
                        "withdrawal_limit_exceeded" -> {
                            view?.onWihdrawError(R.string.amount_limit_withdrawal)
                        }
                        "processing_withdrawal_already_exists" -> {
                            view?.onWihdrawError(R.string.limit_error_withdrawal)
                        }
                        else -> {
                            view?.showError(it.body.code)
                            view?.onWihdrawError(R.string.error_withdrawal)
                        }
                    }
                } else if (
                    it is ConnectException || it is SocketTimeoutException || it is TimeoutException || it is UnknownHostException
                ) {
                    view?.showError(R.string.internet_error)
                    view?.onWihdrawError(R.string.error_withdrawal)
                } else {
                    view?.showError(it)
                    view?.onWihdrawError(R.string.error_withdrawal)
                }
            }
        })
    }

    // Turns HTTP errors into HttpBodyProposalExeption built from the parsed error body
    private fun <T : Any> unwrapDataOrError(single: Single<T>): Single<T> {
        // Errors that are not HttpException pass through unchanged, so the network checks in
        // withdrawalWithTin still match them.
        return single.onErrorResumeNext {
            if (it is HttpException) {
                Single.error(
                    HttpBodyProposalExeption(
                        body = httpBodyProposalExceptionEntity.invoke(
                            it.response()?.errorBody()!!.convertToError()
                        )
                    )
                )
            } else Single.error(it)
        }
    }

    private fun ResponseBody.convertToError(): HttpBodyError {
        // Gson parses the error body JSON straight from its character stream into HttpBodyError.
        return Gson().fromJson(this.charStream(), HttpBodyError::class.java)
    }

    fun onBackClick() {
        // Clearing also ends the TIN listener and any pending payment-status listener before the
        // compact card list is reloaded.
        disposables.clear()
        getCards(false)
        paymentId = ""
    }

    fun upBalance(uuid: String, amount: Int) {
        disposables.add(paymentInteractor.upBalance(uuid, amount).execute {
            onSuccess { checkUpBalanceStatus(it) }
            onError { view?.showError(it) }
        })
    }

    private fun checkUpBalanceStatus(status: PaymentStatus) {
        // "succeeded" and "failed" end the flow, "processing" waits for a later event, and any
        // other status is sent to Sentry.
        when (status.status) {
            "succeeded" -> view?.showSuccessfulUpBalance()
            "processing" -> {
                view?.showProcessingUpBalance()
                // The id is stored before subscribing, so the first matching event is not filtered
                // out.
                paymentId = status.id
                subscribePaymentStatus()
            }
            "failed" -> view?.showFailedUpBalance(status.error ?: "")
            else -> sendSentryError(status.id)
        }
    }

    private fun subscribePaymentStatus() {
        val disposable: Disposable = RxEvents.subscribePaymentStatus()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe {
                // Only events for the stored paymentId are handled, and each one is run through
                // checkUpBalanceStatus again.
                when (paymentId == it.id) {
                    true -> checkUpBalanceStatus(it)
                    else -> {}
                }
            }
        disposables.add(disposable)
    }

    /**
     * The status id goes in as both an extra and a tag value, and the event is sent at WARNING
     * level.
     */
    private fun sendSentryError(id: String) {
        Sentry.captureEvent(
            SentryEventBuilder()
                .withLevel(SentryLevel.WARNING)
                .withExtra("id", id)
                .withTag("UP_BALANCE_STATUS_UNDEFINED", id)
                .build()
        )
    }

    fun saveTin(tin: String) {
        // The TIN is saved every time, but a card is made default only when one was waiting in
        // nextPaymentAfterTin.
        tinInteractor.updateTin(tin) {
            nextPaymentAfterTin?.let {
                Handler(Looper.getMainLooper()).post {
                    try {
                        // isDefaultTopUp is null, so only the payment-default role is set and the
                        // top-up role is left as it is.
                        makeDefaultCard(
                            uuid = it.uuid,
                            isDefault = true,
                            title = it.title,
                            isDefaultTopUp = null
                        )
                        nextPaymentAfterTin = null
                    } catch (e: NullPointerException) {
                        Log.d("mainThread", e.message.toString())
                    }
                }
            }
        }
    }
    override fun onClicked(dialog: InfoDialog, key: String) {}
}
