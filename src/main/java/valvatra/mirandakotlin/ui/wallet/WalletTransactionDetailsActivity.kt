/*
 * Shows one wallet transaction. It reads the transaction back from the launching intent, titles
 * the toolbar with a name from BalanceTransactionHelper, and lists the transaction's request
 * waypoints in order. newIntent stores the transaction under the same key that the lazy property
 * reads, so the screen expects an intent built that way.
 */
package valvatra.mirandakotlin.ui.wallet

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import javax.inject.Inject
import valvatra.mirandakotlin.R
import valvatra.mirandakotlin.core.entities.balance.TransactionData
import valvatra.mirandakotlin.di.components.WalletTransactionDetailsComponent
import valvatra.mirandakotlin.internal.TranslateManagerImpl
import valvatra.mirandakotlin.ui.bases.BaseActivity
import valvatra.mirandakotlin.ui.custom.ToolbarView
import valvatra.mirandakotlin.utils.BalanceTransactionHelper

class WalletTransactionDetailsActivity : BaseActivity() {

    companion object {
        private const val EXTRA_TRANSACTION = "transaction"

        /**
         * The extra is read back by the transaction property through getSerializableExtra, so the
         * key must match.
         */
        fun newIntent(packageContext: Context, transaction: TransactionData) =
            Intent(packageContext, WalletTransactionDetailsActivity::class.java)
                .putExtra(EXTRA_TRANSACTION, transaction)
    }

    /**
     * This is first evaluated in onCreate. The cast throws if the extra is missing or holds
     * another type.
     */
    private val transaction by lazy { intent.getSerializableExtra(EXTRA_TRANSACTION) as TransactionData }

    override val layoutId: Int
        get() = R.layout.activity_wallet_transaction_details

    @Inject
    lateinit var translateManager: TranslateManagerImpl

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // This must run before the title below reads translateManager, because a lateinit property
        // throws until it is injected.
        WalletTransactionDetailsComponent.inject(this)

        val adapter = WalletTransactionDetailsAdapter()

        findViewById<ToolbarView>(R.id.toolbarView)
            .setTitle(BalanceTransactionHelper.getName(this, transaction, translateManager, true))

        // Waypoints are sorted ascending by ord, so ords 2, 0, 1 show as 0, 1, 2. A null request
        // or null waypoints give an empty list, and no rows appear.
        val list = transaction.request?.waypoints?.sortedBy { it.ord } ?: listOf()

        adapter.setItems(list)
        findViewById<RecyclerView>(R.id.rvDetails).adapter = adapter
        // Vertical scrolling is turned off, so the list never scrolls by itself.
        findViewById<RecyclerView>(R.id.rvDetails).layoutManager = object : LinearLayoutManager(this) {
            override fun canScrollVertically(): Boolean = false
        }
    }
}
