/*
 * Loads order classes as a stream and saves the enabled ones by their ids.
 */
package valvatra.mirandakotlin.ui.settings.magnetsettings.ordersclasses

import io.reactivex.Completable
import io.reactivex.Flowable

import valvatra.mirandakotlin.models.orderssettings.OrdersClass

interface OrdersClassesInteractor {
    fun getClasses(): Flowable<List<OrdersClass>>
    fun saveClasses(classesIds: List<String>): Completable
}
