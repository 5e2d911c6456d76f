/*
 * Screen that lists order classes for toggling and saves the choice through an injected presenter,
 * acting itself as that presenter's view. The presenter comes from a Dagger component given a
 * module made from this fragment. onViewCreated attaches the adapter and save button, then asks
 * the presenter to load. onDestroyView makes the presenter drop its subscriptions and its view, so
 * the next onViewCreated injects afresh before loading.
 */
package valvatra.mirandakotlin.ui.settings.magnetsettings.ordersclasses

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast

import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager

import javax.inject.Inject

import kotlinx.android.synthetic.main.fragment_orders_classes.view.*

import valvatra.mirandakotlin.MirandaApplication
import valvatra.mirandakotlin.R
import valvatra.mirandakotlin.di.components.DaggerOrdersClassesComponent
import valvatra.mirandakotlin.di.modules.OrdersClassesModule
import valvatra.mirandakotlin.models.orderssettings.OrdersClass

class OrdersClassesFragment : Fragment(), OrdersClassesView {

    @Inject
    lateinit var presenter: OrdersClassesPresenter

    private val adapter = OrdersClassesAdapter()

    /**
     * Set when the view is torn down, telling onViewCreated that the current presenter has let go
     * of this fragment and must be replaced.
     */
    private var viewDestroyed = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setHasOptionsMenu(true)
        inject()
    }

    private fun inject() {
        val ordersClassesModule = OrdersClassesModule(this)
        DaggerOrdersClassesComponent
                .builder()
                .ordersClassesModule(ordersClassesModule)
                .appComponent(MirandaApplication.graph)
                .build()
                .inject(this)
    }


    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_orders_classes, container, false)

    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initRecyclerView()
        initButtons()
        if (viewDestroyed) {
            viewDestroyed = false
            inject()
        }
        presenter.onViewCreated()
    }

    private fun initButtons() {
        view!!.fabSaveOrdersClasses.setOnClickListener {
            // Sends the adapter's own list, whose enabled flags already hold the user's ticks.
            presenter.onSaveButtonClick(adapter.classes)
        }
    }

    private fun initRecyclerView() {
        view!!.rvOrdersClasses.adapter = adapter
        view!!.rvOrdersClasses.layoutManager = LinearLayoutManager(context)
    }


    override fun onDestroyView() {
        super.onDestroyView()
        presenter.onDestroy()
        viewDestroyed = true
    }

    override fun showClasses(list: List<OrdersClass>) {
        adapter.setItems(list)
    }

    override fun showProgress(show: Boolean) {
        // While busy the spinner replaces the list and saving is disabled, so a second save can't
        // start during a request.
        view!!.pbOrdersClasses.visibility = if (show) View.VISIBLE else View.INVISIBLE
        view!!.rvOrdersClasses.visibility = if (show) View.INVISIBLE  else View.VISIBLE
        view!!.fabSaveOrdersClasses.isEnabled = !show
    }

    override fun showErrorMessage() {
        Toast.makeText(context, R.string.error, Toast.LENGTH_LONG).show()
    }

    override fun closeScreen() {
        activity?.onBackPressed()
    }
}
