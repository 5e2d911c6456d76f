/*
 * Feeds a RecyclerView with a mixed list of card rows: a selector header, saved payment cards,
 * placeholder rows for new cards and an add-card row. The list comes in through reset.
 * getItemViewType picks an Item ordinal from each element's class and its isNew flag,
 * onCreateViewHolder turns that ordinal into a holder, and onBindViewHolder casts the holder back
 * to match. Taps are never handled here; each holder forwards them to the lambdas passed into the
 * adapter.
 */
package valvatra.mirandakotlin.ui.funds

import android.annotation.SuppressLint
import android.graphics.Color
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import valvatra.mirandakotlin.R
import valvatra.mirandakotlin.core.AddingCardEntity
import valvatra.mirandakotlin.core.PaymentMethodEntity
import valvatra.mirandakotlin.core.SelectCardEntity
import valvatra.mirandakotlin.extension.getColorFromAttr
import valvatra.mirandakotlin.ui.custom.CustomSwipeLayout
import valvatra.mirandakotlin.utils.inflate

/**
 * selectClick receives the wished open state of the card list, and cardCheckOrUncheck is only ever
 * called here with toDefault set to true.
 */
class CardsAdapter(
    private val selectClick: (isOpen: Boolean) -> Unit,
    private val cardDelete: (card: PaymentMethodEntity) -> Unit,
    private val cardCheckOrUncheck: (card: PaymentMethodEntity, toDefault: Boolean) -> Unit,
    private val addNewCard: () -> Unit,
    private val showMessage: () -> Unit
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Holds elements of several classes, and each element's class decides its row type, so any
     * element that is neither a PaymentMethodEntity nor an AddingCardEntity is treated as a
     * selector row.
     */
    private var items: ArrayList<Any> = arrayListOf()

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, pos: Int) {
        when (val item = items[pos]) {
            is PaymentMethodEntity -> {
                when (item.type) {
                    else -> {}
                }
                // The cast must agree with getItemViewType: a card with isNew false was given a
                // CARD holder and one with isNew true a NEW_CARD holder, and a mismatch throws
                // ClassCastException. Elements of other classes get a holder but no bind.
                if (!item.isNew) (holder as CardsAdapter.CardViewHolder).bind(item)
                else if (item.isNew) (holder as CardsAdapter.NewCardPreloadViewHolder).bind(item)
            }
            is AddingCardEntity -> (holder as CardsAdapter.AddingCardViewHolder).bind(item)
            is SelectCardEntity -> (holder as CardsAdapter.CardSelectionViewHolder).bind(item)
        }
    }

    /**
     * Only the ordinals are used as view types, and both directions read this same enum, so
     * reordering its entries keeps them in step.
     */
    enum class Item { CARD_SELECTION, CARD, ADDING_CARD, NEW_CARD }

    override fun getItemCount(): Int = items.size

    /**
     * Any view type other than CARD_SELECTION, CARD and NEW_CARD, which here means ADDING_CARD,
     * yields an AddingCardViewHolder.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        if (viewType == CardsAdapter.Item.CARD_SELECTION.ordinal)
            CardSelectionViewHolder(parent.inflate(R.layout.card_selection_item), selectClick)
        else if (viewType == CardsAdapter.Item.CARD.ordinal)
            CardViewHolder(
                parent.inflate(R.layout.card_item),
                cardDelete,
                cardCheckOrUncheck,
                showMessage
            )
        else if (viewType == CardsAdapter.Item.NEW_CARD.ordinal)
            NewCardPreloadViewHolder(parent.inflate(R.layout.new_card_item))
        else
            AddingCardViewHolder(parent.inflate(R.layout.adding_card_item), addNewCard, showMessage)


    override fun getItemViewType(pos: Int): Int {
        return when {
            items[pos] is PaymentMethodEntity -> {
                when ((items[pos] as PaymentMethodEntity).type) {
                    else -> {}
                }
                // Example: a card with isNew true gives NEW_CARD.ordinal, which is 3, and
                // onCreateViewHolder turns that into a NewCardPreloadViewHolder.
                if (!(items[pos] as PaymentMethodEntity).isNew) CardsAdapter.Item.CARD.ordinal
                else Item.NEW_CARD.ordinal
            }
            items[pos] is AddingCardEntity -> CardsAdapter.Item.ADDING_CARD.ordinal
            else -> CardsAdapter.Item.CARD_SELECTION.ordinal
        }
    }

    @SuppressLint("NotifyDataSetChanged")
    fun reset(items: List<Any>) {
        // Copies the given elements into the adapter's own list, so later changes to the caller's
        // list show only after another reset. notifyDataSetChanged then rebinds every row.
        this.items.clear()
        this.items.addAll(items)
        notifyDataSetChanged()
    }

    class CardViewHolder(
        view: View,
        private val cardDelete: (card: PaymentMethodEntity) -> Unit,
        private val cardCheckOrUncheck: (card: PaymentMethodEntity, toDefault: Boolean) -> Unit,
        private val showMessage: () -> Unit
    ) : RecyclerView.ViewHolder(view) {

        /**
         * Inside with(card), bare names such as isDisable and maskedCard read the card's own
         * fields.
         */
        fun bind(card: PaymentMethodEntity) = with(card) {
            // Holders are recycled, so the listeners and clickability left by the previously bound
            // card are cleared on all three views before this card's case is applied.
            itemView.setOnClickListener(null)
            itemView.isClickable = false
            itemView.findViewById<CustomSwipeLayout>(R.id.swipeLayout).setOnClickListener(null)
            itemView.findViewById<CustomSwipeLayout>(R.id.swipeLayout).isClickable = false
            itemView.findViewById<TextView>(R.id.maskText).setOnClickListener(null)
            itemView.findViewById<TextView>(R.id.maskText).isClickable = false
            // Exactly one view gets a tap handler. A disabled card makes the whole row show the
            // message, an active default card listens on its masked text, and any other card
            // listens on the swipe layout. Both card handlers ask to make the card the default.
            if (isDisable) itemView.setOnClickListener { showMessage() }
            else if (isDefault && isActive) {
                itemView.findViewById<TextView>(R.id.maskText).setOnClickListener { cardCheckOrUncheck(this, true) }
                itemView.findViewById<CustomSwipeLayout>(R.id.swipeLayout).setOnClickListener(null)
                itemView.findViewById<CustomSwipeLayout>(R.id.swipeLayout).isClickable = false
            } else {
                itemView.findViewById<CustomSwipeLayout>(R.id.swipeLayout).setOnClickListener { cardCheckOrUncheck(this, true) }
                itemView.findViewById<TextView>(R.id.maskText).setOnClickListener(null)
                itemView.findViewById<TextView>(R.id.maskText).isClickable = false
            }
            maskedCard?.let {
                // Shows only the last four characters behind a dash prefix, so a maskedCard ending
                // in 1234 becomes ---- 1234. When maskedCard is null, the text keeps whatever it
                // held before.
                itemView.findViewById<TextView>(R.id.maskText).text = "---- " + it.substring(it.length - 4)
            }

            // The delete button reports the card first and then calls reset on the swipe layout,
            // which also runs on every bind.
            itemView.findViewById<FrameLayout>(R.id.delete).setOnClickListener {
                this@CardViewHolder.cardDelete.invoke(card)
                itemView.findViewById<CustomSwipeLayout>(R.id.swipeLayout).reset()
            }
            itemView.findViewById<CustomSwipeLayout>(R.id.swipeLayout).reset()
            // Inactive cards show the blocked icon and draw their number in a fixed color instead
            // of the theme's primary text color.
            itemView.findViewById<ImageView>(R.id.ivBlockedCard).visibility = if (isActive) View.GONE else View.VISIBLE
            itemView.findViewById<TextView>(R.id.maskText).setTextColor(
                if (this.isActive) itemView.context.getColorFromAttr(R.attr.primTextColor) else Color.parseColor(
                    "#F33F4D"
                )
            )
        }
    }

    class NewCardPreloadViewHolder(view: View) : RecyclerView.ViewHolder(view) {

        /**
         * Nothing is bound here; the inflated layout is shown as it is.
         */
        fun bind(paymentMethod: PaymentMethodEntity) {

        }
    }

    class CardSelectionViewHolder(
        view: View,
        private val selectClick: (isOpen: Boolean) -> Unit
    ) : RecyclerView.ViewHolder(view) {
        fun bind(item: SelectCardEntity) {
            // Falls back to the placeholder when there is no default card or it has no masked number
            item.defaultCard?.let { defaultCard ->
                itemView.findViewById<TextView>(R.id.title).setTextColor(itemView.context.getColorFromAttr(R.attr.primTextColor))
                itemView.findViewById<TextView>(R.id.title).text = defaultCard.maskedCard
                defaultCard.maskedCard?.let {
                    // Overrides the full masked number set just above with its last four
                    // characters.
                    itemView.findViewById<TextView>(R.id.title).text = "---- " + it.substring(it.length - 4)
                }
            } ?: run {
                itemView.findViewById<TextView>(R.id.title).text = itemView.context.getString(R.string.select_card)
                itemView.findViewById<TextView>(R.id.title).setTextColor(
                    ContextCompat.getColor(
                        itemView.context,
                        R.color.black_758E9E
                    )
                )
            }

            // The arrow icon and the divider both follow isCardListOpen.
            if (item.isCardListOpen) itemView.findViewById<ImageView>(R.id.arrow).setImageResource(R.drawable.ic_arrow_top_black)
            else itemView.findViewById<ImageView>(R.id.arrow).setImageResource(R.drawable.ic_arrow_down_black)

            itemView.findViewById<View>(R.id.divider).visibility = if (item.isCardListOpen) View.VISIBLE else View.GONE

            itemView.setOnClickListener {
                // Passes the opposite of the current state. The row itself changes only when the
                // caller supplies a new SelectCardEntity through reset.
                selectClick(!item.isCardListOpen)
            }
        }
    }

    class AddingCardViewHolder(
        view: View,
        private val addNewCard: () -> Unit,
        private val showMessage: () -> Unit
    ) : RecyclerView.ViewHolder(view) {
        fun bind(addingCard: AddingCardEntity) {
            // When adding is disabled, the alphaBackground overlay is made visible and a tap shows
            // the message instead of starting the add flow.
            if (addingCard.isAddingEnabled) {
                itemView.findViewById<FrameLayout>(R.id.addCard).setOnClickListener {
                    addNewCard()
                }
            } else {
                itemView.findViewById<FrameLayout>(R.id.alphaBackground).visibility = View.VISIBLE
                itemView.findViewById<FrameLayout>(R.id.addCard).setOnClickListener {
                    showMessage()
                }
            }
        }
    }
}
