/*
 * Shows a list of bonus scales, each row giving a trip count and an amount, and marks the row
 * equal to the selected scale with a check icon. All display state is replaced at once by reset,
 * which then redraws every row. Rows read that state straight from the adapter through the inner
 * view holder. typeBonus is lateinit, so reset must run before any row is bound.
 */
package valvatra.mirandakotlin.ui.rating.skill.dialog

import android.view.View
import android.view.ViewGroup

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import kotlinx.android.synthetic.main.item_dialog_scheduled_bonuses.view.*

import valvatra.mirandakotlin.R
import valvatra.mirandakotlin.core.BonusScale
import valvatra.mirandakotlin.core.SkillBonusType
import valvatra.mirandakotlin.extension.getAttributeDrawable
import valvatra.mirandakotlin.extension.getColorFromAttr
import valvatra.mirandakotlin.utils.inflate

class SkillBonusDialogAdapter : RecyclerView.Adapter<SkillBonusDialogAdapter.BonusScaleViewHolder>() {

    var currentTrip: Int = 0
    /**
     * Read on every bind; binding a row before reset has set it throws
     * UninitializedPropertyAccessException.
     */
    lateinit var typeBonus: SkillBonusType
    /**
     * Chooses the colour and icon of the selected row. When true, the selected row uses
     * ratingTitleColor, the same colour as unselected rows, and so differs from them only by its
     * icon.
     */
    private var isBonusHidden: Boolean = true
    /**
     * Compared with == against each item; null leaves every row without a check mark.
     */
    private var currentBonusScale: BonusScale? = null
    private val items = ArrayList<BonusScale>()


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BonusScaleViewHolder =
        BonusScaleViewHolder(parent.inflate(R.layout.item_dialog_scheduled_bonuses))

    override fun onBindViewHolder(holder: BonusScaleViewHolder, pos: Int) {
        holder.bind(items[pos])
    }

    override fun getItemCount(): Int = items.size

    fun reset(
        currentTrip: Int,
        list: List<BonusScale>,
        type: SkillBonusType,
        isBonusHidden: Boolean,
        bonusScale: BonusScale?
    ) {

        this.currentBonusScale = bonusScale
        this.isBonusHidden = isBonusHidden
        this.typeBonus = type
        this.currentTrip = currentTrip
        // Clearing and then copying into the adapter's own list means later changes to the
        // caller's list do not reach the adapter until the next reset.
        this.items.clear()
        this.items.addAll(list)
        // A full refresh is needed because a new selection or hidden flag can change any row, not
        // just the ones whose data moved.
        notifyDataSetChanged()
    }

    inner class BonusScaleViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        fun bind(item: BonusScale) = with(itemView) {
            // tripsCount both picks the plural form and fills the number into it, so for example 1
            // and 5 trips can get different wording.
            countTripsText.text = resources.getQuantityString(
                R.plurals.scale_bonus_plurals,
                item.tripsCount,
                item.tripsCount
            )
            // Only COMMISSION uses its own template; every other bonus type shows the amount with
            // grn_format.
            costText.text = when (typeBonus) {
                SkillBonusType.COMMISSION -> resources.getString(
                    R.string.skill_pre_commission_item,
                    item.amount
                )
                else -> resources.getString(R.string.grn_format, item.amount)
            }

            val colorId = if (isBonusHidden)
                R.attr.ratingTitleColor
            else
                R.attr.textSkillCheckedItem
            val iconId = if (isBonusHidden)
                R.attr.iconHiddenSkillCheсk
            else
                R.attr.iconSkillCheck

            // getAttributeDrawable turns the theme attribute into a drawable resource id, which
            // ContextCompat then loads for the current theme.
            checkImage.setImageDrawable(
                ContextCompat.getDrawable(
                    itemView.context,
                    itemView.context.getAttributeDrawable(iconId)
                )
            )

            // Uses BonusScale equality, not identity. Held views are recycled, so both branches
            // must set visibility and both colours, or a reused row would keep its old check mark.
            if (currentBonusScale == item) {
                checkImage.visibility = View.VISIBLE
                countTripsText.setTextColor(itemView.context.getColorFromAttr(colorId))
                costText.setTextColor(itemView.context.getColorFromAttr(colorId))
            } else {
                // INVISIBLE rather than GONE keeps the icon's space, so unselected rows line up
                // with the selected one.
                checkImage.visibility = View.INVISIBLE
                countTripsText.setTextColor(
                    itemView.context.getColorFromAttr(R.attr.ratingTitleColor)
                )
                costText.setTextColor(itemView.context.getColorFromAttr(R.attr.ratingTitleColor))
            }
        }
    }


}
