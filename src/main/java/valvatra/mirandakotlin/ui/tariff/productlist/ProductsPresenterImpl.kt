/*
 * Loads products off the main thread and sends them, with progress updates, to the ProductsView it
 * was built with. onDestroy cancels the loads and sets view to null. onViewCreated restores view
 * from attachedView, so the same presenter can serve a recreated view.
 */
package valvatra.mirandakotlin.ui.tariff.productlist

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import javax.inject.Inject
import valvatra.mirandakotlin.ui.bases.BasePresenter
import timber.log.Timber

class ProductsPresenterImpl
    @Inject constructor(private var view: ProductsView?, private val interactor: ProductsInteractor) : ProductsPresenter, BasePresenter() {

    private val attachedView: ProductsView? = view

    override fun onViewCreated() {
        view = attachedView
        loadData()
    }

    private fun loadData() {
        disposables.add(
                interactor.loadProducts()
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .doOnSubscribe { view?.showProgress(true) }
                        .doAfterTerminate { view?.showProgress(false) }
                        .subscribe({ view?.showProducts(it) }, {
                            Timber.e(it)
                        })
        )
    }

    override fun onDestroy() {
        disposables.clear()
        view = null
    }
}
