/*
 * Shows a list of order classes, each as a row with a title and a checkbox, and writes every tick
 * straight into the enabled field of the shared OrdersClass objects. setItems replaces the list
 * and redraws it, and both click listeners check the current enabled count so the last enabled
 * class can't be switched off.
 */
package valvatra.mirandakotlin.ui.settings.magnetsettings.ordersclasses

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast

import androidx.recyclerview.widget.RecyclerView

import kotlinx.android.synthetic.main.recycler_orders_classes_item.view.*

import valvatra.mirandakotlin.R
import valvatra.mirandakotlin.models.orderssettings.OrdersClass

@Suppress("COMPATIBILITY_WARNING")
class OrdersClassesAdapter: RecyclerView.Adapter<OrdersClassesAdapter.OrdersClassesVH>() {

    /**
     * Edited in place: the fragment hands this same list to the presenter when saving.
     */
    val classes = ArrayList<OrdersClass>()

    class OrdersClassesVH(itemView: View) : RecyclerView.ViewHolder(itemView)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): OrdersClassesVH {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.recycler_orders_classes_item, parent, false)
        return OrdersClassesVH(view)
    }

    override fun getItemCount(): Int {
        return classes.size
    }

    override fun onBindViewHolder(holder: OrdersClassesVH, position: Int) {
        val oc = classes[position]
        val view = holder.itemView
        val context = view.context

        view.tvOrdersClassesTitle.text = oc.name
        view.cbOrdersClasses.isChecked = oc.enabled

        view.llOrdersClassesContainer.setOnClickListener {
            // A row click is decided before toggling, so with one class enabled and this box
            // ticked the toggle is refused with a message.
            if (lastCheckedElement() && view.cbOrdersClasses.isChecked) {
                Toast.makeText(context, context.getString(R.string.choose_least_one_option), Toast.LENGTH_SHORT).show()
            } else {
                view.cbOrdersClasses.toggle()
                oc.enabled = view.cbOrdersClasses.isChecked
            }
        }

        view.cbOrdersClasses.setOnClickListener {
            // The checkbox has already flipped when this runs but enabled has not, so unticking
            // the only enabled class still counts 1 and the box is ticked back.
            if (lastCheckedElement() && !view.cbOrdersClasses.isChecked) {
                Toast.makeText(context, context.getString(R.string.choose_least_one_option), Toast.LENGTH_SHORT).show()
                view.cbOrdersClasses.isChecked = true
            } else {
                oc.enabled = view.cbOrdersClasses.isChecked
            }
        }
    }

    fun setItems(list: List<OrdersClass>) {
        classes.clear()
        classes.addAll(list)
        notifyDataSetChanged()
    }

    private fun lastCheckedElement(): Boolean {
        return classes.count { it.enabled } <= 1
    }
}
