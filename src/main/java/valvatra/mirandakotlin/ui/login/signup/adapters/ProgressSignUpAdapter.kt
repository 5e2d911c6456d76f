/*
 * Builds and shows a horizontal sign-up progress bar as a RecyclerView list of dots and connecting
 * lines. reset picks a template list by registration state, marks its first entries as filled and
 * replaces items. The RecyclerView then calls getItemViewType, onCreateViewHolder and
 * onBindViewHolder to render each entry. Dot and line holders tint their views green when filled
 * and grey otherwise, and line holders size their width from the screen width and the current item
 * count.
 */
package valvatra.mirandakotlin.ui.login.signup.adapters

import android.graphics.PorterDuff
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import valvatra.mirandakotlin.R
import valvatra.mirandakotlin.ui.login.signup.SignUpActivity
import valvatra.mirandakotlin.utils.DisplayUtils
import valvatra.mirandakotlin.utils.inflate
import valvatra.mirandakotlin.utils.toPx

class ProgressSignUpAdapter() : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Entries currently shown; only reset replaces them, and LineViewHolder reads their count to
     * choose its width formula.
     */
    var items = ArrayList<ProgressSignUpItem>()

    /**
     * One progress entry: type selects the view holder and isFilled selects the tint.
     */
    data class ProgressSignUpItem(val type: ProgressType, val isFilled : Boolean)
    enum class ProgressType {
        DOT, LINE
    }

    /**
     * Full template of 25 entries: a dot, two lines and a dot, then seven more groups of two lines
     * and a dot, so nine dots in all; the first dot and the first line start filled.
     */
    val _items = listOf(
            ProgressSignUpItem(ProgressType.DOT, true),
            ProgressSignUpItem(ProgressType.LINE, true),
            ProgressSignUpItem(ProgressType.LINE, false),
            ProgressSignUpItem(ProgressType.DOT, false),

            ProgressSignUpItem(ProgressType.LINE, false),
            ProgressSignUpItem(ProgressType.LINE, false),
            ProgressSignUpItem(ProgressType.DOT, false),

            ProgressSignUpItem(ProgressType.LINE, false),
            ProgressSignUpItem(ProgressType.LINE, false),
            ProgressSignUpItem(ProgressType.DOT, false),

            ProgressSignUpItem(ProgressType.LINE, false),
            ProgressSignUpItem(ProgressType.LINE, false),
            ProgressSignUpItem(ProgressType.DOT, false),

            ProgressSignUpItem(ProgressType.LINE, false),
            ProgressSignUpItem(ProgressType.LINE, false),
            ProgressSignUpItem(ProgressType.DOT, false),

            ProgressSignUpItem(ProgressType.LINE, false),
            ProgressSignUpItem(ProgressType.LINE, false),
            ProgressSignUpItem(ProgressType.DOT, false),

            ProgressSignUpItem(ProgressType.LINE, false),
            ProgressSignUpItem(ProgressType.LINE, false),
            ProgressSignUpItem(ProgressType.DOT, false)
    )

    /**
     * Four-entry template used when registration was rejected; because it has fewer than five
     * entries, LineViewHolder uses the two-segment width for it.
     */
    val _itemsRejectetion = listOf(
            ProgressSignUpItem(ProgressType.DOT, true),
            ProgressSignUpItem(ProgressType.LINE, true),
            ProgressSignUpItem(ProgressType.LINE, false),
            ProgressSignUpItem(ProgressType.DOT, false)
    )

    /**
     * A state number of 0 clears the bar; any other number is the count of leading entries to
     * fill. notifyDataSetChanged is used because the whole list is swapped.
     */
    fun reset(state: SignUpActivity.RegistrationState) {
        val newBindingList = if (state.number == 0) emptyList<ProgressSignUpItem>() else generateProgress(state.number, state)
        items.clear()
        items.addAll(newBindingList)
        notifyDataSetChanged()

    }

    // Marks the first [count] progress items as filled
    private fun generateProgress(count: Int, state: SignUpActivity.RegistrationState) =
            (when (state) {
                // Example: count 5 on the full template fills entries 0 to 4 (dot, line, line,
                // dot, line). Entries 0 and 1 come out filled even for count 1, because the
                // templates already start them filled.
                SignUpActivity.RegistrationState.REGISTRATION_REJECTED -> {
                    _itemsRejectetion
                }
                else -> {
                    _items
                }
            }).mapIndexed { i, item ->
                if (i < count) {
                    // copy leaves the shared template untouched, so a later reset with a smaller
                    // count starts again from the template's own fills.
                    item.copy(isFilled = true)
                } else {
                    item
                }

            }

    override fun getItemViewType(pos: Int): Int {
        // The enum ordinal is the view type (DOT gives 0, LINE gives 1), and onCreateViewHolder
        // matches against it.
        return items[pos].type.ordinal
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when {
            viewType == ProgressType.DOT.ordinal -> DotViewHolder(parent.inflate(R.layout.dot_progress_item))
            viewType == ProgressType.LINE.ordinal -> LineViewHolder(parent.inflate(R.layout.line_progress_item))
            else -> LineViewHolder(parent.inflate(R.layout.line_progress_item))
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, pos: Int) {
        val item = items[pos]
        when (item.type) {
            // The casts hold because getItemViewType made onCreateViewHolder build the holder that
            // matches this item's type.
            ProgressType.DOT -> (holder as DotViewHolder).bind(item)
            ProgressType.LINE -> (holder as LineViewHolder).bind(item)
            else -> (holder as LineViewHolder).bind(item)
        }
    }

    open class DotViewHolder(view: View) :
            RecyclerView.ViewHolder(view) {

        fun bind(item: ProgressSignUpItem) {
            if (item.isFilled) {
                // SRC_ATOP tints the drawn area of the dot background green for filled entries and
                // grey for the rest.
                itemView.findViewById<View>(R.id.dotProgress).background.setColorFilter(ContextCompat.getColor(itemView.context, R.color.green_33691E), PorterDuff.Mode.SRC_ATOP )
            } else {
                itemView.findViewById<View>(R.id.dotProgress).background
                        .setColorFilter(ContextCompat.getColor(itemView.context, R.color.black_C4C4C4), PorterDuff.Mode.SRC_ATOP)
            }
        }
    }

    /**
     * Inner so that bind can read the adapter's items size.
     */
    inner class LineViewHolder(view: View) :
            RecyclerView.ViewHolder(view) {

        fun bind(item: ProgressSignUpItem) {
            val widthScreen =  DisplayUtils.widthInPixels(itemView.context)
            val dotWidthSize = 48.toPx(itemView.context)
            // Subtracts one dot width plus 50 dp for lists under five entries, or 82 dp otherwise.
            // For example, if toPx gives 144 for 48 and 246 for 82 on a 1080 px screen, 690 px
            // remain.
            val sizeWithoutPaddingAndDot = widthScreen - (dotWidthSize + if(items.size < 5)50.toPx(itemView.context) else 82.toPx(itemView.context))
            // Splits the remainder over 2 lines for the short list or over 15 otherwise, so 690 px
            // gives 46 px per line.
            val lineWidthRest = sizeWithoutPaddingAndDot / if(items.size < 5) 2 else 15

            val itemLine = itemView.findViewById<View>(R.id.lineProgress)
            // Setting a colour installs a fresh background drawable, so a recycled view does not
            // keep the previous item's colour filter.
            itemLine.setBackgroundColor(ContextCompat.getColor(itemLine.context,R.color.black_C4C4C4))

            val params = itemLine.layoutParams
            params.width = lineWidthRest
            itemLine.layoutParams = params

            if (item.isFilled) {
                itemLine.background
                        .setColorFilter(ContextCompat.getColor(itemLine.context, R.color.green_33691E), PorterDuff.Mode.SRC_ATOP)
            } else {
                itemLine.background
                        .setColorFilter(ContextCompat.getColor(itemLine.context, R.color.black_C4C4C4), PorterDuff.Mode.SRC_IN)
            }
        }
    }

    override fun getItemCount() = items.size
}
