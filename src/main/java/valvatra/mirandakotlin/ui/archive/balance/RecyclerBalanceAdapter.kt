/*
 * Shows an archive of balance transactions in a RecyclerView, choosing one of two row holders from
 * each item's ArchiveType and filling the shared recycler_balance_item layout. Each item's server
 * date string is parsed, shifted by addServerTime milliseconds and shown as separate date and time
 * views, and reverted items are coloured red throughout. Balance rows get their label and amount
 * text from BalanceTransactionHelper and can ask for a receipt through onShowReceiptIntent. The
 * caller then marks that row with setItemLoading so it shows a spinner until the mark is cleared.
 * Penalty rows build their text locally from the first inner transaction's operation and type.
 */
package valvatra.mirandakotlin.ui.archive.balance

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import java.text.SimpleDateFormat
import java.util.Locale

import kotlinx.android.synthetic.main.recycler_balance_item.view.balance
import kotlinx.android.synthetic.main.recycler_balance_item.view.balanceGrn
import kotlinx.android.synthetic.main.recycler_balance_item.view.balanceWrapper
import kotlinx.android.synthetic.main.recycler_balance_item.view.date as date_
import kotlinx.android.synthetic.main.recycler_balance_item.view.progressBar
import kotlinx.android.synthetic.main.recycler_balance_item.view.text
import kotlinx.android.synthetic.main.recycler_balance_item.view.time
import kotlinx.android.synthetic.main.recycler_balance_item.view.value

import valvatra.mirandakotlin.R
import valvatra.mirandakotlin.core.entities.balance.ArchiveType
import valvatra.mirandakotlin.core.entities.balance.TransactionData
import valvatra.mirandakotlin.extension.getColorFromAttr
import valvatra.mirandakotlin.internal.TranslateManagerImpl
import valvatra.mirandakotlin.utils.BalanceTransactionHelper

/**
 * addServerTime is added to each parsed Date's millisecond time, so it is an offset in
 * milliseconds and may be negative.
 */
class RecyclerBalanceAdapter(
        private var transactions: List<TransactionData>,
        private val addServerTime: Long,
        private val translateManager: TranslateManagerImpl,
        private val onShowReceiptIntent: ((String?, Int) -> Unit)? = null,
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Adapter positions whose receipt is loading. They are plain indices, so setTransactions
     * leaves them in place and they then apply to whatever item sits at that index in the new
     * list.
     */
    private val loadingReceiptsPositions = mutableSetOf<Int>()

    /**
     * The view type is the enum ordinal, which onCreateViewHolder maps back to a holder class.
     */
    override fun getItemViewType(pos: Int): Int {
            return transactions[pos].type.ordinal
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder =
        when (viewType) {
            // Ordinal 0 gets a BalanceViewHolder and every other ordinal a PenaltyViewHolder. All
            // three branches inflate the same layout, so only the binding differs.
            ArchiveType.values()[0].ordinal -> BalanceViewHolder(
                LayoutInflater.from(parent.context).inflate(R.layout.recycler_balance_item, parent, false)
            )
            ArchiveType.values()[1].ordinal -> PenaltyViewHolder(
                LayoutInflater.from(parent.context).inflate(R.layout.recycler_balance_item, parent, false)
            )
            else -> PenaltyViewHolder(
                LayoutInflater.from(parent.context).inflate(R.layout.recycler_balance_item, parent, false)
            )
        }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val transaction = transactions[position]

        when (transaction.type) {
            // The casts rely on BALANCE being the first ArchiveType constant and PENALTY the
            // second, so that the holder created for this item's view type is the one cast to
            // here. Any other type falls back to PenaltyViewHolder in both methods.
            ArchiveType.BALANCE -> (holder as BalanceViewHolder).bind(transaction, position)
            ArchiveType.PENALTY -> (holder as PenaltyViewHolder).bind(transaction, position)
            else -> (holder as PenaltyViewHolder).bind(transaction, position)
        }
    }

    override fun getItemCount() = transactions.size

    /**
     * Marks or clears one position as loading and redraws the whole list, so the next bind of that
     * row swaps its amount block for the progress bar. Removing a position that was never added
     * changes nothing but still redraws.
     */
    fun setItemLoading(isLoading: Boolean, position: Int) {
        if (isLoading) loadingReceiptsPositions.add(position) else loadingReceiptsPositions.remove(position)
        notifyDataSetChanged()
    }

    /**
     * Replaces the list by reference and redraws every row, while the loading marks are kept.
     */
    fun setTransactions(transactions: List<TransactionData>) {
        this.transactions = transactions
        notifyDataSetChanged()
    }

    inner class BalanceViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        /**
         * Output formats are day.month.two-digit year and 24-hour time. Locale.US keeps the digits
         * independent of the device locale.
         */
        var dateFormat = SimpleDateFormat("dd.MM.yy", Locale.US)
        var timeFormat = SimpleDateFormat("HH:mm", Locale.US)

        fun bind(
                transaction: TransactionData,
                position: Int,
        ) = itemView.run {
            val context = context
            // If the server string does not match yyyy-MM-dd HH:mm:ss, parse throws ParseException
            // and binding fails instead of showing a blank date.
            val difFormat = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US)
            val date = difFormat.parse(transaction.date)!!
            // Date.time is in milliseconds, so an addServerTime of 3600000 turns a parsed 10:15
            // into 11:15. The shift can also roll the shown date past midnight.
            date.time += addServerTime
            date_.text = dateFormat.format(date)
            time.text = timeFormat.format(date)
            // Recycled views keep the previous row's listener, spinner, wrapper visibility and
            // icon, so each of these is reset before this row's state is applied.
            balanceWrapper.setOnClickListener(null)
            progressBar.visibility = View.GONE

            balanceWrapper.visibility = View.VISIBLE

            text.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0)
            // Reverted items show every field in the red attribute colour. Otherwise value uses
            // the gray attribute and the rest use the primary text colour. Both branches set all
            // six views, so no colour carries over from a recycled row.
            if (transaction.isReverted) {
                time.setTextColor(context.getColorFromAttr(R.attr.mainRedColor))
                date_.setTextColor(context.getColorFromAttr(R.attr.mainRedColor))
                balanceGrn.setTextColor(context.getColorFromAttr(R.attr.mainRedColor))
                text.setTextColor(context.getColorFromAttr(R.attr.mainRedColor))
                value.setTextColor(context.getColorFromAttr(R.attr.mainRedColor))
                balance.setTextColor(context.getColorFromAttr(R.attr.mainRedColor))
            } else {
                time.setTextColor(context.getColorFromAttr(R.attr.primTextColor))
                date_.setTextColor(context.getColorFromAttr(R.attr.primTextColor))
                balanceGrn.setTextColor(context.getColorFromAttr(R.attr.primTextColor))
                text.setTextColor(context.getColorFromAttr(R.attr.primTextColor))
                value.setTextColor(context.getColorFromAttr(R.attr.textGrayColor))
                balance.setTextColor(context.getColorFromAttr(R.attr.primTextColor))
            }

            // Requires transactions to be non-null and non-empty, because the first inner entry
            // supplies the running balance.
            balance.text = transaction.transactions!![0].balance.toString()
            val formattedText = BalanceTransactionHelper.getName(context, transaction, translateManager)
            text.text = formattedText
            value.text = BalanceTransactionHelper.getValue(context, transaction)

            // The revert icon goes on the start side, which follows layout direction, after the
            // drawables were cleared above.
            if (BalanceTransactionHelper.isRevertRepayOverdraft(transaction)) {
                text.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.ic_revert_green, 0, 0, 0)
            }

            if (transaction.transactions?.get(0)?.type == transaction.transactions?.get(0)?.type) {
                // A row marked loading hides the amount block with INVISIBLE rather than GONE, so
                // its space is kept and the row height does not jump. The progress bar is shown in
                // its place.
                val isLoading = loadingReceiptsPositions.contains(position)
                progressBar.visibility = if (isLoading) View.VISIBLE else View.GONE
                balanceWrapper.visibility = if (isLoading) View.INVISIBLE else View.VISIBLE

                // Sends the request id, which may be null, together with the bind-time position,
                // so the caller can pass that position back to setItemLoading.
                balanceWrapper.setOnClickListener {
                    onShowReceiptIntent?.invoke(transaction.request?.id, position)
                }
            }
        }
    }

    inner class PenaltyViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var dateFormat = SimpleDateFormat("dd.MM.yy", Locale.US)
        var timeFormat = SimpleDateFormat("HH:mm", Locale.US)
        /**
         * Builds value and label from the first inner transaction. The operation sets a signed
         * amount first, and the type branches below may then append a suffix to that text.
         */
        @SuppressLint("SetTextI18n")
        fun bind(item: TransactionData, pos: Int) = itemView.run {
            val context = context

            val difFormat = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US)
            val date = difFormat.parse(item.date)!!
            date.time += addServerTime
            date_.text = dateFormat.format(date)
            time.text = timeFormat.format(date)

            if (item.isReverted) {
                time.setTextColor(((context.getColorFromAttr(R.attr.mainRedColor))))
                date_.setTextColor((context.getColorFromAttr(R.attr.mainRedColor)))
                balanceGrn.setTextColor((context.getColorFromAttr(R.attr.mainRedColor)))
                text.setTextColor((context.getColorFromAttr(R.attr.mainRedColor)))
                value.setTextColor((context.getColorFromAttr(R.attr.mainRedColor)))
                balance.setTextColor((context.getColorFromAttr(R.attr.mainRedColor)))
            } else {
                time.setTextColor(context.getColorFromAttr(R.attr.primTextColor))
                date_.setTextColor(context.getColorFromAttr(R.attr.primTextColor))
                balanceGrn.setTextColor((context.getColorFromAttr(R.attr.primTextColor)))
                text.setTextColor(context.getColorFromAttr(R.attr.primTextColor))
                value.setTextColor((context.getColorFromAttr(R.attr.textGrayColor)))
                balance.setTextColor((context.getColorFromAttr(R.attr.primTextColor)))
            }
            // With operation add, an amount of 50 shows as +50 followed by the currency symbol
            // string; with sub it shows as -50.
            val operation = item.transactions?.get(0)?.operation
            if (operation == "add") {
                value.text = "${"+" + item.transactions!![0].amount}${context.getString(R.string.hrnSymbol)}"
            } else if (operation == "sub") {
                value.text = "${"-" + item.transactions!![0].amount}${context.getString(R.string.hrnSymbol)}"
            }

            // As in balance rows, the first inner transaction must exist or this line throws.
            balance.text = item.transactions!![0].balance.toString()
            // Branches on the first inner type. regular_payment leaves the label as it is, and
            // unknown types show the trimmed comment, which a TextView shows as empty when the
            // comment is null.
            when (item.transactions?.get(0)?.type) {
                "penalty_card_payment" -> {
                    // The first and second waypoint names are shown on two lines only when both
                    // exist; otherwise the comment is shown. The suffix is then appended after the
                    // signed amount set above.
                    if (item.request?.waypoints?.getOrNull(0)?.name != null && item.request?.waypoints?.getOrNull(1)?.name != null) {
                        text.text = "${item.request?.waypoints?.getOrNull(0)?.name}\n${item.request?.waypoints?.getOrNull(1)?.name}"
                    } else {
                        text.text = item.comment
                    }
                    value.text = "${value.text} \n(отмена Б/Н)"
                }
                "add" -> {
                    // Top-ups through a payment gate name the gate in the label, and any other
                    // causer gets the fixed cash-desk label.
                    if (item.causerType == "payment_gate") {
                        text.text = "Счёт пополнен через терминал ${item.paymentGate?.name}"
                    } else
                        text.text = "Счёт пополнен через кассу"
                }
                "bonus" -> {
                    text.text = "Доплата за выполненный заказ"
                }
                "penalty" -> {
                    if (item.request?.waypoints?.getOrNull(0)?.name != null && item.request?.waypoints?.getOrNull(1)?.name != null) {
                        text.text = "${item.request?.waypoints?.getOrNull(0)?.name}\n${item.request?.waypoints?.getOrNull(1)?.name}"
                    } else {
                        text.text = item.comment
                    }
                    // The cancel_penalty string is appended in parentheses directly after the
                    // amount, with no space between them.
                    value.text = "${value.text}(${context.getString(R.string.cancel_penalty)})"
                }
                "penalty_offer_reject" -> {
                    text.text = "${item.request?.waypoints?.getOrNull(0)?.name}\n${item.request?.waypoints?.getOrNull(1)?.name}"
                    value.text = value.text.toString()
                }
                "penalty_offer_cancel" -> {
                    text.text = "${item.request?.waypoints?.getOrNull(0)?.name}\n${item.request?.waypoints?.getOrNull(1)?.name}"
                    value.text = value.text.toString()
                }
                "regular_payment" -> {
                }
                else -> text.text = item.comment?.trim()
            }
        }
    }

}
