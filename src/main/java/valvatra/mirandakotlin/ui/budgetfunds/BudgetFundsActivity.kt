/*
 * Screen that shows the user's payment card or an add-card prompt. It forwards clicks to an
 * injected BudgetFundsPresenter and implements BudgetFundsView so the presenter can drive it.
 * Adding a card opens PaymentActivity with an id and URL supplied by the presenter, and the result
 * comes back through onActivityResult to the presenter. Deleting asks for confirmation first, and
 * on destroy the presenter is unbound.
 */
package valvatra.mirandakotlin.ui.budgetfunds

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import android.widget.Toast

import javax.inject.Inject

import valvatra.mirandakotlin.R
import valvatra.mirandakotlin.di.components.BudgetFundsComponent
import valvatra.mirandakotlin.ui.ChooserDialog
import valvatra.mirandakotlin.ui.bases.BaseActivity
import valvatra.mirandakotlin.ui.funds.PaymentActivity

class BudgetFundsActivity : BaseActivity(), BudgetFundsView {

    @Inject
    lateinit var presenter: BudgetFundsPresenter
    override val layoutId: Int = R.layout.activity_budget_funds

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Fills presenter, which must happen before the click listeners below can fire.
        BudgetFundsComponent.inject(this)

        findViewById<LinearLayout>(R.id.llAddCard).setOnClickListener {
            presenter.addCard()
        }
        findViewById<ImageView>(R.id.ivDeleteCard).setOnClickListener {
            // Only the first callback deletes the card; the second does nothing, so declining
            // leaves the card in place.
            ChooserDialog(this, getString(R.string.removing_card), getString(R.string.confirm_delete_card), {
                presenter.deleteCard()
            }, { }, true).show()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Clears the presenter's view reference, so its null-safe calls skip results that arrive
        // after destruction.
        presenter.unbind()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // 357 is the request code that openAddCard uses, but here it is compared with resultCode,
        // so PaymentActivity must return that value as its result.
        if(resultCode == 357 && data != null){
            presenter.onCardAdded(with(data.getStringExtra("extra_id")){
               // A missing extra_id is passed on as an empty string.
               if(this!=null) this else ""
            })
        }
    }

    override fun showCard(mask: String) {
        findViewById<LinearLayout>(R.id.llCard).visibility = View.VISIBLE
        findViewById<TextView>(R.id.tvSelectCard).visibility = View.GONE
        findViewById<LinearLayout>(R.id.llAddCard).visibility = View.GONE
        findViewById<TextView>(R.id.tvDeleteCardMessage).visibility = View.VISIBLE

        findViewById<TextView>(R.id.tvCard).text = mask
    }

    override fun showAddCard() {
        findViewById<LinearLayout>(R.id.llCard).visibility = View.GONE
        findViewById<TextView>(R.id.tvSelectCard).visibility = View.VISIBLE
        findViewById<LinearLayout>(R.id.llAddCard).visibility = View.VISIBLE
        findViewById<TextView>(R.id.tvDeleteCardMessage).visibility = View.GONE
    }

    override fun showError() {
        Toast.makeText(this, R.string.network_error, Toast.LENGTH_SHORT).show()
    }

    override fun openAddCard(cardId: String, url: String) {
        val intent = Intent(Intent(this, PaymentActivity::class.java))
        intent.putExtra("extra_url_id", url)
        intent.putExtra("extra_id", cardId)
        startActivityForResult(intent, 357)
    }

    override fun showLoading(show: Boolean) {
        findViewById<ProgressBar>(R.id.progressBar).visibility = if(show) View.VISIBLE else View.GONE
        // Disabling both buttons while busy keeps a second add or delete from starting during a
        // request.
        findViewById<LinearLayout>(R.id.llAddCard).isEnabled = !show
        findViewById<ImageView>(R.id.ivDeleteCard).isEnabled = !show
    }
}
