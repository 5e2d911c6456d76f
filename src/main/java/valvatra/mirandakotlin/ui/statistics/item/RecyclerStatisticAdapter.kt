/*
 * Binds the presenter's statistic list to recycler rows, with one inflated item layout per row.
 * The presenter supplies both the row count and each row's content.
 */
package valvatra.mirandakotlin.ui.statistics.item

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import javax.inject.Inject
import valvatra.mirandakotlin.R

class RecyclerStatisticAdapter @Inject constructor(val statisticPresenter: StatisticPresenterImpl) : RecyclerView.Adapter<RecyclerStatisticAdapter.StatisticViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): StatisticViewHolder {
        val view: View = LayoutInflater.from(parent.context).inflate(
            R.layout.recycler_statistic_item,
            parent,
            false
        )
        return StatisticViewHolder(view)
    }

    override fun getItemCount(): Int {
        return statisticPresenter.statisticsList.size
    }

    override fun onBindViewHolder(holder: StatisticViewHolder, position: Int) {
        // The presenter fills the holder's views from its list entry at this position.
        statisticPresenter.onBindStatisticAtPos(holder, position)
        // Hides the divider on the last row only; with 4 items, position 3 is GONE and positions
        // 0–2 are VISIBLE.
        holder.itemView.findViewById<View>(R.id.vDivider).visibility = (if (position < itemCount - 1) View.VISIBLE else View.GONE)
    }

    inner class StatisticViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)
}
