/*
 * Shows the product list screen: it injects its presenter, passes load results to a
 * ProductsAdapter and toggles a progress spinner. The presenter calls back through the
 * ProductsView methods. The adapter lives as long as the fragment, not the view, so the view
 * lifecycle methods connect it and release it along with the presenter.
 */
package valvatra.mirandakotlin.ui.tariff.productlist

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import javax.inject.Inject
import kotlinx.android.synthetic.main.fragment_products.view.*
import valvatra.mirandakotlin.MirandaApplication
import valvatra.mirandakotlin.R
import valvatra.mirandakotlin.di.components.DaggerProductsComponent
import valvatra.mirandakotlin.di.modules.ProductsModule
import valvatra.mirandakotlin.models.product.Product
import valvatra.mirandakotlin.ui.bases.internet.BaseNotificationFragment

class ProductsFragment : BaseNotificationFragment(), ProductsView {

    @Inject
    lateinit var presenter: ProductsPresenter

    private val adapter = ProductsAdapter()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Injection must happen here, before onViewCreated uses presenter.
        inject()
    }

    private fun inject() {
        DaggerProductsComponent.builder()
                .productsModule(ProductsModule(this))
                .appComponent(MirandaApplication.graph)
                .build()
                .inject(this)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_products, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Loading starts before the adapter is attached. Results are delivered later on the main
        // thread, after initRecyclerView has run.
        presenter.onViewCreated()
        initRecyclerView()
    }

    private fun initRecyclerView() {
        view!!.rvProducts.layoutManager = LinearLayoutManager(context)
        view!!.rvProducts.adapter = adapter
        view!!.rvProducts.addItemDecoration(DividerItemDecoration(context, DividerItemDecoration.VERTICAL))
    }

    override fun showProducts(products: List<Product>) {
        adapter.setItems(products)
    }

    override fun showProgress(show: Boolean) {
        view!!.pbProductsCircle.visibility = if (show) View.VISIBLE else View.INVISIBLE
    }

    override fun onDestroyView() {
        // Removing the adapter makes it drop its rv reference. presenter.onDestroy then stops
        // pending loads, so no result reaches a destroyed view.
        view?.rvProducts?.adapter = null
        super.onDestroyView()
        presenter.onDestroy()
    }
}
