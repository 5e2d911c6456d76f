/*
 * Declares the driver server's HTTP endpoints for Retrofit, which builds the implementation. The
 * endpoints cover localization, login, profile, sending settings, receipts, post-payments,
 * startup, filters, rating, balance and withdrawals. Each method maps to one request whose path is
 * resolved against the Retrofit base URL. The Rx return types are cold, so a request runs on each
 * subscription, not at the call. Single, Observable and Flowable emit the converted body, while
 * Completable only signals success or failure. @Field methods send form-encoded bodies and @Body
 * methods send the object through the configured converter.
 */
package valvatra.data.internal

import com.google.gson.JsonObject
import io.reactivex.Completable
import io.reactivex.Flowable
import io.reactivex.Observable
import io.reactivex.Single
import valvatra.data.models.utax.DestStatusDataResponse
import valvatra.data.models.utax.DriverAppSettingsData
import valvatra.data.models.utax.ParkingDataResponse
import valvatra.data.models.utax.ParkingEnableRequest
import valvatra.data.models.utax.SelectTariffRequest
import valvatra.data.models.utax.SettingsList
import valvatra.data.models.utax.TariffsModel
import valvatra.data.models.utax.TripDataModel
import valvatra.data.models.utax.WogDataVerifyResponse
import valvatra.mirandakotlin.core.MoneyWithdraw
import valvatra.mirandakotlin.core.MoneyWithdrawResponse
import valvatra.mirandakotlin.core.OptionsRequest
import valvatra.mirandakotlin.core.OrdersClassesResponse
import valvatra.mirandakotlin.core.OrdersOptionResponse
import valvatra.mirandakotlin.core.RadiusDataResponse
import valvatra.mirandakotlin.core.RadiusRequest
import valvatra.mirandakotlin.core.WithdrawalBalance
import valvatra.mirandakotlin.core.entities.BillData
import valvatra.mirandakotlin.core.entities.DriverProfile
import valvatra.mirandakotlin.core.entities.Filter
import valvatra.mirandakotlin.core.entities.FilterOrder
import valvatra.mirandakotlin.core.entities.FilterRequest
import valvatra.mirandakotlin.core.entities.FilterSimpleRequest
import valvatra.mirandakotlin.core.entities.HiddenModeResponse
import valvatra.mirandakotlin.core.entities.HistoryOfferResponse
import valvatra.mirandakotlin.core.entities.PostPaymentRequestModel
import valvatra.mirandakotlin.core.entities.PostPaymentResponseModel
import valvatra.mirandakotlin.core.entities.RatingActionsDataResponse
import valvatra.mirandakotlin.core.entities.RatingResponse
import valvatra.mirandakotlin.core.entities.RatingStatsDataResponse
import valvatra.mirandakotlin.core.entities.Response
import valvatra.mirandakotlin.core.entities.SendingFilterDataResponse
import valvatra.mirandakotlin.core.entities.SendingFilterRequest
import valvatra.mirandakotlin.core.entities.SimpleModeRequest
import valvatra.mirandakotlin.core.entities.SingleResponse
import valvatra.mirandakotlin.core.entities.SkillActionsDataResponse
import valvatra.mirandakotlin.core.entities.SkillBonusesDataResponse
import valvatra.mirandakotlin.core.entities.SkillDataResponse
import valvatra.mirandakotlin.core.entities.SkillGroupDataResponse
import valvatra.mirandakotlin.core.entities.SkillStatsDataResponse
import valvatra.mirandakotlin.core.entities.StartupPrivateResponse
import valvatra.mirandakotlin.core.entities.StartupPublicResponse
import valvatra.mirandakotlin.core.entities.TemplateDestinationModel
import valvatra.mirandakotlin.core.entities.VehicleGroupDataResponse
import valvatra.mirandakotlin.core.entities.WorkConditionResponse
import valvatra.mirandakotlin.core.entities.balance.BalanceList
import valvatra.mirandakotlin.core.entities.driversettings.DriverSettingsResponseEntity
import valvatra.mirandakotlin.core.entities.driversettings.UpdateDriverSettingsEntity
import valvatra.mirandakotlin.core.entities.login.AuthRequest
import valvatra.mirandakotlin.core.entities.login.Language
import valvatra.mirandakotlin.core.entities.socket.SocketToken
import valvatra.mirandakotlin.core.utils.LocaleManager
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Headers
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Query

interface MirandaServerApi {

    /**
     * Returns the translations as a raw JsonObject keyed however the server sends them, selected
     * by language and service id.
     */
    @GET("localization/translations")
    fun getLocalization(
        @Query("lang") locale: String,
        @Query("service_id") serviceId: String
    ): Single<JsonObject>

    /**
     * Both values go form-encoded. The Accept header asks for JSON, and the result stays an
     * untyped JsonObject.
     */
    @FormUrlEncoded
    @Headers("Accept: application/json")
    @POST("login")
    fun getToken(@Field("code") code: String, @Field("cab") cab: String): Observable<JsonObject>

    /**
     * Sends code and pin as form fields and parses the reply into AuthRequest.
     */
    @FormUrlEncoded
    @Headers("Accept: application/json")
    @POST("login/request")
    fun getCode(@Field("code") code: String, @Field("pin") pin: String): Observable<AuthRequest>

    @GET("profile")
    fun getDriverProfile(): Single<SingleResponse<DriverProfile>>

    @PUT("profile")
    fun updateDriverProfile(@Body profile: DriverProfile): Completable

    /**
     * Same path as getSettings, but parsed into the typed SettingsList instead of a raw
     * JsonObject.
     */
    @GET("settings")
    fun getSettingsOptions(): Single<SettingsList>

    @GET("sending/settings/classes")
    @Headers("Accept: application/json")
    fun getOrdersClasses(): Single<OrdersClassesResponse>

    @GET("sending/settings/features")
    @Headers("Accept: application/json")
    fun getOrdersOptions(): Single<OrdersOptionResponse>


    @FormUrlEncoded
    @Headers("Accept: application/json")
    @PUT("sending/settings/classes")
    fun sendActiveClasses(@Field("ids[]") classes: MutableList<String>): Completable

    /**
     * Unlike sendActiveClasses, this sends the selection as a serialized OptionsRequest body
     * rather than form fields.
     */
    @Headers("Accept: application/json")
    @PUT("sending/settings/features")
    fun sendActiveOptions(@Body body: OptionsRequest): Completable


    /**
     * Lock, start-pause and unlock are bodiless PUTs. Success is judged only by the HTTP status.
     */
    @PUT("choose-sending-mode/lock")
    fun lockSendingMode(): Completable

    @PUT("choose-sending-mode/start-pause")
    fun startSendingModeTimer(): Completable

    @PUT("choose-sending-mode/unlock")
    fun unlockSendingMode(): Completable

    /**
     * The Int is sent as its decimal text in the after_read_receipt field.
     */
    @FormUrlEncoded
    @PUT("reset-sending-pause")
    fun setSendingPause(@Field("after_read_receipt") afterReadReceipt: Int): Completable

    @GET("sending/round/radius/values")
    fun getRadiusValues(): Single<RadiusDataResponse>

    @PUT("sending/round/radius")
    fun updateRadius(@Body radiusRequest: RadiusRequest): Completable

    @GET("sending/filter")
    fun getSendingFilter(): Single<SendingFilterDataResponse>

    /**
     * The reply is parsed as the same SendingFilterDataResponse that getSendingFilter returns, so
     * callers get the filter state after the change.
     */
    @PUT("sending/filter")
    fun changeSendingFilter(@Body radiusRequest: SendingFilterRequest): Single<SendingFilterDataResponse>

    /**
     * Sends the whole UpdateDriverSettingsEntity to account/settings. getDriverSettings reads the
     * same path.
     */
    @PUT("account/settings")
    fun setForceWithdrawalEnabled(@Body update: UpdateDriverSettingsEntity): Completable

    @GET("account/settings")
    fun getDriverSettings(): Flowable<DriverSettingsResponseEntity>

    @GET("withdrawal/state")
    fun getBalance(): Single<Response<WithdrawalBalance>>

    /**
     * Same path as updateSocketToken. This call sends no refresh_id query.
     */
    @GET("private/oauth")
    fun getCommunicationSocketToken(): Flowable<SocketToken>

    @GET("private/oauth")
    fun updateSocketToken(@Query("refresh_id") refreshId: String): Flowable<SocketToken>

    /**
     * Shares the trips/receipt path with getReceipt. The two differ only in the query key:
     * request_id here, trip_id there.
     */
    @GET("trips/receipt")
    fun getReceiptByRequestId(@Query("request_id") requestId: String): Observable<BillData>


    @GET("trips/receipt")
    @Headers("Accept: application/json")
    fun getReceipt(@Query("trip_id") tripId: String): Observable<BillData>

    @GET("receipts")
    @Headers("Accept: application/json")
    fun getReceipts(): Observable<BillData>


    /**
     * Marks one receipt as read by its id, sent as a form field.
     */
    @FormUrlEncoded
    @POST("trips/receipt/read")
    fun approveReceipt(@Field("id") id: String): Completable

    @GET("trips")
    fun loadTrips(): Single<TripDataModel>

    /**
     * POST creates a request for a payment id. getPostPaymentRequestStatus uses GET on the same
     * path to read one back by request id.
     */
    @FormUrlEncoded
    @POST("trips/post-payments/requests")
    fun makePostPaymentRequest(@Field("payment_id") postPaymentId: String): Flowable<PostPaymentRequestModel>

    @GET("trips/post-payments/status")
    fun getPostPaymentStatus(@Query("id") postPaymentId: String): Flowable<PostPaymentResponseModel>

    @GET("trips/post-payments/requests")
    fun getPostPaymentRequestStatus(@Query("id") requestId: String): Flowable<PostPaymentRequestModel>

    /**
     * Cancels by sending the id as a form field. No body is expected back.
     */
    @FormUrlEncoded
    @POST("trips/post-payments/cancel")
    fun cancelPostPaymentRequest(@Field("id") postPaymentId: String): Completable

    @GET("startup/private")
    fun getStartupPrivate(): Single<StartupPrivateResponse>

    /**
     * The public startup call takes a service_id query. getStartupPrivate takes none.
     */
    @GET("startup/public")
    fun getStartupPublic(
        @Query("service_id") serviceId: String
    ): Single<StartupPublicResponse>

    /**
     * Bodiless POST. Success is known only from the status.
     */
    @POST("startup")
    fun makeStartup(): Completable

    @PUT("localization/lang")
    fun changeLocale(@Body language: Language): Completable

    @GET("settings")
    fun getSettings(): Single<JsonObject>

    @GET("skill")
    fun getCurrentSkill(): Single<SkillDataResponse>

    @GET("skill/stats")
    fun getSkillStats(): Single<SkillStatsDataResponse>

    @GET("bonuses")
    fun getSkillBonuses(): Single<SkillBonusesDataResponse>

    @GET("skill/groups")
    fun getSkillGroups(): Single<SkillGroupDataResponse>

    @GET("skill/actions")
    fun getSkillActions(): Single<SkillActionsDataResponse>

    @GET("sending/destinations")
    fun getListDestinations(): Single<Response<List<TemplateDestinationModel>>>

    @DELETE("sending/destinations")
    fun removeTemplateDestination(@Query("id") id: String): Completable

    /**
     * The ids go as repeated ids[] form fields, one per list element.
     */
    @FormUrlEncoded
    @PUT("sending/dest/multi")
    fun enableHome(@Field("ids[]") ids: List<String>): Completable

    @POST("sending/dest/off")
    fun disableRoundBackHome(): Completable

    @GET("sending/dest/status")
    fun getDestStatus(): Single<DestStatusDataResponse>

    @POST("parking/enable")
    fun enableParking(@Body id: ParkingEnableRequest): Completable

    @POST("parking/disable")
    fun disableParking(): Completable

    @GET("parking/points")
    fun getParkings(): Single<ParkingDataResponse>

    @POST("filter/multiplier/disable")
    fun disableFilter(): Completable

    /**
     * The multiplier is sent as a String, so the caller decides its text format. Scope goes
     * alongside it as a second field.
     */
    @FormUrlEncoded
    @POST("filter/multiplier/enable")
    fun enableFilter(
        @Field("min_multiplier") value: String,
        @Field("scope") scope: String
    ): Completable

    @GET("filter/multiplier")
    fun getFilter(): Single<Response<Filter>>

    @POST("sending/activate")
    fun enableMagnet(): Completable

    @POST("sending/deactivate")
    fun disableMagnet(): Completable

    @GET("filter/settings/products")
    fun getTariffs(): Single<TariffsModel>

    @PUT("filter/settings/products")
    fun selectTariff(@Body tariffsId: SelectTariffRequest): Completable

    /**
     * Latitude and longitude are form-encoded as the text of each Double, for example 50.45
     * becomes "50.45".
     */
    @POST("online/on")
    @FormUrlEncoded
    fun enableWork(@Field("lat") latitude: Double, @Field("lng") longitude: Double): Completable

    @POST("online/off")
    fun pauseWork(): Completable

    @GET("automat/filters")
    fun getFilterOrders(): Single<Response<List<FilterOrder>>>

    @FormUrlEncoded
    @POST("automat/filters/disable")
    fun disableFilterOrder(@Field("id") id: String): Completable

    /**
     * Enabling takes a scope along with the id. disableFilterOrder sends only the id.
     */
    @FormUrlEncoded
    @POST("automat/filters/enable")
    fun enableFilterOrder(
        @Field("id") id: String,
        @Field("scope") scope: String
    ): Completable

    @PUT("automat/simple-mode")
    fun enableSimpleMode(@Body mode: SimpleModeRequest): Completable

    @POST("automat/filters/disable-all")
    fun disableAllFilters(): Completable

    /**
     * PUT updates and POST creates, both with a FilterRequest body on the same path. Each returns
     * the resulting FilterOrder wrapped in Response.
     */
    @PUT("automat/filters")
    fun updateFilter(@Body request: FilterRequest): Single<Response<FilterOrder>>

    @POST("automat/filters")
    fun createFilter(@Body request: FilterRequest): Single<Response<FilterOrder>>

    /**
     * The id goes in the query string, because this DELETE has no body.
     */
    @DELETE("automat/filters")
    fun removeFilter(@Query("id") id: String): Completable

    @GET("hidden-mode")
    fun getHiddenMode(): Single<Response<HiddenModeResponse>>

    @GET("automat/simple-mode/filter")
    fun getSimpleFilter(): Single<Response<FilterOrder>>

    /**
     * Saves the simple-mode filter with PUT and returns the stored FilterOrder. getSimpleFilter
     * reads the same path.
     */
    @PUT("automat/simple-mode/filter")
    fun saveSimpleFilter(@Body request: FilterSimpleRequest): Single<Response<FilterOrder>>

    @GET("rating")
    fun getRating(): Single<RatingResponse>

    @GET("rating/stats")
    fun getRatingStats(): Single<RatingStatsDataResponse>

    @GET("rating/vehicle-groups")
    fun getVehicleGroups(): Single<VehicleGroupDataResponse>

    @GET("rating/actions")
    fun getRatingActions(): Single<RatingActionsDataResponse>

    @GET("skill/logs")
    fun getHistoryOffers(): Single<HistoryOfferResponse>

    /**
     * Form-encodes a single id to detach one destination sector.
     */
    @FormUrlEncoded
    @POST("sending/dest/detach")
    fun disableOneSector(@Field("id") id: String): Completable

    @POST("sending/queue/mute")
    fun enableMute(): Completable

    @POST("sending/queue/unmute")
    fun disableMute(): Completable

    /**
     * Sends the withdrawal as a serialized MoneyWithdraw body and returns the server's
     * MoneyWithdrawResponse.
     */
    @POST("withdrawal")
    fun withdrawMoney(
        @Body moneyWithdraw: MoneyWithdraw
    ): Single<MoneyWithdrawResponse>

    /**
     * Pages through history with offset and limit. Each element of types goes as its own types[]
     * query parameter, and an empty array adds none. The start and finish dates are passed as
     * given, so their format is the caller's choice.
     */
    @GET("accounting/history")
    @Headers("Accept: application/json")
    fun getAccountingData(
        @Query("start_date") startDate: String,
        @Query("finish_date") finishDate: String,
        @Query("offset") offset: Int,
        @Query("limit") limit: Int,
        @Query("types[]") types: Array<String>
    ): Single<BalanceList>

    /**
     * The application id goes per call in the X-Application-Id header instead of in the query or
     * body.
     */
    @GET("app/settings")
    fun getRegistrationState(@Header("X-Application-Id") applicationId: String): Single<DriverAppSettingsData>

    /**
     * The card id and the integer amount are form-encoded, and the reply reuses
     * MoneyWithdrawResponse.
     */
    @FormUrlEncoded
    @POST("balance/pay")
    fun upBalance(
        @Field("withdrawal_card_id") uuid: String, @Field("amount") amount: Int
    ): Single<MoneyWithdrawResponse>

    /**
     * A caller who omits lang sends LocaleManager.supported.language, read at each call, under the
     * query key land.
     */
    @GET("manuals")
    fun getWorkConditions(
        @Query("service_id") serviceId: String,
        @Query("land") lang: String = LocaleManager.supported.language
    ): Single<Response<List<WorkConditionResponse>>>

    /**
     * Bodiless GET whose reply is parsed into WogDataVerifyResponse.
     */
    @GET("special-offers/wog/verify")
    fun getAccessForWogDiscounts(): Single<WogDataVerifyResponse>
}
