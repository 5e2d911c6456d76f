/*
 * Runs the surcharge payment flow for one bill. It shows a request screen first and then a details
 * screen on the back stack, while a presenter sends payment requests and reports their status back
 * through the View callbacks. Status updates arrive from a broadcast receiver that lives from
 * onCreate to onDestroy. Each update goes to the presenter with a flag saying whether it came from
 * a request or from the payment itself. Dialogs carry keys, and onDismiss uses the key to decide
 * between closing the screen and going back.
 */
package valvatra.mirandakotlin.ui.surcharge

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.Toast
import java.util.concurrent.atomic.AtomicBoolean
import javax.inject.Inject
import kotlinx.android.synthetic.main.activity_surchange.*
import valvatra.mirandakotlin.MirandaApplication
import valvatra.mirandakotlin.R
import valvatra.mirandakotlin.core.entities.PostPaymentStatus
import valvatra.mirandakotlin.core.entities.bill.BillEntity
import valvatra.mirandakotlin.core.entities.bill.PostPaymentEntity
import valvatra.mirandakotlin.core.entities.bill.PostPaymentRequestEntity
import valvatra.mirandakotlin.core.receivers.SurchargeBroadcastReceiver
import valvatra.mirandakotlin.di.components.DaggerSurchargeComponent
import valvatra.mirandakotlin.di.modules.SurchargeModule
import valvatra.mirandakotlin.extension.setOnSingleClickListener
import valvatra.mirandakotlin.extension.showAllowingStateLoss
import valvatra.mirandakotlin.ui.bases.BaseActivity
import valvatra.mirandakotlin.ui.dialog.InfoDialog
import valvatra.mirandakotlin.ui.dialog.PaidByCashDialog
import valvatra.mirandakotlin.ui.dialog.WaitDialog
import valvatra.mirandakotlin.ui.trip.PhoneTripDialog

class SurchargeActivity :
    BaseActivity(),
    SurchargePresenter.View,
    SurchargeRequestFragment.Callback,
    SurchargeDetailsFragment.Callback,
    SurchargeBroadcastReceiver.Callback,
    PaidByCashDialog.Callback,
    InfoDialog.OnDismissListener {

    companion object {

        private const val EXTRA_BILL = "bill"
        private const val KEY_INFO_DIALOG_EXPIRED = "InfoDialogExpired"
        private const val KEY_INFO_DIALOG_SUCCEEDED = "InfoDialogSucceeded"

        /**
         * Process-wide flag shared by every instance, set in onStart and cleared in onStop, so it
         * is true only while a surcharge screen is started.
         */
        val isOpen = AtomicBoolean(false)

        fun newIntent(packageContext: Context, bill: BillEntity): Intent =
            Intent(packageContext, SurchargeActivity::class.java)
                .putExtra(EXTRA_BILL, bill)
    }

    @Inject
    lateinit var presenter: SurchargePresenter

    override val layoutId: Int = R.layout.activity_surchange

    private val receiver = SurchargeBroadcastReceiver(this)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val paymentEntityStatusIsFinished = setOf(
            PostPaymentStatus.SUCCEEDED,
            PostPaymentStatus.CANCELED
        )
        // A bill without postPayment gives a null status, which is not in the finished set, so the
        // screen stays open.
        val postPaymentEntityStatus = bill.postPayment?.status
        if (postPaymentEntityStatus in paymentEntityStatusIsFinished) {
            finish()
        }

        // Injection must come before any presenter use, because presenter is lateinit and the code
        // below calls it.
        DaggerSurchargeComponent.builder()
            .appComponent(MirandaApplication.graph)
            .surchargeModule(SurchargeModule(this))
            .build().inject(this)

        // Runs on a fresh start only; on recreation the fragment manager restores the fragment and
        // dialog by itself.
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction()
                .replace(R.id.flFragmentContainer, SurchargeRequestFragment.newInstance())
                .commit()

            // The presenter gets ids and starts watching connectivity only when the bill has a
            // postPayment.
            bill.postPayment?.let {
                presenter.setSurchargeId(it.id)
                presenter.setInvoiceId(bill.invoiceId)
                presenter.observeInternetConnection()
            }

            val content = getString(R.string.was_change_in_cost)
            val buttonText = getString(R.string.go_to_check)
            val dialog = InfoDialog.newInstance(content, "", button = buttonText)
            dialog.show(supportFragmentManager, "InfoDialog")
        }

        btnBack.setOnSingleClickListener {
            onBackPressed()
        }

        btnCallDisp.setOnSingleClickListener {
            presenter.showPhonesDialog()
        }

        receiver.register(this)
    }

    override fun onStart() {
        super.onStart()
        isOpen.set(true)
        // The presenter may answer through onSurchargeFinished, which closes the screen when the
        // surcharge ended while the screen was stopped.
        presenter.checkIsSurchargeFinished()
    }

    override fun onStop() {
        super.onStop()
        isOpen.set(false)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Mirrors the setup in onCreate: the presenter is released and the receiver stops
        // delivering callbacks.
        presenter.unbind()
        receiver.unregister(this)
    }

    override fun isPaymentTransactionProcessing() = presenter.isPaymentTransactionProcessing

    /**
     * Read from the intent extra on each access rather than cached in a field.
     */
    override val bill: BillEntity
        get() = intent.getSerializableExtra(EXTRA_BILL) as BillEntity

    override fun openDetailScreen() {
        btnBack.visibility = View.VISIBLE
        // Adding to the back stack lets onBackPressed pop back to the request screen, and btnBack
        // becomes visible only for that case.
        supportFragmentManager.beginTransaction()
            .replace(R.id.flFragmentContainer, SurchargeDetailsFragment.newInstance())
            .addToBackStack("SurchargeDetailsFragment")
            .commit()
    }

    override fun requestPayment() {
        // Does nothing when the bill has no postPayment.
        val paymentId = bill.postPayment?.id
        if (paymentId != null) {
            presenter.makePaymentRequest(paymentId)
        }
    }

    override fun cancelPayment() {
        val paymentId = bill.postPayment?.id
        if (paymentId != null) {
            presenter.cancelPaymentRequest(paymentId)
        }
    }

    override fun showPhonesScreen(content: PhoneTripDialog.Content) {
        PhoneTripDialog(this, content).show()
    }

    override fun onPaymentStatusProcessing(isRequest: Boolean) {
        // Only request-origin statuses drive the loading indicator; payment-origin ones are
        // ignored here.
        if (isRequest) {
            surchargeRequestFragment?.showLoading(true)
        }
    }

    override fun onPaymentStatusSucceeded(isRequest: Boolean) {
        if (isRequest) {
            surchargeRequestFragment?.showLoading(false)
            WaitDialog.hide(supportFragmentManager, "WaitDialog")
            val content = getString(R.string.order_payment_was_successfully_received)
            val buttonText = getString(R.string.close)
            // The SUCCEEDED key makes onDismiss finish the activity once the driver closes this
            // dialog.
            InfoDialog.newInstance(content, "", button = buttonText,
                iconRes = R.drawable.ic_success, key = KEY_INFO_DIALOG_SUCCEEDED)
                .showAllowingStateLoss(supportFragmentManager, "InfoDialog")
        }
    }

    override fun onPaymentStatusPending(isRequest: Boolean) {
    }

    override fun onPaymentStatusFailed(isRequest: Boolean) {
    }

    override fun onPaymentStatusCancelled(isRequest: Boolean) {
        if (isRequest) {
            surchargeRequestFragment?.showLoading(false)
            WaitDialog.hide(supportFragmentManager, "WaitDialog")
            // The paid-by-cash dialog reports back through onPaidByCashClicked, which cancels the
            // payment. A cancelled payment, unlike a cancelled request, closes the screen.
            PaidByCashDialog.newInstance().showAllowingStateLoss(supportFragmentManager, "InfoDialog")
        } else {
            finish()
        }
    }

    override fun onPaymentStatusExpired(isRequest: Boolean) {
        if (isRequest) {
            surchargeRequestFragment?.showLoading(false)
            WaitDialog.hide(supportFragmentManager, "WaitDialog")
            val content = getString(R.string.passenger_did_not_accept_paid)
            val buttonText = getString(R.string.close)
            // The EXPIRED key makes onDismiss go back, which leaves the details screen if it is
            // open.
            InfoDialog.newInstance(content, "", button = buttonText,
                iconRes = R.drawable.ic_error, key = KEY_INFO_DIALOG_EXPIRED)
                .showAllowingStateLoss(supportFragmentManager, "InfoDialog")
        }
    }

    override fun showError(error: String) {
        // The error text is not shown; the user always sees the generic internet error, and the
        // request fragment is told to reset.
        Toast.makeText(this, R.string.internet_error, Toast.LENGTH_SHORT).show()
        surchargeRequestFragment?.onError()
    }

    override fun onSurchargeFinished() {
        finish()
    }

    /**
     * Looked up on each access; it is null when the fragment is not attached, so callers use safe
     * calls.
     */
    private val surchargeRequestFragment: SurchargeRequestFragment? get() =
        supportFragmentManager.fragments.filterIsInstance<SurchargeRequestFragment>().firstOrNull()

    override fun onPaymentStatusReceived(payment: PostPaymentEntity) {
        // Drops updates for other payments. For example, with bill payment id 5, a broadcast for
        // id 7 is ignored, and a bill with no postPayment ignores every update.
        if (bill.postPayment?.id != payment.id) return
        presenter.handlePaymentStatus(payment.status, false)
    }

    override fun onPaymentRequestReceived(request: PostPaymentRequestEntity) {
        // Request updates are passed on without an id check.
        presenter.handlePaymentStatus(request.status, true)
    }

    // Back only returns from the details screen; the request screen stays open.
    override fun onBackPressed() {
        // With an empty back stack, back does nothing, so the request screen cannot be left this
        // way. With one entry, back pops the details screen and hides btnBack.
        if (supportFragmentManager.getBackStackEntryCount() >= 1) {
            super.onBackPressed()
            btnBack.visibility = View.GONE
        }
    }

    override fun onPaidByCashClicked(dialog: PaidByCashDialog) {
        cancelPayment()
    }

    override fun onDismiss(dialog: InfoDialog, key: String) {
        // Keys other than the two constants, including any key on the dialog from onCreate, lead
        // to no action.
        when (key) {
            KEY_INFO_DIALOG_SUCCEEDED -> finish()
            KEY_INFO_DIALOG_EXPIRED -> onBackPressed()
        }
    }
}
