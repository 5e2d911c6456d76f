/*
 * Binds each waypoint to one row built from item_wallet_transaction_details. The name is always
 * shown, while the marker icon, the connector view and the bottom padding depend on whether the
 * row is last.
 */
package valvatra.mirandakotlin.ui.wallet

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import valvatra.mirandakotlin.R
import valvatra.mirandakotlin.core.entities.balance.WaypointBalance
import valvatra.mirandakotlin.ui.bases.BaseSimpleAdapter
import valvatra.mirandakotlin.ui.bases.BaseSimpleViewHolder
import valvatra.mirandakotlin.utils.toPx

class WalletTransactionDetailsAdapter :
    BaseSimpleAdapter<WaypointBalance, WalletTransactionDetailsAdapter.ViewHolder>(R.layout.item_wallet_transaction_details) {

    override fun provideViewHolder(view: View): ViewHolder = ViewHolder(view)

    class ViewHolder(view: View) : BaseSimpleViewHolder<WaypointBalance>(view) {

        // The last row gets the "last" icon, a GONE connector v and zero bottom padding. Every
        // other row shows v and gets 16.toPx() bottom padding, so a three-item list ends only its
        // third row differently.
        override fun View.bind(item: WaypointBalance, position: Int, isFirst: Boolean, isLast: Boolean, isSingle: Boolean) {
            findViewById<TextView>(R.id.tv).text = item.name
            findViewById<ImageView>(R.id.iv).setImageResource(if (isLast) R.drawable.ic_wallet_transaction_last else R.drawable.ic_wallet_transaction_not_last)
            findViewById<View>(R.id.v).visibility = if (!isLast) View.VISIBLE else View.GONE
            findViewById<TextView>(R.id.tv).setPadding(0, 0, 0, if (!isLast) 16.toPx() else 0)
        }
    }
}
