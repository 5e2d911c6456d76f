/*
 * Loads option and class names on the io scheduler and passes the text from toStringSeparatedComa
 * to the bound view on the main thread. Subscriptions are kept in disposables. onDestroy clears
 * them and drops the view, and each view call is null-checked.
 */
package valvatra.mirandakotlin.ui.settings.magnetsettings

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import javax.inject.Inject

import valvatra.mirandakotlin.extension.toStringSeparatedComa
import valvatra.mirandakotlin.ui.bases.BasePresenter

import timber.log.Timber

class MagnetSettingsPresenterImpl @Inject constructor(
    private var view: MagnetSettingsView?,
    private val interactor: MagnetSettingsInteractor
) : BasePresenter(), MagnetSettingsPresenter {

    override fun onDestroy() {
        disposables.clear()
        view = null
    }

    override fun onViewCreated() {
        // The two loads run independently and share one progress bar.
        loadOptions()
        loadClasses()
    }

    override fun bindView(view: MagnetSettingsView) {
        this.view = view
    }

    private fun loadOptions() {
        // showProgress(true) runs on subscription; an error is only logged, leaving the shown text
        // unchanged.
        disposables.add(
            interactor.getOrdersOptionsNames()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe { view?.showProgress(true) }
                .doAfterTerminate { view?.showProgress(false) }
                .subscribe({ view?.showOptions(it.toStringSeparatedComa()) }, { Timber.e(it) })
        )
    }

    private fun loadClasses() {
        // Mirrors loadOptions, feeding showClasses instead.
        disposables.add(
            interactor.getOrdersClassesNames()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe { view?.showProgress(true) }
                .doAfterTerminate { view?.showProgress(false) }
                .subscribe({ view?.showClasses(it.toStringSeparatedComa()) }, { Timber.e(it) })
        )
    }
}
