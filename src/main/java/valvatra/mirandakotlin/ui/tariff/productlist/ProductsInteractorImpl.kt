/*
 * Loads products from MirandaApi, converting the response to a Flowable and unwrapping its data
 * field into the list.
 */
package valvatra.mirandakotlin.ui.tariff.productlist

import io.reactivex.Flowable
import valvatra.mirandakotlin.MirandaApi
import valvatra.mirandakotlin.models.product.Product

class ProductsInteractorImpl(val api: MirandaApi) : ProductsInteractor {

    override fun loadProducts(): Flowable<List<Product>> {
        return api.getProducts().toFlowable().map { it.data }
    }
}
