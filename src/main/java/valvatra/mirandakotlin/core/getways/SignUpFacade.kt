/*
 * Covers driver sign-up. A registration request is created or checked by phone number, an SMS code
 * is validated, and driver details are sent in parts. Photos are uploaded with per-request tokens,
 * reference lists of cities, brands, models, colors, countries and vehicle types are loaded, and
 * registration is finished.
 */
package valvatra.mirandakotlin.core.getways

import com.google.gson.JsonObject

import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Single

import java.io.File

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
import valvatra.mirandakotlin.core.getways.progress.CountingRequestResult

interface SignUpFacade {

    /**
     * Takes a Firebase token, a phone number and a service id, and returns the created request as
     * SignUpDriverInfo.
     */
    fun createRequestForRegistration(firebaseToken: String, phoneNumber: String, serviceId: String): Single<SignUpDriverInfo>

    /**
     * Returns a list, which may be empty, of earlier requests for the phone number.
     */
    fun checkCanceledRequests(signUpPhoneNumber: String): Single<List<SignUpDriverInfo>>

    fun markRequest(requestId: String): Completable

    /**
     * Results are wrapped in CountingRequestResult and delivered as an Observable, so one upload
     * can emit several values.
     */
    fun loadPhoto(file: File, token: String): Observable<CountingRequestResult<PhotoDownloadEntity>>

    /**
     * Each token is tied to both a request id and a photo type.
     */
    fun getUploadToken(requestId: String, type: SignUpPhotoType): Single<SignUpPhoto>

    fun getLocalization(serviceId: String): Completable

    /**
     * getToken only completes. The token itself comes from validateSmsCode with the phone number
     * and SMS code.
     */
    fun getToken(phoneNumber: String, serviceId: String): Completable

    fun validateSmsCode(phoneNumber: String, smsCode: String): Single<TokenSignUp>

    fun sendDriverInfo(signUpUser: SignUpUser): Completable

    /**
     * Driver details can be sent whole with sendDriverInfo or in parts through these three calls,
     * each taking the same SignUpUser.
     */
    fun sendDriverInfoNameSurname(signUpUser: SignUpUser): Completable

    fun sendDriverInfoGenderBirthday(signUpUser: SignUpUser): Completable

    fun sendDriverInfoModelNumberColor(signUpUser: SignUpUser): Completable

    fun getDriverStatus(id: String): Single<SignInUserStatusEntity>

    fun getImage(imageId: String): Single<JsonObject>

    fun getCities():Single<List<City>>

    fun getBrands():Single<List<BrandCar>>

    fun getColors():Single<List<ColorCar>>

    /**
     * Models are looked up by a Long brand-related id, and vehicle types likewise by a Long id.
     */
    fun getModels(id: Long):Single<List<ModelCar>>

    fun getModelByBrandByModelId(modelId: Long):Single<BrandModelCar>

    fun getCountryList(): Single<List<CountryCar>>

    fun getVehicleTypes(id: Long):Single<List<TypeCar>>

    /**
     * Completes the registration with the full SignUpUser and returns no value.
     */
    fun finishRegistration(signUpUser: SignUpUser): Completable


}
