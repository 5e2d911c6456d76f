/*
 * Turns the api's order class and option responses into display names of the enabled entries only.
 * Each public method maps the api result through a private filter and converts it to a Flowable
 * for the presenter. Names are looked up by key with CarClassHelper or OptionsHelper, using the
 * Context.
 */
package valvatra.mirandakotlin.ui.settings.magnetsettings

import android.content.Context

import io.reactivex.Flowable

import valvatra.mirandakotlin.CarClassHelper
import valvatra.mirandakotlin.OptionsHelper
import valvatra.mirandakotlin.core.OrderClassDTO
import valvatra.mirandakotlin.core.OrdersOptionDTO
import valvatra.mirandakotlin.core.getways.MirandaFacade

/**
 * The context is used only for the name lookups.
 */
class MagnetSettingsInteractorImpl(
    val api: MirandaFacade,
    val context: Context
) : MagnetSettingsInteractor {

    override fun getOrdersClassesNames(): Flowable<List<String>> {
        return api.getOrdersClasses()
            .map { mapClasses(it.allClasses, it.enabledClasses) }
            .toFlowable()
    }

    // Names of all classes, kept only for those enabled (matched by id)
    private fun mapClasses(all: List<OrderClassDTO>, enabled: List<OrderClassDTO>): List<String> {
        // Output follows the order of all, not enabled: all [A, B, C] with enabled [C, A] gives
        // names for A then C.
        val list = ArrayList<String>()
        for (dto in all) {
            val name = CarClassHelper.getName(context, dto.key)
            // any() scans enabled once per entry of all, so a duplicate in enabled never
            // duplicates a name.
            if (enabled.any { en -> en.id == dto.id }) {
                list.add(name)
            }
        }
        return list
    }

    override fun getOrdersOptionsNames(): Flowable<List<String>> {
        // Same shape as getOrdersClassesNames, feeding mapOptions.
        return api.getOrdersOptions()
            .map { mapOptions(it.allOptions, it.enabledOptions) }
            .toFlowable()
    }

    // Names of all options, kept only for those enabled (matched by key)
    private fun mapOptions(all: List<OrdersOptionDTO>, enabled: List<OrdersOptionDTO>): List<String> {
        val list = ArrayList<String>()
        for (dto in all) {
            val name = OptionsHelper.getName(context, dto.key)
            // Options match on key, classes on id; an enabled entry missing from all is dropped.
            if (enabled.any { en -> en.key == dto.key }) {
                list.add(name)
            }
        }
        return list
    }
}
