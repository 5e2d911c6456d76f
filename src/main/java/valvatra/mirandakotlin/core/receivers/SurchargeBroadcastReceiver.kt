/*
 * Turns two surcharge broadcasts into typed calls on an optional callback. The companion's action
 * set is handed to BaseBroadcastReceiver, and onReceive reads the Serializable extra stored under
 * DATA. It casts that extra to the entity type that matches the action. With no callback, matching
 * broadcasts are still read but then dropped.
 */
package valvatra.mirandakotlin.core.receivers

import android.content.Context
import android.content.Intent
import valvatra.mirandakotlin.core.entities.bill.PostPaymentEntity
import valvatra.mirandakotlin.core.entities.bill.PostPaymentRequestEntity

/**
 * Surcharge broadcast receiver
 */
class SurchargeBroadcastReceiver(private val callback: Callback? = null) : BaseBroadcastReceiver(getActions()) {
    companion object {
        /**
         * On payment status received action
         */
        const val ON_PAYMENT_STATUS_RECEIVED = "valvatra.mirandakotlin.SURCHARGE_ON_PAYMENT_STATUS_RECEIVED"

        /**
         * On payment request received action
         */
        const val ON_PAYMENT_REQUEST_RECEIVED = "valvatra.mirandakotlin.SURCHARGE_ON_PAYMENT_REQUEST_RECEIVED"

        /**
         * Payment data extra key
         */
        const val DATA = "SURCHARGE_DATA"

        /**
         * Lives in the companion because it is evaluated as a superclass constructor argument,
         * before any instance exists.
         */
        private fun getActions() = setOf(ON_PAYMENT_STATUS_RECEIVED, ON_PAYMENT_REQUEST_RECEIVED)
    }

    override fun onReceive(context: Context?, intent: Intent?) {
        // A null intent or an unlisted action matches no branch, so nothing happens.
        when (intent?.action) {
            ON_PAYMENT_STATUS_RECEIVED -> {
                // The sender must put a PostPaymentEntity under DATA for this action; a missing or
                // differently typed extra makes the cast throw, even when callback is null.
                val payment: PostPaymentEntity = intent.getSerializableExtra(DATA) as PostPaymentEntity
                callback?.onPaymentStatusReceived(payment)
            }
            ON_PAYMENT_REQUEST_RECEIVED -> {
                // Same DATA key as the status branch, but here the value must be a
                // PostPaymentRequestEntity.
                val request: PostPaymentRequestEntity = intent.getSerializableExtra(DATA) as PostPaymentRequestEntity
                callback?.onPaymentRequestReceived(request)
            }
        }
    }

    /**
     * Callback
     */
    interface Callback {
        /**
         * Payment status received
         */
        fun onPaymentStatusReceived(payment: PostPaymentEntity)

        /**
         * Payment request received
         */
        fun onPaymentRequestReceived(request: PostPaymentRequestEntity)
    }
}
