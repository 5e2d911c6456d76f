/*
 * Wraps two remote APIs behind the SignUpFacade contract for driver sign-up: reference lists
 * (cities, brands, models, colors, countries, vehicle types), the registration request, the SMS
 * code, staged driver-info submissions, and photo upload. Most calls are passed through
 * unwrapDataOrError, so an HttpException reaches callers as a SignUpException built from the
 * server's JSON error body. A localization map is filled by getLocalization and then read by the
 * city, color, country and vehicle-type mappers, so that call should finish first. Photo upload
 * merges a progress subject with the upload result into one Observable, with a counter shared by
 * the instance deciding when progress ends.
 */
package valvatra.data.internal

import com.google.gson.Gson
import com.google.gson.JsonObject
import com.google.gson.JsonParseException

import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.subjects.PublishSubject

import java.io.File
import java.io.IOException

import javax.inject.Inject

import valvatra.data.exeption.SignUpException
import valvatra.data.models.brandAndModel
import valvatra.data.models.brandCar
import valvatra.data.models.downloadPhoto
import valvatra.data.models.driverInfoRequest
import valvatra.data.models.mapCarCountry
import valvatra.data.models.mapColor
import valvatra.data.models.mapToCity
import valvatra.data.models.mapToVehicleType
import valvatra.data.models.modelCar
import valvatra.data.models.signInUserStatus
import valvatra.data.models.signUpDriverInfo
import valvatra.data.models.signUpDriverInfoGenderBirthday
import valvatra.data.models.signUpDriverInfoModelNumberColor
import valvatra.data.models.signUpDriverInfoNameSurname
import valvatra.data.models.signUpPhoto
import valvatra.data.models.tokenSignUp
import valvatra.data.models.utax.DriverInfoGenderBirthdayRequest
import valvatra.data.models.utax.DriverInfoModelNumberColorRequest
import valvatra.data.models.utax.DriverInfoNameSurnameRequest
import valvatra.data.models.utax.DriverInfoRequest
import valvatra.data.models.utax.HttpSignUpBodyError
import valvatra.data.models.utax.RegistrationRequest
import valvatra.data.models.utax.TokenRequest
import valvatra.data.models.utax.ValidateSmsCodeRequest
import valvatra.data.net.requestbody.CountingRequestBody
import valvatra.mirandakotlin.core.BrandCar
import valvatra.mirandakotlin.core.BrandModelCar
import valvatra.mirandakotlin.core.City
import valvatra.mirandakotlin.core.ColorCar
import valvatra.mirandakotlin.core.CountryCar
import valvatra.mirandakotlin.core.ModelCar
import valvatra.mirandakotlin.core.PhotoDownloadEntity
import valvatra.mirandakotlin.core.SignInUserStatusEntity
import valvatra.mirandakotlin.core.SignUpDriverInfo
import valvatra.mirandakotlin.core.SignUpPhoto
import valvatra.mirandakotlin.core.SignUpPhotoType
import valvatra.mirandakotlin.core.SignUpUser
import valvatra.mirandakotlin.core.TokenSignUp
import valvatra.mirandakotlin.core.TypeCar
import valvatra.mirandakotlin.core.getways.SignUpFacade
import valvatra.mirandakotlin.core.getways.progress.CountingRequestResult
import valvatra.mirandakotlin.core.utils.LocaleManager

import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody

import okio.Buffer

import retrofit2.HttpException

class SignUpFacadeImpl @Inject constructor(
        private val mirandaApi: SignUpApi,
        private val driverRegistrationApi: DriverRegistrationApi
) : SignUpFacade {

    /**
     * Builds the exception from the failed response: the raw error body is kept as messageError,
     * while the parsed DTO supplies status, type and the user-facing message.
     */
    private fun makeSignUpException(throwable: HttpException): SignUpException {
        // Assumes the HttpException carries a response; the non-null assertion throws if it does
        // not.
        val errorBody = throwable.response()!!.errorBody()

        var json = errorBody?.string()

        // A missing body becomes an empty string so the parser and messageError always get a
        // non-null value.
        if (json == null) {
            json = ""
        }
        /**
         * {"display_message":"Произошла ошибка, попробуйте позже","status":"bad_request","errors":[{"field":"data.last_name","message":"Фамилия не может содержать символы _"}],"error":"Произошла ошибка, попробуйте позже","message":"Error creating user driver: [\"#\\/data\\/last_name\",[\"\\u0424\\u0430\\u043c\\u0438\\u043b\\u0438\\u044f \\u043d\\u0435 \\u043c\\u043e\\u0436\\u0435\\u0442 \\u0441\\u043e\\u0434\\u0435\\u0440\\u0436\\u0430\\u0442\\u044c \\u0441\\u0438\\u043c\\u0432\\u043e\\u043b\\u044b _\"]]","type":null}
         */
        val errorDto = json.convertToError()


        // The request body and URL come from the raw OkHttp request behind the response, so the
        // exception records exactly what was sent.
        val exception = SignUpException(
                title = "SignUpException ${errorDto.status} ${errorDto.message}",
                requestBody = throwable.response()!!.raw().request.body.bodyToString(),
                type = errorDto.type ?: "",
                className = "SignUpFacadeImpl",
                stackTrace = throwable.toString(),
                url = throwable.response()!!.raw().request.url.toString(),
                code = errorDto.status.toString(),
                messageError = json,
                message = if (errorDto.type == null) {
                    // With no type in the body, the generic error field is used, or an empty
                    // message if that is absent too.
                    errorDto.error ?: ""
                } else {
                    // "validation_failed" takes the first entry of errors, e.g. the field message
                    // for data.last_name in the sample above; any other type uses displayMessage.
                    when (errorDto.type) {
                        "validation_failed" -> errorDto.errors[0].message
                        else -> errorDto.displayMessage
                    }
                }
        )

        return exception
    }

    /**
     * Counts completed write passes of the current upload body; it is reset when each upload
     * request is built and shared by every upload made through this instance.
     */
    var progressMain = 0
    /**
     * Only HTTP failures are converted; network or mapping errors pass through unchanged, so
     * callers may see either SignUpException or the original throwable.
     */
    private fun <T> Single<T>.unwrapDataOrError(): Single<T> {
        return this.onErrorResumeNext {
            if (it is HttpException) {
                Single.error(makeSignUpException(it))
            } else {
                Single.error(it)
            }
        }
    }


    private fun Completable.unwrapDataOrError(): Completable {
        return this.onErrorResumeNext {
            if (it is HttpException) {
                Completable.error(makeSignUpException(it))
            } else {
                Completable.error(it)
            }
        }
    }

    /**
     * Serializes a request body into a Buffer to read it as UTF-8; a null body or an IOException
     * while writing gives an empty string.
     */
    private fun RequestBody?.bodyToString(): String {
        return try {
            val buffer = Buffer()
            if (this != null)
                this.writeTo(buffer)
            else
                return ""
            buffer.readUtf8()
        } catch (e: IOException) {
            ""
        }
    }

    /**
     * Always returns a DTO: malformed JSON is caught, and Gson returns null for empty input, so
     * both fall back to parsing "{}", giving an object with default fields.
     */
    private fun String.convertToError(): HttpSignUpBodyError {
        return try {
            Gson().fromJson(this, HttpSignUpBodyError::class.java)
        } catch (e: JsonParseException) {
            null
        } ?: Gson().fromJson("{}", HttpSignUpBodyError::class.java)
    }


    /**
     * Key-value strings shared by the list mappers below; empty until getLocalization succeeds.
     */
    private val localization: MutableMap<String, String> = mutableMapOf()

    /**
     * Replaces, rather than merges, the map on each success: clear then putAll. Errors here are
     * not converted to SignUpException.
     */
    override fun getLocalization(serviceId: String): Completable {
        return mirandaApi.getLocalization(LocaleManager.supported.language, serviceId)
                .doOnSuccess {
                    // Clearing first keeps keys from a previous service id from leaking into the
                    // new one.
                    localization.clear()
                    localization.putAll(it)
                }
                .toCompletable()
    }


    /**
     * Each service entry becomes a City using the current localization map.
     */
    override fun getCities(): Single<List<City>> {
        return mirandaApi.getServices()
                .unwrapDataOrError()
                .map {
                    it.list.map { serviceResponse ->
                        serviceResponse.mapToCity(localization)
                    }
                }
    }

    /**
     * The response's data list goes through the list form of the brandCar mapper.
     */
    override fun getBrands(): Single<List<BrandCar>> {
        return mirandaApi.getBrands()
                .unwrapDataOrError()
                .map {
                    brandCar.asListMapper()(it.data)
                }
    }

    override fun getModels(id: Long): Single<List<ModelCar>> {
        return mirandaApi.getModels(id)
                .unwrapDataOrError()
                .map {
                    modelCar.asListMapper()(it.data)
                }
    }

    override fun getColors(): Single<List<ColorCar>> {
        return mirandaApi.getColors()
                .unwrapDataOrError()
                .map {
                    it.data.map { colorResponse ->
                        colorResponse.mapColor(localization)
                    }
                }
    }
    /**
     * Country entries are localized the same way as cities and colors, so results depend on the
     * map loaded at mapping time.
     */
    override fun getCountryList(): Single<List<CountryCar>> {
        return mirandaApi.getCountries()
                .unwrapDataOrError()
                .map { returnBody ->
                    val list = returnBody.data
                    list.map { carCountry ->
                        carCountry.mapCarCountry(localization)
                    }
                }
    }

    override fun getVehicleTypes(id: Long): Single<List<TypeCar>> {
        return mirandaApi.getVehicleTypes(id)
                .unwrapDataOrError()
                .map { returnBody ->
                    returnBody
                            .data
                            .map {
                                it.mapToVehicleType(localization)
                            }

                }
    }

    /**
     * Sends the firebase token, phone and service id in one request and maps the reply to
     * SignUpDriverInfo.
     */
    override fun createRequestForRegistration(firebaseToken: String, phoneNumber: String, serviceId: String): Single<SignUpDriverInfo> =
            driverRegistrationApi.createRequestForRegistration(RegistrationRequest(firebaseToken, phoneNumber, serviceId))
                    .unwrapDataOrError()
                    .map { signUpDriverInfo(it) }

    /**
     * Completes when the server accepts the request; no value is returned.
     */
    override fun getToken(phoneNumber: String, serviceId: String): Completable {
        return driverRegistrationApi.getToken(TokenRequest(phoneNumber, serviceId))
                .unwrapDataOrError()
    }

    /**
     * Exchanges the phone number and received code for a TokenSignUp.
     */
    override fun validateSmsCode(phoneNumber: String, smsCode: String): Single<TokenSignUp> {
        return driverRegistrationApi.validateSmsCode(ValidateSmsCodeRequest(phoneNumber, smsCode))
                .unwrapDataOrError()
                .map { tokenSignUp(it) }
    }

    override fun sendDriverInfo(signUpUser: SignUpUser): Completable {
        // The cast runs when this method is called, so a mismatched result type throws here
        // instead of through the returned Completable.
        val driverInfoRequest: DriverInfoRequest = driverInfoRequest(signUpUser) as DriverInfoRequest
        return driverRegistrationApi.sendDriverInfo(signUpUser.requestId, driverInfoRequest)
                .unwrapDataOrError()
    }

    /**
     * Each staged send uses signUpUser.requestId as the request identifier and its own request
     * type built from the same user.
     */
    override fun sendDriverInfoNameSurname(signUpUser: SignUpUser): Completable {
        val signUpDriverInfoNameSurname: DriverInfoNameSurnameRequest = signUpDriverInfoNameSurname(signUpUser) as DriverInfoNameSurnameRequest
        return driverRegistrationApi.sendDriverNameSurname(signUpUser.requestId, signUpDriverInfoNameSurname)
                .unwrapDataOrError()
    }

    override fun sendDriverInfoGenderBirthday(signUpUser: SignUpUser): Completable {
        val sendDriverInfoGenderBirthday: DriverInfoGenderBirthdayRequest = signUpDriverInfoGenderBirthday(signUpUser) as DriverInfoGenderBirthdayRequest
        return driverRegistrationApi.sendDriverInfoGenderBirthday(signUpUser.requestId, sendDriverInfoGenderBirthday)
                .unwrapDataOrError()
    }

    override fun sendDriverInfoModelNumberColor(signUpUser: SignUpUser): Completable {
        val sendDriverInfoModelNumberColor: DriverInfoModelNumberColorRequest = signUpDriverInfoModelNumberColor(signUpUser) as DriverInfoModelNumberColorRequest
        return driverRegistrationApi.sendDriverInfoModelNumberColor(signUpUser.requestId, sendDriverInfoModelNumberColor)
                .unwrapDataOrError()
    }

    /**
     * Builds the same DriverInfoRequest as sendDriverInfo but sends it to the finishing endpoint.
     */
    override fun finishRegistration(signUpUser: SignUpUser): Completable {
        val driverInfoRequest: DriverInfoRequest = driverInfoRequest(signUpUser) as DriverInfoRequest
        return driverRegistrationApi.finishRegistration(signUpUser.requestId, driverInfoRequest)
                .unwrapDataOrError()
    }

    override fun loadPhoto(file: File, token: String): Observable<CountingRequestResult<PhotoDownloadEntity>> =
            uploadAttachment(file, token)

    /**
     * The photo type's type field is sent as the upload category for this request id.
     */
    override fun getUploadToken(requestId: String, type: SignUpPhotoType): Single<SignUpPhoto> {
        return driverRegistrationApi.getUploadToken(requestId, type.type)
                .unwrapDataOrError()
                .map { signUpPhoto(it) }
    }

    /**
     * Unlike the calls above, this and the following methods skip unwrapDataOrError, so HTTP
     * failures arrive as raw HttpException.
     */
    override fun getDriverStatus(id: String): Single<SignInUserStatusEntity> {
        return driverRegistrationApi.getDriverStatus(id)
                .map { signInUserStatus(it) }

    }

    override fun getImage(imageId: String): Single<JsonObject> {
        return driverRegistrationApi.getImage(imageId)
    }

    override fun markRequest(requestId: String): Completable {
        return driverRegistrationApi.markRequest(requestId)
    }

    override fun checkCanceledRequests(signUpPhoneNumber: String): Single<List<SignUpDriverInfo>> {
        return driverRegistrationApi.checkCanceledRequests(signUpPhoneNumber)
                .map { signUpDriverInfo.asListMapper()(it) }

    }

    override fun getModelByBrandByModelId(modelId: Long): Single<BrandModelCar> {
        return mirandaApi.getBrandAndModelByModelId(modelId)
                .map { brandAndModel(it) }
    }

    /**
     * Resetting the counter before building the body makes the two-pass completion rule apply per
     * upload.
     */
    private fun createUploadRequest(file: File, token: String,progressEmitter: PublishSubject<Double>): Single<PhotoDownloadEntity> {
        progressMain = 0
        return driverRegistrationApi.loadPhoto(
                file.multipartBodyPart(createUploadRequestBody(file, progressEmitter)), token)
                .map {
                    downloadPhoto(it)
                }
    }

    /**
     * Wraps the JPEG body so every write reports bytesWritten and contentLength; the ratio is
     * pushed to the subject as progress.
     */
    private fun createUploadRequestBody(file: File,emitter: PublishSubject<Double>): RequestBody {
        return CountingRequestBody(file.getRequestImageBody()) { bytesWritten, contentLength ->
                    val progress = 1.0 * bytesWritten /  contentLength
                    emitter.onNext(progress)
                    // The body is written more than once per upload; complete after the second full pass
                    if (progress >= 1.0){
                        progressMain++
                    }
                    // Only the second finished pass completes the subject; later passes would push
                    // more values but not complete again.
                    if (progressMain == 2) {
                        emitter.onComplete()
                    }
                }
    }

    /**
     * Returns Progress values from the subject followed by one Completed value holding the
     * uploaded photo; the merged stream ends only after both the subject and the request have
     * completed.
     */
    fun uploadAttachment(file: File, token: String): Observable<CountingRequestResult<PhotoDownloadEntity>> {
        val subject = PublishSubject.create<Double>()
        val apiRequest = createUploadRequest(file, token,subject)
                .toObservable()
                .map<CountingRequestResult<PhotoDownloadEntity>> { CountingRequestResult.Completed(it) }

        // mergeWith subscribes to the subject before the request, so the hot subject already has
        // an observer when the body starts writing and no early progress is lost.
        return subject
                .map<CountingRequestResult<PhotoDownloadEntity>> { CountingRequestResult.Progress(it) }
                .mergeWith(apiRequest)
    }

    private fun File.getRequestImageBody(): RequestBody {
        // The file is sent as its raw bytes with an image/jpeg media type, whatever its real
        // format.
        return RequestBody.create("image/jpeg".toMediaTypeOrNull(), this)
    }

    private fun File.multipartBodyPart(requestImageBody: RequestBody): MultipartBody.Part {
        // Uses the form field name "file" and the file's own name as the part filename.
        return MultipartBody.Part.createFormData("file", this.name, requestImageBody)
    }


}
