/*
 * Shows each order option string as a row with its display name and an icon. The RecyclerView
 * sizes the list from services, inflates one description row per holder, and each bind passes the
 * option string at that position to the holder, which gets the name and icon from OptionsHelper.
 */
package valvatra.mirandakotlin.ui.orders.detail.adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import valvatra.mirandakotlin.OptionsHelper
import valvatra.mirandakotlin.R

/**
 * Adapter opcji zamówienia w szczegółowym widoku zamówienia
 */

class DetailOptionsAdapter(
    val services: List<String>
) : RecyclerView.Adapter<DetailOptionsAdapter.IconViewHolder>() {

    override fun getItemCount() = services.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        IconViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.recycler_order_option_description_item, parent, false))


    override fun onBindViewHolder(holder: IconViewHolder, position: Int) = holder.onBind(services[position])


    inner class IconViewHolder(view : View) : RecyclerView.ViewHolder(view) {
        fun onBind(option: String) {

            with(itemView) {
                findViewById<TextView>(R.id.optionDescription).text =
                    OptionsHelper.getName(findViewById<View>(R.id.optionIcon).context, option)
                // A 0 from getIcon is treated as no icon, so ic_case is used instead and
                // ContextCompat.getDrawable is never given resource id 0.
                val drawable = OptionsHelper.getIcon(option).let {
                    if(it != 0)
                        it
                    else
                        R.drawable.ic_case
                }

                // The icon becomes the view's background, so the drawable is stretched to the
                // view's bounds.
                findViewById<View>(R.id.optionIcon).background =
                    ContextCompat.getDrawable(findViewById<View>(R.id.optionIcon).context, drawable)
            }



        }
    }




}
