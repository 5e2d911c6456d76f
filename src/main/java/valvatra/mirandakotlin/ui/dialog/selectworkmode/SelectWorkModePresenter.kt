/*
 * Drives the work-mode dialog from a deadline kept in LocalStorage. Construction gives the view
 * the remaining time for its progress animation and starts a ticker that shows the seconds left,
 * or closes the view once the deadline passes. Every successful action sets the stored deadline to
 * the current time before closing or navigating. Requests run on io and report on the main thread.
 * All subscriptions share one CompositeDisposable, which unbind clears while dropping the view, so
 * late results reach nothing.
 */
package valvatra.mirandakotlin.ui.dialog.selectworkmode

import android.content.SharedPreferences
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import valvatra.data.internal.MirandaNetworkFacadeImpl
import valvatra.mirandakotlin.core.getways.MirandaFacade
import valvatra.mirandakotlin.core.getways.repositories.LocalStorage
import valvatra.mirandakotlin.models.DriverCabRepoImpl
import java.util.concurrent.TimeUnit

class SelectWorkModePresenter(
    private var view: SelectWorkModeView?,
    private val localStorage: LocalStorage,
    private val mirandaFacade: MirandaFacade,
    private val sharedPreferences: SharedPreferences,
    private val stateRepo: DriverCabRepoImpl,
    private val networkFacade: MirandaNetworkFacadeImpl
) {

    private val disposables = CompositeDisposable()
    /**
     * Read once on first use, so later writes to the stored expire time here do not change it.
     */
    private val expiredAt by lazy { localStorage.selectWorkModeExpireTime }

    init {
        setMagnetDuration()
        startTimer()
    }

    private fun setMagnetDuration() {
        // Holds milliseconds: 45 s left gives 45000.
        val timeLeftSeconds = timeLeftSeconds() * 1000L
        if (timeLeftSeconds <= 0L) {
            view?.close()
        } else {
            view?.setMagnetDuration(timeLeftSeconds)
        }
    }

    private fun startTimer() {
        // Ticks every 200 ms, the first time after 200 ms. An error shows the error and ends the
        // ticker.
        val disposable = Observable.interval(200, TimeUnit.MILLISECONDS)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                val timeLeftSeconds = timeLeftSeconds()
                if (timeLeftSeconds <= 0) {
                    view?.close()
                } else {
                    view?.setTimeLeft(timeLeftSeconds)
                }
            }, {
                view?.showError()
            })

        disposables.add(disposable)
    }

    private fun timeLeftSeconds(): Int {
        // Integer division truncates: 1999 ms left gives 1 and 999 ms gives 0, which closes the
        // view.
        return ((expiredAt - System.currentTimeMillis()) / 1000).toInt()
    }

    fun unbind() {
        view = null
        disposables.clear()
    }

    fun selectMagnet() {
        val disposable =
            networkFacade.setSendingPause(false)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    localStorage.selectWorkModeExpireTime = System.currentTimeMillis()
                    view?.close()
                }, {
                    view?.showError()
                })

        disposables.add(disposable)
    }

    fun openAutomatScreen() {
        pauseWork {
            view?.openAutomatScreen()
        }
    }

    fun finishWork() {
        pauseWork {
            view?.close()
        }
    }

    private fun pauseWork(onPaused: () -> Unit) {
        // When the cab state is offline, no pause request is sent: the deadline is reset and the
        // callback runs at once.
        if (!stateRepo.getDriverCabState().isOnline) {
            localStorage.selectWorkModeExpireTime = System.currentTimeMillis()
            onPaused()
            return
        }
        val disposable =
            mirandaFacade.pauseWork()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    localStorage.selectWorkModeExpireTime = System.currentTimeMillis()
                    onPaused()
                }, {
                    view?.showError()
                })

        disposables.add(disposable)
    }
}
