/*
 * Hosts a bottom sheet that lists wallet transactions. Init inflates the layout and takes the
 * BottomSheetBehavior of llRootBehaviour. setUpRecycler then builds the adapter and attaches the
 * caller's paging scroll listener. setTransactions and showLoading only forward to that adapter,
 * so they do nothing until setUpRecycler has run.
 */
package valvatra.mirandakotlin.ui.custom.balancetransaction

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomsheet.BottomSheetBehavior
import valvatra.mirandakotlin.R
import valvatra.mirandakotlin.core.entities.balance.TransactionData
import valvatra.mirandakotlin.extension.setBottomMargin
import valvatra.mirandakotlin.ui.TranslateManager
import valvatra.mirandakotlin.utils.DisplayUtils
import valvatra.mirandakotlin.utils.PagingOnScrollListener

class WalletTransactionView @JvmOverloads constructor(
  context: Context,
  attrs: AttributeSet? = null,
  defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

  private var adapter: WalletTransactionAdapter? = null

  private var bottomSheetBehavior: BottomSheetBehavior<FrameLayout>? = null

  private var isLoading = false

  private var onCommissionClickedListener: ((TransactionData) -> Unit)? = null

  init {
    bindView()
    setUpBottomSheetBehaviour()
  }

  private fun bindView() {
    setBackgroundColor(Color.TRANSPARENT)
    layoutParams = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT)
    // Inflated without a root, so the layout's own root params are dropped and addView gives it
    // FrameLayout's default match-parent params.
    addView(inflate(context, R.layout.view_balance_transation, null))

  }

  private fun setUpBottomSheetBehaviour() {
    // BottomSheetBehavior.from throws unless llRootBehaviour is a CoordinatorLayout child whose
    // behavior is a BottomSheetBehavior, so the inflated layout must be set up that way.
    bottomSheetBehavior = BottomSheetBehavior.from(findViewById<FrameLayout>(R.id.llRootBehaviour))
  }

  fun setPeekHeight(height: Int) {
    bottomSheetBehavior?.peekHeight = height
    // The empty message's bottom margin is DisplayUtils.heightInPixels minus the peek height; for
    // example, 1920 with a peek of 600 gives a margin of 1320.
    findViewById<TextView>(R.id.tvEmptyTransactions).setBottomMargin(DisplayUtils.heightInPixels(context) - height)
  }

  fun setTransactions(transactions: List<TransactionData>) {
    adapter?.setTransactions(transactions)
  }

  fun showEmptyMessage(show: Boolean) {
    findViewById<TextView>(R.id.tvEmptyTransactions).visibility = if (show) View.VISIBLE else View.GONE
  }

  fun showLoading(show: Boolean) {
    adapter?.showLoading(show)
  }

  fun setUpRecycler(translationManager: TranslateManager, listener: PagingOnScrollListener) {
    adapter = WalletTransactionAdapter(
      translationManager = translationManager
    ) {
      // The field is read at click time, so a listener set after setUpRecycler is still used.
      onCommissionClickedListener?.invoke(it)
    }
    findViewById<RecyclerView>(R.id.rvTransactions).adapter = adapter
    findViewById<RecyclerView>(R.id.rvTransactions).addOnScrollListener(listener)
  }

  fun smoothScrollToTransaction(position: Int) {
    findViewById<RecyclerView>(R.id.rvTransactions).smoothScrollToPosition(position)
  }

  //region Listeners
  fun setOnCommissionClickedListener(listener: (TransactionData) -> Unit) {
    this.onCommissionClickedListener = listener
  }
  //endregion
}
