/*
 * Declares the backend's HTTP endpoints as annotations, and Retrofit turns each method into one
 * request. The RxJava return type decides what callers get: Single, Observable and Flowable emit
 * the parsed body once, while Completable only signals success or failure. Paths have no leading
 * slash, so they resolve against the base URL, which must end with a slash. @Field values go in an
 * urlencoded body, @Query values go in the URL, and @Body objects are serialized by the converter.
 * Kotlin callers get defaults filled in at the call site, such as waypoint = null (left out of the
 * form) and the two finish flags sent as 1.
 */
package valvatra.mirandakotlin

import com.google.gson.JsonObject

import io.reactivex.Completable
import io.reactivex.Flowable
import io.reactivex.Observable
import io.reactivex.Single

import valvatra.data.models.utax.DestStatusDataResponse
import valvatra.data.models.utax.OfferRouteModel
import valvatra.data.models.utax.OrderDataModel
import valvatra.data.models.utax.SettingsList
import valvatra.data.models.utax.TripRequestResponse
import valvatra.mirandakotlin.core.RadiusDataResponse
import valvatra.mirandakotlin.core.entities.BillDataList
import valvatra.mirandakotlin.core.entities.BillPreviewModel
import valvatra.mirandakotlin.core.entities.BonusParamDataResponse
import valvatra.mirandakotlin.core.entities.HiddenModeResponse
import valvatra.mirandakotlin.core.entities.RatingResponse
import valvatra.mirandakotlin.core.entities.Response
import valvatra.mirandakotlin.core.entities.SimpleModeRequest
import valvatra.mirandakotlin.core.entities.SkillDataResponse
import valvatra.mirandakotlin.core.entities.SkillGroupDataResponse
import valvatra.mirandakotlin.core.entities.SkillStatsDataResponse
import valvatra.mirandakotlin.core.entities.TemplateDestinationModel
import valvatra.mirandakotlin.core.entities.compensation.CompensationRequestResponseEntity
import valvatra.mirandakotlin.core.entities.compensation.CompensationResponse
import valvatra.mirandakotlin.core.entities.compensation.CompensationTripResponse
import valvatra.mirandakotlin.core.entities.login.Language
import valvatra.mirandakotlin.core.entities.statistic.StatisticDataEntity
import valvatra.mirandakotlin.models.archive.ArchiveList
import valvatra.mirandakotlin.models.messages.Messages
import valvatra.mirandakotlin.models.product.ProductsResponse
import valvatra.mirandakotlin.models.tariffoption.OptionResponse

import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Query

/**
 * Has no implementation in code: an instance comes from Retrofit.create, and the RxJava return
 * types only work if an RxJava 2 call adapter is registered on that Retrofit.
 */
interface MirandaApi {

    /**
     * Trips
     */

    @GET("trips")
    fun loadTrips(): Single<JsonObject>

    /**
     * Accept offer from a queue.
     */
    @FormUrlEncoded
    @POST("offers/accept")
    fun acceptOffer(@Field("id") id: String): Completable

    /**
     * Accept automat offer from a queue.
     */
    @FormUrlEncoded
    @POST("offers/accept/automat")
    fun acceptAutomatOffer(@Field("id") id: String): Completable

    /**
     * Cancel offer
     */

    @FormUrlEncoded
    @POST("offers/reject")
    fun cancelOffer(@Field("id") id: String): Completable

    /**
     * Sends the same single form field id as accept and reject; the parameter is named offerId but
     * goes out under the name id.
     */
    @FormUrlEncoded
    @POST("offers/confirm")
    fun confirmOffer(@Field("id") offerId: String): Completable

    /**
     *  Calculate receipt
     */

    @POST("receipts/calculate")
    fun calculatedReceipt(@Query("trip_id") tripId: String): Single<Response<BillPreviewModel>>

    /* Send event methods*/
    @FormUrlEncoded
    @Headers("Accept: application/json")
    @POST("geo/event")
    fun sendTripStatus(
        @Field("trip_id") tripId: String,
        @Field("action") action: String,
        @Field("waypoint") waypoint: Int? = null
    ): Completable

    /**
     * driverId is sent under the query name id, so getMessagesData("42") requests messages?id=42
     * and parses the reply into Messages.
     */
    @GET("messages")
    @Headers("Accept: application/json")
    fun getMessagesData(@Query("id") driverId: String): Single<Messages>

    /**
     * Uses the same settings endpoint as getSettings, but this method parses the body into
     * SettingsList while the other returns the raw JsonObject.
     */
    @GET("settings")
    fun getSettingsOptions(): Single<SettingsList>


    @PUT("sending/settings/classes")
    @Headers("Accept: application/json")
    @FormUrlEncoded
    fun sendActiveClasses(@Field("ids[]") classes: List<String>): Completable

    /**
     * from and to are passed through as plain strings with no formatting, so callers choose their
     * text form.
     */
    @GET("statistic")
    @Headers("Accept: application/json")
    fun getStatistic(@Query("from") from: String, @Query("to") to: String): Single<StatisticDataEntity>

    /**
     * Enqueue driver to take a trip
     *
     */
    @FormUrlEncoded
    @POST("requests/enqueue")
    @Headers("Accept: application/json")
    fun sendRequestForTrip(
        @Field("id") orderId: String
    ): Single<TripRequestResponse>

    /**
     * Trip pick up by driver
     *
     */
    @FormUrlEncoded
    @POST("trips/pickup")
    fun sendMeet(
        @Field("id") tripId: String,
        @Field("lat") latitude: Double,
        @Field("lng") longitude: Double
    ): Completable

    /**
     * Trip resume after idle
     *
     */
    @FormUrlEncoded
    @POST("trips/resume")
    fun sendPausePlain(
        @Field("id") tripId: String,
        @Field("lat") latitude: Double,
        @Field("lng") longitude: Double
    ): Completable

    /**
     * Trip pause (start of idle)
     *
     */
    @FormUrlEncoded
    @POST("trips/pause")
    fun sendStartPlain(
        @Field("id") tripId: String,
        @Field("lat") latitude: Double,
        @Field("lng") longitude: Double
    ): Completable

    /**
     * Trip finish
     *
     */
    @FormUrlEncoded
    @POST("trips/finish")
    fun sendFinish(
        @Field("id") tripId: String,
        @Field("lat") latitude: Double,
        @Field("lng") longitude: Double,
        @Field("save_receipt") saveReceipt: Int = 1,
        @Field("allow_post_payment") allowPostPayment: Int = 1
    ): Completable

    /**
     * Trip arrived
     *
     */
    @FormUrlEncoded
    @POST("trips/arrived")
    fun sendArrived(
        @Field("id") tripId: String,
        @Field("lat") latitude: Double,
        @Field("lng") longitude: Double
    ): Completable

    /**
     * Trip cancel
     *
     */
    @FormUrlEncoded
    @POST("trips/cancel")
    fun sendCancelTrip(
        @Field("id") tripId: String,
        @Field("lat") latitude: Double,
        @Field("lng") longitude: Double
    ): Completable

    /** Products */

    @GET("products")
    @Headers("Accept: application/json")
    fun getProducts(): Single<ProductsResponse>

    /**
     * Decline request for trip
     *
     */
    @DELETE("requests/queued")
    @Headers("Accept: application/json")
    fun declineRequestForTrip(@Query("id") tripProposalId: String): Completable

    /**
     * Confirm trip
     *
     */
    @FormUrlEncoded
    @POST("trips/dequeue")
    @Headers("Accept: application/json")
    fun confirmTrip(@Field("id") tripId: String): Completable

    /**
     * Arrival notification for trip
     *
     */
    @FormUrlEncoded
    @POST("trips/notifications/arrived")
    @Headers("Accept: application/json")
    fun makeCall(@Field("id") tripId: String): Completable

    /** Sending (magnet) mode */
    @FormUrlEncoded
    @POST("sending/on")
    @Headers("Accept: application/json")
    fun magnetTurnOn(
        @Field("lat") lat: Double,
        @Field("lng") lng: Double,
        @Field("radius") radius: Int
    ): Single<JsonObject>

    /**
     * Posts with no form annotation and no parameters, so the request body is empty. Any 2xx
     * completes, and the response body is discarded.
     */
    @Headers("Accept: application/json")
    @POST("sending/off")
    fun magnetTurnOff(): Completable

    /**
     * Hits the same sending/on endpoint as magnetTurnOn and adds three dest_ fields. Only this
     * method sends them, so the plain variant posts lat, lng and radius alone.
     */
    @FormUrlEncoded
    @POST("sending/on")
    @Headers("Accept: application/json")
    fun magnetBackHomeTurnOn(
        @Field("lat") lat: Double,
        @Field("lng") lng: Double,
        @Field("radius") radius: Int,
        @Field("dest_lat") destLat: Double,
        @Field("dest_lng") destLng: Double,
        @Field("dest_radius") destRadius: Int
    ): Single<JsonObject>


    /**
     * Takes no parameters and posts an empty body; disableMute is its counterpart on the unmute
     * path.
     */
    @POST("sending/queue/mute")
    fun enableMute(): Completable

    /**
     * Turns off what enableRoundBackHome turns on. That method sends lat and lng as form fields to
     * sending/dest/on; this one sends nothing.
     */
    @POST("sending/dest/off")
    fun disableRoundBackHome(): Completable

    @POST("sending/queue/unmute")
    fun disableMute(): Completable

    @FormUrlEncoded
    @POST("sending/dest/on")
    fun enableRoundBackHome(@Field("lat") lat: Double, @Field("lng") lng: Double): Completable

    @FormUrlEncoded
    @POST("sending/dest/detach")
    fun disableOneSector(@Field("id") id: String): Completable

    /**
     * Only the status code matters here: a 2xx completes, and any other status errors with an
     * HttpException.
     */
    @GET("startup")
    @Headers("Accept: application/json")
    fun checkToken(): Completable

    /**
     * Kotlin callers get a compiler warning carrying this message, but the request is still sent
     * unchanged when called.
     */
    @Deprecated(message = "use MirandaFacade")
    @Headers("Accept: application/json")
    @POST("online/off")
    fun disableWork(): Completable

    @Deprecated(message = "use MirandaFacade")
    @FormUrlEncoded
    @Headers("Accept: application/json")
    @POST("online/on")
    fun enableOnline(@Field("lat") latitude: Double, @Field("lng") longitude: Double): Completable


    /**
     * Loads order by id
     */
    @GET("requests")
    fun loadOrder(
        @Query("id") id: String
    ): Observable<OrderDataModel>


    /**
     * Get current destination status
     *
     */
    @GET("sending/dest/status")
    fun getDestStatus(): Single<DestStatusDataResponse>


    /**
     * The id travels in the query string, as in notifications/read?id=5, so the POST body is
     * empty.
     */
    @POST("notifications/read")
    fun readNotification(@Query("id") id: String): Completable

    /**
     * Get current destination radius values
     */
    @GET("sending/round/radius/values")
    fun getRadiusValues(): Single<RadiusDataResponse>

    /**
     * Get request route
     */
    @GET("requests/route")
    fun getRequestRoute(@Query("request_id") requestId: String): Single<Response<OfferRouteModel>>


    /**
     * Returns the translations as a raw JsonObject, and both lang and service_id must be non-null
     * strings.
     */
    @GET("localization/translations")
    fun getLocalization(
        @Query("lang") locale: String,
        @Query("service_id") serviceId: String
    ): Single<JsonObject>

    /**
     * Language is serialized whole as the request body by the converter, with no form encoding.
     */
    @PUT("localization/lang")
    fun changeLocale(@Body language: Language): Completable

    @FormUrlEncoded
    @POST("compensations")
    fun requestCompensation(@Field("id") id: String): Single<CompensationRequestResponseEntity>

    /**
     * Add comment for compensation
     */
    @FormUrlEncoded
    @POST("compensations/comment")
    fun addCommentToCompensation(@Field("id") id: String, @Field("comment") comment: String): Completable

    @GET("rating")
    fun getRating(): Single<RatingResponse>

    /**
     * Provides list of compensations
     */
    @GET("compensations")
    fun getCompensations(@Query("page") page: Int): Flowable<CompensationResponse>

    /**
     * Provides trips for which compensation can be requested
     */
    @GET("compensations/trips")
    fun getCompensationTrips(): Flowable<CompensationTripResponse>


    /**
     * Posts an empty body to automation/resume; pauseAutomation posts to the matching
     * automation/pause.
     */
    @POST("automation/resume")
    fun automationPaused(): Completable
    @POST("automation/pause")
    fun pauseAutomation(): Completable


    /**
     * Each of the three skill calls takes no input and parses into its own response type, so they
     * can be issued in any order.
     */
    @GET("skill/groups")
    fun getSkillGroups(): Single<SkillGroupDataResponse>


    @GET("skill/stats")
    fun getSkillStats(): Single<SkillStatsDataResponse>

    @GET("skill")
    fun getCurrentSkill(): Single<SkillDataResponse>


    /*Archive list*/
    @GET("archive")
    @Headers("Accept: application/json")
    fun getArchiveData(
        @Query("start_date") startDate: String,
        @Query("finish_date") finishDate: String,
        @Query("offset") offset: Int,
        @Query("limit") limit: Int
    ): Single<ArchiveList>

    //Trips receipt
    @GET("receipts")
    @Headers("Accept: application/json")
    fun getReceipt(): Single<BillDataList>

    /**
     * Returns the settings endpoint unparsed, for callers that read its fields by key.
     */
    @GET("settings")
    fun getSettings(): Single<JsonObject>

    @GET("requests/bonuses/params")
    fun getBonusParams(): Single<BonusParamDataResponse>

    /**
     * Wraps HiddenModeResponse in the shared Response type. hiddenModeOn and hiddenModeOff only
     * report success or failure.
     */
    @GET("hidden-mode")
    fun getHiddenMode(): Single<Response<HiddenModeResponse>>


    @POST("hidden-mode/on")
    fun hiddenModeOn(): Completable

    @POST("hidden-mode/off")
    fun hiddenModeOff(): Completable

    /**
     * Create, edit and remove share the sending/destinations path and differ by verb. POST returns
     * the stored model wrapped in Response, PUT sends the whole model and returns nothing, and
     * DELETE passes only the id in the query.
     */
    @POST("sending/destinations")
    fun createTemplateDestination(@Body templateDestination: TemplateDestinationModel): Single<Response<TemplateDestinationModel>>

    @PUT("sending/destinations")
    fun editTemplateDestination(@Body templateDestination: TemplateDestinationModel): Completable

    @DELETE("sending/destinations")
    fun removeTemplateDestination(@Query("id") id: String): Completable

    @POST("pm/confirm")
    fun confirmMessage(@Query("id") id: String): Completable

    @PUT("automat/simple-mode")
    fun enableSimpleMode(@Body mode: SimpleModeRequest): Completable

    @FormUrlEncoded
    @POST("trips/receipt/read")
    fun approveReceipt(@Field("id") id: String): Completable



    @GET("features")
    @Headers("Accept: application/json")
    fun getOptions(): Single<OptionResponse>

    /**
     * The caller builds the JsonObject, so its keys are not fixed by this interface; it is sent as
     * the PUT body.
     */
    @PUT("device")
    @Headers("Accept: application/json")
    fun sendDeviceInfo(@Body jsonObject: JsonObject): Completable
}
