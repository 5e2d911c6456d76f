/*
 * Runs one screen that handles three tasks: topping up the balance, withdrawing money to a card,
 * and managing saved cards, with every request delegated to an injected FundsPresenter. The intent
 * action picks the starting State, and checkState shows the matching widgets and asks the
 * presenter for cards, commission, options and balance. The presenter answers through the
 * overridden FundsView methods, which either refresh the form or replace mainContainer with
 * finishContainer showing a success, error or processing message. A TextWatcher checks the amount
 * field, either against the loaded WithdrawalBalance or against a top-up maximum read from shared
 * preferences, and it enables the action button. TIN views and WithdrawalFragment pass their input
 * back through the presenter, and presenter.nextPaymentAfterTin holds a pending payment while a
 * TIN is being entered.
 */
package valvatra.mirandakotlin.ui.funds

import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.Toast
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import javax.inject.Inject
import kotlinx.android.synthetic.main.funds_fragment.*
import valvatra.mirandakotlin.MirandaApplication
import valvatra.mirandakotlin.R
import valvatra.mirandakotlin.core.PaymentMethodEntity
import valvatra.mirandakotlin.core.WithdrawalBalance
import valvatra.mirandakotlin.core.WithdrawalTrusted
import valvatra.mirandakotlin.di.components.DaggerFundsComponent
import valvatra.mirandakotlin.di.components.FundsComponent
import valvatra.mirandakotlin.di.modules.FundsModule
import valvatra.mirandakotlin.extension.getColorFromAttr
import valvatra.mirandakotlin.extension.setOnSingleClickListener
import valvatra.mirandakotlin.internal.TranslateManagerImpl
import valvatra.mirandakotlin.ui.ChooserDialog
import valvatra.mirandakotlin.ui.bases.BaseActivity
import valvatra.mirandakotlin.ui.custom.tin.TinRequiredView
import valvatra.mirandakotlin.ui.dialog.InfoDialog

class FundsActivity : BaseActivity(), FundsView,
    WithdrawalFragment.Callback,
    TinRequiredView.Callback {

    /**
     * EXTRA_ADD_CARD is used both as the request code when starting PaymentActivity and as the
     * result code that onActivityResult waits for.
     */
    companion object {
        const val EXTRA_ID = "extra_id"
        const val EXTRA_IS_MANUAL = "extra_is_manual"
        const val EXTRA_URL_ID = "extra_url_id"
        const val EXTRA_DELETE_CARD = 345
        const val EXTRA_ADD_CARD = 357
        const val ACTION_SELECT = "action_select"
        const val ACTION_WITHDRAW = "action_withdraw"
        const val ACTION_BALANCE = "action_balance"
        const val ACTION_CARDS = "action_cards"
    }

    enum class State { SELECT, BALANCE, WITHDRAW, CARDS }

    override val layoutId: Int = R.layout.funds_fragment

    /**
     * Opens PaymentActivity with the redirect URL and card id, and waits for its result under the
     * EXTRA_ADD_CARD code.
     */
    override fun urlLoad(redirectUrl: String, cardId: String) {
        val intent = Intent(Intent(this, PaymentActivity::class.java))
        intent.putExtra(EXTRA_URL_ID, redirectUrl)
        intent.putExtra(EXTRA_ID, cardId)
        startActivityForResult(intent, EXTRA_ADD_CARD)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Injection runs first because presenter and translateManager are lateinit, and later
        // steps in onCreate read them.
        component.inject(this)
        super.onCreate(savedInstanceState)
        // Manual mode is on when the screen opens on the selector action or when the caller sets
        // the EXTRA_IS_MANUAL flag.
        val isManual = intent.action == ACTION_SELECT || intent.getBooleanExtra(EXTRA_IS_MANUAL, false)
        // state is lateinit and checkState reads it, so checkAction has to run before checkState.
        checkAction()
        presenter.bindView(this, isManual)
        checkState()
        initRecyclerView()
        addClickListeners()
        // Forwards the new TIN to the withdrawal fragment together with the payment that was saved
        // when the update view was opened.
        updateTinView.onTinEnteredListener = { tin ->
            withdrawalFragment.updateTin(tin, presenter.nextPaymentAfterTin)
        }
        tvTin.setOnClickListener {
            presenter.showUpdateTin()
        }
        // Retries the withdrawal for the selected card with the entered TIN, using the amount
        // currently typed in the field.
        tinView.onTinEnteredListener = { tin ->
            presenter.card?.let { card ->
                presenter.withdraw(card.uuid, amount.text.toString().toInt(), tin)
            }
        }
        tinRequiredView.callback = this
    }

    private fun checkAction() {
        // A missing or unknown action falls back to the selector.
        state = when (intent.action) {
            ACTION_SELECT -> State.SELECT
            ACTION_WITHDRAW -> State.WITHDRAW
            ACTION_CARDS -> State.CARDS
            ACTION_BALANCE -> State.BALANCE
            else -> State.SELECT
        }
    }

    /**
     * BALANCE loads cards and the top-up commission. WITHDRAW and CARDS make the same four loads
     * and differ only in which container their show method reveals. The balance reply arrives in
     * onBalanceLoaded, which requests the cards again.
     */
    private fun checkState() {
        when (state) {
            State.SELECT -> showSelectFields()
            State.BALANCE -> {
                showBalanceFields()
                presenter.getCards(false)
                presenter.getUpBalanceCommission()
            }
            State.WITHDRAW -> {
                showWithdrawFields()
                presenter.getCards(false)
                presenter.getOption()
                presenter.getWithdrawalBalanceCommission()
                presenter.getBalance()
            }
            State.CARDS -> {
                showCardsFields()
                presenter.getCards(false)
                presenter.getOption()
                presenter.getWithdrawalBalanceCommission()
                presenter.getBalance()
            }
        }
    }

    /**
     * Clears the stored WithdrawalBalance through initEditText(null), so the amount field is
     * checked against the top-up limit and not against withdrawal rules.
     */
    private fun showBalanceFields() = with(this) {
        tvToolbar?.text = getString(R.string.balance_replenishment)
        mainContainer.visibility = View.VISIBLE
        withdrawalFragmentContainer.visibility = View.GONE
        finishContainer.visibility = View.GONE
        cnSelect.visibility = View.GONE
        openWithdrawal.text = getString(R.string.to_up_balance)
        openWithdrawal.isEnabled = false
        showWithdrawFields(false)
        initEditText(null)
    }

    private fun showWithdrawFields() {
        tvToolbar?.text = getString(R.string.withdraw_title)
        mainContainer.visibility = View.VISIBLE
        withdrawalFragmentContainer.visibility = View.GONE
        finishContainer.visibility = View.GONE
        cnSelect.visibility = View.GONE
        openWithdrawal.text = getString(R.string.withdrawal)
        openWithdrawal.isEnabled = false
        showWithdrawFields(true)
    }

    private fun showCardsFields() {
        tvToolbar?.text = getString(R.string.my_cards)
        mainContainer.visibility = View.GONE
        withdrawalFragmentContainer.visibility = View.VISIBLE
        finishContainer.visibility = View.GONE
        cnSelect.visibility = View.GONE
        openWithdrawal.text = getString(R.string.withdrawal)
        openWithdrawal.isEnabled = false
        showWithdrawFields(true)
    }

    /**
     * Shows the single balance title for a top-up, or the total and available values for a
     * withdrawal. It also resets the commission text and the amount text. If the watcher is
     * already attached, clearing the amount runs it again.
     */
    private fun showWithdrawFields(isWithdraw: Boolean) = with(this) {
        tvBalanceTitle.visibility = if (!isWithdraw) View.VISIBLE else View.GONE
        tvTotalBalance.visibility = if (isWithdraw) View.VISIBLE else View.GONE
        tvTotalBalanceValue.visibility = if (isWithdraw) View.VISIBLE else View.GONE
        tvAvailableBalance.visibility = if (isWithdraw) View.VISIBLE else View.GONE
        tvAvailableBalanceValue.visibility = if (isWithdraw) View.VISIBLE else View.GONE
        balanceProgress.visibility = View.GONE
        tvAmount.visibility = View.VISIBLE
        warning.visibility = View.GONE
        cardCommission.text = ""
        llNewDriverInfo.visibility = View.GONE
        tvTotalBalanceValue.text = ""
        tvAvailableBalanceValue.text = ""
        openWithdrawalProgress.visibility = View.GONE
        openWithdrawal.visibility = View.VISIBLE
        amount.setText("")
    }

    private fun showSelectFields() {
        tvToolbar?.text = getString(R.string.balance_screen_title)
        mainContainer.visibility = View.GONE
        withdrawalFragmentContainer.visibility = View.GONE
        finishContainer.visibility = View.GONE
        cnSelect.visibility = View.VISIBLE
    }

    /**
     * Back returns to the selector only when the screen was opened with ACTION_SELECT and is
     * inside a sub-state. In every other case the activity closes as usual.
     */
    override fun onBackPressed() {
        if (intent.action == ACTION_SELECT && state != State.SELECT) {
            state = State.SELECT
            presenter.onBackClick()
            checkState()
        } else {
            super.onBackPressed()
        }
    }

    /**
     * Built when the activity object is created, so the component exists before onCreate injects
     * from it.
     */
    val component: FundsComponent = DaggerFundsComponent
        .builder()
        .fundsModule(FundsModule(this))
        .appComponent(MirandaApplication.graph)
        .build()

    @Inject
    lateinit var presenter: FundsPresenter
    private lateinit var cardsAdapter: CardsAdapter

    @Inject lateinit var translateManager: TranslateManagerImpl

    override lateinit var state: State
    /**
     * Read from preferences on first use. A value of 0 means validate applies no top-up maximum.
     */
    private val maxUpBalance by lazy {
        presenter.sharedPreferences.getInt("driver_accounting_balance_pay_max_amount", 0)
    }

    /**
     * Set only through initEditText. While it is null, the top-up rules are used.
     */
    private var withdrawalBalance: WithdrawalBalance? = null
    private val textWatcher = object : TextWatcher {
        override fun afterTextChanged(s: Editable?) = Unit

        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit

        // In WITHDRAW, input is ignored until the balance arrives, so the button stays disabled as
        // the show method left it. Example: with minAmount 100 and availableAmount 500, typing
        // "50" shows the minimum warning in red and hides tvAmount, while "300" clears the error.
        // Empty text never counts as valid, but it shows no error.
        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            if (state == State.WITHDRAW && withdrawalBalance == null) return
            val isValid = if (withdrawalBalance == null) validate(s.toString()) else validate(s.toString(), withdrawalBalance!!)
            if (!s.isNullOrEmpty() && !isValid) {
                if (!isValid) {
                    warning.visibility = View.VISIBLE
                    amount.setTextColor(getColorFromAttr(R.attr.mainRedColor))
                    amount.setBackgroundResource(R.drawable.bg_edit_text_error)
                }
            } else {
                amount.setTextColor(getColorFromAttr(R.attr.primTextColor))
                amount.setBackgroundResource(R.drawable.bg_edit_text)
                warning.visibility = View.GONE
            }
            // The button turns on only when the text is valid and not empty and the presenter has
            // a selected card.
            openWithdrawal.isEnabled = s.toString().isNotEmpty() && isValid && this@FundsActivity.presenter.card != null
            tvAmount.visibility = if (s.toString().isEmpty() || isValid) View.VISIBLE else View.GONE
        }
    }

    private fun addClickListeners() = with(this) {
        finish.setOnClickListener {
            onBackPressed()
        }

        ivBack.setOnClickListener {
            onBackPressed()
        }

        // Without a selected card the click does nothing. Any state other than WITHDRAW sends the
        // amount as a top-up.
        openWithdrawal.setOnSingleClickListener {
            presenter.card?.let { card ->
                if (state == State.WITHDRAW) {
                    presenter.withdraw(card.uuid, amount.text.toString().toInt())
                } else {
                    presenter.upBalance(card.uuid, amount.text.toString().toInt())
                }
            }
        }

        cnWithdraw.setOnClickListener {
            state = State.WITHDRAW
            checkState()
        }

        cnUpBalance.setOnClickListener {
            state = State.BALANCE
            checkState()
        }
    }

    private fun initRecyclerView() = with(this) {
        // The callbacks work like this: the first reloads cards with the show-all flag, the second
        // asks to confirm a removal, the third makes an active card the default or explains why a
        // blocked card can't be used, the fourth starts adding a card, and the last shows a toast.
        cardsAdapter = CardsAdapter(
            { isShowAll -> presenter.getCards(isShowAll) },
            { showRemoveDialog(it) },
            { card, withdraw ->
                if (card.isActive)
                    // Passes null for the active flag and forwards the adapter's withdraw value.
                    // onCardSelected does the reverse.
                    presenter.makeDefaultCard(card.uuid, null, card.title, withdraw)
                else
                    InfoDialog.newInstance(
                        title = getString(R.string.important),
                        description = getString(R.string.card_is_blocked_for_24_hours),
                        button = getString(R.string.passenger_overdraft_hit_accept),
                        iconRes = R.drawable.ic_info_red
                    ).show(supportFragmentManager, "InfoDialog")
            },
            { addCard() },
            { this.makeToast(getString(R.string.impossible_use_card)) }
        )
        this.cardsRecycler.layoutManager = LinearLayoutManager(this)
        this.cardsRecycler.adapter = cardsAdapter
    }

    private fun showRemoveDialog(card: PaymentMethodEntity) {
        ChooserDialog(
            context = this,
            title = getString(R.string.removing_card),
            body = getString(R.string.confirm_delete_card),
            onPositiveClick = { presenter.deleteCard(card.uuid) },
            onNegativeClick = { },
            isRemoveDialog = true).show()
    }

    private fun initEditText(withdrawalBalance: WithdrawalBalance?) {
        // Stores the balance that the watcher uses to choose between the two validate overloads.
        this.withdrawalBalance = withdrawalBalance
        // Removing before adding keeps exactly one watcher attached, even though this runs on
        // every balance load and every time the top-up state is shown.
        amount.removeTextChangedListener(textWatcher)
        amount.addTextChangedListener(textWatcher)
        // Hides the soft keyboard when the amount field loses focus.
        amount.setOnFocusChangeListener { view, b ->
            if (!b) {
                val imm: InputMethodManager =
                    getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                imm.hideSoftInputFromWindow(view.windowToken, 0)
            }
        }
    }

    /**
     * The checks run in order: minimum first, then available amount, then maximum, and the first
     * failure writes its own warning text. Example: with min 100, available 500 and max 1000,
     * "700" passes the minimum but fails on available and shows amount_invalid. A maxAmount of 0
     * or less skips the maximum check.
     */
    private fun validate(string: String, withdrawalBalance: WithdrawalBalance): Boolean {
        return when {
            string.isEmpty() -> false
            string.toInt().toFloat() < withdrawalBalance.options.minAmount -> {
                warning.text = getString(R.string.amount_min, withdrawalBalance.options.minAmount.toInt())
                false
            }
            string.toInt().toFloat() > withdrawalBalance.availableAmount -> {
                warning.text = getString(R.string.amount_invalid)
                false
            }
            string.toInt().toFloat() > withdrawalBalance.options.maxAmount
                    && withdrawalBalance.options.maxAmount > 0f-> {
                warning.text = getString(R.string.amount_max, withdrawalBalance.options.maxAmount.toInt())
                false
            }
            else -> true
        }
    }

    /**
     * With maxUpBalance 5000, "6000" fails with the maximum warning. When maxUpBalance is 0, any
     * positive amount passes. A zero amount is always rejected.
     */
    private fun validate(string: String): Boolean {
        return when {
            string.isEmpty() -> false
            string.toInt() > maxUpBalance && maxUpBalance != 0 -> {
                warning.text = getString(R.string.amount_max, maxUpBalance)
                false
            }
            string.toInt() == 0 -> {
                warning.text = getString(R.string.amount_min, 0)
                false
            }
            else -> true
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // This compares the result code, not the request code, so it depends on the payment screen
        // returning EXTRA_ADD_CARD. The returned card id, or an empty string if it is missing,
        // goes to getCards.
        if (resultCode == EXTRA_ADD_CARD) {
            if (data != null) {
                presenter.getCards(false, data.getStringExtra(EXTRA_ID) ?: "")
            }
        }
    }

    fun makeToast(str: String) {
        Toast.makeText(this, str, Toast.LENGTH_LONG).show()
    }

    override fun onCardsLoad(isAllCardShow: Boolean, list: ArrayList<Any>) {
        // INVISIBLE keeps the amount area's space while the full card list is open.
        llAmountContainer.visibility = if (isAllCardShow) View.INVISIBLE else View.VISIBLE
        cardsAdapter.reset(list)
        cardsRecycler.visibility = View.VISIBLE
        // Setting the same text again runs the watcher, so the button's enabled state is
        // recalculated for the newly loaded cards and selection.
        amount.setText(amount.text)

    }

    override fun onWithdrawCardsLoad(list: List<PaymentMethodEntity>) {
        withdrawalFragment.setCards(list)
    }

    override fun onCardDeleted() {
        Toast.makeText(this, R.string.card_deleted, Toast.LENGTH_SHORT).show()
        // After a deletion the cards are reloaded with the full list shown.
        presenter.getCards(true)
    }

    override fun onMakeCartDefault() {
        presenter.getCards(false)
    }

    override fun showError(error: Throwable) {
        makeToast(error.toString())
    }

    /**
     * A withdrawal commission is shown as received. For a top-up, a value whose first
     * space-separated word is "0", such as "0 %", shows the no-commission text, and any other
     * value, such as "2.5 %", goes into the commission format.
     */
    override fun onCommission(value: String, isWithdrawal: Boolean) {
        cardCommission.text =
                if (isWithdrawal) value
                else {
                    if (value.split(" ").firstOrNull() == "0")
                        getString(R.string.no_commission)
                    else getString(R.string.cardCommission, value)
                }
    }

    override fun addCard() {
        // Adding a card is offered only on API level 21 and above. Older devices get a toast.
        if (Build.VERSION.SDK_INT > 20) {
            presenter.addCart()
        } else makeToast(getString(R.string.adding_card_unvailable))
    }

    override fun deleteCard(uuid: String) {
        presenter.deleteCard(uuid)
    }

    override fun updateBalance() {
        presenter.getBalance()
    }

    override fun showUpdateTin(
        tin: String,
        titleRes: Int?,
        saveRes: Int?,
        showClose: Boolean,
        payment: PaymentMethodEntity?
    ) {
        // The pending payment is stored first, so the updateTinView listener can pass it on after
        // the user enters a TIN.
        presenter.nextPaymentAfterTin = payment
        updateTinView.setTin(tin)
        updateTinView.show(titleRes, saveRes, showClose)
    }

    override fun showRequireTin(balanceButtonRes: Int?, payment: PaymentMethodEntity?) {
        presenter.nextPaymentAfterTin = payment
        // The view's flag is the opposite of presenter.requireTin.
        tinRequiredView.show(!presenter.requireTin, balanceButtonRes)
    }

    override fun hideCardCommission() {
        cardCommission.visibility = View.GONE
    }

    /**
     * Amounts are cut to whole numbers for display. Installing the watcher here with the balance
     * switches on withdrawal validation, and the cards are requested again.
     */
    override fun onBalanceLoaded(withdrawalBalance: WithdrawalBalance) {
        balanceProgress.visibility = View.GONE
        tvAvailableBalanceValue.text = getString(R.string.grn_format, withdrawalBalance.availableAmount.toInt())
        tvTotalBalanceValue.text = getString(R.string.grn_format, withdrawalBalance.balance.toInt())
        initEditText(withdrawalBalance)
        presenter.getCards(false)
        withdrawalBalance.trusted?.let { checkTrustedDriver(it) }
        withdrawalFragment.setBalance(withdrawalBalance)
    }

    /**
     * Does nothing when no requests remain. Otherwise it translates the preference template and
     * fills in the placeholders, so with 3 requests and 24.0 cooling hours the text reads 3 and
     * 24.
     */
    private fun checkTrustedDriver(trusted: WithdrawalTrusted) {
        if (trusted.remainingRequestCount == 0) return
        val title = presenter.sharedPreferences.getString("driver_notifications_card_withdrawal_trusted_text", "") ?: ""
        val text = translateManager.translate(title, title)
            .replace(":remaining_requests_count:", trusted.remainingRequestCount.toString())
            .replace(":cooling_time_hours:", trusted.coolingTimeHours.toInt().toString())
        tvDriverInfo.text = text
        llNewDriverInfo.visibility = View.VISIBLE
    }

    override fun onBalanceLoading() {
        balanceProgress.visibility = View.VISIBLE
    }

    override fun showError(errorResId: Int) {
        makeToast(getString(errorResId))
    }

    override fun showError(code: String) {
        makeToast(code)
    }

    override fun onWihdrawError(resId: Int) {
        finishLogo.text = getString(resId)
        initMessageFields(isError = true)
    }

    /**
     * Replaces the form with the result panel. Errors use the red color and the decline icon, and
     * success uses the neutral color and the accept icon.
     */
    private fun initMessageFields(isError: Boolean = false) {
        mainContainer.visibility = View.GONE
        finishContainer.visibility = View.VISIBLE
        if (isError) {
            finishLogo.setTextColor(getColorFromAttr(R.attr.mainRedColor))
            ivFinishLogo.setImageResource(R.drawable.ic_decline_big)
        } else {
            finishLogo.setTextColor(ContextCompat.getColor(this, R.color.black_758E9E))
            ivFinishLogo.setImageResource(R.drawable.ic_accept_big)
        }
    }

    override fun onWihdrawSuccess() {
        finishLogo.text = getString(R.string.withdrawal_success)
        initMessageFields()
    }

    override fun onDisbledWithdrawal() {
        finishLogo.text = getString(R.string.impossible_use_card)
        initMessageFields(isError = true)
    }

    /**
     * The count comes from preferences, not from the argument. It is stored as a float, defaults
     * to 1 and is truncated, so 2.7 becomes 2, and it both picks the plural form and fills the
     * number.
     */
    override fun showLimitError(limitWithdrawal: Int) {
        val count = presenter.sharedPreferences.getFloat("accounting_withdrawal_card_throttle_days", 1f).toInt()
        finishLogo.text = resources.getQuantityString(R.plurals.limit_withdrawal_plurals, count, count)
        initMessageFields(isError = true)
    }

    override fun showOffersLimitError(limitOffersErrorWithdrawal: Int) {
        val count = presenter.sharedPreferences.getFloat("accounting_withdrawal_card_min_requests_count", 1f).toInt()
        finishLogo.text = resources.getQuantityString(R.plurals.limit_offers_error_withdrawal_plurals, count, count)
        initMessageFields(isError = true)
    }

    override fun onWithdrawLoading() {
        openWithdrawal.visibility = View.GONE
        openWithdrawalProgress.visibility = View.VISIBLE
    }

    override fun onDestroy() {
        super.onDestroy()
        presenter.onDestroy()
    }

    /**
     * Swaps the top-up button with its loading indicator. This uses a different progress view from
     * onWithdrawLoading.
     */
    override fun showUpBalanceProgress(show: Boolean) {
        openWithdrawalLoading.visibility = if (show) View.VISIBLE else View.GONE
        openWithdrawal.visibility = if (show) View.GONE else View.VISIBLE
    }

    override fun showFailedUpBalance(message: String) {
        finishLogo.text = if (message.isEmpty()) getString(R.string.up_balance_failed_text) else message
        initMessageFields(isError = true)
    }

    override fun showSuccessfulUpBalance() {
        finishLogo.text = getString(R.string.up_balance_successful_text)
        initMessageFields()
    }

    /**
     * Uses the same neutral color as a success, but with the processing icon, and shows the result
     * panel directly instead of through initMessageFields.
     */
    override fun showProcessingUpBalance() {
        finishLogo.text = getString(R.string.your_request_proccesing)
        ivFinishLogo.setImageResource(R.drawable.ic_proccesing_balance)
        finishLogo.setTextColor(ContextCompat.getColor(this, R.color.black_758E9E))
        mainContainer.visibility = View.GONE
        finishContainer.visibility = View.VISIBLE
    }

    override fun invalidateCardsAdapter() {
        withdrawalFragment.invalidateCardsAdapter()
    }

    override fun showTinRequired() {
        tinRequiredView.show(!presenter.requireTin)
    }

    override fun showTinInfo(show: Boolean, tin: String) {
        tvTin.visibility = if (show) View.VISIBLE else View.GONE
        // Shows the add-TIN prompt when no TIN is stored, otherwise the formatted TIN.
        tvTin.text = if (tin.isEmpty()) getString(R.string.add_tin_text) else getString(R.string.tin_format, tin)
    }

    override fun showUpdateTin(tin: String) {
        // Opens the update view with no custom title or save text, with the close button shown and
        // the payment left at its default.
        showUpdateTin(tin, null, null, true)
    }

    override fun showTinView() {
        tinView.show()
    }

    /**
     * The fragment is looked up by id every time this is read, instead of being kept in a field.
     */
    private val withdrawalFragment: WithdrawalFragment
        get() = supportFragmentManager.findFragmentById(R.id.withdrawalFragment) as WithdrawalFragment

    override fun onCardSelected(card: PaymentMethodEntity, isActive: Boolean) {
        presenter.makeDefaultCard(card.uuid, isActive, card.title, null)
    }

    override fun onCardRemoveRequest(card: PaymentMethodEntity) {
        showRemoveDialog(card)
    }

    override fun saveTin(view: TinRequiredView, tin: String) {
        // Saves through the presenter and closes the required-TIN view right away, without waiting
        // for a reply.
        presenter.saveTin(tin)
        tinRequiredView.hide()
    }

    override fun selectBalance(view: TinRequiredView) {
        // During a withdrawal, choosing the balance option acts like Back: it returns to the
        // selector in manual mode and otherwise closes the screen. In other states it only hides
        // the TIN view.
        if (state == State.WITHDRAW) {
            onBackPressed()
        } else {
            tinRequiredView.hide()
        }
    }
}
