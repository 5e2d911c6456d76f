/*
 * Declares the main server gateway: startup data, authentication, offer filters and magnet, work
 * modes, statistics, profile and localization, cashless payments, routes and settings. Each call
 * returns an RxJava type. Single is used for one response, Completable where only success or
 * failure is reported, and Observable or Flowable where several values may arrive. The interface
 * keeps no state and imposes no call order of its own.
 */
package valvatra.mirandakotlin.core.getways

import com.google.gson.JsonObject

import io.reactivex.Completable
import io.reactivex.Flowable
import io.reactivex.Observable
import io.reactivex.Single

import valvatra.mirandakotlin.core.HistoryOffers
import valvatra.mirandakotlin.core.OptionsRequest
import valvatra.mirandakotlin.core.OrdersClassesResponse
import valvatra.mirandakotlin.core.OrdersOptionResponse
import valvatra.mirandakotlin.core.RadiusEntity
import valvatra.mirandakotlin.core.Rating
import valvatra.mirandakotlin.core.RatingStats
import valvatra.mirandakotlin.core.RatingsAction
import valvatra.mirandakotlin.core.Skill
import valvatra.mirandakotlin.core.SkillAction
import valvatra.mirandakotlin.core.SkillBonusItem
import valvatra.mirandakotlin.core.SkillGroup
import valvatra.mirandakotlin.core.StatisticValueItem
import valvatra.mirandakotlin.core.VehicleGroup
import valvatra.mirandakotlin.core.entities.DriverProfile
import valvatra.mirandakotlin.core.entities.FilerScope
import valvatra.mirandakotlin.core.entities.Filter
import valvatra.mirandakotlin.core.entities.FilterOrder
import valvatra.mirandakotlin.core.entities.FilterRequest
import valvatra.mirandakotlin.core.entities.FilterSimpleRequest
import valvatra.mirandakotlin.core.entities.SettingItem
import valvatra.mirandakotlin.core.entities.SimpleModeState
import valvatra.mirandakotlin.core.entities.StartupPrivateResponse
import valvatra.mirandakotlin.core.entities.StartupPublicResponse
import valvatra.mirandakotlin.core.entities.TemplatesAndMetaEntity
import valvatra.mirandakotlin.core.entities.WorkCondition
import valvatra.mirandakotlin.core.entities.balance.BalanceList
import valvatra.mirandakotlin.core.entities.bill.PostPaymentEntity
import valvatra.mirandakotlin.core.entities.bill.PostPaymentRequestEntity
import valvatra.mirandakotlin.core.entities.login.AppVersionModel
import valvatra.mirandakotlin.core.entities.login.AuthRequest
import valvatra.mirandakotlin.core.entities.login.Language
import valvatra.mirandakotlin.core.entities.parking.Parking
import valvatra.mirandakotlin.core.entities.requests.TripsAndRequestsEntity
import valvatra.mirandakotlin.core.entities.tariffs.SendingFilterModel
import valvatra.mirandakotlin.core.entities.tariffs.TariffInfoModel

interface MirandaFacade {

    /* Server */
    fun getStartupPublic(): Single<StartupPublicResponse>

    /**
     * Separate from getStartupPublic and typed with its own StartupPrivateResponse.
     */
    fun getStartupPrivate(): Single<StartupPrivateResponse>


    /* Auth */
    fun getToken(code: String, cab: String): Observable<JsonObject>

    /**
     * Unlike getToken, which hands back a raw JsonObject for the caller to parse, this returns a
     * typed AuthRequest.
     */
    fun getPassCheck(pin: String, pass: String): Observable<AuthRequest>


    /* Filter Offers*/
    fun getOrdersOptions(): Single<OrdersOptionResponse>

    fun getOrdersClasses(): Single<OrdersClassesResponse>

    /**
     * Only completion is reported, so callers keep their own copy of the options they sent.
     */
    fun sendActiveOptions(body: OptionsRequest): Completable

    /**
     * Classes are sent as plain string identifiers.
     */
    fun sendActiveClasses(classes: List<String>): Completable


    /* Filter and Magnet */
    fun getSimpleFilter(): Single<FilterOrder>

    /**
     * Returns the saved FilterOrder, so the caller can use the server's version instead of its own
     * request.
     */
    fun saveSimpleFilter(filterRequest: FilterSimpleRequest): Single<FilterOrder>

    fun getFilter(): Single<Filter>

    fun getFilterOrders(): Single<List<FilterOrder>>

    /**
     * Create and update take the same FilterRequest type and both return the resulting
     * FilterOrder.
     */
    fun createFilter(filterRequest: FilterRequest):Single<FilterOrder>

    fun updateFilter(filterRequest: FilterRequest):Single<FilterOrder>

    fun removeFilter(id: String): Completable

    /**
     * Here the scope is a typed FilerScope. In enableFilter below it is a plain String, so the
     * caller must supply the string form.
     */
    fun enableFilterOrder(id: String, scope: FilerScope): Completable

    fun disableFilterOrder(id: String): Completable

    fun enableFilter(value: String, scope: String): Completable

    fun disableFilter(): Completable

    /**
     * Turns off every filter order in one call, where disableFilterOrder needs a single id.
     */
    fun disableAllFilterOrders(): Completable

    /**
     * The magnet switch takes no arguments in either direction.
     */
    fun enableMagnet(): Completable

    fun disableMagnet(): Completable

    fun getHistoryOffers(): Single<HistoryOffers>

    /**
     * Returns a bare count rather than the hidden items themselves.
     */
    fun getHiddenModeCount(): Single<Int>

    fun getRadiusValues(): Single<List<RadiusEntity>>

    /**
     * Takes one RadiusEntity, the same type that getRadiusValues lists.
     */
    fun updateRadius(radiusEntity: RadiusEntity): Completable

    /* MODES */
    // Списки работаем/ не работаем

    fun enableWork(latitude: Double, longitude: Double): Completable

    /**
     * enableWork needs the current latitude and longitude, while pauseWork takes no arguments.
     */
    fun pauseWork(): Completable

    // (не)Работаем в Отправления (ON/OFF)

    fun setSendingPause(afterReadReceipt: Boolean): Completable

    /**
     * Reads the current sending filter as a list of SendingFilterModel.
     */
    fun getSendingFilter(): Single<List<SendingFilterModel>>

    /**
     * Both flags are nullable, so one may be passed as null. The result is the SendingFilterModel
     * list, the same type getSendingFilter returns.
     */
    fun changeSendingFilter(isIntercityEnabled: Boolean?, isIncityEnabled: Boolean?): Single<List<SendingFilterModel>>

    //Работать в приватном Парке

    fun disableParking(): Completable

    /**
     * Parkings come from here; enableParking then takes one of their ids, while disableParking
     * needs none.
     */
    fun getParkings(): Single<List<Parking>>

    fun enableParking(id: String): Completable

    fun disableAllSector(): Completable

    /**
     * Sectors can be disabled one at a time by id, or all at once with disableAllSector.
     */
    fun disableSector(id: String): Completable

    /**
     * Returns a bare count as an Int.
     */
    fun getSectorTravels(): Single<Int>

    //Включить/выключить режим простого водителя

    fun enableSimpleMode(simpleModeState: SimpleModeState): Completable

    /**
     * enableHome below takes a list of string ids for the conditions to switch on.
     */
    fun getWorkConditions(): Single<List<WorkCondition>>

    fun enableHome(ids: List<String>): Completable

    // Включить/выключить (ROAR)

    fun enableMute(): Completable

    /**
     * Mute is a pair of argument-free switches.
     */
    fun disableMute(): Completable

    /**
     * Loads trips and requests together in one TripsAndRequestsEntity.
     */
    fun loadTrips(): Single<TripsAndRequestsEntity>
    /* STATISTIC */
    fun getRating(): Single<Rating>

    /**
     * Rating, skill and their stats, bonuses, groups and actions are separate calls, each
     * returning its own type.
     */
    fun getRatingStats(): Single<List<RatingStats>>

    fun getRatingActions(): Single<List<RatingsAction>>

    fun getCurrentSkill(): Single<Skill>

    fun getSkillStats(): Single<List<StatisticValueItem>>

    fun getSkillBonuses(): Single<List<SkillBonusItem>>

    fun getSkillGroups(): Single<List<SkillGroup>>

    fun getSkillActions(): Single<List<SkillAction>>


    /* PROFILE */
    fun getDriverProfile(): Single<DriverProfile>

    /**
     * Sends a whole DriverProfile and returns no value, so to see the stored result the caller
     * must call getDriverProfile again.
     */
    fun updateDriverProfile(profile: DriverProfile): Completable


    /**
     * Takes a typed Language, while getLocalization takes the locale as a String and returns raw
     * JSON.
     */
    fun changeLocale(language: Language): Completable


    fun getLocalization(locale: String): Single<JsonObject>

    fun getAppVersion(): Single<AppVersionModel>

    /**
     * Settings come back as raw JsonObject for the caller to read.
     */
    fun getSettings(): Single<JsonObject>

    /**
     * Despite its name, this returns a Completable, so no settings data reaches the caller through
     * it.
     */
    fun getAppSettings(): Completable

    /*CASHLESS*/

    fun makeStartup(): Completable

    /**
     * Takes the period as two date strings, paging values offset and limit, and an array of field
     * names. All results come back in one BalanceList.
     */
    fun getAccountingData(startDate: String, finishDate: String, offset: Int, limit: Int, fields: Array<String>): Single<BalanceList>

    //Заказ оплаты

    fun makePostPaymentRequest(postPaymentId: String): Flowable<PostPaymentRequestEntity>

    /**
     * Returns the same entity type as makePostPaymentRequest, but is looked up by a request id
     * instead of the post-payment id.
     */
    fun getPostPaymentRequestStatus(requestId: String): Flowable<PostPaymentRequestEntity>

    /**
     * Status of the post-payment itself, keyed by postPaymentId like the make and cancel calls.
     */
    fun getPostPaymentStatus(postPaymentId: String): Flowable<PostPaymentEntity>

    fun cancelPostPaymentRequest(postPaymentId: String): Completable

    //Маршрут

    fun getListDestinations(): Single<TemplatesAndMetaEntity>

    /**
     * Removes one template by id from those listed by getListDestinations.
     */
    fun removeTemplateDestination(id: String): Completable

    fun getVehicleGroups(): Single<List<VehicleGroup>>

    /**
     * Selects tariffs by a list of string ids.
     */
    fun selectTariff(ids: List<String>): Completable

    //Settings

    fun getSettingsOptions(): Single<List<SettingItem>>

    /**
     * Returns tariff details as TariffInfoModel entries, separate from the SettingItem options
     * above.
     */
    fun getTariffs(): Single<List<TariffInfoModel>>
}
