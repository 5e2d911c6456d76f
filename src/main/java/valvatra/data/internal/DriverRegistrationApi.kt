/*
 * Retrofit endpoints for driver registration requests, SMS-code tokens, images and status. Most
 * write calls address a request by its id in the path, and several PUTs share one path and differ
 * only in body class, so each sends a different set of driver fields to the same resource. Image
 * upload takes two calls: one returns a SignUpPhotoResponse for a request id and type, and
 * loadPhoto posts a multipart part under a token path segment.
 */
package valvatra.data.internal

import com.google.gson.JsonObject
import io.reactivex.Completable
import io.reactivex.Single
import valvatra.data.models.utax.DriverInfoGenderBirthdayRequest
import valvatra.data.models.utax.DriverInfoModelNumberColorRequest
import valvatra.data.models.utax.DriverInfoNameSurnameRequest
import valvatra.data.models.utax.DriverInfoRequest
import valvatra.data.models.utax.PhotoDownloadResponse
import valvatra.data.models.utax.RegistrationRequest
import valvatra.data.models.utax.RegistrationResponse
import valvatra.data.models.utax.SignUpDriverStatusResponse
import valvatra.data.models.utax.SignUpPhotoResponse
import valvatra.data.models.utax.TokenRequest
import valvatra.data.models.utax.TokenResponse
import valvatra.data.models.utax.ValidateSmsCodeRequest
import okhttp3.MultipartBody
import retrofit2.http.Body
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Part
import retrofit2.http.Path
import retrofit2.http.Query

interface DriverRegistrationApi {

    @POST("driver-registration/api/driver/requests")
    fun createRequestForRegistration(@Body registrationRequest: RegistrationRequest): Single<RegistrationResponse>

    /**
     * Canceled requests are looked up by the phone_number query parameter and returned as a list.
     */
    @GET("driver-registration/api/driver/requests/canceled")
    fun checkCanceledRequests(@Query("phone_number") signUpPhoneNumber: String): Single<List<RegistrationResponse>>

    /**
     * Returns no body; the caller sees only completion or an HTTP error.
     */
    @POST("driver-registration/api/driver/tokens/request")
    fun getToken(@Body tokenRequest: TokenRequest): Completable

    @POST("driver-registration/api/driver/tokens/issue")
    fun validateSmsCode(@Body smsCode: ValidateSmsCodeRequest): Single<TokenResponse>

    @FormUrlEncoded
    @POST("driver-registration/api/driver/images")
    fun getUploadToken(
        @Field("request_id") requestId: String,
        @Field("type") type: String
    ): Single<SignUpPhotoResponse>

    /**
     * Takes the same body as sendDriverInfo, but the path ends in /send.
     */
    @PUT("driver-registration/api/driver/requests/{id}/send")
    fun finishRegistration(
        @Path("id") id: String,
        @Body driverInfoRequest: DriverInfoRequest
    ): Completable

    /**
     * The four sendDriver methods all PUT to this path; only the body class differs.
     */
    @PUT("driver-registration/api/driver/requests/{id}")
    fun sendDriverInfo(
        @Path("id") id: String,
        @Body driverInfoRequest: DriverInfoRequest
    ): Completable

    /**
     * Retrofit binds the {id} placeholder by the annotation value, so the parameter can be named
     * requestId.
     */
    @PUT("driver-registration/api/driver/requests/{id}/seen")
    fun markRequest(@Path("id") requestId: String): Completable

    @PUT("driver-registration/api/driver/requests/{id}")
    fun sendDriverNameSurname(
        @Path("id") id: String,
        @Body driverInfoRequest: DriverInfoNameSurnameRequest
    ): Completable

    @PUT("driver-registration/api/driver/requests/{id}")
    fun sendDriverInfoGenderBirthday(
        @Path("id") id: String,
        @Body signUpDriverInfoGenderBirthday: DriverInfoGenderBirthdayRequest
    ): Completable

    @PUT("driver-registration/api/driver/requests/{id}")
    fun sendDriverInfoModelNumberColor(
        @Path("id") id: String,
        @Body signUpDriverInfoModelNumberColor: DriverInfoModelNumberColorRequest
    ): Completable

    @GET("driver-registration/api/driver/requests/{id}/status")
    fun getDriverStatus(@Path("id") id: String): Single<SignUpDriverStatusResponse>

    @Multipart
    @POST("media/api/images/{token}")
    fun loadPhoto(
        @Part multipartBodyPart: MultipartBody.Part,
        @Path("token") token: String
    ): Single<PhotoDownloadResponse>

    /**
     * Returns the raw Gson JsonObject for the uId query parameter, with no typed model.
     */
    @GET("media/api/images")
    fun getImage(@Query("uId") imageId: String): Single<JsonObject>
}
