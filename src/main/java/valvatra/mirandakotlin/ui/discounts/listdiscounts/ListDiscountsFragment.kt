/*
 * Lists a gas station's discounts for the company given in the navigation arguments, acting as the
 * view half of ListDiscountsPresenter. The Dagger component injects the presenter in onCreate, and
 * onViewCreated binds it together with the company. The presenter then drives the screen through
 * the ListDiscountsView callbacks below: progress, errors, the discount and remains lists, access
 * messages and the QR screens. tvGetDiscount clicks go to the presenter, and onDestroyView unbinds
 * it.
 */
package valvatra.mirandakotlin.ui.discounts.listdiscounts

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import android.widget.Toast
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import javax.inject.Inject
import valvatra.data.models.utax.GasStationCompany
import valvatra.mirandakotlin.MirandaApplication
import valvatra.mirandakotlin.R
import valvatra.mirandakotlin.core.entities.stock.Discount
import valvatra.mirandakotlin.core.entities.stock.RemainsDiscount
import valvatra.mirandakotlin.di.components.DaggerWogDiscountsComponent
import valvatra.mirandakotlin.di.components.WogDiscountsComponent
import valvatra.mirandakotlin.di.modules.WogDiscountsModule
import valvatra.mirandakotlin.extension.getColorFromAttr
import valvatra.mirandakotlin.extension.toStringWithoutZeroAndTwoSign
import valvatra.mirandakotlin.ui.bases.BaseFragment
import valvatra.mirandakotlin.ui.discounts.WogQrCodeActivity

class ListDiscountsFragment : BaseFragment(), ListDiscountsView {

    @Inject
    lateinit var presenter: ListDiscountsPresenter
    /**
     * Built when the fragment object is constructed, not in onCreate, so MirandaApplication.graph
     * is read at that moment, with a module that holds this fragment.
     */
    private val component: WogDiscountsComponent = DaggerWogDiscountsComponent.builder()
        .wogDiscountsModule(WogDiscountsModule(this))
        .appComponent(MirandaApplication.graph)
        .build()
    private val gasStation: GasStationCompany by lazy {
        ListDiscountsFragmentArgs.fromBundle(requireArguments()).gasStation
    }
    private val balance: String by lazy {
        ListDiscountsFragmentArgs.fromBundle(requireArguments()).balance
    }
    private lateinit var adapter: RefuelStockAdapter
    private lateinit var remainsAdapter: RemainsDiscountAdapter

    override fun getLayoutId(): Int = R.layout.fragment_list_discounts

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Injection happens here, before onViewCreated first touches presenter; reading presenter
        // any earlier throws UninitializedPropertyAccessException.
        component.inject(this)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Binding comes first; the callbacks reach widgets through requireView, which works only
        // between onViewCreated and onDestroyView.
        presenter.bindView(this, gasStation)
        toolbarProvider?.setTitle(getString(R.string.discount) + " " + gasStation)
        setTitle()
        initRV()
        addClickListeners()
    }

    private fun addClickListeners() {
        requireView().findViewById<TextView>(R.id.tvGetDiscount).setOnClickListener {
            presenter.onGetDiscountClick()
        }
    }

    private fun setTitle() {
        val title = getString(R.string.discount) + " " + gasStation
        toolbarProvider?.setTitle(title)
        // Only OKKO shows the balance, parsed as a Double, and non-numeric text throws
        // NumberFormatException. Every other company hides tvBonus, so for them balance is never
        // parsed.
        if (gasStation == GasStationCompany.OKKO) {
            requireView().findViewById<TextView>(R.id.tvBonus).text =
                getString(
                    R.string.okko_bonus_amount,
                    balance.toDouble().toStringWithoutZeroAndTwoSign()
                )
        } else {
            requireView().findViewById<TextView>(R.id.tvBonus).visibility = View.GONE
        }
    }

    private fun initRV() {
        // There are two separate lists: rvDiscounts takes Discount items from onDiscounts, and
        // rvRemains takes RemainsDiscount items from onRemainsDiscounts.
        adapter = RefuelStockAdapter()
        requireView().findViewById<RecyclerView>(R.id.rvDiscounts).apply {
            layoutManager = LinearLayoutManager(activity)
            // Inside apply a bare adapter means this fragment's property, so the RecyclerView's own
            // is named through this.
            this.adapter = this@ListDiscountsFragment.adapter
        }
        remainsAdapter = RemainsDiscountAdapter()
        requireView().findViewById<RecyclerView>(R.id.rvRemains).apply {
            layoutManager = LinearLayoutManager(activity)
            this.adapter = this@ListDiscountsFragment.remainsAdapter
        }
    }

    /**
     * Hides the loading indicator and shows errorRes as a short toast; list content is left as it
     * was.
     */
    override fun onError(errorRes: Int) {
        requireView().findViewById<ProgressBar>(R.id.discountsProgress).visibility = View.GONE
        Toast.makeText(requireContext(), errorRes, Toast.LENGTH_SHORT).show()
    }

    override fun onDiscounts(list: List<Discount>) {
        adapter.setItems(list)
    }

    override fun showProgress(show: Boolean) {
        requireView().findViewById<ProgressBar>(R.id.discountsProgress).visibility =
            if (show) View.VISIBLE else View.GONE
    }

    /**
     * The red colour from the theme's mainRedColor attribute is never reset here, so a later
     * showHaveAccessMessage changes only the text.
     */
    override fun onDenied(message: String) {
        requireView().findViewById<TextView>(R.id.title).text = message
        requireView().findViewById<TextView>(R.id.title).setTextColor(
            requireContext().getColorFromAttr(R.attr.mainRedColor)
        )
    }

    override fun onDestroyView() {
        // Unbinding comes before super.onDestroyView, while the view still exists.
        presenter.unbindView()
        super.onDestroyView()
    }

    override fun openWogQrCodeScreen() {
        startActivity(Intent(requireContext(), WogQrCodeActivity::class.java))
    }

    override fun openOkkoQrCodeScreen(number: String) {
        // The barcode screen receives the number from the presenter, plus this screen's own
        // balance and company arguments.
        navigate(
            ListDiscountsFragmentDirections.actionListDiscountsFragmentToBarcodeDiscountFragment(
                number, balance, gasStation
            )
        )
    }

    override fun enableGetDiscount() {
        requireView().findViewById<TextView>(R.id.tvGetDiscount).isEnabled = true
    }

    override fun showDiscountConnectProgress(show: Boolean) {
        requireView().findViewById<ProgressBar>(R.id.pbGetDiscount).visibility =
            if (show) View.VISIBLE else View.GONE
        // INVISIBLE rather than GONE keeps the button's space in the layout while the progress bar
        // shows in its place.
        requireView().findViewById<TextView>(R.id.tvGetDiscount).visibility =
            if (show) View.INVISIBLE else View.VISIBLE
    }

    override fun showHaveAccessMessage() {
        // capitalize upper-cases only the first character of the company's toString text.
        requireView().findViewById<TextView>(R.id.title).text = getString(
            R.string.you_have_discounts, gasStation.toString().capitalize()
        )
    }

    override fun onRemainsDiscounts(remains: List<RemainsDiscount>) {
        // The remains block is only ever made visible; nothing in this class hides it again.
        requireView().findViewById<LinearLayout>(R.id.llOkkoRemains).visibility = View.VISIBLE
        remainsAdapter.setItems(remains)
    }
}
