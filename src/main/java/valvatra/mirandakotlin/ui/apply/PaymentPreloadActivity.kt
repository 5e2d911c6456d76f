/*
 * Routes a trip's bill to the bill screen or the surcharge screen by payment status, then
 * finishes. onCreate injects through a component built at construction, binds to LocationService
 * without auto-create and registers a broadcast receiver; once the service connects, the activity
 * registers itself for its callbacks. A bill arrives either from onResume, which looks up a cached
 * receipt by the TRIPID extra, or from the service through onPaymentLoad. Both paths end in
 * openBill or openSurcharge, which skip invoices already in readReceipts. onDestroy unbinds the
 * service and unregisters the receiver.
 */
package valvatra.mirandakotlin.ui.apply

import android.content.ComponentName
import android.content.Intent
import android.content.ServiceConnection
import android.os.Bundle
import android.os.IBinder
import io.reactivex.disposables.CompositeDisposable
import io.sentry.Sentry
import javax.inject.Inject
import valvatra.data.LocalStorageImpl
import valvatra.mirandakotlin.BillHelper
import valvatra.mirandakotlin.FirebaseDataBaseHelper
import valvatra.mirandakotlin.MessageIntentHelper
import valvatra.mirandakotlin.MirandaApplication
import valvatra.mirandakotlin.R
import valvatra.mirandakotlin.core.entities.bill.BillEntity
import valvatra.mirandakotlin.core.receivers.PaymentPreloadBroadcastReceiver
import valvatra.mirandakotlin.di.components.DaggerPaymentPreloadComponent
import valvatra.mirandakotlin.di.components.PaymentPreloadComponent
import valvatra.mirandakotlin.di.modules.PaymentPreloadModule
import valvatra.mirandakotlin.models.TripRequestsRepositoryImpl
import valvatra.mirandakotlin.services.location.LocationService
import valvatra.mirandakotlin.services.location.LocationServiceView
import valvatra.mirandakotlin.ui.bases.BaseActivity
import valvatra.mirandakotlin.ui.dialog.InfoDialog
import valvatra.mirandakotlin.ui.offer.OfferActivity
import valvatra.mirandakotlin.ui.surcharge.SurchargeActivity
import valvatra.mirandakotlin.utils.captureEventSentry

class PaymentPreloadActivity : BaseActivity(), PaymentPreloadView, LocationServiceView.PaymentPreloadCallbacks,
        PaymentPreloadBroadcastReceiver.Callback {

    @Inject
    lateinit var repository: TripRequestsRepositoryImpl
    @Inject
    lateinit var localStorage: LocalStorageImpl

    var locationService: LocationService? = null
    override val layoutId = R.layout.payment_preload_activity
    /**
     * Requires a Serializable BillEntity under "BILL", and the cast fails if the extra is absent;
     * it is read only in onResume to finish early when its invoice was already read.
     */
    private val bill by lazy {   intent.getSerializableExtra("BILL") as BillEntity}
    var serviceConnection: ServiceConnection? = null
    val disposables = CompositeDisposable()

    @Inject
    lateinit var presenter: PaymentPreloadPresenter

    val component: PaymentPreloadComponent = DaggerPaymentPreloadComponent.builder()
                .paymentPreloadModule(PaymentPreloadModule(this))
                .appComponent(MirandaApplication.graph)
                .build()

    /**
     * Delivers onSurchargeReceived; registered in onCreate and unregistered in onDestroy.
     */
    private val receiver = PaymentPreloadBroadcastReceiver(this)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        component.inject(this)
        val connection = object : ServiceConnection {
            override fun onServiceConnected(name: ComponentName?, service: IBinder?) {
                val binder = service as LocationService.LocalBinder
                locationService = binder.getService()
                // Lets the service reach this activity through its PaymentPreloadCallbacks.
                locationService?.registerPaymentPreloadActivity(this@PaymentPreloadActivity)
                locationService?.locationServicePresenter?.onCheckConnection()
            }
            override fun onServiceDisconnected(name: ComponentName?) {
                // Clearing the field here makes onDestroy skip the unbind.
                serviceConnection = null
                locationService = null
            }
        }
        serviceConnection = connection

        // Flags of 0 omit BIND_AUTO_CREATE, so the connection only completes while the service
        // already exists.
        bindService(Intent(this, LocationService::class.java), connection, 0)
        receiver.register(this)
    }

    /**
     * The status checks are separate ifs, so one bill can take more than one route: a failed bill
     * that is also a surcharge reports to Sentry, runs openBill, then runs openSurcharge.
     */
    override fun onPaymentLoad(bill: BillEntity) {
        FirebaseDataBaseHelper.billEvent(bill.tripId, "preloader_onPaymentLoad", bill)
        val isSurcharge = BillHelper.isSurcharge(this, bill)
        if (bill.paymentStatus == "succeeded") {
            openBill(bill)
        }
        if (bill.paymentStatus == "post_payment" && !isSurcharge) {
            openBill(bill)
        }
        if (bill.paymentStatus == "failed") {
            sendSentry()
            openBill(bill)
        }
        if (isSurcharge) {
            openSurcharge(bill)
        }
    }

    override fun onResume() {
        super.onResume()

        // This is the "BILL" property, because the local of the same name is declared only below.
        if (localStorage.readReceipts.contains(bill.invoiceId)) {
            finish()
            return
        }

        // Shadows the property with the first cached receipt whose tripId equals the TRIPID extra.
        val bill: BillEntity? = repository.receipts.firstOrNull {
            it.tripId == this.intent?.getStringExtra("TRIPID")
        }

        // With no match, an empty BillEntity is routed instead, so its default paymentStatus
        // decides the branch.
        val bill1 = bill ?: BillEntity()
        FirebaseDataBaseHelper.billEvent(bill1.tripId, "preloader_onResume", bill1)
        onBillLoad(bill1)
    }

    private fun openSurcharge(bill: BillEntity) {
        // Already-read invoices are not reopened, but the activity finishes either way.
        if (!localStorage.readReceipts.contains(bill.invoiceId)) {
            val intent = SurchargeActivity.newIntent(this, bill)
            this.startActivity(intent)
        }
        finish()
    }

    fun openBill(bill: BillEntity) {
        // Unlike openSurcharge, an already-read invoice returns here without finishing the
        // activity.
        if (LocalStorageImpl().readReceipts.contains(bill.invoiceId)) {
            return
        }
        val intent = BillHelper.newIntent(this, bill)
        // While an offer is current and BillHelper treats this as a bill, the intent goes to
        // MessageIntentHelper.addMessage instead of being started; the activity still finishes.
        if (OfferActivity.isCurrentOffer.get() && BillHelper.isBill(this, bill)) {
            MessageIntentHelper.addMessage(intent)
            FirebaseDataBaseHelper.billEvent(bill.tripId,"preload_add_intent_message")
        } else {
            FirebaseDataBaseHelper.billEvent(bill.tripId, "preload_startBill")
            this.startActivity(intent)
        }
        finish()
    }

    /**
     * Unlike onPaymentLoad, surcharge routing here also requires status "post_payment", not only
     * isSurcharge.
     */
    fun onBillLoad(bill: BillEntity) {
        FirebaseDataBaseHelper.billEvent(bill.tripId, "preloader_onBillLoad", bill)
        val isSurcharge = BillHelper.isSurcharge(this, bill)
        if (bill.paymentStatus == "succeeded") {
            openBill(bill)
        }
        if (bill.paymentStatus == "post_payment" && !isSurcharge) {
            openBill(bill)
        }
        if (bill.paymentStatus == "failed") {
            sendSentry()
            openBill(bill)
        }
        if (bill.paymentStatus == "post_payment" && isSurcharge) {
            openSurcharge(bill)
        }
    }

    override fun onClicked(dialog: InfoDialog, key: String) {
    }

    private fun sendSentry() {
        // Each field falls back to an empty string when its extra or stored value is null, so the
        // event is always built.
        val tripId = intent?.getStringExtra("TRIPID") ?: ""
        val orderId: String = intent?.getStringExtra("ORDERID") ?: ""
        val cabId = presenter.localStorage.cabId ?: ""
        val tenant = presenter.localStorage.callSign ?: ""

        Sentry.captureEvent(captureEventSentry(
                tripId,
                orderId,
                cabId,
                tenant,
                "Error payment"
        ))
    }

    override fun onDestroy() {
        super.onDestroy()
        disposables.clear()
        // Copied to a local so the null check and the unbind see the same value.
        val connection = serviceConnection
        if (connection != null) {
            locationService?.unregisterPaymentPreloadFragment()
            unbindService(connection)
            serviceConnection = null
        }
        receiver.unregister(this)
    }

    /**
     * Closes the preloader without routing any bill.
     */
    override fun onSurchargeReceived() {
        this.finish()
    }
}
