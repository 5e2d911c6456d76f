/*
 * Adapts an injected server API and a version API to the MirandaFacade interface: each method
 * forwards its arguments, then mostly unwraps the `data` field of the reactive response and runs
 * it through list or item mappers into domain models. LocalStorageImpl is the state these calls
 * share. getSettingsOptions stores the serviceId that getLocalization, getWorkConditions and
 * getStartupPublic later send, and they send an empty string until it has run. The stored
 * localization JSON is parsed to translate bonus and work-condition names, and radius values are
 * merged with the stored selection. enableWork, pauseWork, saveSimpleFilter and enableSimpleMode
 * turn HTTP failures into HttpBodyProposalExeption carrying the parsed error body.
 */
package valvatra.data.internal

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

import io.reactivex.Completable
import io.reactivex.Single

import javax.inject.Inject

import valvatra.data.AppSettingsStorage
import valvatra.data.LocalStorageImpl
import valvatra.data.exeption.HttpBodyProposalExeption
import valvatra.data.models.appVersion
import valvatra.data.models.arrivalBonus
import valvatra.data.models.balance
import valvatra.data.models.commission
import valvatra.data.models.dataTariffInfoModel
import valvatra.data.models.httpBodyProposalExceptionEntity
import valvatra.data.models.lockedTariffInfoModel
import valvatra.data.models.mapToModel
import valvatra.data.models.metaEntity
import valvatra.data.models.parking
import valvatra.data.models.postPaymentEntity
import valvatra.data.models.postPaymentRequestEntity
import valvatra.data.models.radiusEntity
import valvatra.data.models.radiusRequest
import valvatra.data.models.rating
import valvatra.data.models.ratingStats
import valvatra.data.models.ratingsAction
import valvatra.data.models.regularPayments
import valvatra.data.models.rideRequestMapper
import valvatra.data.models.scheduledBonuses
import valvatra.data.models.settingItem
import valvatra.data.models.skill
import valvatra.data.models.skillAction
import valvatra.data.models.skillGroup
import valvatra.data.models.skillStats
import valvatra.data.models.templateDestinationEntity
import valvatra.data.models.tripEntity
import valvatra.data.models.vehicleBranding
import valvatra.data.models.vehicleGroup
import valvatra.data.models.vehicleTariffInfoModel
import valvatra.data.models.utax.HttpBodyError
import valvatra.data.models.utax.ParkingEnableRequest
import valvatra.data.models.utax.SelectTariffRequest
import valvatra.data.net.VersionApi
import valvatra.mirandakotlin.core.OptionsRequest
import valvatra.mirandakotlin.core.RadiusEntity
import valvatra.mirandakotlin.core.RadiusSelected
import valvatra.mirandakotlin.core.SendingFilter
import valvatra.mirandakotlin.core.SendingFilterType
import valvatra.mirandakotlin.core.SkillBonusItem
import valvatra.mirandakotlin.core.entities.DriverProfile
import valvatra.mirandakotlin.core.entities.FilerScope
import valvatra.mirandakotlin.core.entities.FilterRequest
import valvatra.mirandakotlin.core.entities.FilterSimpleRequest
import valvatra.mirandakotlin.core.entities.SendingFilterRequest
import valvatra.mirandakotlin.core.entities.SimpleModeRequest
import valvatra.mirandakotlin.core.entities.SimpleModeState
import valvatra.mirandakotlin.core.entities.TemplatesAndMetaEntity
import valvatra.mirandakotlin.core.entities.WorkCondition
import valvatra.mirandakotlin.core.entities.login.Language
import valvatra.mirandakotlin.core.entities.requests.TripsAndRequestsEntity
import valvatra.mirandakotlin.core.entities.tariffs.SendingFilterModel
import valvatra.mirandakotlin.core.entities.tariffs.TariffFilterStateType
import valvatra.mirandakotlin.core.entities.tariffs.TariffFilterStateType.CHECKED
import valvatra.mirandakotlin.core.entities.tariffs.TariffFilterStateType.UNCHECKED
import valvatra.mirandakotlin.core.getways.MirandaFacade

import okhttp3.ResponseBody

import retrofit2.HttpException

/**
 * Every call goes through `api` except getAppVersion, which uses `versionApi`; `localeStorage` is
 * both read and written by several calls, so their results depend on which ones ran earlier.
 */
class MirandaNetworkFacadeImpl @Inject constructor(
    private val api: MirandaServerApi,
    private val versionApi: VersionApi,
    private val localeStorage: LocalStorageImpl
) : MirandaFacade {

    /**
     * Arguments go through unchanged and in the same order, and the whole response, not a `data`
     * field, is mapped by `balance`.
     */
    override fun getAccountingData(
        startDate: String,
        finishDate: String,
        offset: Int,
        limit: Int,
        arrayOf: Array<String>
    ) = api.getAccountingData(startDate, finishDate, offset, limit, arrayOf).map { balance(it) }

    /**
     * `pass` is passed before `pin` to getCode, the reverse of this method's parameter order.
     */
    override fun getPassCheck(pin: String, pass: String) = api.getCode(pass, pin)

    override fun getToken(code: String, cab: String) = api.getToken(code, cab)

    override fun getSettings() = api.getSettings()

    // Vehicle tariffs, with those that are locked or already selected marked as checked
    override fun getTariffs() = api.getTariffs().map {
        // Each of the three lists is mapped separately, and the tariff id is the only key used to
        // match entries across them.
        val lockedTariffs = lockedTariffInfoModel.asListMapper()(it.lockedProducts)
        val vehicleProducts = vehicleTariffInfoModel.asListMapper()(it.vehicleProducts)
        val vehicleData = dataTariffInfoModel.asListMapper()(it.data)

        // Each match removes an entry and appends a replacement, so matched tariffs move to the
        // end; for vehicles [A,B,C], locked [B] and data [A], the first pass gives [A,C,B✓] and
        // the second gives [C,B✓,A✓].
        var tariff = vehicleProducts
        // A locked tariff whose id is absent from vehicleProducts never enters the result, and a
        // duplicated vehicle id collapses to a single entry because the filter drops every copy
        // before one is appended.
        vehicleProducts.forEach { vehicle ->
            lockedTariffs.forEach { locked ->
                if (locked.tariffEntity.id == vehicle.tariffEntity.id) {
                    // The locked entry, not the vehicle entry, takes the place of the match; the
                    // entity and CHECKED go to copy by position.
                    tariff = tariff.filter { item -> item.tariffEntity.id != locked.tariffEntity.id }
                        .plus(locked.copy(locked.tariffEntity, TariffFilterStateType.CHECKED))
                }
            }
        }

        // forEach iterates the list as it stood after the first pass, and reassigning `tariff`
        // inside the loop does not change that snapshot; a locked entry also found in data is
        // replaced by a CHECKED copy of itself and stays the locked version.
        tariff.forEach { current ->
            vehicleData.forEach { data ->
                if (current.tariffEntity.id == data.tariffEntity.id) {
                    tariff = tariff.filter { item -> item.tariffEntity.id != data.tariffEntity.id }
                        .plus(current.copy(current.tariffEntity, TariffFilterStateType.CHECKED))
                }
            }
        }
        // The result holds vehicle tariffs that had no match, unchanged, followed by the CHECKED
        // replacements.
        tariff
    }

    override fun selectTariff(ids: List<String>) = api.selectTariff(SelectTariffRequest(ids))

    override fun getParkings() =
        api.getParkings().map { parking.asListMapper()(it.data) }

    override fun enableParking(id: String) = api.enableParking(ParkingEnableRequest(id))

    override fun disableParking() = api.disableParking()

    override fun getRating() = api.getRating().map { rating(it.data) }

    override fun getRatingStats() =
        api.getRatingStats().map { ratingStats.asListMapper()(it.data) }

    /**
     * At most one group id can equal meta.currentVehicleGroupId, so only groups with that id are
     * flagged, and none are when it matches nothing.
     */
    override fun getVehicleGroups() = api.getVehicleGroups().map { vehicleGroups ->
        vehicleGroup
            .asListMapper()(vehicleGroups.data)
            .map { vehicleGroup ->
                if (vehicleGroup.id == vehicleGroups.meta.currentVehicleGroupId) {
                    vehicleGroup.copy(isCurrentGroup = true)
                } else {
                    vehicleGroup
                }
            }
    }

    /**
     * The subscriber receives the server list as mapped; doOnSuccess only updates storage and does
     * not change what is emitted.
     */
    override fun getRadiusValues() = api.getRadiusValues().map {
        radiusEntity.asListMapper()(it.data)
    }.doOnSuccess { list ->
        val nList = mutableListOf<RadiusEntity>()
        // If a CHECKED radius is stored, the fresh list is stored again with that type CHECKED and
        // every other entry UNCHECKED; for stored CHECKED type X and server [X,Y] it stores
        // [X✓,Y✗], and if X is no longer offered, all entries are stored UNCHECKED.
        localeStorage.radiusList2.find { it.status == RadiusSelected.CHECKED }?.let { item ->
            list.forEach {
                if (item.type == it.type) nList.add(it.copy(status = RadiusSelected.CHECKED))
                else nList.add(it.copy(status = RadiusSelected.UNCHECKED))
            }
            localeStorage.radiusList2 = nList
        } ?: run {
            // With no stored selection, the server list replaces storage as is.
            localeStorage.radiusList2 = list
        }
    }

    override fun updateRadius(radiusEntity: RadiusEntity) =
        api.updateRadius(radiusRequest(radiusEntity))

    override fun getCurrentSkill() = api.getCurrentSkill().map { skill(it.data) }

    override fun getSkillGroups() =
        api.getSkillGroups().map { skillGroup.asListMapper()(it.data) }

    override fun getSkillStats() =
        api.getSkillStats().map { skillStats.asListMapper()(it.data) }

    /**
     * The result is ordered: branding, scheduled bonuses, regular payments, commission, arrival
     * bonus, then periodic bonuses.
     */
    override fun getSkillBonuses(): Single<List<SkillBonusItem>> = api.getSkillBonuses().map { response ->
        val list = mutableListOf<SkillBonusItem>()
        val mCommission = commission(response.data.commission)
        val mArrivalBonus = arrivalBonus(response.data.arrivalBonus)
        val branding = response.data.vehicleBranding?.let { vehicleBranding(it) }

        // The localization JSON from storage is parsed into a key-to-text map on every call and
        // used by mapToModel for the periodic bonuses.
        val mapType = object : TypeToken<HashMap<String, String>>() {}.type
        val mapDict = Gson().fromJson<HashMap<String, String>>(localeStorage.localization, mapType)
        val flatsBonuses = response.data.periodicBonuses.map { it.mapToModel(mapDict) }

        // When branding is null, `branding?.scales` is null, so isNullOrEmpty is true and nothing
        // is added; branding is added only when it has at least one scale.
        if (!branding?.scales.isNullOrEmpty()) branding?.let { list.add(it) }
        list.addAll(scheduledBonuses.asListMapper()(response.data.scheduledBonuses))
        list.addAll(regularPayments.asListMapper()(response.data.regularPayments))

        // The commission is added only when it has scales and isHidden is true; the added item is
        // a fresh mapping of the same response data, not mCommission itself.
        if (mCommission.scales.isNotEmpty() && mCommission.isHidden) {
            list.add(commission(response.data.commission))
        }
        // The same applies to the arrival bonus, which is added only when isEnabled.
        if (mArrivalBonus.isEnabled) {
            list.add(arrivalBonus(response.data.arrivalBonus))
        }

        list.addAll(flatsBonuses)
        list
    }

    override fun getSkillActions() =
        api.getSkillActions().map { skillAction.asListMapper()(it.data) }

    override fun getRatingActions() =
        api.getRatingActions().map { ratingsAction.asListMapper()(it.data) }

    override fun getHistoryOffers() = api.getHistoryOffers().map { it.data }

    /**
     * An empty id list sends the same request as disableAllSector, so clearing the selection turns
     * every sector off.
     */
    override fun enableHome(ids: List<String>) =
        if (ids.isNotEmpty()) api.enableHome(ids) else api.disableRoundBackHome()

    override fun disableAllSector() = api.disableRoundBackHome()

    override fun enableMute() = api.enableMute()

    override fun disableMute() = api.disableMute()

    override fun getFilter() = api.getFilter().map { it.data }

    override fun enableFilter(value: String, scope: String) = api.enableFilter(value, scope)

    override fun disableFilter() = api.disableFilter()

    /**
     * The result always has two entries, CITY first and INTERCITY second, and each state is
     * CHECKED exactly when its flag is true.
     */
    override fun getSendingFilter(): Single<List<SendingFilterModel>> = api.getSendingFilter().map {
        mutableListOf<SendingFilterModel>().apply {
            add(
                SendingFilterModel(
                    SendingFilter(SendingFilterType.CITY, it.data.isIncityEnabled),
                    if (it.data.isIncityEnabled) CHECKED else UNCHECKED
                )
            )
            add(
                SendingFilterModel(
                    SendingFilter(SendingFilterType.INTERCITY, it.data.isIntercityEnabled),
                    if (it.data.isIntercityEnabled) CHECKED else UNCHECKED
                )
            )
        }
    }

    /**
     * The null arguments are sent as they are, and the returned list reflects the server's reply
     * rather than the requested values, in the same two-entry form as getSendingFilter.
     */
    override fun changeSendingFilter(isIntercityEnabled: Boolean?, isIncityEnabled: Boolean?): Single<List<SendingFilterModel>> =
        api.changeSendingFilter(SendingFilterRequest(isIntercityEnabled, isIncityEnabled)).map {
            mutableListOf<SendingFilterModel>().apply {
                add(
                    SendingFilterModel(
                        SendingFilter(SendingFilterType.CITY, it.data.isIncityEnabled),
                        if (it.data.isIncityEnabled) CHECKED else UNCHECKED
                    )
                )
                add(
                    SendingFilterModel(
                        SendingFilter(SendingFilterType.INTERCITY, it.data.isIntercityEnabled),
                        if (it.data.isIntercityEnabled) CHECKED else UNCHECKED
                    )
                )
            }
        }

    override fun getSectorTravels() =
        api.getDestStatus().map { it.destStatusResponse.remainingOffersCount }

    override fun getHiddenModeCount() =
        api.getHiddenMode().map { it.data.limit.remainingCount }

    override fun getListDestinations() = api.getListDestinations().map {
        TemplatesAndMetaEntity(templateDestinationEntity.asListMapper()(it.data), metaEntity(it.meta))
    }

    override fun disableSector(id: String) = api.disableOneSector(id)

    override fun removeTemplateDestination(id: String) = api.removeTemplateDestination(id)

    override fun changeLocale(language: Language) = api.changeLocale(language)

    /**
     * Until getSettingsOptions has stored a serviceId, an empty string is sent in its place.
     */
    override fun getLocalization(locale: String) = api.getLocalization(
        locale,
        localeStorage.serviceId ?: ""
    )

    override fun getSettingsOptions() = api.getSettingsOptions().map {
        // serviceId is overwritten as a side effect of every successful response, before the
        // settings are mapped.
        localeStorage.serviceId = it.meta.serviceId
        settingItem.asListMapper()(it.data)
    }

    override fun getOrdersOptions() = api.getOrdersOptions()

    /**
     * The registration state is saved to AppSettingsStorage and its value discarded, so callers
     * learn only whether the fetch and save completed.
     */
    override fun getAppSettings() =
        api.getRegistrationState("YOUR_APP_ID").doOnSuccess {
            AppSettingsStorage.saveSettings(it)
        }.toCompletable()

    override fun sendActiveOptions(body: OptionsRequest) = api.sendActiveOptions(body)

    override fun getOrdersClasses() = api.getOrdersClasses()

    /**
     * toMutableList always builds a new list, so the API receives a copy and not the caller's
     * list.
     */
    override fun sendActiveClasses(classes: List<String>) = api.sendActiveClasses(classes.toMutableList())

    /**
     * HTTP errors reach subscribers as HttpBodyProposalExeption; other errors pass through
     * unchanged.
     */
    override fun enableWork(latitude: Double, longitude: Double) =
        unwrapDataOrError(api.enableWork(latitude, longitude))

    override fun pauseWork() = unwrapDataOrError(api.pauseWork())

    // Turns HTTP errors into HttpBodyProposalExeption built from the error body
    private fun <T> unwrapDataOrError(source: Single<T>): Single<T> =
        source.onErrorResumeNext { throwable ->
            if (throwable is HttpException) {
                // The error body is parsed as JSON into HttpBodyError and then wrapped twice, into
                // the entity and then the exception.
                Single.error(HttpBodyProposalExeption(
                    httpBodyProposalExceptionEntity(throwable.response()!!.errorBody()!!.convertToError()))
                )
            } else Single.error(throwable)
        }

    /**
     * A Completable overload with the same conversion; Kotlin picks it by the argument's type, as
     * enableSimpleMode does.
     */
    private fun unwrapDataOrError(source: Completable): Completable =
        source.onErrorResumeNext { throwable ->
            if (throwable is HttpException) {
                Completable.error(HttpBodyProposalExeption(
                    httpBodyProposalExceptionEntity(throwable.response()!!.errorBody()!!.convertToError()))
                )
            } else Completable.error(throwable)
        }

    private fun ResponseBody.convertToError(): HttpBodyError {
        // charStream consumes the body, and an OkHttp ResponseBody can be read only once, so the
        // body is read nowhere else.
        return Gson().fromJson<HttpBodyError>(charStream(), HttpBodyError::class.java)
    }

    override fun getAppVersion() = versionApi.getAppVersion().map(appVersion)

    /**
     * Trips and pending ride requests come from one response and are mapped by separate list
     * mappers into one entity.
     */
    override fun loadTrips() = api.loadTrips().map {
        TripsAndRequestsEntity(
            tripEntity.asListMapper()(it.data),
            rideRequestMapper.asListMapper()(it.requests)
        )
    }

    override fun getWorkConditions() =
        api.getWorkConditions(localeStorage.serviceId ?: "").map { response ->
            response.data.map { WorkCondition(translate(it.locName, it.name) ?: it.name, it.locName, it.url) }
        }

    private fun translate(vocabulary: String?, defaultValue: String?): String? {
        // A null or empty key returns the default without parsing; otherwise the stored
        // localization JSON is parsed again on every call, so once per work condition.
        if (vocabulary.isNullOrEmpty()) return defaultValue
        val mapType = object : TypeToken<HashMap<String, String>>() {}.type
        val mapDict = Gson().fromJson<HashMap<String, String>>(localeStorage.localization, mapType)
        // With the key "k" and stored localization {"k":"Taxi"}, the result is "Taxi"; a key
        // missing from the map gives defaultValue.
        return if (mapDict.containsKey(vocabulary)) mapDict[vocabulary] else defaultValue
    }

    override fun createFilter(filterRequest: FilterRequest) =
        api.createFilter(filterRequest).map { it.data }

    override fun updateFilter(filterRequest: FilterRequest) =
        api.updateFilter(filterRequest).map { it.data }

    /**
     * Only the scope's `type` string is sent, not the FilerScope itself.
     */
    override fun enableFilterOrder(id: String, scope: FilerScope) =
        api.enableFilterOrder(id, scope.type)

    override fun disableFilterOrder(id: String) = api.disableFilterOrder(id)

    override fun disableAllFilterOrders() = api.disableAllFilters()

    override fun getFilterOrders() = api.getFilterOrders().map { it.data }

    override fun removeFilter(id: String) = api.removeFilter(id)

    override fun enableMagnet() = api.enableMagnet()

    override fun disableMagnet() = api.disableMagnet()

    override fun makeStartup() = api.makeStartup()

    override fun getSimpleFilter() = api.getSimpleFilter().map { it.data }

    /**
     * Error conversion wraps the raw call before `data` is unwrapped, and the same saved filter
     * that is emitted is also written to localeStorage.simpleAutomatFilter.
     */
    override fun saveSimpleFilter(filterRequest: FilterSimpleRequest) =
        unwrapDataOrError(api.saveSimpleFilter(filterRequest))
            .map { it.data }
            .doOnSuccess { localeStorage.simpleAutomatFilter = it }

    /**
     * Only the state's `str` value goes into the request body.
     */
    override fun enableSimpleMode(simpleModeState: SimpleModeState): Completable =
        unwrapDataOrError(api.enableSimpleMode(SimpleModeRequest(simpleModeState.str)))

    override fun getStartupPublic() = api.getStartupPublic(localeStorage.serviceId ?: "")

    override fun getStartupPrivate() = api.getStartupPrivate()

    override fun getDriverProfile() = api.getDriverProfile().map { it.data }

    override fun updateDriverProfile(profile: DriverProfile) =
        api.updateDriverProfile(profile)

    override fun makePostPaymentRequest(postPaymentId: String) =
        api.makePostPaymentRequest(postPaymentId).map { postPaymentRequestEntity(it) }

    /**
     * The response's `data` is mapped only when it is non-null.
     */
    override fun getPostPaymentStatus(postPaymentId: String) =
        api.getPostPaymentStatus(postPaymentId).map { it.data?.let { data -> postPaymentEntity(data) } }

    override fun getPostPaymentRequestStatus(requestId: String) =
        api.getPostPaymentRequestStatus(requestId).map { postPaymentRequestEntity(it) }

    override fun cancelPostPaymentRequest(postPaymentId: String): Completable =
        api.cancelPostPaymentRequest(postPaymentId)

    override fun setSendingPause(afterReadReceipt: Boolean) =
        api.setSendingPause(if (afterReadReceipt) 1 else 0)
}
