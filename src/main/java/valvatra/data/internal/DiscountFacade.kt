/*
 * Contract for gas-station discounts: listing companies and discounts, checking access and loyalty
 * binding, connecting a company and fetching its QR code as a string. Every call returns an Rx
 * type, so no work starts until the result is subscribed.
 */
package valvatra.data.internal

import io.reactivex.Completable
import io.reactivex.Single
import valvatra.data.models.utax.GasStationCompany
import valvatra.data.models.utax.OkkoResponse
import valvatra.mirandakotlin.core.WogVerify
import valvatra.mirandakotlin.core.entities.stock.DiscountResponse

interface DiscountFacade {
    fun getDiscounts(gasStation: GasStationCompany): Single<DiscountResponse>
    fun getAccessForDiscounts(gasStation: GasStationCompany): Single<WogVerify>
    fun confirmFishka(number: String): Single<OkkoResponse>

    fun getCompanies(): Single<List<GasStationCompany>>
    fun checkBoundOkko(): Single<OkkoResponse>
    fun connect(gasStation: GasStationCompany): Completable

    fun getQrCode(gasStation: GasStationCompany): Single<String>
}
