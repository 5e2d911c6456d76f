/*
 * Implements DiscountFacade by calling DiscountApi for most operations and MirandaServerApi for
 * WOG access. Discount responses become one list of product entries followed by gas entries, plus
 * personal remains for OKKO and BVS. Company names are lowercased to build path values. Two calls
 * read HTTP error bodies as JSON and replace matching server errors with typed exceptions; other
 * errors pass through unchanged.
 */
package valvatra.data.internal

import android.util.Log
import io.reactivex.Completable
import io.reactivex.Single
import java.util.Locale
import javax.inject.Inject
import valvatra.data.exeption.NeedRegisterException
import valvatra.data.exeption.WrongNumberException
import valvatra.data.models.mapToDiscount
import valvatra.data.models.mapToRemainsDiscount
import valvatra.data.models.utax.GasStationCompany
import valvatra.data.models.utax.OkkoResponse
import valvatra.data.models.utax.RegisterOkkoRequest
import valvatra.data.models.wogVerify
import valvatra.data.net.DiscountApi
import valvatra.mirandakotlin.core.WogVerify
import valvatra.mirandakotlin.core.entities.stock.Discount
import valvatra.mirandakotlin.core.entities.stock.DiscountResponse
import valvatra.mirandakotlin.core.entities.stock.RemainsDiscount
import org.json.JSONObject
import retrofit2.HttpException

/**
 * Error-body "message" value that checkBoundOkko turns into NeedRegisterException.
 */
private const val REGISTER_NEEDED_MESSAGE = "REGISTER_NEEDED"
/**
 * Error-body "code" value that confirmFishka turns into WrongNumberException.
 */
private const val WRONG_NUMBER_CODE = 7001

class DiscountFacadeImpl @Inject constructor(
    private val discountApi: DiscountApi,
    private val serverApi: MirandaServerApi
) : DiscountFacade {

    /**
     * The gasStation argument is not used: access always comes from the WOG endpoint, is logged on
     * success and failure, and is converted by wogVerify from the data field.
     */
    override fun getAccessForDiscounts(gasStation: GasStationCompany): Single<WogVerify> {
        return serverApi.getAccessForWogDiscounts()
            .doOnError { Log.d("DiscountAccess", it.toString()) }
            .doOnSuccess { Log.d("DiscountAccess", it.toString()) }
            .map { wogVerify(it.data) }
    }

    /**
     * Any company other than WOG, OKKO or BVS throws at call time, before a Single exists, so
     * subscribers never receive it through onError.
     */
    override fun getDiscounts(gasStation: GasStationCompany) = when (gasStation) {
        GasStationCompany.WOG -> getWokDiscounts()
        GasStationCompany.OKKO -> getOkkoDiscounts(GasStationCompany.OKKO)
        GasStationCompany.BVS -> getOkkoDiscounts(GasStationCompany.BVS)

        else -> throw RuntimeException(
            "No implement for $gasStation"
        )
    }

    /**
     * Products are mapped with true and placed first, gas entries follow with false; no remains
     * list is passed to DiscountResponse.
     */
    private fun getWokDiscounts(): Single<DiscountResponse> = discountApi.getWogDiscounts()
        .map { discountResponse ->

            val list = ArrayList<Discount>()
            list.addAll(discountResponse.response.discountsProducts.map { it.mapToDiscount(true) })
            list.addAll(discountResponse.response.discountsGas.map { it.mapToDiscount(false) })

            DiscountResponse(list)
        }

    /**
     * Each of the three lists may be null and is then skipped, so an all-null response yields
     * empty lists rather than an error.
     */
    private fun getOkkoDiscounts(company: GasStationCompany): Single<DiscountResponse> =
        discountApi.getOkkoDiscounts(company.toString().lowercase(Locale.US))
            .map { discountResponse ->

                val list = ArrayList<Discount>()
                discountResponse.discountsProducts?.let { disc ->
                    list.addAll(disc.map { it.mapToDiscount(true) })
                }
                discountResponse.discountsGas?.let { disc -> list.addAll(disc.map { it.mapToDiscount(false) }) }
                val list1 = ArrayList<RemainsDiscount>()
                discountResponse.discountsPersonal?.let { disc ->
                    list1.addAll(disc.map { d ->
                        d.mapToRemainsDiscount()
                    })
                }
                DiscountResponse(list, list1)
            }

    override fun confirmFishka(number: String): Single<OkkoResponse> {
        // Only HttpException is examined; if its body is not valid JSON, the JSONException thrown
        // here replaces the original error.
        return discountApi.registerOkko(RegisterOkkoRequest(number)).onErrorResumeNext {
            if (it is HttpException) {
                val response = it.response()!!
                val bodyError = response.errorBody()?.string() ?: ""
                if (bodyError.isNotEmpty()) {
                    val jsonObject = JSONObject(bodyError)
                    if (jsonObject.has("code")) {
                        // Example: a body of {"code":7001} becomes WrongNumberException, while
                        // {"code":400} or a body without "code" re-emits the HttpException.
                        if (jsonObject.getInt("code") == WRONG_NUMBER_CODE)
                            return@onErrorResumeNext Single.error(WrongNumberException())
                    }
                }
            }
            Single.error<OkkoResponse>(it)
        }
    }

    override fun getCompanies(): Single<List<GasStationCompany>> =
        discountApi.getCompanies().map { it.companies }

    /**
     * Same error handling as confirmFishka, but keyed on the "message" field.
     */
    override fun checkBoundOkko(): Single<OkkoResponse> {
        return discountApi.checkOkkoBound().onErrorResumeNext {
            if (it is HttpException) {
                val response = it.response()!!
                val bodyError = response.errorBody()?.string() ?: ""
                if (bodyError.isNotEmpty()) {
                    val jsonObject = JSONObject(bodyError)
                    if (jsonObject.has("message")) {
                        // get returns Any, so only a string equal to REGISTER_NEEDED_MESSAGE
                        // matches.
                        if (jsonObject.get("message") == REGISTER_NEEDED_MESSAGE)
                            return@onErrorResumeNext Single.error(NeedRegisterException())
                    }
                }
            }
            Single.error(it)
        }
    }

    /**
     * Locale.US keeps the lowercased path value independent of the device locale.
     */
    override fun connect(gasStation: GasStationCompany): Completable =
        discountApi.connectDiscount(gasStation.toString().lowercase(Locale.US))

    override fun getQrCode(gasStation: GasStationCompany): Single<String> =
        discountApi.getQrCode(gasStation.toString().lowercase(Locale.US)).map { it.response }
}
