/*
 * Turns a balance TransactionData into display text and yes/no checks, looking only at the first
 * entry of its transactions list. getName picks a localized label from that entry's type, and
 * getValue builds a signed amount string from its operation and amount. The is* checks test the
 * entry's type. The isWallet flag changes several labels and drops the currency symbol, so one
 * transaction reads differently in wallet and non-wallet lists. Nothing is kept between calls.
 */
package valvatra.mirandakotlin.utils

import android.content.Context
import valvatra.mirandakotlin.R
import valvatra.mirandakotlin.core.entities.balance.TransactionData
import valvatra.mirandakotlin.ui.TranslateManager

object BalanceTransactionHelper {
    fun getName(context: Context, transaction: TransactionData, translateManager: TranslateManager, isWallet: Boolean = false): String {
        // A null list or null type falls to the else branch, while a non-null but empty list makes
        // get(0) throw IndexOutOfBoundsException. Outside the wallet, penalty and commission rows
        // show the first two waypoint names on separate lines instead of a label. regular_payment
        // asks translateManager with locName and name, using empty strings when they are missing.
        // Unknown types show the trimmed comment, or an empty string when there is none.
        return when (transaction.transactions?.get(0)?.type) {
            "add" -> {
                // Terminal top-ups append the payment gate's name to the terminal label, and every
                // other causer gets the cashbox label.
                if (transaction.causerType == "payment_gate") {
                    "${context.getString(R.string.balance_up_by_terminal)} ${transaction.paymentGate?.name}"
                } else {
                    context.getString(R.string.balance_up_by_cashbox)
                }
            }
            "balance_payment" -> context.getString(R.string.balance_replenishment)
            "sub" -> context.getString(R.string.balance_withdrow_by_cashbox)
            "withdrawal" -> context.getString(R.string.trunsfer_funds_to_card)
            "compensation_request" -> if (isWallet)
                // The same type reads as a wrong submission in the wallet and as a bad
                // compensation elsewhere.
                context.getString(R.string.wrong_submission)
            else context.getString(R.string.bad_compensation)
            "vehicle_branding" -> context.getString(
                if (transaction.isReverted) R.string.revert_branding_bonus
                else R.string.branding_bonus
            )
            "bonus" -> context.getString(R.string.surcharge_for_completed_order)
            "starter_bonus" -> context.getString(R.string.bonus_for_new_driver)
            "arrival_bonus" -> context.getString(R.string.bonus_for_get_offer)
            "bonus_payment" -> context.getString(R.string.cashless_payment)
            "discount_payment" -> context.getString(R.string.text_additional_price_by_order)
            "regular_payment" -> translateManager.translate(
                transaction.regularPayment?.locName ?: "",
                transaction.regularPayment?.name ?: ""
            )
            "penalty_card_payment" -> context.getString(R.string.penalty_for_order)
            "penalty_offer_reject" -> context.getString(R.string.penalty_for_order)
            "penalty_offer_cancel" -> context.getString(R.string.penalty_for_order)
            "repay_passenger_overdraft" -> context.getString(R.string.paid_funds_received_by_cash)
            "revert_commission" -> context.getString(R.string.revert_commission)
            "revert_penalty_offer_reject" -> context.getString(R.string.revert_penalty_for_order)
            "revert_penalty_offer_cancel" -> context.getString(R.string.revert_penalty_for_order)
            "revert_penalty_card_payment" -> context.getString(R.string.revert_penalty_for_order)
            "revert_repay_passenger_overdraft" -> context.getString(R.string.paid_funds_received_by_cash_reverted)
            "penalty" -> if (isWallet) context.getString(R.string.penalty) else "${transaction.request?.waypoints?.getOrNull(0)?.name}\n" +
                    transaction.request?.waypoints?.getOrNull(1)?.name
            "commission" -> if (isWallet) context.getString(R.string.commission) else "${transaction.request?.waypoints?.getOrNull(0)?.name}\n" +
                    transaction.request?.waypoints?.getOrNull(1)?.name
            "add_cashless" -> context.getString(R.string.balance_up_for_cashless_order)
            "periodic_bonus" -> context.getString(R.string.bonus_for_every_day_orders)
            "revert" -> context.getString(R.string.revert_submission)
            "transit_withdrawal_fallback" -> context.getString(R.string.balance_up_for_cashless_order)
            "extra_bonus" -> context.getString(R.string.bonus_for_completed_order)
            "trip_tip" -> context.getString(R.string.tips)
            "revert_penalty" -> context.getString(R.string.revert_penalty_for_order)
            else -> transaction.comment?.trim() ?: ""
        }
    }

    fun getValue(context: Context, transaction: TransactionData, isWallet: Boolean = false): String {
        // A missing entry or amount counts as 0.
        var amount: Number = transaction.transactions?.get(0)?.amount ?: 0
        // In the wallet, a whole amount drops its fraction: 150.0 prints as "+150", while 150.5
        // stays "+150.5".
        if (isWallet && amount == amount.toInt().toDouble()) {
            amount = amount.toInt()
        }
        val operation = transaction.transactions?.get(0)?.operation

        // Any operation other than add or sub leaves the number out, so only the currency suffix
        // remains, or nothing at all in the wallet.
        var value = when (operation) {
            "add" -> "+$amount"
            "sub" -> "-$amount"
            else -> ""
        }

        value += if (!isWallet) {
            " ${context.getString(R.string.hrnSymbol)}"
        } else ""

        val type = transaction.transactions?.get(0)?.type ?: ""

        // Non-wallet penalty rows get a fixed suffix after the currency. For example, sub 50.0
        // becomes "-50.0", then the symbol, then " (отмена)".
        if (type == "penalty" && !isWallet) {
            value += " (отмена)"
        }

        return value
    }

    fun isRepayOverdraft(transaction: TransactionData): Boolean = isType(transaction, "repay_passenger_overdraft")

    fun isRevertRepayOverdraft(transaction: TransactionData): Boolean = isType(transaction, "revert_repay_passenger_overdraft")

    fun isCommission(transaction: TransactionData): Boolean = isType(transaction, "commission")

    fun isRevertCommission(transaction: TransactionData): Boolean = isType(transaction, "revert_commission")

    fun isRevert(transaction: TransactionData): Boolean = isType(transaction, "revert")

    fun isCompensationRequest(transaction: TransactionData): Boolean = isType(transaction, "compensation_request")

    /**
     * True for any of the four penalty kinds. Their revert counterparts are matched by
     * isAnyRevertPenalty instead.
     */
    fun isAnyPenalty(transaction: TransactionData): Boolean = isType(transaction, "penalty") ||
            isType(transaction, "penalty_offer_reject") ||
            isType(transaction, "penalty_offer_cancel") ||
            isType(transaction, "penalty_card_payment")

    fun isAnyRevertPenalty(transaction: TransactionData): Boolean = isType(transaction, "revert_penalty") ||
            isType(transaction, "revert_penalty_card_payment") ||
            isType(transaction, "revert_penalty_offer_reject") ||
            isType(transaction, "revert_penalty_offer_cancel")

    /**
     * A null amount gives false. Only an exact 0.0 on a commission entry counts as a zero
     * commission.
     */
    fun isZeroCommission(transaction: TransactionData): Boolean {
        val amount = transaction.transactions?.get(0)?.amount
        return amount == 0.0 && isCommission(transaction)
    }

    private fun isType(transaction: TransactionData, other: String): Boolean {
        // A missing list or null type makes every check answer false, but an empty list still
        // throws in get(0).
        val type = transaction.transactions?.get(0)?.type ?: return false
        return type == other
    }
}
