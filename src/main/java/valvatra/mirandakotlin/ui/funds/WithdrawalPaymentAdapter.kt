/*
 * Shows withdrawal payment options in a RecyclerView: an optional "skip card orders" row, then
 * balance and card entries, and passes user choices to two callbacks. update() rebuilds the row
 * list and the skip flag, then redraws every row. onBindViewHolder picks a corner shape from the
 * row's position and passes the row, the shape, a single-row flag and the skip flag to
 * ViewHolder.bind. bind sets each row kind's click targets, texts and icons, and removal requests
 * go through a wrapper that redraws the list before calling the owner's callback.
 */
package valvatra.mirandakotlin.ui.funds

import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView

import kotlinx.android.synthetic.main.item_withdrawal_card.view.*

import valvatra.data.LocalStorageImpl
import valvatra.mirandakotlin.R
import valvatra.mirandakotlin.core.PaymentMethodEntity
import valvatra.mirandakotlin.core.PaymentType
import valvatra.mirandakotlin.extension.getAttributeDrawable
import valvatra.mirandakotlin.extension.getColorFromAttr
import valvatra.mirandakotlin.extension.setOnSingleClickListener

class WithdrawalPaymentAdapter(
    private val onPaymentSelected: (PaymentMethodEntity) -> Unit,
    private val onPaymentRemoveRequest: (PaymentMethodEntity, Boolean) -> Unit,
) : RecyclerView.Adapter<WithdrawalPaymentAdapter.ViewHolder>() {

    private val items = mutableListOf<Item>()
    /**
     * Can be true only while the skip row is shown, because update() combines it with
     * showSkipCardOrders.
     */
    private var skipCardOrdersSelected = false

    /**
     * The remove callback given to each holder first calls notifyDataSetChanged, so every row is
     * rebound before the owner's callback runs.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder =
        ViewHolder(
            view = LayoutInflater.from(parent.context).inflate(R.layout.item_withdrawal_card, parent, false),
            onPaymentSelected = onPaymentSelected,
            onPaymentRemoveRequest = { payment, lastCard ->
                notifyDataSetChanged()
                onPaymentRemoveRequest(payment, lastCard)
            }
        )

    override fun getItemCount(): Int = items.size

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // isLast is true only when the list holds exactly one row, not for the final position. The
        // skip row counts toward itemCount.
        holder.bind(
            item = items[position],
            shape = when {
                // Example: with three rows, positions 0, 1 and 2 get ROUNDED_TOP, DEFAULT and
                // ROUNDED_BOTTOM. A single row gets ROUNDED.
                itemCount == 1 -> Shape.ROUNDED
                position == 0 -> Shape.ROUNDED_TOP
                position == itemCount - 1 -> Shape.ROUNDED_BOTTOM
                else -> Shape.DEFAULT
            },
            isLast = itemCount == 1,
            skipCardOrdersSelected = skipCardOrdersSelected
        )
    }

    /**
     * Replaces the whole list. The skip row, when shown, sits at index 0, and payments keep their
     * given order. A BALANCE-type payment becomes a Balance row and every other type becomes a
     * Card row.
     */
    fun update(
        payments: List<PaymentMethodEntity>,
        showSkipCardOrders: Boolean,
        skipCardOrdersSelected: Boolean
    ) {
        items.clear()
        if (showSkipCardOrders) items.add(Item.SkipCardOrders)
        items.addAll(payments.map {
            if (it.type == PaymentType.BALANCE) Item.Balance(it)
            else Item.Card(it)
        })
        // Example: showSkipCardOrders false and skipCardOrdersSelected true stores false, so the
        // default payment still shows as selected.
        this.skipCardOrdersSelected = showSkipCardOrders && skipCardOrdersSelected
        notifyDataSetChanged()
    }

    class ViewHolder(
        view: View,
        private val onPaymentSelected: (PaymentMethodEntity) -> Unit,
        private val onPaymentRemoveRequest: (PaymentMethodEntity, Boolean) -> Unit
    ) : RecyclerView.ViewHolder(view) {

        /**
         * Read once when the holder is created. A recycled holder keeps that value across binds.
         */
        private val isCompanyVehicle = LocalStorageImpl().isCompanyVehicle

        fun bind(item: Item, shape: Shape, isLast: Boolean, skipCardOrdersSelected: Boolean) {
            // The bottom divider shows on every row except a single row or the last row.
            val showBottomDivider = shape !in setOf(Shape.ROUNDED, Shape.ROUNDED_BOTTOM)

            itemView.csl.reset()
            // Holders are recycled, so each branch sets or clears both click targets (csl and
            // llLayout) itself.
            when (item) {
                Item.SkipCardOrders -> {
                    itemView.csl.setOnClickListener(null)
                    itemView.csl.isClickable = false
                    // Taps on the skip row are caught by an empty listener and reach neither
                    // callback.
                    itemView.llLayout.setOnSingleClickListener { }
                    itemView.tvPayment.text = itemView.context.getString(R.string.skip_card_orders)
                    itemView.tvPayment.setTextColor(itemView.context.getColorFromAttr(R.attr.primTextColor))
                    itemView.ivCheck.isVisible = true
                    itemView.ivBlockedCard.isVisible = false

                    // The skip row's circle shows as selected exactly when skipCardOrdersSelected
                    // is true.
                    itemView.ivCheck.setImageResource(
                        itemView.context.getAttributeDrawable(
                            if (skipCardOrdersSelected) R.attr.ic_circle_selected_active
                            else R.attr.ic_circle_unselected
                        )
                    )
                }

                is Item.Balance -> {
                    itemView.csl.setOnClickListener(null)
                    itemView.csl.isClickable = false
                    // Tapping a balance row anywhere on llLayout selects it through
                    // onPaymentSelected.
                    itemView.llLayout.setOnSingleClickListener { onPaymentSelected(item.balance) }
                    itemView.tvPayment.text = itemView.context.getString(R.string.balance_without_commission)
                    itemView.tvPayment.setTextColor(itemView.context.getColorFromAttr(R.attr.primTextColor))
                    itemView.ivCheck.isVisible = true
                    itemView.ivBlockedCard.isVisible = false

                    // A selected skip row overrides the default mark, so the balance shows as
                    // selected only when it is default and skip is off.
                    itemView.ivCheck.setImageResource(
                        itemView.context.getAttributeDrawable(
                            if (item.balance.isDefault && !skipCardOrdersSelected) R.attr.ic_circle_selected_active
                            else R.attr.ic_circle_unselected
                        )
                    )
                }

                is Item.Card -> {
                    itemView.llLayout.setOnClickListener(null)
                    itemView.llLayout.isClickable = false

                    // An already selected card only reacts to clicks while "skip card orders" is selected
                    if (item.card.isDefault && item.card.isActive && (!isLast || isCompanyVehicle)) {
                        // Example: a sole active default card on a vehicle that is not a company
                        // vehicle skips this branch. Its csl click in the else branch then selects
                        // it.
                        itemView.llLayout.setOnSingleClickListener {
                            if (skipCardOrdersSelected) {
                                onPaymentSelected(item.card)
                            }
                        }
                        itemView.csl.setOnClickListener(null)
                        itemView.csl.isClickable = false
                    } else {
                        // Every other card is selected through a click on csl instead of llLayout.
                        itemView.csl.setOnSingleClickListener { onPaymentSelected(item.card) }
                        itemView.llLayout.setOnClickListener(null)
                        itemView.llLayout.isClickable = false
                    }

                    // Shows only the last four characters of maskedCard. For example,
                    // "1234****5678" becomes "---- 5678".
                    itemView.tvPayment.text = "---- ${item.card.maskedCard?.let { it.substring(it.length - 4) }}"
                    // Inactive cards use a fixed color literal instead of the themed text color.
                    itemView.tvPayment.setTextColor(
                        if (item.card.isActive) itemView.context.getColorFromAttr(R.attr.primTextColor)
                        else Color.parseColor("#F33F4D")
                    )
                    // Exactly one of the check and blocked icons is visible, depending on
                    // isActive.
                    itemView.ivCheck.isVisible = item.card.isActive
                    itemView.ivBlockedCard.isVisible = !item.card.isActive

                    itemView.ivCheck.setImageResource(
                        itemView.context.getAttributeDrawable(
                            if (item.card.isDefault && !skipCardOrdersSelected) R.attr.ic_circle_selected_active
                            else R.attr.ic_circle_unselected
                        )
                    )

                    // True only for the sole row when it is an active card and the vehicle is not
                    // a company vehicle. The value is passed as the second callback argument.
                    val removeOperative = isLast && item.card.isActive && !isCompanyVehicle
                    itemView.ivRemove.setOnSingleClickListener {
                        onPaymentRemoveRequest(item.card, removeOperative)
                    }
                }
            }

            // The row background follows the same shape as the remove area below, so their corners
            // match.
            val background =
                when (shape) {
                    Shape.ROUNDED -> R.drawable.shape_rounded_withdrawal_card
                    Shape.ROUNDED_TOP -> R.drawable.shape_rounded_top_withdrawal_card
                    Shape.ROUNDED_BOTTOM -> R.drawable.shape_rounded_bottom_withdrawal_card
                    Shape.DEFAULT -> R.drawable.shape_default_withdrawal_card
                }
            itemView.llLayout.setBackgroundResource(background)

            val removeBackground =
                when (shape) {
                    Shape.ROUNDED -> R.drawable.shape_rounded_withdrawal_card_remove
                    Shape.ROUNDED_TOP -> R.drawable.shape_rounded_top_withdrawal_card_remove
                    Shape.ROUNDED_BOTTOM -> R.drawable.shape_rounded_bottom_withdrawal_card_remove
                    Shape.DEFAULT -> R.drawable.shape_default_withdrawal_card_remove
                }
            itemView.flRemove.setBackgroundResource(removeBackground)

            itemView.vBottomDivider.isVisible = showBottomDivider
        }
    }

    /**
     * Sealed, so the when in bind covers all three kinds without an else.
     */
    sealed interface Item {
        object SkipCardOrders : Item
        class Card(val card: PaymentMethodEntity) : Item
        class Balance(val balance: PaymentMethodEntity) : Item
    }

    enum class Shape {
        ROUNDED,
        ROUNDED_TOP,
        ROUNDED_BOTTOM,
        DEFAULT
    }
}
