/*
 * Contract for loading the product list as a reactive stream.
 */
package valvatra.mirandakotlin.ui.tariff.productlist

import io.reactivex.Flowable
import valvatra.mirandakotlin.models.product.Product

interface ProductsInteractor {

    fun loadProducts(): Flowable<List<Product>>
}
