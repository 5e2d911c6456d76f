/*
 * Signals a required Callback when a surcharge-received broadcast arrives; the broadcast carries
 * no payload, so its arrival alone is the event, and only that one action is registered.
 */
package valvatra.mirandakotlin.core.receivers

import android.content.Context
import android.content.Intent

class PaymentPreloadBroadcastReceiver(private val callback: Callback) :
    BaseBroadcastReceiver(setOf(SURCHARGE_RECEIVED)) {

    interface Callback {
        fun onSurchargeReceived()
    }

    companion object {
        const val SURCHARGE_RECEIVED = "valvatra.mirandakotlin.PAYMENT_PRELOAD_SURCHARGE_RECEIVED"
    }

    override fun onReceive(context: Context, intent: Intent) {
        if (intent.action == SURCHARGE_RECEIVED) {
            callback.onSurchargeReceived()
        }
    }

}
