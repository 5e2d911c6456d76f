package valvatra.mirandakotlin.ui.login.signup

import android.content.SharedPreferences
import io.reactivex.Single
import java.net.ConnectException
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import valvatra.data.exeption.SignUpException
import valvatra.mirandakotlin.R
import valvatra.mirandakotlin.core.BrandCar
import valvatra.mirandakotlin.core.ColorCar
import valvatra.mirandakotlin.core.CountryCar
import valvatra.mirandakotlin.core.Gender
import valvatra.mirandakotlin.core.ModelCar
import valvatra.mirandakotlin.core.RegistrationStatus
import valvatra.mirandakotlin.core.SignUpPhoto
import valvatra.mirandakotlin.core.SignUpPhotoStatus
import valvatra.mirandakotlin.core.SignUpPhotoType
import valvatra.mirandakotlin.core.TypeCar
import valvatra.mirandakotlin.core.UserRegistrationInfo
import valvatra.mirandakotlin.core.YearCar
import valvatra.mirandakotlin.core.getways.repositories.LocalStorage
import valvatra.mirandakotlin.core.interactors.utax.SignUpInteractor
import valvatra.mirandakotlin.ui.bases.BasePresenter
import valvatra.mirandakotlin.ui.login.signup.SignUpActivity.RegistrationState

/**
 * Drives the step-by-step driver sign-up. Each step writes its fields to the locally stored
 * sign-up user before sending it, so the stored user is both the draft and the input to each
 * request.
 */
class SignUpPresenter(
        val view: SignUpView,
        val interactor: SignUpInteractor,
        val sharedPreferences: SharedPreferences,
        val localStorage: LocalStorage
) : BasePresenter() {

    private fun loadColorList(): Single<List<ColorCar>> {
        return interactor.getColorList()
    }
    private fun loadCountryList(): Single<List<CountryCar>> {
        return interactor.getCountryList()
    }
    private fun loadVehicleTypes(modelId: Long): Single<List<TypeCar>> {
        return interactor.getVehicleTypes(modelId)
    }


    fun createRequestForRegistration(token: String) {
        disposables.add((interactor.createRequestForRegistration(token, localStorage.signUpUser!!.signUpPhoneNumber, localStorage.signUpUser!!.serviceId)).execute()
        {
            it.onSuccess {
                // compareImages is evaluated before setSignUpUser, so it merges against the images
                // stored before this response.
                localStorage.signUpUser = localStorage.signUpUser!!.copy(
                        status = it.status,
                        rejectionComment = it.rejectionComment,
                        driverLastName = it.driverLastName,
                        driverFirstName = it.driverFirstName,
                        driverMiddleName = it.driverMiddleName,
                        images = compareImages(it.images),
                        requestId = it.id,
                        driverGender = it.driverSex,
                        driverBirthDate = it.driverBirthDate,
                        vehicleNumber = it.vehicleNumber,
                        vehicleModelId = it.vehicleModelId,
                        vehicleColorId = it.vehicleColorId,
                        vehicleMaxPass = it.vehicleMaxPass,
                        vehicleCountryId = it.vehicleCountryId,
                        vehicleTypeId = it.vehicleTypeId,
                        vehicleYear = it.vehicleYear
                )
                // Runs only after the server data is saved, because the next state is derived
                // entirely from storage.
                checkSavedData()
            }
            it.onStart { view.onLoading() }
            it.onError { checkError(it) }
        })
    }
    
    internal fun checkSavedData() {
        val images = localStorage.signUpUser!!.images
        // DRIVER is counted together with both licence sides, so a lone driver photo is enough to
        // reopen the licence step.
        val imageDriverSize = images.filter { (it.type == SignUpPhotoType.DRIVER_LICENSE_FRONT || it.type == SignUpPhotoType.DRIVER_LICENSE_REAR) || it.type == SignUpPhotoType.DRIVER }.count { it.tokenId.isNotEmpty() }
        val imageRegistrationSize = images.filter { it.type == SignUpPhotoType.REGISTRATION_REAR || it.type == SignUpPhotoType.REGISTRATION_FRONT }.count { it.tokenId.isNotEmpty() }

        val nextState = when {
            localStorage.signUpUser!!.status == RegistrationStatus.PROCESSING -> RegistrationState.REGISTRATION_PROCESSING
            localStorage.signUpUser!!.status == RegistrationStatus.REJECTED -> RegistrationState.REGISTRATION_REJECTED
            localStorage.signUpUser!!.driverBirthDate == null -> RegistrationState.NAME_SURNAME
            localStorage.signUpUser!!.vehicleNumber == null -> RegistrationState.GENDER_BIRTHDAY
            localStorage.signUpUser!!.vehicleCountryId == null -> RegistrationState.MODEL_NUMBER_COLOR
            // The order of the branches decides which screen resumes. Server status wins first.
            // Then the first null field shows which form step is still open. Photo groups are
            // checked from the last group back to the first, so the furthest group with any
            // uploaded photo is the one reopened.
            images.count { it.tokenId.isEmpty() } == 12 -> RegistrationState.COUNTRY_YEAR
            images.any { (it.type == SignUpPhotoType.VEHICLE_INTERIOR_FRONT || it.type == SignUpPhotoType.VEHICLE_INTERIOR_REAR || it.type == SignUpPhotoType.VEHICLE_TRUNK) && it.tokenId.isNotEmpty() } -> RegistrationState.PHOTOS_INTERIOR
            images.any { (it.type == SignUpPhotoType.VEHICLE_FRONT || it.type == SignUpPhotoType.VEHICLE_REAR || it.type == SignUpPhotoType.VEHICLE_RIGHT_SIDE || it.type == SignUpPhotoType.VEHICLE_LEFT_SIDE) && it.tokenId.isNotEmpty() } -> RegistrationState.PHOTOS_VEHICLE
            imageRegistrationSize >= 1 -> RegistrationState.PHOTOS_REGISTRATION
            imageDriverSize >= 1 -> RegistrationState.PHOTOS_DRIVER_LICENSE
            else -> RegistrationState.NAME_SURNAME
        }
        view.onRegistrationState(nextState)
    }

    /**
     * An empty server list yields one placeholder per photo type, each with an empty token, so
     * checkSavedData treats all of them as not uploaded.
     */
    internal fun compareImages(updatedList: List<SignUpPhoto>): List<SignUpPhoto> {
        return if (updatedList.isEmpty())
            listOf(
                SignUpPhoto("0", false, " ", SignUpPhotoStatus.CREATED, "0", "", SignUpPhotoType.DRIVER),
                SignUpPhoto("0", false, " ", SignUpPhotoStatus.CREATED, "0", "", SignUpPhotoType.DRIVER_LICENSE_FRONT),
                SignUpPhoto("0", false, " ", SignUpPhotoStatus.CREATED, "0", "", SignUpPhotoType.DRIVER_LICENSE_REAR),
                SignUpPhoto("0", false, " ", SignUpPhotoStatus.CREATED, "0", "", SignUpPhotoType.REGISTRATION_FRONT),
                SignUpPhoto("0", false, " ", SignUpPhotoStatus.CREATED, "0", "", SignUpPhotoType.REGISTRATION_REAR),
                SignUpPhoto("0", false, " ", SignUpPhotoStatus.CREATED, "0", "", SignUpPhotoType.VEHICLE_FRONT),
                SignUpPhoto("0", false, "", SignUpPhotoStatus.CREATED, "0", "", SignUpPhotoType.VEHICLE_REAR),
                SignUpPhoto("0", false, " ", SignUpPhotoStatus.CREATED, "0", "", SignUpPhotoType.VEHICLE_RIGHT_SIDE),
                SignUpPhoto("0", false, " ", SignUpPhotoStatus.CREATED, "0", "", SignUpPhotoType.VEHICLE_LEFT_SIDE),
                SignUpPhoto("0", false, " ", SignUpPhotoStatus.CREATED, "0", "", SignUpPhotoType.VEHICLE_INTERIOR_FRONT),
                SignUpPhoto("0", false, " ", SignUpPhotoStatus.CREATED, "0", "", SignUpPhotoType.VEHICLE_INTERIOR_REAR),
                SignUpPhoto("0", false, " ", SignUpPhotoStatus.CREATED, "0", "", SignUpPhotoType.VEHICLE_TRUNK)
            )
        else
            localStorage.signUpUser!!.images
                    .flatMap { oldPhoto ->
                        val newPhoto = updatedList.firstOrNull { newPhoto -> newPhoto.type == oldPhoto.type }
                        listOf(newPhoto ?: oldPhoto.copy("0", false, status = SignUpPhotoStatus.CREATED, createdDate = "0", tokenId = ""))
                    }
    }

    fun refreshToken() {
        // Reuses the phone number and service id saved by getToken rather than taking new ones.
        disposables.add((interactor.getToken(localStorage.signUpUser!!.signUpPhoneNumber, localStorage.signUpUser!!.serviceId)).execute()
        {
            it.onStart { view.onRefreshTokenProgress() }
            it.onComplete { view.onTokenReceive() }
            it.onError {
                view.onRefreshTokenError()
                checkError(it)
            }
        })
    }

    fun getToken(phoneNumber: String, serviceId: String) {
        disposables.add((interactor.getToken(phoneNumber, serviceId)).execute()
        {
            it.onStart { view.onLoading() }
            it.onComplete {
                // Phone and service id are stored only once the token request completes, so a
                // failed request leaves the earlier values in place.
                localStorage.signUpUser = localStorage.signUpUser!!.copy(signUpPhoneNumber = phoneNumber, serviceId = serviceId)
                view.onTokenReceive()
                view.onNextState()
            }
            it.onError { checkError(it) }
        })
    }

    fun validateSmsCode(smsCode: String) {
        disposables.add((interactor.validateSmsCode(localStorage.signUpUser!!.signUpPhoneNumber, smsCode)).execute()
        {
            it.onStart { view.onLoading() }
            it.onSuccess {
                localStorage.signUpUser = localStorage.signUpUser!!.copy(
                                accessToken = it.accessToken
                        )
                saveUserToken(localStorage.signUpUser.signUpPhoneNumber, it.accessToken)
                // Runs only after the access token is stored, since the canceled-request check
                // follows a successful code check.
                checkCanceledRequests()
            }
            it.onError { checkError(it) }
        })
    }

    /**
     * Marks every saved entry inactive, removes any entry for this phone and appends it as the
     * only active one. Example: [(A,t1,true),(B,t2,false)] with (A,t3) becomes
     * [(B,t2,false),(A,t3,true)].
     */
    internal fun saveUserToken (phone: String, token: String) {
        val oldList = localStorage.registrationList
                .map {
                    UserRegistrationInfo(
                            it.phone,
                            it.token,
                            false
                    )
                }
        val newList = oldList
                .filter { it.phone != phone }
                .plus(
                        UserRegistrationInfo(
                                phone,
                                token,
                                true
                        )
                )
        localStorage.registrationList = newList
    }

    fun getSavedToken() {
        val list = localStorage.registrationList
                .map {
                    UserRegistrationInfo(
                            it.phone,
                            it.token,
                            false
                    )
                }
    }

    internal fun checkCanceledRequests() {
        disposables.add(interactor.checkCanceledRequests(localStorage.signUpUser!!.signUpPhoneNumber).execute()
        {
            it.onSuccess {
                // An empty result continues past code validation. Otherwise the view is called
                // once per canceled request, and the mapped results are discarded.
                if (it.isEmpty()) view.onValidateSmsCode()
                else it.map(view::onCheckCanceledRequest)
            }
            it.onError { checkError(it) }
        })
    }

    internal fun checkError(error: Throwable) {
        when (error) {
            is SignUpException -> {
                // Matched against the exact message text, so any change to that wording falls
                // through to the generic branch.
                when (error.message) {
                    "Not authorized verification code" -> view.onSmsCodeValidation()
                    else -> view.onError(error.message)
                }
            }
            is ConnectException,
            is SocketTimeoutException,
            is UnknownHostException -> {
                view.onError(R.string.internet_error)
            }
            else -> view.onError(error.message.toString())
        }
    }

    private fun sendDriverInfo() {
        disposables.add(interactor.sendDriverInfo(localStorage.signUpUser!!).execute()
        {
            it.onComplete { view.onSendDriverInfo() }
            it.onError { checkError(it) }
        })
    }

    fun saveNameSurname(
            surname: String,
            name: String,
            patronymic: String) {
        // Saved before the request is sent, so the local draft keeps the entered values even when
        // sending fails.
        localStorage.signUpUser = (localStorage.signUpUser!!.copy(
                driverFirstName = name,
                driverLastName = surname,
                driverMiddleName = patronymic
        ))
        disposables.add(interactor.sendDriverInfoNameSurname(localStorage.signUpUser).execute {
            it.onStart { view.onLoading() }
            it.onComplete { view.onNextState() }
            it.onError { checkError(it) }
        })
    }

    fun saveGenderBirthday(gender: Gender, birthday: String) {
        localStorage.signUpUser = localStorage.signUpUser!!.copy(
                driverBirthDate = birthday,
                driverGender = gender.gender
        )
        disposables.add(interactor.sendDriverInfoGenderBirthday(localStorage.signUpUser).execute {
            it.onStart { view.onLoading() }
            it.onComplete { view.onNextState() }
            it.onError { checkError(it) }
        })
    }

    fun saveModelNumberColor(
            vehicleNumber: String,
            brandCar: BrandCar,
            modelCar: ModelCar,
            colorCar: ColorCar) {
        // latin number
        val handledVehicleNumber = replaceCyrillicByLatin(vehicleNumber)

        localStorage.signUpUser = localStorage.signUpUser!!.copy(
                vehicleColorId = colorCar.id,
                vehicleBrandId = brandCar.id,
                vehicleModelId = modelCar.id,
                vehicleNumber = handledVehicleNumber
        )
        disposables.add(interactor.sendDriverInfoModelNumberColor(localStorage.signUpUser).execute {
            it.onStart { view.onLoading() }
            it.onComplete { view.onNextState() }
            it.onError { checkError(it) }
        })
    }

    private fun replaceCyrillicByLatin(text: String): String {
        val replacements = arrayOf('\u0410', '\u0412', '\u0421', '\u0415', '\u041d', '\u0406', '\u041a', '\u041c', '\u041e', '\u0420', '\u0422', '\u0425')
        val exchange = arrayOf("A", "B", "C", "E", "H", "I", "K", "M", "O", "P", "T", "X")
        val sb = StringBuilder()
        text.forEach {
            if (replacements.indexOf(it) != -1) {
                sb.append(exchange[replacements.indexOf(it)])
            } else {
                sb.append(it)
            }
        }
        return sb.toString()
    }

    fun saveCountryYear(
            passengerNumber: String,
            country: CountryCar,
            type: TypeCar?,
            year: YearCar) {
        // The loading state is shown before parsing, so a non-numeric or empty passengerNumber
        // throws NumberFormatException from toLong() after onLoading and before anything is saved.
        view.onLoading()
        localStorage.signUpUser = localStorage.signUpUser!!.copy(
                vehicleMaxPass = passengerNumber.toLong(),
                vehicleCountryId = country.id,
                vehicleTypeId = type?.id,
                vehicleYear = year.name
        )
        // Sends the whole stored user rather than a step-specific subset.
        sendDriverInfo()
    }

    fun getDriverPhoto() {
        val driverPhotos = localStorage.signUpUser!!.images
                .filter { it.type == SignUpPhotoType.DRIVER || it.type == SignUpPhotoType.DRIVER_LICENSE_FRONT || it.type == SignUpPhotoType.DRIVER_LICENSE_REAR }
        view.onPhotosTypeLoad(driverPhotos)
    }

    fun getRegistration() {
        val registrationPhotos = localStorage.signUpUser!!.images
                .filter { it.type == SignUpPhotoType.REGISTRATION_FRONT || it.type == SignUpPhotoType.REGISTRATION_REAR }
        view.onPhotosTypeLoad(registrationPhotos)
    }

    fun getVehiclePhotos() {
        val driverPhotos = localStorage.signUpUser!!.images
                .filter { it.type == SignUpPhotoType.VEHICLE_FRONT || it.type == SignUpPhotoType.VEHICLE_REAR || it.type == SignUpPhotoType.VEHICLE_RIGHT_SIDE || it.type == SignUpPhotoType.VEHICLE_LEFT_SIDE }
        view.onPhotosTypeLoad(driverPhotos)
    }

    fun getVehicleInteriorPhotos() {
        val driverPhotos = localStorage.signUpUser!!.images
                .filter { it.type == SignUpPhotoType.VEHICLE_INTERIOR_FRONT || it.type == SignUpPhotoType.VEHICLE_INTERIOR_REAR || it.type == SignUpPhotoType.VEHICLE_TRUNK }
        view.onPhotosTypeLoad(driverPhotos)
    }

    fun getRejectedDriverPhoto() {
        val rejectedPhotos = ArrayList<SignUpPhoto>()
        // Adds every current image whose type matches a rejected one. A rejected type listed twice
        // adds its images twice.
        localStorage.signUpUser!!.rejectedImages.map { user ->
            localStorage.signUpUser!!.images.filter {
                user.type == it.type
            }.map(rejectedPhotos::add)
        }
        view.onPhotosTypeLoad(rejectedPhotos)
    }

    fun saveDriverInterior() {
        finishRegistration()
    }

    private fun finishRegistration() {
        disposables.add(interactor.finishRegistration(localStorage.signUpUser!!).execute {
            it.onComplete { view.onFinishRegistration() }
            it.onError { checkError(it) }
        })
    }

    fun getPhotosState(state: RegistrationState) {
        when (state) {
            RegistrationState.PHOTOS_DRIVER_LICENSE -> getDriverPhoto()
            RegistrationState.PHOTOS_REGISTRATION -> getRegistration()
            RegistrationState.PHOTOS_VEHICLE -> getVehiclePhotos()
            else -> {}
        }
    }

    fun getSavedModelBrandColor() {
        val modelID = localStorage.signUpUser!!.vehicleModelId
        if (modelID != null) getModelByBrandByModelId(modelID)
        // Color lookup runs whether or not a model id is stored.
        getColorById()
    }

    private fun getModelByBrandByModelId(id: Long): Boolean {
        return disposables.add(interactor.getModelByBrandByModelId(id).execute {
            it.onSuccess {
                view.onItemShow(it.brand)
                view.onItemShow(it.model)
            }
            it.onError { checkError(it) }
        })
    }

    private fun getColorById(): Boolean {
        return disposables.add(loadColorList().execute {
            it.onSuccess {
                // Shows nothing if no color is stored or the stored id is not in the loaded list.
                val colorId = localStorage.signUpUser!!.vehicleColorId ?: return@onSuccess
                val colorById = it.firstOrNull { it.id == colorId }
                val itemShow = colorById ?: return@onSuccess
                view.onItemShow(itemShow)
            }
            it.onError { checkError(it) }
        })
    }

    fun getCountry() {
        disposables.add(loadCountryList().execute {
            it.onSuccess {
                val countryId = localStorage.signUpUser!!.vehicleCountryId
                if (countryId != null) {
                    val countryById = it.firstOrNull { it.id == countryId }
                    if (countryById != null) view.onItemShow(countryById)
                }
                val modelID = localStorage.signUpUser!!.vehicleModelId
                // Vehicle types are requested only after countries load. A missing model id is
                // sent as 0.
                getVehicleType(modelID ?: 0)
            }
            it.onError { checkError(it) }

        })
    }

    fun getVehicleType(id: Long) {
        disposables.add(loadVehicleTypes(id).execute {
            it.onSuccess {
                val vehicleTypeId = localStorage.signUpUser!!.vehicleTypeId
                if (vehicleTypeId != null) {
                    val carTypeById = it.firstOrNull { it.id == vehicleTypeId }
                    if (carTypeById != null) view.onItemShow(carTypeById)
                }
                // Reports true when the server returns no vehicle types for this model.
                view.onHideVehicleType(it.isEmpty())
            }
            it.onError { checkError(it) }
        })
    }

    fun initRejectedPhotos() {
        // Takes a snapshot of the photos flagged rejected at this moment. Later changes to images
        // do not update rejectedImages until this runs again.
        val rejectedPhotos = localStorage.signUpUser!!.images.filter { it.isRejected }
        localStorage.signUpUser = localStorage.signUpUser!!.copy(
                rejectedImages = rejectedPhotos
        )
        view.onPhotosTypeLoad(localStorage.signUpUser.rejectedImages)
    }
}
