/*
 * Supplies display names of enabled order classes and options as streams.
 */
package valvatra.mirandakotlin.ui.settings.magnetsettings

import io.reactivex.Flowable

interface MagnetSettingsInteractor {

    fun getOrdersClassesNames(): Flowable<List<String>>

    fun getOrdersOptionsNames(): Flowable<List<String>>
}
