/*
 * Gets the full and enabled class lists from the facade and merges them into OrdersClass items
 * with display names; saves go to the facade unchanged.
 */
package valvatra.mirandakotlin.ui.settings.magnetsettings.ordersclasses

import android.annotation.SuppressLint
import android.content.Context

import io.reactivex.Completable
import io.reactivex.Flowable

import valvatra.mirandakotlin.CarClassHelper
import valvatra.mirandakotlin.core.OrderClassDTO
import valvatra.mirandakotlin.core.getways.MirandaFacade
import valvatra.mirandakotlin.models.orderssettings.OrdersClass

class OrdersClassesInteractorImpl(val context: Context, val facade: MirandaFacade): OrdersClassesInteractor {

    @SuppressLint("CheckResult")
    override fun getClasses(): Flowable<List<OrdersClass>> {
        return facade.getOrdersClasses()
                .map { mapClasses(it.allClasses, it.enabledClasses) }
                .toFlowable()
    }

    /**
     * Keeps the order of all and marks an item enabled when any enabled entry has its id; with all
     * A, B, C and enabled B, only B comes out true, and enabled entries missing from all are
     * dropped.
     */
    private fun mapClasses(all: List<OrderClassDTO>, enabled: List<OrderClassDTO>): List<OrdersClass> {
        val list = arrayListOf<OrdersClass>()
        all.forEach {
            val name = CarClassHelper.getName(context, it.key)
            val enable = enabled.any { el -> el.id == it.id }
            list.add(OrdersClass(it.id, name, enable))
        }
        return list
    }

    @SuppressLint("CheckResult")
    override fun saveClasses(classesIds: List<String>): Completable {
        return facade.sendActiveClasses(classesIds)
    }
}
