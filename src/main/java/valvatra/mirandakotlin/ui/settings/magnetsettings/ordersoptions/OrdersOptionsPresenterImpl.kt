/*
 * Runs the load and save calls on an IO thread and delivers their results on the main thread. It
 * shows progress to the view while each call runs and hides it when the call ends. Every
 * subscription is held in disposables. onDestroy clears them and drops the view, so later
 * callbacks reach no view.
 */
package valvatra.mirandakotlin.ui.settings.magnetsettings.ordersoptions

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import javax.inject.Inject

import valvatra.mirandakotlin.models.orderssettings.OrderOption
import valvatra.mirandakotlin.ui.bases.BasePresenter

import timber.log.Timber

class OrdersOptionsPresenterImpl @Inject constructor(
    var view: OrdersOptionsView?,
    val interactor: OrdersOptionsInteractor
) : BasePresenter(), OrdersOptionsPresenter {

    override fun onDestroy() {
        disposables.clear()
        view = null
    }

    override fun onViewCreated() {
        disposables.add(
            interactor.getOptions()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe { view?.showProgress(true) }
                .doAfterTerminate { view?.showProgress(false) }
                .subscribe({ view?.showOptions(it) }, {
                    // A failed load logs the error, shows a message and leaves the screen.
                    Timber.e(it)
                    view?.showErrorMessage()
                    view?.closeScreen()
                })
        )
    }

    override fun onSaveButtonClick(options: List<OrderOption>) {
        // Only options whose flag is enabled are sent, as their ids. With none enabled, an empty
        // list is sent.
        disposables.add(
            interactor.saveOptions(options.filter { it.enabled }.map { it.id })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe { view?.showProgress(true) }
                .doAfterTerminate { view?.showProgress(false) }
                .subscribe({ view?.closeScreen() }, { view?.showErrorMessage() })
        )
    }

}
