/*
 * Requests the options from MirandaApi, turns that single result into a Flowable, takes out the
 * response data and maps the DTOs to Options with OptionMapper. The stored context is used for the
 * localized names.
 */
package valvatra.mirandakotlin.ui.tariff.options

import android.content.Context
import io.reactivex.Flowable
import valvatra.mirandakotlin.MirandaApi
import valvatra.mirandakotlin.models.tariffoption.Option

class TariffOptionsInteractorImpl(val api: MirandaApi,
val context: Context) : TariffOptionsInteractor {

    override fun getOptions(): Flowable<List<Option>> {
        return api.getOptions().toFlowable().map { response -> response.data }
                .map { list -> OptionMapper.toOptions(context, list) }
    }
}
