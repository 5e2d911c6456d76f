/*
 * Loads the tariff options on the IO scheduler and delivers them to the view on the main thread.
 * The progress indicator is shown on subscribe and hidden after success or error. Errors are only
 * logged with Timber. The subscription is kept in disposables, which onDestroy clears.
 */
package valvatra.mirandakotlin.ui.tariff.options

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import javax.inject.Inject
import valvatra.mirandakotlin.ui.bases.BasePresenter
import timber.log.Timber

class TariffOptionsPresenterImpl @Inject constructor(private var view: TariffOptionsView?,
private val interactor: TariffOptionsInteractor) : BasePresenter(), TariffOptionsPresenter {

    override fun onViewCreated() {
        val disposable = interactor.getOptions().subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe { view?.showProgress(true) }
                .doAfterTerminate { view?.showProgress(false) }
                .subscribe({ result ->
                    view?.showOptions(result);
                }, { error -> Timber.e(error) })
        // Registering the subscription lets onDestroy end it through disposables.
        disposables.add(disposable)
    }

    override fun onDestroy() {
        disposables.clear()
    }


}
