/*
 * Loads order options through the network facade and turns the reply into display models with a
 * name, icon and enabled flag. It saves by sending a list of enabled ids back through the same
 * facade.
 */
package valvatra.mirandakotlin.ui.settings.magnetsettings.ordersoptions

import android.content.Context

import io.reactivex.Completable
import io.reactivex.Flowable

import valvatra.data.internal.MirandaNetworkFacadeImpl
import valvatra.mirandakotlin.OptionsHelper
import valvatra.mirandakotlin.core.OptionsRequest
import valvatra.mirandakotlin.core.OrdersOptionDTO
import valvatra.mirandakotlin.models.orderssettings.OrderOption

class OrdersOptionsInteractorImpl(
    val context: Context,
    val facade: MirandaNetworkFacadeImpl
) : OrdersOptionsInteractor {

    override fun getOptions(): Flowable<List<OrderOption>> = facade.getOrdersOptions()
        .map { mapOptions(it.allOptions, it.enabledOptions) }
        .toFlowable()


    /**
     * Builds one OrderOption per entry in all, in the same order. An entry is enabled when some
     * entry in enabled has the same key, so enabled keys missing from all are dropped. For
     * example, all = [a, b, c] and enabled = [b] gives a off, b on, c off.
     */
    private fun mapOptions(all: List<OrdersOptionDTO>, enabled: List<OrdersOptionDTO>): List<OrderOption> {
        val options = arrayListOf<OrderOption>()

        all.forEach {
            options.add(OrderOption(
                id = it.key,
                name = OptionsHelper.getName(context, it.key),
                image = OptionsHelper.getIcon(it.key),
                enabled = enabled.any { e -> e.key == it.key }
            ))
        }

        return options
    }

    override fun saveOptions(optionsIds: List<String>): Completable = facade.sendActiveOptions(OptionsRequest(optionsIds))

}
