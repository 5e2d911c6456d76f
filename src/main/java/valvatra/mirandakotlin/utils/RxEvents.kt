/*
 * Shares app-wide events through one singleton: a back-home flag and payment statuses, each pushed
 * through an onNext function and read through a subscribe function.
 */
package valvatra.mirandakotlin.utils

import io.reactivex.Observable
import io.reactivex.subjects.BehaviorSubject
import io.reactivex.subjects.PublishSubject
import valvatra.mirandakotlin.core.PaymentStatus

object RxEvents {


    //navigation events
    private val backHomeBS = BehaviorSubject.create<Boolean>()
    fun onNextBackHome(enabled: Boolean) = backHomeBS.onNext(enabled)
    fun subscribeBackHome(): Observable<Boolean> = backHomeBS

    //payment events
    val paymentStatusPS = PublishSubject.create<PaymentStatus>()
    fun onNextPayment(paymentStatus: PaymentStatus) { paymentStatusPS.onNext(paymentStatus) }
    fun subscribePaymentStatus(): Observable<PaymentStatus> {
        paymentStatusPS.hasObservers()
        return paymentStatusPS
    }


}
