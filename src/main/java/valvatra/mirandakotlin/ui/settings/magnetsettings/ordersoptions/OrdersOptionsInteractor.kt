/*
 * Declares the data operations the screen needs: loading every order option with its on/off state,
 * and saving the ids of the enabled ones.
 */
package valvatra.mirandakotlin.ui.settings.magnetsettings.ordersoptions

import io.reactivex.Completable
import io.reactivex.Flowable

import valvatra.mirandakotlin.models.orderssettings.OrderOption

interface OrdersOptionsInteractor {

    fun getOptions(): Flowable<List<OrderOption>>

    fun saveOptions(optionsIds: List<String>): Completable

}
