/*
 * Callbacks the presenter uses to show products and the loading state.
 */
package valvatra.mirandakotlin.ui.tariff.productlist

import valvatra.mirandakotlin.models.product.Product

interface ProductsView {

    fun showProducts(products: List<Product>)

    fun showProgress(show: Boolean)
}
