/*
 * Shows a wallet's transaction history as a RecyclerView list that mixes date headers, transaction
 * rows and an optional loading row at the end. setTransactions turns the incoming transactions
 * into a flat list of Item values, inserting a header whenever the local day changes, and applies
 * the change through DiffUtil. showLoading adds or removes the single Loading item on its own.
 * getItemViewType maps each Item to a view type, and onCreateViewHolder and onBindViewHolder pair
 * that type with the matching holder. Transaction rows call onCommissionClicked only for certain
 * transaction kinds.
 */
package valvatra.mirandakotlin.ui.custom.balancetransaction

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import java.util.concurrent.TimeUnit
import valvatra.mirandakotlin.R
import valvatra.mirandakotlin.core.entities.balance.TransactionData
import valvatra.mirandakotlin.extension.getColorFromAttr
import valvatra.mirandakotlin.ui.TranslateManager
import valvatra.mirandakotlin.utils.BalanceTransactionHelper
import valvatra.mirandakotlin.utils.TimeConverter
import valvatra.mirandakotlin.utils.TimestampConverter
import valvatra.mirandakotlin.utils.inflate

class WalletTransactionAdapter(
    private val translationManager: TranslateManager,
    private val onCommissionClicked: (TransactionData) -> Unit
) : RecyclerView.Adapter<WalletTransactionAdapter.ViewHolder>() {

    private val timeConverter: TimeConverter = TimeConverter.UTCToLocal()
    private val timestampConverter: TimestampConverter = TimestampConverter.Default()

    /**
     * The current list of rows. Only setTransactions replaces it, and only showLoading adds or
     * removes the trailing Loading item.
     */
    private val items: MutableList<Item> = mutableListOf()

    override fun getItemViewType(position: Int): Int = when (items[position]) {
        is Item.Date -> TYPE_DATE
        is Item.Transaction -> TYPE_TRANSACTION
        Item.Loading -> TYPE_LOADING
    }

    /**
     * Each constant from getItemViewType has a holder here, so the error branch only fires for a
     * type this adapter never produces.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return when (viewType) {
            TYPE_DATE ->
                DateViewHolder(parent.inflate(R.layout.item_wallet_transaction_type_date), timeConverter)
            TYPE_TRANSACTION ->
                TransactionViewHolder(parent.inflate(R.layout.item_wallet_transaction_type_transaction), timeConverter, translationManager, onCommissionClicked)
            TYPE_LOADING ->
                LoadingViewHolder(parent.inflate(R.layout.item_wallet_transaction_type_loading))
            else -> error("unexpected view type = $viewType")
        }
    }

    override fun getItemCount(): Int = items.size

    /**
     * The type checks guard against a holder and item that don't match. Loading rows fall to the
     * else branch because they have nothing to bind.
     */
    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = items[position]
        when {
            holder is DateViewHolder && item is Item.Date -> holder.bind(item)
            holder is TransactionViewHolder && item is Item.Transaction -> holder.bind(item.transaction)
            else -> Unit
        }
    }

    /**
     * A header is added only when a transaction's local day differs from the one before it, so the
     * input should be ordered by date. Dates A, A, B, A give Date(A), T, T, Date(B), T, Date(A),
     * T. Today and yesterday are worked out from the device clock, and yesterday is taken as
     * exactly 24 hours before now.
     */
    fun setTransactions(transactions: List<TransactionData>) {
        val transactionList: MutableList<TransactionData> = transactions.toMutableList()
        val itemList: MutableList<Item> = mutableListOf()
        val now = System.currentTimeMillis()
        val dayInMillis = TimeUnit.DAYS.toMillis(1)
        val todayString = timestampConverter.createString(now, "dd.MM.yyyy")
        val yesterdayString = timestampConverter.createString(now - dayInMillis, "dd.MM.yyyy")
        var currentDate = ""
        while (transactionList.isNotEmpty()) {
            val transaction = transactionList.removeFirst()
            // This uses the same dd.MM.yyyy pattern as todayString and yesterdayString, so the
            // equality checks below compare like with like.
            val date = timeConverter.createString(transaction.date, "dd.MM.yyyy")
            if (currentDate != date) {
                currentDate = date
                itemList += Item.Date(
                    date = transaction.date, isToday = todayString == date, isYesterday = yesterdayString == date
                )
            }
            itemList += Item.Transaction(transaction)
        }

        // Identity and content are both tested with Item equality. A transaction whose data
        // changed therefore counts as a removal plus an insertion, not an in-place change.
        val callback = object : DiffUtil.Callback() {

            override fun getOldListSize(): Int = items.size

            override fun getNewListSize(): Int = itemList.size

            override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean =
                items[oldItemPosition] == itemList[newItemPosition]

            override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean =
                items[oldItemPosition] == itemList[newItemPosition]
        }

        // The diff has to be calculated before items is cleared, because the callback reads the
        // old list from items.
        val result = DiffUtil.calculateDiff(callback)

        // itemList never holds Item.Loading, so a loading row that is showing disappears here and
        // DiffUtil reports its removal.
        items.clear()
        items.addAll(itemList)

        result.dispatchUpdatesTo(this)
    }

    /**
     * Showing is idempotent, and the row always goes at the end. Hiding removes the first Loading
     * entry and does nothing if none is present.
     */
    fun showLoading(show: Boolean) {
        if (show) {
            if (items.contains(Item.Loading)) return
            items += Item.Loading
            notifyItemInserted(items.lastIndex)
        } else {
            val index = items.indexOfFirst { it == Item.Loading }
            if (index == -1) return
            items.removeAt(index)
            notifyItemRemoved(index)
        }
    }

    sealed class ViewHolder(view: View) : RecyclerView.ViewHolder(view)

    /**
     * Today and yesterday headers show localized words, and any other header shows the full date
     * from the raw string stored in Item.Date.
     */
    class DateViewHolder(view: View, private val timeConverter: TimeConverter) : ViewHolder(view) {

        fun bind(date: Item.Date) {
            itemView.findViewById<TextView>(R.id.tvDate).text = when {
                date.isToday -> itemView.context.getString(R.string.today)
                date.isYesterday -> itemView.context.getString(R.string.yesterday)
                else -> timeConverter.createString(date.date, "d MMMM yyyy")
            }
        }
    }

    class TransactionViewHolder(
        view: View,
        private val timeConverter: TimeConverter,
        private val translationManager: TranslateManager,
        private val onCommissionClicked: (TransactionData) -> Unit
    ) : ViewHolder(view) {

        /**
         * Views are looked up again on every bind, and every color and listener is set on both
         * branches, so a reused holder never keeps state from an earlier row.
         */
        fun bind(transaction: TransactionData) {
            val tvTime = itemView.findViewById<TextView>(R.id.tvTime)
            val tvDate = itemView.findViewById<TextView>(R.id.tvDate)
            val tvTransaction = itemView.findViewById<TextView>(R.id.tvTransaction)
            val tvPrice = itemView.findViewById<TextView>(R.id.tvPrice)
            val tvBalance = itemView.findViewById<TextView>(R.id.tvBalance)
            val tvPriceChar = itemView.findViewById<TextView>(R.id.tvPriceChar)
            val tvBalanceChar = itemView.findViewById<TextView>(R.id.tvBalanceChar)
            val ivRevert = itemView.findViewById<ImageView>(R.id.ivRevert)

            tvTime.text = timeConverter.createString(transaction.date, "HH:mm")
            tvDate.text = timeConverter.createString(transaction.date, "dd.MM.yy")
            tvTransaction.text = BalanceTransactionHelper.getName(itemView.context, transaction, translationManager, true)
            tvPrice.text = BalanceTransactionHelper.getValue(itemView.context, transaction, true)
            // The balance comes from the first nested entry. The !! throws if transactions is
            // null, and an empty list throws an index error.
            tvBalance.text = transaction.transactions!![0].balance.toString()

            // isRevert marks the revert kinds of a transaction and controls the revert icon and
            // the title color. isReverted marks a transaction that was itself reverted.
            val isRevert = BalanceTransactionHelper.isRevertRepayOverdraft(transaction) ||
                BalanceTransactionHelper.isRevertCommission(transaction) ||
                BalanceTransactionHelper.isAnyRevertPenalty(transaction)
            val redTextColor = itemView.context.getColorFromAttr(R.attr.mainRedColor)
            val defaultTextColor = itemView.context.getColorFromAttr(R.attr.withdrawal_balance_title_color)
            val defaultSecondaryTextColor = itemView.context.getColorFromAttr(R.attr.compensation_address)
            // A reverted transaction is drawn fully red. Otherwise the title uses the primary
            // color only for revert kinds, and the balance always uses the secondary color.
            if (transaction.isReverted) {
                tvTime.setTextColor(redTextColor)
                tvDate.setTextColor(redTextColor)
                tvTransaction.setTextColor(redTextColor)
                tvPrice.setTextColor(redTextColor)
                tvBalance.setTextColor(redTextColor)
                tvPriceChar.setTextColor(redTextColor)
                tvBalanceChar.setTextColor(redTextColor)
            } else {
                tvTime.setTextColor(defaultTextColor)
                tvDate.setTextColor(defaultTextColor)
                tvTransaction.setTextColor(if (isRevert) defaultTextColor else defaultSecondaryTextColor)
                tvPrice.setTextColor(defaultTextColor)
                tvBalance.setTextColor(defaultSecondaryTextColor)
                tvPriceChar.setTextColor(defaultTextColor)
                tvBalanceChar.setTextColor(defaultTextColor)
            }
            ivRevert.visibility = if (isRevert) View.VISIBLE else View.GONE

            // Commission, penalty and compensation rows are clickable only while not reverted.
            // Revert kinds and overdraft repayments are clickable whatever their state.
            val isCommission = BalanceTransactionHelper.isCommission(transaction) && !transaction.isReverted
            val isPenalty = BalanceTransactionHelper.isAnyPenalty(transaction) && !transaction.isReverted
            val isCompensationRequest = BalanceTransactionHelper.isCompensationRequest(transaction) && !transaction.isReverted
            val isCanceledPenalty = BalanceTransactionHelper.isRevertCommission(transaction) ||
                BalanceTransactionHelper.isAnyRevertPenalty(transaction) ||
                BalanceTransactionHelper.isRevert(transaction)
            val isOverdraftRepay = BalanceTransactionHelper.isRepayOverdraft(transaction)

            if (isCommission || isPenalty || isCompensationRequest || isCanceledPenalty || isOverdraftRepay) {
                itemView.setOnClickListener { onCommissionClicked(transaction) }
            } else {
                // Нужно для отключения переиспользуемых холдеров
                itemView.setOnClickListener(null)
            }
        }
    }

    /**
     * Shows the loading layout as it is, so it has no bind method.
     */
    class LoadingViewHolder(view: View) : ViewHolder(view)

    /**
     * Rows are modeled as a sealed interface, so the when in getItemViewType covers every case
     * without an else.
     */
    sealed interface Item {

        data class Transaction(val transaction: TransactionData) : Item

        /**
         * The date is kept as the raw transaction string and is formatted only at bind time.
         */
        data class Date(
            val date: String,
            val isToday: Boolean,
            val isYesterday: Boolean,
        ) : Item

        /**
         * Being a single object lets contains and indexOfFirst in showLoading find it by equality.
         */
        object Loading : Item
    }

    /**
     * These values only need to be distinct from one another, because they just link
     * getItemViewType to onCreateViewHolder.
     */
    companion object {
        private const val TYPE_DATE = 1
        private const val TYPE_TRANSACTION = 2
        private const val TYPE_LOADING = 3
    }

}
