/*
 * Shows each driver's call sign in a list row and passes a tapped row's driver to the click lambda
 * given at construction. The adapter keeps its own list of drivers, which reset replaces as a
 * whole before redrawing every row.
 */
package valvatra.mirandakotlin.ui.login.driverslist

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import valvatra.mirandakotlin.R
import valvatra.mirandakotlin.core.DriverEntity
import valvatra.mirandakotlin.extension.setOnSingleClickListener
import valvatra.mirandakotlin.utils.inflate

class RecyclerDriversListAdapter(private val itemClick: (DriverEntity) -> Unit): RecyclerView.Adapter<RecyclerDriversListAdapter.DriverViewHolder>() {

    private var items : ArrayList<DriverEntity> = ArrayList()

    /**
     * Copies the drivers into the adapter's own list, so later changes to the caller's list don't
     * appear. notifyDataSetChanged rebinds every row because no per-item diff is done.
     */
    fun reset(items: List<DriverEntity>) {
        this.items.clear()
        this.items.addAll(items)
        notifyDataSetChanged()
    }


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): DriverViewHolder {
        return DriverViewHolder(parent.inflate(R.layout.recycler_driver_item))

    }

    override fun getItemCount(): Int {
        return items.size
    }

    override fun onBindViewHolder(holder: DriverViewHolder, position: Int) {
        val driver = items[position]
        holder.bind(driver)
    }

    inner class DriverViewHolder(view: View) : RecyclerView.ViewHolder(view) {

        /**
         * The listener is set again on every bind because holders are recycled. Each new listener
         * captures the driver now in that row, so a tap reports the current item and not an
         * earlier one.
         */
        fun bind(driver: DriverEntity) = with(itemView) {
            findViewById<TextView>(R.id.callSign).text = driver.callsign
            setOnSingleClickListener {
                itemClick(driver)
            }
        }
    }

}
