/*
 * Drives the receipt screen: it loads a receipt, steps through the remaining unread bills on
 * approval, and, when the automatic work-mode choice after a trip is enabled, opens the work-mode
 * selection once LocalStorage.selectWorkModeExpireTime is reached. That timestamp is the shared
 * state. updateChooseWorkMode writes it, checkSelectWorkMode waits for it, and onApprove and
 * onDestroy consult it together with the isArchive and selectWorkModeShown flags. Rx work goes
 * into disposables, which onDestroy clears before it drops the view. setArchive and setAutomat
 * need to be called before approval or destruction, because both paths read those flags.
 */
package valvatra.mirandakotlin.ui.bill

import android.content.SharedPreferences
import android.os.Handler
import android.os.Looper
import android.util.Log

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import java.util.concurrent.TimeUnit

import javax.inject.Inject

import valvatra.data.internal.MirandaNetworkFacadeImpl
import valvatra.data.models.billEntity
import valvatra.mirandakotlin.BillHelper
import valvatra.mirandakotlin.MirandaApi
import valvatra.mirandakotlin.MirandaApplication
import valvatra.mirandakotlin.core.entities.bill.BillEntity
import valvatra.mirandakotlin.core.getways.MirandaFacade
import valvatra.mirandakotlin.core.getways.TripRequestsRepository
import valvatra.mirandakotlin.core.getways.UtaxPaymentFacade
import valvatra.mirandakotlin.core.getways.repositories.LocalStorage
import valvatra.mirandakotlin.models.DriverCabRepoImpl
import valvatra.mirandakotlin.ui.bases.BasePresenter
import valvatra.mirandakotlin.ui.trip.PhoneTripDialog

class BillPresenter @Inject constructor(

    view: BillView?,
    private val networkFacade: UtaxPaymentFacade,
    val sharedPreferences: SharedPreferences,
    private val mirandaFacade: MirandaFacade,
    private val localStorage: LocalStorage,
    private val tripRequestsRepository: TripRequestsRepository,
    private val driverCabRepoImpl: DriverCabRepoImpl,
    private val mirandaNetworkFacade: MirandaNetworkFacadeImpl,
    private val mirandaApi: MirandaApi

): BasePresenter() {

    /**
     * True for a bill opened from the archive; it skips the work-mode logic in onApprove and
     * onDestroy.
     */
    private var isArchive: Boolean = false
    /**
     * Read only by updateChooseWorkMode, to decide whether the configured delay is added.
     */
    private var isAutomat: Boolean = false
    /**
     * Set when the scheduled selection opens; after that, approval ends the wait and onResume
     * reopens the selection.
     */
    private var selectWorkModeShown: Boolean = false

    var view: BillView? = view

    init {
        // Give the screen time to settle before scheduling the work mode selection
        Handler(Looper.getMainLooper()).postDelayed({
            // Passing false makes checkSelectWorkMode start a timer instead of opening the
            // selection at once.
            try {
                checkSelectWorkMode(false)
            } catch (e: NullPointerException) {
                Log.d("mainThread", e.message.toString())
            }
        }, 2000L)
    }

    fun onDestroy() {
        disposables.clear()
        view = null

        val automatSelectWorkMode = sharedPreferences.getBoolean("automat_choose_work_mode_after_trip", false)
        val validSelectWorkMode = localStorage.selectWorkModeExpireTime > System.currentTimeMillis()

        // Applies when the screen closes before the selection has opened: the expire time is
        // recomputed, for example to now plus the configured delay for an automat with no trip
        // requests.
        if (automatSelectWorkMode && !isArchive && !selectWorkModeShown && validSelectWorkMode)
            updateChooseWorkMode()
    }

    fun onResume(){
        // Passing true opens the selection directly, but only while the expire time still lies in
        // the future.
        if(selectWorkModeShown) {
            Handler(Looper.getMainLooper()).post {
                try {
                    checkSelectWorkMode(true)
                } catch (e: NullPointerException) {
                    Log.d("mainThread", e.message.toString())
                }
            }
        }
    }

    fun setArchive(isArchive: Boolean){
        this.isArchive = isArchive
    }

    fun setAutomat(isAutomat: Boolean){
        this.isAutomat = isAutomat
    }

    /**
     * The receipt arrives through onNext; any error is reported as onErrorReceipt.
     */
    fun getReceipt(tripId: String) {
        disposables.add(networkFacade.getReceipt(tripId).execute {
            onNext {
                view?.onBill(it)
            }
            onComplete {  }
            onError() {
                view?.onErrorReceipt()
            }
        })
    }

    fun onCallDispClick() {
        view?.showPhonesScreen(PhoneTripDialog.Content(BillHelper.getPhones(sharedPreferences)))
    }

    fun onApprove() {

        val automatSelectWorkMode = sharedPreferences.getBoolean("automat_choose_work_mode_after_trip", false)

        // With the feature off or an archived bill, it goes straight to unread bills. If the
        // selection was already shown, the expire time is set to now to end the wait. Otherwise
        // sending is paused first.
        if(automatSelectWorkMode && !isArchive) {
            if (selectWorkModeShown) {
                localStorage.selectWorkModeExpireTime = System.currentTimeMillis()
                onBillRead()
            } else
                startSendingTimer()
        } else onBillRead()
    }

    private fun startSendingTimer() {
        disposables.add(
            mirandaNetworkFacade.setSendingPause(true).subscribeOn(Schedulers.io()).observeOn(
                AndroidSchedulers.mainThread()).subscribe({
                // The expire time is recomputed only if it has not yet passed, and the next unread
                // bill follows either way; if the pause fails, an error is shown and nothing more
                // happens.
                if(System.currentTimeMillis() <= localStorage.selectWorkModeExpireTime) updateChooseWorkMode()
                onBillRead()
            }, {
                    e ->
                view?.showError()
                }
            ))
    }

    private fun onBillRead(){

        disposables.add(
            mirandaApi.getReceipt()
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .map {

                    // Receipts whose invoiceId is in the stored read list are dropped, as are
                    // items that BillHelper.isBill rejects.
                    val dbList = localStorage.readReceipts

                    billEntity.asListMapper().invoke(it.data)
                        .filter {
                            item -> !dbList.contains(item.invoiceId) && BillHelper.isBill(MirandaApplication.instance, item)
                        } as List<BillEntity>


                }
                .observeOn(
                    AndroidSchedulers.mainThread()
                )
                .subscribe(
                    { data ->

                        when(val item = data.firstOrNull()){
                            // No unread bill left means approval is complete; otherwise the first
                            // remaining bill is shown next.
                            null -> {
                                view?.onApprove()
                            }
                            else -> {
                                view?.showNextBill(item)
                            }
                        }

                }
                ) {
                    // A failed fetch ends approval the same way as an empty list does.
                    e -> view?.onApprove()
                }
        )

    }

    private fun checkSelectWorkMode(mainThread: Boolean){

        val expireTime = localStorage.selectWorkModeExpireTime
        val validExpiration = expireTime > System.currentTimeMillis()
        val automatActive = sharedPreferences.getBoolean("automat_choose_work_mode_after_trip", false)

        // Nothing happens if the expire time has passed or the feature is off.
        if(validExpiration && automatActive){
            when {
                mainThread -> {
                    view?.openSelectWorkMode()
                }
                else -> {
                    // Waits for the remaining time, so an expire time 30000 ms ahead gives a
                    // 30-second timer. It then marks the selection as shown, resets the expire
                    // time and opens the selection; timer errors are ignored.
                    disposables.add(
                        Observable.timer(
                            expireTime - System.currentTimeMillis(), TimeUnit.MILLISECONDS).subscribeOn(
                            Schedulers.io()).observeOn(
                            AndroidSchedulers.mainThread()).subscribe({
                            selectWorkModeShown = true
                            updateChooseWorkMode()
                            view?.openSelectWorkMode()
                        }, { e -> }))
                }
            }
        }
    }

    private fun updateChooseWorkMode(){

        val tripRequestsEmpty = tripRequestsRepository.trips.isEmpty()

        when {
            isAutomat && tripRequestsEmpty -> {
                // The stored delay is in seconds, so a value of 15 sets the expire time to 15000
                // ms from now, and the default of 0 sets it to now. Every other case, including
                // pending trip requests, sets it to now, and later checks then treat it as
                // expired.
                val delay = sharedPreferences.getInt("automat_choose_work_mode_after_trip_delay", 0) * 1000
                localStorage.selectWorkModeExpireTime = System.currentTimeMillis() + delay
            }
            else -> localStorage.selectWorkModeExpireTime = System.currentTimeMillis()
        }

    }
}
