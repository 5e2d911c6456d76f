/*
 * Renders gas station companies as image-only rows and reports taps through the constructor
 * callback. Each bind reads the company from the BaseAdapter's list, picks its logo and sets a
 * click listener on the whole row.
 */
package valvatra.mirandakotlin.ui.discounts.listgasstation

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import valvatra.data.models.utax.GasStationCompany
import valvatra.mirandakotlin.R
import valvatra.mirandakotlin.ui.bases.BaseAdapter
import valvatra.mirandakotlin.utils.inflate

class GasStationAdapter(
    val onItemClick: (GasStationCompany) -> Unit
) : BaseAdapter<GasStationCompany, GasStationAdapter.GasStationVH>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): GasStationVH {
        val viewGasStation = parent.inflate(R.layout.item_gas_station)

        return GasStationVH(viewGasStation)
    }

    override fun onBindViewHolder(holder: GasStationVH, position: Int) {
        val kioskTypeItem = list[position]

        // WOG, OKKO and BVS each get their own logo. Any other company falls back to
        // ic_empty_trunk, so the image is never left unset.
        val imageIcon = when (kioskTypeItem) {
            GasStationCompany.WOG -> R.drawable.ic_wog_big
            GasStationCompany.OKKO -> R.drawable.ic_okko_big
            GasStationCompany.BVS -> R.drawable.ic_bvs_big
            else -> R.drawable.ic_empty_trunk
        }

        holder.itemView.findViewById<ImageView>(R.id.ivGasStation)
            .setImageResource(imageIcon)

        // The listener is replaced on every bind, so a recycled row always reports the company it
        // currently shows.
        holder.itemView.setOnClickListener { onItemClick(kioskTypeItem) }
    }

    class GasStationVH(view: View) : RecyclerView.ViewHolder(view)
}
