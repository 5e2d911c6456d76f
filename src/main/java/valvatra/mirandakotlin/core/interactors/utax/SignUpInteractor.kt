/*
 * Serves the driver sign-up screens by passing each request straight to the sign-up facade and
 * returning its RxJava result unchanged. Brands and countries are the exceptions: each is cached
 * in memory after its first successful load and served from that cache afterwards. Because the
 * class is annotated as a singleton, those caches are shared by every caller that gets this
 * instance. searchBrand reads only the brand cache, so getBrands must have emitted before
 * searching returns anything.
 */
package valvatra.mirandakotlin.core.interactors.utax

import com.google.gson.JsonObject

import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Single

import java.io.File

import javax.inject.Inject
import javax.inject.Singleton

import valvatra.mirandakotlin.core.BrandCar
import valvatra.mirandakotlin.core.BrandModelCar
import valvatra.mirandakotlin.core.City
import valvatra.mirandakotlin.core.ColorCar
import valvatra.mirandakotlin.core.CountryCar
import valvatra.mirandakotlin.core.ModelCar
import valvatra.mirandakotlin.core.PhotoDownloadEntity
import valvatra.mirandakotlin.core.SignUpDriverInfo
import valvatra.mirandakotlin.core.SignUpPhoto
import valvatra.mirandakotlin.core.SignUpPhotoType
import valvatra.mirandakotlin.core.SignUpUser
import valvatra.mirandakotlin.core.TokenSignUp
import valvatra.mirandakotlin.core.TypeCar
import valvatra.mirandakotlin.core.getways.SignUpFacade
import valvatra.mirandakotlin.core.getways.progress.CountingRequestResult
import valvatra.mirandakotlin.core.getways.repositories.LocalStorage

@Singleton
class SignUpInteractor @Inject constructor(
        private val networkFacade: SignUpFacade,
        private val localStorage: LocalStorage
) {

    /**
     * Brand cache filled by getBrands. An empty list counts as "not loaded", so if the server
     * returns no brands, every call fetches again.
     */
    private var brandList: List<BrandCar> = listOf()

    /**
     * Country cache filled by getCountryList. As with brands, an empty list means the next call
     * goes back to the network.
     */
    private var countries: List<CountryCar> = listOf()

    fun getCities(): Single<List<City>> {
        return networkFacade.getCities()
    }

    fun getBrands(): Single<List<BrandCar>> {
        // The Single is cold, so the cache is assigned only when a subscriber receives a
        // successful result. A failed load leaves the cache empty. Two subscriptions made before
        // the first load finishes each hit the network.
        return if (brandList.isEmpty())
            loadBrands().map { brandList = it; brandList } else Single.just(brandList)
    }

    private fun loadBrands(): Single<List<BrandCar>> {
        return networkFacade.getBrands()
    }

    /**
     * Works synchronously on the cached brands with a case-insensitive substring match. Example:
     * "bm" matches "BMW". It returns an empty list until getBrands has succeeded, and an empty
     * query matches every cached brand.
     */
    fun searchBrand(searchQuery: String): List<BrandCar> {
        return brandList.filter { it.name.contains(searchQuery, true) }
    }

    fun getModels(id: Long): Single<List<ModelCar>> {
        return networkFacade.getModels(id)
    }

    fun getColorList(): Single<List<ColorCar>> {
        return networkFacade.getColors()
    }

    fun getCountryList(): Single<List<CountryCar>> {
        // Same caching rule as getBrands: the cache is written only on a successful emission,
        // otherwise the cached list is returned without a request.
        return if (countries.isEmpty())
            networkFacade.getCountryList().map { countries = it; countries }
        else Single.just(countries)
    }

    fun getVehicleTypes(id: Long): Single<List<TypeCar>> {
        return networkFacade.getVehicleTypes(id)
    }

    fun createRequestForRegistration(firebaseToken: String, phoneNumber: String, serviceId: String):
            Single<SignUpDriverInfo> {
        return networkFacade.createRequestForRegistration(firebaseToken, phoneNumber, serviceId)
    }

    fun getToken(phoneNumber: String, serviceId: String): Completable {
        return networkFacade.getToken(phoneNumber, serviceId)
    }

    fun validateSmsCode(phoneNumber: String, smsCode: String): Single<TokenSignUp> {
        return networkFacade.validateSmsCode(phoneNumber, smsCode)
    }

    fun sendDriverInfo(signUpUser: SignUpUser): Completable {
        return networkFacade.sendDriverInfo(signUpUser)
    }

    fun loadPhoto(file: File, token: String): Observable<CountingRequestResult<PhotoDownloadEntity>> =
            networkFacade.loadPhoto(file, token)

    fun getUploadToken(requestId: String, type: SignUpPhotoType): Single<SignUpPhoto> =
            networkFacade.getUploadToken(requestId, type)

    fun getImage(imageId: String): Single<JsonObject> = networkFacade.getImage(imageId)
    fun finishRegistration(signUpUser: SignUpUser): Completable = networkFacade.finishRegistration(signUpUser)

    fun sendDriverInfoNameSurname(signUpUser: SignUpUser): Completable {
        return networkFacade.sendDriverInfoNameSurname(signUpUser)
    }

    fun sendDriverInfoGenderBirthday(signUpUser: SignUpUser): Completable {
        return networkFacade.sendDriverInfoGenderBirthday(signUpUser)
    }

    fun sendDriverInfoModelNumberColor(signUpUser: SignUpUser): Completable {
        return networkFacade.sendDriverInfoModelNumberColor(signUpUser)
    }

    fun markRequest(requestId: String): Completable = networkFacade.markRequest(requestId)

    fun checkCanceledRequests(signUpPhoneNumber: String): Single<List<SignUpDriverInfo>>{
       return networkFacade.checkCanceledRequests(signUpPhoneNumber)
    }
    fun getModelByBrandByModelId(modelId: Long): Single<BrandModelCar> {
        return networkFacade.getModelByBrandByModelId(modelId)
    }
}
