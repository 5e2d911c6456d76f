/*
 * Binds a list of Product records to expandable rows, one row per product. setItems replaces the
 * whole list. onBindViewHolder fills each row through setTextField and attaches an open/close
 * toggle through setClickListener. rv is set only while the adapter is attached, and it is used to
 * animate a row opening or closing.
 */
package valvatra.mirandakotlin.ui.tariff.productlist

import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import androidx.transition.TransitionManager
import kotlinx.android.synthetic.main.recycler_product_item.view.*
import valvatra.mirandakotlin.R
import valvatra.mirandakotlin.extension.toStringWithoutZeroAndTwoSign
import valvatra.mirandakotlin.models.product.Product

class ProductsAdapter : RecyclerView.Adapter<ProductsAdapter.ProductViewHolder>() {

    /**
     * setItems copies elements into this list, so later changes to the caller's list do not reach
     * the rows.
     */
    private val products: MutableList<Product> = ArrayList()
    private var rv: RecyclerView? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ProductViewHolder {
        return ProductViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.recycler_product_item, parent, false))
    }

    override fun getItemCount(): Int {
        return products.size
    }

    override fun onBindViewHolder(holder: ProductViewHolder, position: Int) {
        val p = products[position]
        val v = holder.itemView
        val context = v.context
        setTextField(v, p, context)
        setClickListener(v)
    }

    private fun setTextField(v: View, p: Product, context: Context) {
        v.tvProductName.text = p.name
        v.tvProductBaseCost.text = "${p.baseCost.toStringWithoutZeroAndTwoSign()} ${context.getString(R.string.grn)}"
        // A null color falls back to the accent colour, and a string that Color.parseColor cannot
        // read throws.
        if (p.color != null)
            v.tvProductName.setBackgroundColor(Color.parseColor(p.color))
        else
            v.tvProductName.setBackgroundColor(context.resources.getColor(R.color.colorAccent))

        v.tvProductMinDistance.text = String.format("%d %s", p.minDistance, context.getString(R.string.km))
        // Integer division drops leftover seconds: 150 seconds shows as 2 followed by the min
        // string.
        v.tvProductFreedomDownTime.text = String.format("%d %s", p.freeDownTimeInSec / 60, context.getString(R.string.min))
        v.tvProductByCityCost.text = String.format("%s %s", p.costPerKm.toStringWithoutZeroAndTwoSign(), context.getString(R.string.grn))
        v.tvProductIntercityCost.text = String.format("%s %s", p.intercityCostPerKm.toStringWithoutZeroAndTwoSign(), context.getString(R.string.grn))
        v.tvProductIntercityNearCost.text = String.format("%s %s", p.nearIntercityCostPerKm.toStringWithoutZeroAndTwoSign(), context.getString(R.string.grn))
        // A zero near-intercity rate hides the whole row. The else branch shows it again when a
        // rebind brings a non-zero rate.
        if (p.nearIntercityCostPerKm == 0.0)
            v.llNearIntercity.visibility = View.GONE
        else
            v.llNearIntercity.visibility = View.VISIBLE
    }

    private fun setClickListener(v: View) {
        // Each click flips the details panel and its arrow icon. setTextField never touches
        // llProductContent, so rebinding keeps the row open or closed.
        v.setOnClickListener {
            if (v.llProductContent.visibility == View.VISIBLE) {
                v.llProductContent.visibility = View.GONE
                v.ivShowContent.setImageResource(R.drawable.ic_arrow_down)
            } else {
                v.llProductContent.visibility = View.VISIBLE
                v.ivShowContent.setImageResource(R.drawable.ic_arrow_up)
            }

            // rv is null while the adapter is detached, so no transition starts then.
            if (rv != null)
                TransitionManager.beginDelayedTransition(rv as ViewGroup)
        }
    }

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)
        rv = recyclerView
    }

    override fun onDetachedFromRecyclerView(recyclerView: RecyclerView) {
        super.onDetachedFromRecyclerView(recyclerView)
        rv = null
    }

    fun setItems(list: List<Product>) {
        products.clear()
        products.addAll(list)
        notifyDataSetChanged()
    }

    class ProductViewHolder(v: View) : RecyclerView.ViewHolder(v)

    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    /**
     * Returning the position gives every row its own view type. A holder is then reused only for
     * the same position, so the open or closed state stays with that row.
     */
    override fun getItemViewType(position: Int): Int {
        return position
    }
}
