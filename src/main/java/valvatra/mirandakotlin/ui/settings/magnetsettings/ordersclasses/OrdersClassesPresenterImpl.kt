/*
 * Loads classes into the view and saves the enabled ones, running the work on the io scheduler and
 * the callbacks on the main thread. Every subscription goes into disposables and every view call
 * is null-safe, since onDestroy clears both.
 */
package valvatra.mirandakotlin.ui.settings.magnetsettings.ordersclasses

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import javax.inject.Inject

import valvatra.mirandakotlin.models.orderssettings.OrdersClass
import valvatra.mirandakotlin.ui.bases.BasePresenter

import timber.log.Timber

class OrdersClassesPresenterImpl @Inject constructor(var view: OrdersClassesView?,
                                                     val interactor: OrdersClassesInteractor): BasePresenter(), OrdersClassesPresenter {

    override fun onDestroy() {
        disposables.clear()
        view = null
    }

    override fun onViewCreated() {
        disposables.add(interactor
                .getClasses()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe { view?.showProgress(true) }
                .doAfterTerminate { view?.showProgress(false) }
                .subscribe(
                        { view?.showClasses(it) },
                        {
                            // A failed load leaves nothing to edit, so the screen closes after the
                            // message; a failed save keeps the screen open.
                            Timber.e(it)
                            view?.showErrorMessage()
                            view?.closeScreen()
                        })
        )
    }

    override fun onSaveButtonClick(classes: List<OrdersClass>) {
        // Only ids of enabled classes are sent; with A on and B off the request carries just A's
        // id.
        disposables.add(interactor.saveClasses(classes.filter { it.enabled }.map { it.id })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe { view?.showProgress(true) }
                .doAfterTerminate { view?.showProgress(false) }
                .subscribe(
                        { view?.closeScreen() },
                        { view?.showErrorMessage() })
        )
    }
}
