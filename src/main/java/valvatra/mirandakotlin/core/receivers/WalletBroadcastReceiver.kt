/*
 * Forwards the wallet balance-updated broadcast to an optional callback. Its action set is handed
 * to BaseBroadcastReceiver through the companion. The callback receives no data from the intent.
 */
package valvatra.mirandakotlin.core.receivers

import android.content.Context
import android.content.Intent

/**
 * Wallet broadcast receiver
 */
class WalletBroadcastReceiver(private val callback: Callback? = null) : BaseBroadcastReceiver(getActions()) {
    companion object {
        /**
         * Balance updated action
         */
        const val ACTION_BALANCE_UPDATED = "valvatra.mirandakotlin.WALLET_BALANCE_UPDATED"

        private fun getActions() = setOf(ACTION_BALANCE_UPDATED)
    }

    override fun onReceive(context: Context, intent: Intent) {
        // Any other action is ignored, and with a null callback so is this one.
        when (intent.action) {
            ACTION_BALANCE_UPDATED -> {
                callback?.onBalanceUpdated()
            }
        }
    }

    /**
     * Callback
     */
    interface Callback {
        /**
         * Balance updated
         */
        fun onBalanceUpdated()
    }
}
