/*
 * Hosts the order-options screen. It builds its presenter through Dagger, lists the options with
 * OrderOptionsAdapter, and passes the adapter's edited list to the presenter when the save button
 * is pressed. It implements OrdersOptionsView, so the presenter drives progress, list contents,
 * errors and closing through it. Because onDestroyView releases the presenter, a view created
 * again later injects a fresh presenter before asking it to load.
 */
package valvatra.mirandakotlin.ui.settings.magnetsettings.ordersoptions

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast

import androidx.recyclerview.widget.LinearLayoutManager

import javax.inject.Inject

import kotlinx.android.synthetic.main.fragment_orders_options.*

import valvatra.mirandakotlin.MirandaApplication
import valvatra.mirandakotlin.R
import valvatra.mirandakotlin.di.components.DaggerOrdersOptionsComponent
import valvatra.mirandakotlin.di.modules.OrdersOptionsModule
import valvatra.mirandakotlin.models.orderssettings.OrderOption
import valvatra.mirandakotlin.ui.bases.internet.BaseNotificationFragment

class OrdersOptionsFragment : BaseNotificationFragment(), OrdersOptionsView {

    @Inject lateinit var presenter: OrdersOptionsPresenter

    private val adapter = OrderOptionsAdapter()

    /**
     * Set when the view is torn down, so that the next onViewCreated knows the current presenter
     * has already been released.
     */
    private var viewDestroyed = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setHasOptionsMenu(true)
        inject()
    }

    private fun inject() {
        DaggerOrdersOptionsComponent.builder()
            .ordersOptionsModule(OrdersOptionsModule(this))
            .appComponent(MirandaApplication.graph)
            .build()
            .inject(this)
    }


    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
        inflater.inflate(R.layout.fragment_orders_options, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initRecyclerView()
        initButtons()
        // On first creation onCreate has already injected the presenter. Only a recreated view
        // needs a new one, because the old presenter dropped its view reference in onDestroy.
        if (viewDestroyed) {
            viewDestroyed = false
            inject()
        }
        presenter.onViewCreated()
    }


    private fun initRecyclerView() {
        rvOrdersOptions.adapter = adapter
        rvOrdersOptions.layoutManager = LinearLayoutManager(context)
    }

    private fun initButtons() {
        fabSaveOrdersOptions.setOnClickListener {
            presenter.onSaveButtonClick(adapter.getOptions())
        }
    }

    override fun showOptions(list: List<OrderOption>) {
        adapter.setItems(list)
    }

    override fun showProgress(show: Boolean) {
        // The progress bar and the list swap visibility, and saving stays disabled while work is
        // running.
        pbOrdersOptions.visibility = if (show) View.VISIBLE else View.INVISIBLE
        rvOrdersOptions.visibility = if (show) View.INVISIBLE else View.VISIBLE
        fabSaveOrdersOptions.isEnabled = !show
    }

    override fun closeScreen() {
        activity?.onBackPressed()
    }

    override fun showErrorMessage() {
        Toast.makeText(context, R.string.error, Toast.LENGTH_SHORT).show()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        presenter.onDestroy()
        viewDestroyed = true
    }
}
