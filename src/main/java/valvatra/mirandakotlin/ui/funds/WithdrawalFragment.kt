/*
 * Shows the withdrawal screen: balance, the list of payment cards, the automatic balance switch
 * and the TIN row. Dagger injects the presenter in onCreate, with this fragment handed to
 * WithdrawalModule as its view. User actions go to the presenter, and the overridden view methods
 * either update widgets or pass requests to the host activity through Callback. The host must
 * implement Callback: it is set in onAttach and cleared in onDetach, so forwarded calls made while
 * detached are dropped by the safe calls. The presenter is unbound in onDestroyView.
 */
package valvatra.mirandakotlin.ui.funds

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.CompoundButton
import android.widget.TextView
import android.widget.Toast

import androidx.annotation.StringRes

import javax.inject.Inject

import kotlinx.android.synthetic.main.fragment_withdrawal.*

import valvatra.mirandakotlin.MirandaApplication
import valvatra.mirandakotlin.R
import valvatra.mirandakotlin.core.PaymentMethodEntity
import valvatra.mirandakotlin.core.WithdrawalBalance
import valvatra.mirandakotlin.di.components.DaggerWithdrawalComponent
import valvatra.mirandakotlin.di.modules.WithdrawalModule
import valvatra.mirandakotlin.extension.getColorFromAttr
import valvatra.mirandakotlin.extension.setOnSingleClickListener
import valvatra.mirandakotlin.ui.bases.internet.BaseNotificationFragment
import valvatra.mirandakotlin.ui.dialog.InfoDialog
import valvatra.mirandakotlin.ui.dialog.twoactions.TwoActionsDialog
import valvatra.mirandakotlin.ui.dialog.twoactions.TwoActionsRedDialog
import valvatra.mirandakotlin.ui.funds.dialog.AutomaticBalanceInfoDialog
import valvatra.mirandakotlin.ui.funds.dialog.DisableAutomaticBalanceDialog

/**
 * Also receives the dialog button results through TwoActionsDialog.Callback and
 * DisableAutomaticBalanceDialog.Callback.
 */
class WithdrawalFragment : BaseNotificationFragment(R.layout.fragment_withdrawal), WithdrawalView,
    CompoundButton.OnCheckedChangeListener, TwoActionsDialog.Callback,
    DisableAutomaticBalanceDialog.Callback {

    /**
     * Contract the hosting activity must fulfil; onAttach rejects any host that does not implement
     * it.
     */
    interface Callback {
        fun deleteCard(uuid: String)
        fun onCardRemoveRequest(card: PaymentMethodEntity)
        fun onCardSelected(card: PaymentMethodEntity, isActive: Boolean)
        fun addCard()
        fun updateBalance()

        /**
         * Both arguments are nullable and default to null, so callers may pass only what they
         * have.
         */
        fun showRequireTin(@StringRes balanceButtonRes: Int? = null, payment: PaymentMethodEntity? = null)

        fun showUpdateTin(tin: String, @StringRes titleRes: Int? = null, @StringRes saveRes: Int? = null, showClose: Boolean  = true, payment: PaymentMethodEntity? = null)
    }

    @Inject
    lateinit var presenter: WithdrawalPresenter

    private var callback: Callback? = null

    /**
     * Built when the fragment is constructed, before injection; this works because the lambdas
     * read presenter only when a row is actually clicked.
     */
    private val paymentsAdapter =
        WithdrawalPaymentAdapter(
            {
                presenter.onPaymentSelected(it)
            },
            {
                payment, activate ->
                presenter.onPaymentRemoveRequest(payment, activate)
            }
        )

    /**
     * Injection must happen here, before onViewCreated and onStart, which both call the lateinit
     * presenter.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        DaggerWithdrawalComponent.builder()
            .appComponent(MirandaApplication.graph)
            .withdrawalModule(WithdrawalModule(this))
            .build()
            .inject(this)
    }

    /**
     * Runs on every start, so the balance is requested again each time the screen becomes visible.
     */
    override fun onStart() {
        super.onStart()
        presenter.updateBalance()
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (context is Callback) {
            callback = context
        } else {
            // Attaching to a host that does not implement Callback fails at once rather than
            // silently losing events.
            throw IllegalStateException("Parent must implement callback")
        }
    }

    override fun onDetach() {
        super.onDetach()
        callback = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The presenter is asked for balance and auto-balance state before the listeners below are
        // set up.
        presenter.checkUpBalance()
        presenter.getAutoBalanceState()
        rvCards.adapter = paymentsAdapter
        llAddCard.setOnSingleClickListener {
            presenter.addCard()
        }

        tvWithdrawal.setOnSingleClickListener {
            // Opens FundsActivity in withdraw mode with "extra_is_manual" set to true.
            startActivity(Intent(requireContext(), FundsActivity::class.java).apply {
                action = "action_withdraw"
                putExtra("extra_is_manual", true)
            })
        }
        flAutoBalanceClickableCheck.setOnClickListener {
            // Tapping the surrounding frame flips the switch, which then runs the change listener
            // below.
            ccbAutoBalance.isChecked = !ccbAutoBalance.isChecked
        }

        flAutoBalanceClickableInfo.setOnSingleClickListener {
            AutomaticBalanceInfoDialog
                .newInstance(presenter.autoBalanceAmount)
                .show(childFragmentManager, "AutomaticBalanceInfoDialog")
        }

        // Unchecking opens the confirmation dialog and puts the switch back to checked; only
        // onDisableClick sends false to the presenter. Checking sends true at once.
        ccbAutoBalance.setOnCheckedChangeListener { view, isChecked ->
            if (!isChecked) {
                DisableAutomaticBalanceDialog
                    .newInstance(presenter.autoBalanceAmount)
                    .show(childFragmentManager, "DisableAutomaticBalanceDialog")
                // Stays checked until disabling is confirmed in the dialog
                ccbAutoBalance.setChecked(true, false)
            } else {
                presenter.updateAutomaticBalance(true)
            }
        }

        llTin.setOnClickListener {
            presenter.showUpdateTin()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        presenter.unbind()
    }

    /**
     * The host's cards go through the presenter, which later pushes them back through
     * updatePayments.
     */
    fun setCards(cards: List<PaymentMethodEntity>) {
        presenter.setPayments(cards)
    }

    override fun showCannotChangeSettingsDialog() {
        // Rebinds every row first, so the list again shows the adapter's data rather than the
        // state the user just tapped.
        paymentsAdapter.notifyDataSetChanged()
        InfoDialog.newInstance(
            getString(R.string.warning),
            getString(R.string.cannot_change_settings_until_current_order),
            getString(R.string.passenger_overdraft_hit_accept)
        ).show(childFragmentManager, "InfoDialog")
    }

    override fun showRemoveWarningDialog() {
        // Its first button reaches onFirstActionClicked, which asks the presenter to delete the
        // card. The second button does nothing.
        TwoActionsRedDialog
            .newInstance(
                getString(R.string.important),
                getString(R.string.there_are_only_cash_orders_after_remove_card),
                getString(R.string.confirm_order_text),
                getString(R.string.close)
            )
            .show(childFragmentManager, "TwoActionsRedDialog")
    }

    override fun onPaymentSelected(payment: PaymentMethodEntity, isActive: Boolean) {
        callback?.onCardSelected(payment, isActive)
    }

    override fun onPaymentRemoveRequest(payment: PaymentMethodEntity) {
        callback?.onCardRemoveRequest(payment)
    }

    override fun setCommissionText(commission: String?) {
        // Shares tvCommission with showCardIsInactiveMessage; whichever is called last decides the
        // text.
        tvCommission.text = commission
    }

    override fun showCardIsInactiveMessage(@StringRes messageRes: Int) {
        tvCommission.setText(messageRes)
    }

    override fun deleteCard(uuid: String) {
        callback?.deleteCard(uuid)
    }

    override fun showBalance(show: Boolean) {
        llBalance.visibility = if (show) View.VISIBLE else View.GONE
        tvWithdrawal.visibility = if (show) View.VISIBLE else View.GONE
    }

    override fun updateBalance() {
        callback?.updateBalance()
    }

    override fun showAutoBalance(show: Boolean) {
        flAutoBalance.visibility = if (show) View.VISIBLE else View.GONE
    }

    override fun showError(messageRes: Int?) {
        // A null resource id falls back to the generic network error message.
        val message = messageRes ?: R.string.network_error
        Toast.makeText(requireContext(), message, Toast.LENGTH_SHORT).show()
    }

    override fun updateAutoBalanceCheck(isChecked: Boolean) {
        ccbAutoBalance.setChecked(isChecked, false)
    }

    override fun enabledAutoBalanceClick(isEnabled: Boolean) {
        // Disables both the switch and its clickable frame, and greys the label so the disabled
        // state is visible.
        ccbAutoBalance.isEnabled = isEnabled
        flAutoBalanceClickableCheck.isEnabled = isEnabled
        val textColor = if(isEnabled) {
            requireContext().getColorFromAttr(R.attr.textSkillTitlelDialog)
        } else {
            requireContext().getColorFromAttr(R.attr.textColorOrder)
        }
        tvAutoBalance.setTextColor(textColor)
    }

    override fun setTin(tin: String) {
        // An empty TIN shows the "add" label and its icon. Otherwise the plain TIN label is shown,
        // the icon is hidden, and tvTin holds the value.
        tvAddTin.text = if(tin.isEmpty()) getString(R.string.add_tin_text) else getString(R.string.tin_text)
        ivAddTin.visibility = if(tin.isEmpty()) View.VISIBLE else View.GONE
        tvTin.text = tin
    }

    override fun showTinRequired(balanceButtonRes: Int?, payment: PaymentMethodEntity?) {
        callback?.showRequireTin(balanceButtonRes, payment)
    }

    override fun showUpdateTin(tin: String, titleRes: Int?, saveRes: Int?, showClose: Boolean, payment: PaymentMethodEntity?) {
        callback?.showUpdateTin(tin, titleRes, saveRes, showClose, payment)
    }

    override fun addCard() {
        callback?.addCard()
    }

    override fun showTin(show: Boolean) {
        llTin.visibility = if(show) View.VISIBLE else View.GONE
    }

    override fun showCardBlocked() {
        InfoDialog.newInstance(
            getString(R.string.important),
            getString(R.string.card_is_blocked_for_24_hours),
            getString(R.string.passenger_overdraft_hit_accept),
            R.drawable.ic_info_red
        ).show(childFragmentManager, "InfoDialog")
    }

    fun setBalance(withdrawalBalance: WithdrawalBalance) {
        // Looks the view up through the nullable view, so the call does nothing if the fragment
        // has no view yet.
        view?.findViewById<TextView>(R.id.tvBalanceAmount)?.let {
            it.text = withdrawalBalance.balance.toString()
        }
    }

    override fun setHint(@StringRes res: Int) {
        tvHint.setText(res)
    }

    override fun updatePayments(payments: List<PaymentMethodEntity>, showSkipCardOrders: Boolean, skipCardOrdersSelected: Boolean) {
        // The first payment update also hides the loading indicator.
        pgCardsLoader.visibility = View.GONE
        paymentsAdapter.update(payments, showSkipCardOrders, skipCardOrdersSelected)
    }

    fun invalidateCardsAdapter() {
        paymentsAdapter.notifyDataSetChanged()
    }

    /**
     * For example, hasPayments=true and hasBalanceWithoutCards=false shows the list and the
     * commission and hides both notices. hasPayments=false hides the list and the commission and
     * shows the no-card text.
     */
    override fun onPaymentsStateChanged(hasPayments: Boolean, hasBalanceWithoutCards: Boolean) {
        rvCards.visibility = if (hasPayments) View.VISIBLE else View.GONE
        tvNoCardAndBalance.visibility = if (hasPayments) View.GONE else View.VISIBLE
        tvBalanceWithoutCard.visibility = if (hasBalanceWithoutCards) View.VISIBLE else View.GONE
        tvCommission.visibility = if(hasPayments && !hasBalanceWithoutCards) View.VISIBLE else View.GONE
    }

    override fun onCheckedChanged(buttonView: CompoundButton?, isChecked: Boolean) {
        // Forwards the checked state unchanged to the presenter.
        presenter.onActiveStateChanged(isChecked)
    }

    /**
     * Confirmation from the remove-card warning dialog.
     */
    override fun onFirstActionClicked(dialog: TwoActionsDialog) {
        presenter.deleteCard()
    }

    override fun onSecondActionClicked(dialog: TwoActionsDialog) {

    }

    /**
     * Called by the host with the entered TIN and, when present, the payment that required it.
     */
    fun updateTin(tin:String, payment: PaymentMethodEntity?){
        presenter.updateTin(tin, payment)
    }

    /**
     * Confirmation from DisableAutomaticBalanceDialog; this is the only path that switches
     * automatic balance off.
     */
    override fun onDisableClick() {
        presenter.updateAutomaticBalance(false)
    }
}
