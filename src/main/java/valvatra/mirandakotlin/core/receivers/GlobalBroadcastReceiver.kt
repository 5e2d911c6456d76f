/*
 * Routes withdrawal broadcasts to an optional Callback, reading a Parcelable payload from the
 * shared "data" extra. Redirect and reject messages share the WithdrawalMessage type and differ
 * only in which callback receives them, while card messages use CardWithdrawalMessage. A broadcast
 * whose payload is missing is dropped without any callback.
 */
package valvatra.mirandakotlin.core.receivers

import android.content.Context
import android.content.Intent
import valvatra.mirandakotlin.core.utils.CardWithdrawalMessage
import valvatra.mirandakotlin.core.utils.WithdrawalMessage

class GlobalBroadcastReceiver(private val callback: Callback? = null) :
    BaseBroadcastReceiver(getActions()) {

    companion object {
        const val WITHDRAWAL_REDIRECT_MESSAGE = "valvatra.mirandakotlin.withdrawal-redirect-message"
        const val CARD_WITHDRAWAL_MESSAGE = "valvatra.mirandakotlin.card-withdrawal-message"
        const val WITHDRAWAL_REJECT_MESSAGE = "valvatra.mirandakotlin.withdrawal-reject-message"
        /**
         * This key differs from the other receivers' DATA constants, so senders must use this one
         * for these actions.
         */
        const val DATA = "data"

        private fun getActions(): Set<String> {
            return setOf(
                WITHDRAWAL_REDIRECT_MESSAGE,
                CARD_WITHDRAWAL_MESSAGE,
                WITHDRAWAL_REJECT_MESSAGE
            )
        }
    }

    interface Callback {
        fun showWithdrawalRedirectMessage(redirect: WithdrawalMessage)
        fun showCardWithdrawalMessage(message: CardWithdrawalMessage)
        fun showWithdrawalRejectMessage(reject: WithdrawalMessage)
    }

    override fun onReceive(context: Context, intent: Intent) {
        when (intent.action) {
            WITHDRAWAL_REDIRECT_MESSAGE -> {
                // getParcelableExtra returns null when the extra is absent; the null check skips
                // the callback instead of passing null to a non-null parameter.
                val response = intent.getParcelableExtra<WithdrawalMessage>(DATA)
                if (response != null) callback?.showWithdrawalRedirectMessage(response)
            }
            CARD_WITHDRAWAL_MESSAGE -> {
                val response = intent.getParcelableExtra<CardWithdrawalMessage>(DATA)
                if (response != null) callback?.showCardWithdrawalMessage(response)
            }
            WITHDRAWAL_REJECT_MESSAGE -> {
                val response = intent.getParcelableExtra<WithdrawalMessage>(DATA)
                if (response != null) callback?.showWithdrawalRejectMessage(response)
            }
        }
    }

}
