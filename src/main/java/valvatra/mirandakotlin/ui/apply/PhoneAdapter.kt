/*
 * RecyclerView adapter that shows each string as a row inflated from item_phone and passes the
 * tapped string to the onClick callback given at construction. There is one view type, so
 * onBindViewHolder casts every holder to PhoneItemViewHolder.
 */
package valvatra.mirandakotlin.ui.apply

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import valvatra.mirandakotlin.R
import valvatra.mirandakotlin.utils.inflate

class PhoneAdapter(private val items: ArrayList<String>, private val onClick: (String) -> Unit) : RecyclerView.Adapter<RecyclerView.ViewHolder>()  {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return PhoneItemViewHolder(parent.inflate(R.layout.item_phone), onClick)
    }

    override fun getItemCount(): Int {
        return items.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as PhoneItemViewHolder).bind(items[position])
    }

    inner class PhoneItemViewHolder(var view: View, var onClick: (String) -> Unit): RecyclerView.ViewHolder(view) {

        fun bind(item: String) {
            // The listener is replaced on every bind, so a recycled row reports the item it
            // currently shows.
            itemView.findViewById<TextView>(R.id.dispatcherNumber).text = item
            itemView.findViewById<TextView>(R.id.dispatcherNumber).setOnClickListener {
                onClick.invoke(item)
            }
        }

    }


}
