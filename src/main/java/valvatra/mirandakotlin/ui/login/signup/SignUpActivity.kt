/*
 * Runs a step-by-step driver sign-up form in which a ViewFlipper shows one page per
 * RegistrationState and the field state decides which check and which presenter call the Next
 * button uses. Every text watcher, picker result and photo result leads to validateState. It
 * recomputes whether the current step is complete, colors the button, and binds that step's
 * presenter action as the button's click listener. The presenter answers through SignUpView
 * callbacks such as onSendDriverInfo, onNextState and onPhotosTypeLoad, which advance the step
 * with changeState or reload the photo list, and back navigation walks the same chain in reverse.
 * Answers saved in localStorage.signUpUser refill earlier pages when the activity resumes at a
 * later step, and the step survives recreation through the saved-instance bundle.
 */
package valvatra.mirandakotlin.ui.login.signup

import android.app.DatePickerDialog
import android.content.Intent
import android.content.SharedPreferences
import android.os.Build
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.MenuItem
import android.view.View
import android.widget.Toast
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.firebase.messaging.FirebaseMessaging
import io.reactivex.disposables.CompositeDisposable
import java.io.Serializable
import java.util.Calendar
import javax.inject.Inject
import kotlin.math.max
import kotlinx.android.synthetic.main.activity_sign_up.*
import valvatra.data.LocalStorageImpl
import valvatra.mirandakotlin.MirandaApplication
import valvatra.mirandakotlin.R
import valvatra.mirandakotlin.core.BrandCar
import valvatra.mirandakotlin.core.City
import valvatra.mirandakotlin.core.ColorCar
import valvatra.mirandakotlin.core.CountryCar
import valvatra.mirandakotlin.core.Gender
import valvatra.mirandakotlin.core.ModelCar
import valvatra.mirandakotlin.core.RegistrationStatus
import valvatra.mirandakotlin.core.SelectableItem
import valvatra.mirandakotlin.core.SignUpDriverInfo
import valvatra.mirandakotlin.core.SignUpPhoto
import valvatra.mirandakotlin.core.SignUpPhotoStatus
import valvatra.mirandakotlin.core.SignUpPhotoType
import valvatra.mirandakotlin.core.TypeCar
import valvatra.mirandakotlin.core.YearCar
import valvatra.mirandakotlin.core.utils.LocaleManager
import valvatra.mirandakotlin.di.components.DaggerSignUpComponent
import valvatra.mirandakotlin.di.components.SignUpComponent
import valvatra.mirandakotlin.di.modules.SignUpModule
import valvatra.mirandakotlin.mapping.getItemNameByType
import valvatra.mirandakotlin.ui.bases.BaseActivity
import valvatra.mirandakotlin.ui.login.LoginActivity
import valvatra.mirandakotlin.ui.login.signup.adapters.PhotoDownloadAdapter
import valvatra.mirandakotlin.ui.login.signup.adapters.ProgressSignUpAdapter
import valvatra.mirandakotlin.ui.login.signup.policy.PolicyPrivacyActivity
import valvatra.mirandakotlin.ui.login.signup.search.SearchDialog
import valvatra.mirandakotlin.utils.textColor

@Deprecated("Use WebSignUpActivity instead")
class SignUpActivity : BaseActivity(), SignUpView, SearchDialog.Callbacks {
    /**
     * Read from the EXTRA_PLACE_CALL extra in onOptionsItemSelected: with FROM_PUSH, the
     * rejected-flow home button relaunches LoginActivity as a fresh task instead of only
     * finishing. Being Serializable lets it travel as an Intent extra.
     */
    enum class PlaceCallMethod : Serializable {
        FROM_PUSH
    }

    /**
     * Filled by component.inject at the very start of onCreate, so none of these fields may be
     * touched earlier, including the font-size lookup that follows the injection.
     */
    @Inject lateinit var presenter: SignUpPresenter
    /**
     * Its signUpUser holds the driver's saved answers and uploaded images; the fill methods read
     * it to restore fields, and validatePhotos and validateReloadPhotos read its image statuses.
     */
    @Inject lateinit var localStorage: LocalStorageImpl
    @Inject lateinit var sharedPreferences: SharedPreferences

    /**
     * Created in initProgressBar, which onCreate calls before anything else that calls reset on
     * it.
     */
    private lateinit var progressSignUpAdapter: ProgressSignUpAdapter
    /**
     * Not set until the first photo list arrives in initPhotosState, which builds a new adapter on
     * every call.
     */
    private lateinit var photoDownloadAdapter: PhotoDownloadAdapter
    /**
     * Cleared in onDestroy.
     */
    private val disposable = CompositeDisposable()
    /**
     * Built once by initDateDialog and reused on every tap of the birthday row.
     */
    private lateinit var dateDialog: DatePickerDialog
    /**
     * Machine form of the birth date sent to the presenter, kept apart from the display text in
     * the birthday field; for example, picking 5 March 1990 stores "1990-03-05".
     */
    private var birthdayDate: String? = null
    /**
     * Selections set by showInfo from the search dialogs. The validators check them for null, and
     * the click actions in validateState read them with !! only after those checks pass.
     */
    private var city: City? = null
    private var gender: Gender? = null
    private var countryCar: CountryCar? = null
    private var vehicleTypeCar: TypeCar? = null
    private var brandCar: BrandCar? = null
    private var modelCar: ModelCar? = null
    private var colorCar: ColorCar? = null
    private var yearCar: YearCar? = null
    /**
     * Set by onHideVehicleType; when true, the COUNTRY_YEAR step no longer requires a vehicle
     * type.
     */
    private var isVehicleCarEmpty = false
    /**
     * Current step. For the first six states the code uses ordinal as the ViewFlipper child index,
     * so showNext and showPrevious must stay in step with it; all photo states share the
     * PHOTOS_DRIVER_LICENSE child.
     */
    private var state = RegistrationState.CITY_AND_PHONE_NUMBER

    override val layoutId: Int
        get() = R.layout.activity_sign_up
    override val needsToken = false
    /**
     * Built when the activity object is constructed, so MirandaApplication.graph must already
     * exist by then; the module receives this activity.
     */
    val component: SignUpComponent = DaggerSignUpComponent.builder()
            .signUpModule(SignUpModule(this))
            .appComponent(MirandaApplication.graph).build()

    /**
     * Order matters here: injection must come first because the theme depends on
     * sharedPreferences, and setTheme must run before super.onCreate so the views use the chosen
     * theme.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        component.inject(this)
        setTheme(
            when (sharedPreferences.getInt("FONT_SIZE", 1)) {
                0 -> R.style.AppThemeSmall
                1 -> R.style.AppThemeMiddle
                else -> R.style.AppThemeBig
            })
        super.onCreate(savedInstanceState)
        val extras = intent.extras
        // Null when the screen is opened without a SIGN_UP extra, which leads to the elvis branch
        // below.
        val message = extras?.getSerializable("SIGN_UP") as SignUpMessage?
        message?.let {
            when (it.event) {
                RegistrationStatus.REJECTED -> {
                    // For a rejected registration the push token is fetched asynchronously and the
                    // registration request is rebuilt with it. If the token task fails, no request
                    // is made.
                    FirebaseMessaging.getInstance().token
                            .addOnCompleteListener { task ->
                                if (task.isSuccessful) {
                                    presenter.getSavedToken()
                                    presenter.createRequestForRegistration(task.result!!)
                                }
                            }
                }
                else -> {
                    // Any other event restarts the form at the first page.
                    state = RegistrationState.CITY_AND_PHONE_NUMBER
                    viewFlipper.displayedChild = RegistrationState.CITY_AND_PHONE_NUMBER.ordinal
                }
            }
        } ?: viewFlipper.setVisibility(View.VISIBLE)
        toolbar.setTitleTextColor(ContextCompat.getColor(this, R.color.whiteColor))
        setSupportActionBar(toolbar)
        supportActionBar?.apply {
            setDisplayHomeAsUpEnabled(true)
            setDisplayShowTitleEnabled(true)
            setTitle(R.string.registration_toolbar_title)
        }
        initProgressBar()
        initCityAndPhoneNumberState()
        initPhoneNumberView()
        initNameSurnameView()
        initGenderBirthdayView()
        initBrandModelView()
        initCountryModelView()
        // Asks for the driver photo list whatever the starting step, so the photo page is
        // populated early.
        presenter.getDriverPhoto()
        // A restored step overrides whatever the SIGN_UP message chose; onRegistrationState then
        // refills the earlier pages from saved data.
        savedInstanceState?.let {
            state = it.getSerializable(EXTRA_STATE) as RegistrationState
            viewFlipper.displayedChild = state.ordinal
            onRegistrationState(state)
        }
    }

    /**
     * Does not call super, so the system back key steps backward through the form; the screen
     * closes only through the finish call inside updatePreviousState.
     */
    override fun onBackPressed() {
        updatePreviousState()
    }

    /**
     * Entry point for jumping straight to a step, used by the presenter and by state restore. It
     * wipes every field, then refills the data of all earlier pages, so the further the step, the
     * more fill calls run. The four photo states and the rejected state all show the
     * PHOTOS_DRIVER_LICENSE page and differ only in which photo list the presenter loads.
     */
    override fun onRegistrationState(state: RegistrationState) {
        resetViews()
        this.state = state
        when (state) {
            // The first two steps keep whatever child is displayed.
            RegistrationState.CITY_AND_PHONE_NUMBER,
            RegistrationState.PHONE_CODE -> {
            }
            RegistrationState.NAME_SURNAME -> {
                fillNameSurname()
                viewFlipper.displayedChild = state.ordinal
            }
            RegistrationState.GENDER_BIRTHDAY -> {
                fillNameSurname()
                fillGenderBirthday()
                viewFlipper.displayedChild = state.ordinal
            }
            RegistrationState.MODEL_NUMBER_COLOR -> {
                fillNameSurname()
                fillGenderBirthday()
                fillBrandModel()
                viewFlipper.displayedChild = state.ordinal
            }
            RegistrationState.COUNTRY_YEAR -> {
                fillNameSurname()
                fillGenderBirthday()
                fillBrandModel()
                fillCountryYear()
                viewFlipper.displayedChild = state.ordinal
            }
            RegistrationState.PHOTOS_DRIVER_LICENSE -> {
                fillNameSurname()
                fillGenderBirthday()
                fillBrandModel()
                fillCountryYear()
                presenter.getDriverPhoto()
                viewFlipper.displayedChild = RegistrationState.PHOTOS_DRIVER_LICENSE.ordinal
            }
            RegistrationState.PHOTOS_REGISTRATION -> {
                fillNameSurname()
                fillGenderBirthday()
                fillBrandModel()
                fillCountryYear()
                presenter.getRegistration()
                viewFlipper.displayedChild = RegistrationState.PHOTOS_DRIVER_LICENSE.ordinal
            }
            RegistrationState.PHOTOS_VEHICLE -> {
                fillNameSurname()
                fillGenderBirthday()
                fillBrandModel()
                fillCountryYear()
                presenter.getVehiclePhotos()
                viewFlipper.displayedChild = RegistrationState.PHOTOS_DRIVER_LICENSE.ordinal
            }
            RegistrationState.PHOTOS_INTERIOR ->  {
                fillNameSurname()
                fillGenderBirthday()
                fillBrandModel()
                fillCountryYear()
                presenter.getVehicleInteriorPhotos()
                viewFlipper.displayedChild = RegistrationState.PHOTOS_DRIVER_LICENSE.ordinal
            }
            // Rejected flow: loads the rejected photos, replaces the titles with the reload text
            // and the stored rejection comment, and binds the Next button. Because this state
            // falls in the else branch of validateState, the button is gated by
            // validateReloadPhotos.
            RegistrationState.REGISTRATION_REJECTED -> {
                presenter.initRejectedPhotos()
                presenter.getRejectedDriverPhoto()
                viewFlipper.displayedChild = RegistrationState.PHOTOS_DRIVER_LICENSE.ordinal
                titleDownload.text = getString(R.string.reload_photo)
                titleDescription.text = localStorage.signUpUser?.rejectionComment
                supportActionBar?.setTitle(R.string.registration_toolbar_edit_profile)
                supportActionBar?.setDisplayHomeAsUpEnabled(true)
                validateState()
            }
            RegistrationState.REGISTRATION_PROCESSING -> {
                // Leaves for the finish screen; the lines after this when still run on the
                // finishing activity.
                startFinishActivity()
            }
        }

        // Runs for every step. It makes the pages visible, moves the progress bar and brings back
        // the Next button in case onLoading had hidden it.
        viewFlipper.setVisibility(View.VISIBLE)
        progressSignUpAdapter.reset(state)
        showNextButton()
    }

    /**
     * Clears both the displayed texts and the matching selections, so no stale pick survives a
     * jump between steps. City, phone number, SMS code and isVehicleCarEmpty are left untouched.
     * Each setText triggers the text watchers and so validateState.
     */
    private fun resetViews() {
        surname.setText("")
        name.setText("")
        patronymic.setText("")
        birthday.setText("")
        vehicleNumber.setText("")
        brandCarText.setText("")
        modelCarText.setText("")
        modelCarText.setText("")
        colorText.setText("")
        countryText.setText("")
        vehicleTypeText.setText("")
        genderText.setText("")
        passengersNumber.setText("")
        yearDropDown.setText("")

        gender = null
        birthdayDate = null
        vehicleTypeCar = null
        countryCar = null
        brandCar = null
        modelCar = null
        colorCar = null
        yearCar = null
    }

    private fun fillNameSurname() {
        // Does nothing when no sign-up user is stored.
        localStorage.signUpUser?.apply {
            surname.setText(driverLastName)
            name.setText(driverFirstName)
            patronymic.setText(driverMiddleName)
        }
    }

    private fun fillGenderBirthday() {
        localStorage.signUpUser?.apply {
            driverSex?.let {
                // Rebuilds a Gender selection from the saved driverSex with a fixed id of "1".
                // When driverSex is null, gender stays null from resetViews and the label is set
                // to null.
                this@SignUpActivity.gender = Gender(id = "1", name = it.nameGender,
                    state = SelectableItem.State.UNCHECKED_ITEM, gender = it)
            }
            genderText.text = this@SignUpActivity.gender?.getItemNameByType(genderText.context)
            genderText.textColor(R.color.black_353D4D)
            // The stored date is taken as is, so validateGenderBirthdayState passes whenever a
            // date was saved.
            birthdayDate = driverBirthDate
            birthday.setText(driverBirthDate)
        }
    }

    private fun fillBrandModel() {
        // Brand, model and color come back from the presenter rather than being read here; only
        // the plate number is restored directly.
        presenter.getSavedModelBrandColor()
        vehicleNumber.setText(localStorage.signUpUser?.vehicleNumber)
    }

    private fun fillCountryYear() {
        // The country comes from the presenter; the passenger count and the year are restored from
        // the stored user.
        presenter.getCountry()
        localStorage.signUpUser?.apply {
            vehicleMaxPass?.let {
                passengersNumber.setText(it.toString())
            }
            vehicleYear?.let {
                // The restored year gets id 0L; only its name is shown and sent back.
                yearCar = YearCar(
                    0L, it, SelectableItem.State.UNCHECKED_ITEM, SelectableItem.ItemType.YEAR
                )
                yearDropDown.text = it
            }
        }
    }

    override fun onTokenReceive() {
        // The resend-code spinner and the resend button swap visibility: the spinner shows while a
        // request runs, and the button returns on success or error.
        progressResendSms.visibility = View.GONE
        refreshCode.visibility = View.VISIBLE
    }

    override fun onRefreshTokenProgress() {
        progressResendSms.visibility = View.VISIBLE
        refreshCode.visibility = View.GONE
    }

    override fun onRefreshTokenError() {
        progressResendSms.visibility = View.GONE
        refreshCode.visibility = View.VISIBLE
    }

    /**
     * Advances one step. The when reads the new state, so moving from CITY_AND_PHONE_NUMBER to
     * PHONE_CODE hits the PHONE_CODE branch and flips one page. Moving from PHOTOS_DRIVER_LICENSE
     * to PHOTOS_REGISTRATION hits else and stays on the shared photo page.
     */
    private fun changeState() {
        state = updateNextState()
        when (state) {
            RegistrationState.CITY_AND_PHONE_NUMBER,
            RegistrationState.PHONE_CODE,
            RegistrationState.GENDER_BIRTHDAY,
            RegistrationState.MODEL_NUMBER_COLOR,
            RegistrationState.PHOTOS_DRIVER_LICENSE -> {
                viewFlipper.showNext()
            }
            RegistrationState.COUNTRY_YEAR -> {
                viewFlipper.showNext()
                // Entering COUNTRY_YEAR asks for the vehicle types of the saved model, using 0L
                // when no model id is stored; the answer may hide the type picker through
                // onHideVehicleType.
                presenter.getVehicleType(localStorage.signUpUser?.vehicleModelId ?: 0L)
            }
            else -> {
            }
        }
        // Rebinds the Next button for the new step before showing it again.
        validateState()
        progressSignUpAdapter.reset(state)

        progressNext.visibility = View.GONE
        nextBtn.visibility = View.VISIBLE
        nextBtn.isEnabled = true
    }

    private fun initProgressBar() {
        progressSignUpAdapter = ProgressSignUpAdapter()
        progressRecyclerView.apply {
            setHasFixedSize(true)
            isNestedScrollingEnabled = false
            layoutManager = LinearLayoutManager(this@SignUpActivity, LinearLayoutManager.HORIZONTAL, false)
            adapter = progressSignUpAdapter
            setMotionEventSplittingEnabled(false)
        }
        progressSignUpAdapter.reset(state)
    }

    private fun initCityAndPhoneNumberState() {
        // Opens the privacy policy screen with the policy address passed as an extra.
        policyPrivacyLink.setOnClickListener {
            val intent = Intent(Intent(this, PolicyPrivacyActivity::class.java))
            intent.putExtra(
                    "extra_url_policy_privacy",
                    "https://policy.example/privacy-policy"
            )
            startActivity(intent)
        }
        citiesContainer.setOnClickListener {
            // The current city is passed so the dialog can mark it; the pick returns through
            // onItemSelected.
            val dialog = SearchDialog.newInstance(SelectableItem.ItemType.CITY_INPUT, city)
            dialog.show(supportFragmentManager, "AlertDialogFragment")
        }
        phoneNumber.setOnFocusChangeListener { _, hasFocus ->
            if (hasFocus) {
                phoneNumber.setText(UKRAINE_CODE)
                phoneNumber.setSelection(4)
            }
        }

        phoneNumber.addTextChangedListener(phoneWatcher)

        // The consent checkbox is part of the first step's check, so toggling it must rebind the
        // button.
        policyPrivacy.setOnCheckedChangeListener { buttonView, isChecked ->
            validateState()
        }
    }

    private fun initPhoneNumberView() {
        smsCode.addTextChangedListener(textWatcher)
        // Resending the code shows its spinner through onRefreshTokenProgress until onTokenReceive
        // or onRefreshTokenError.
        refreshCode.setOnClickListener {
            presenter.refreshToken()
        }
    }

    private fun initNameSurnameView() {
        surname.addTextChangedListener(textWatcher)
        name.addTextChangedListener(textWatcher)
        patronymic.addTextChangedListener(textWatcher)
    }

    private fun initGenderBirthdayView() {
        birthday.addTextChangedListener(textWatcher)
        genderContainer.setOnClickListener {
            val dialog = SearchDialog.newInstance(SelectableItem.ItemType.GENDER_INPUT, gender)
            dialog.show(supportFragmentManager, "AlertDialogFragment")
        }

        // The dialog must exist before the birthday row can be tapped, so it is built here, ahead
        // of the click listener.
        initDateDialog()
        birthdayContainer.setOnClickListener {
            dateDialog.show()
        }
    }

    private fun initBrandModelView() {
        vehicleNumber.addTextChangedListener(textWatcher)
        brandContainer.setOnClickListener {
            val dialog = SearchDialog.newInstance(SelectableItem.ItemType.BRAND_CAR, brandCar)
            dialog.show(supportFragmentManager, "AlertDialogFragment")
        }
        modelContainer.setOnClickListener {
            // The model picker opens only after a brand is chosen and receives that brand's id;
            // taps before then are ignored.
            if (brandCar != null) {
                val dialog = SearchDialog.newInstance(SelectableItem.ItemType.MODEL_CAR, modelCar, brandCar!!.id)
                dialog.show(supportFragmentManager, "AlertDialogFragment")
            }
        }
        colorContainer.setOnClickListener {
            val dialog = SearchDialog.newInstance(SelectableItem.ItemType.COLOR_CAR, colorCar)
            dialog.show(supportFragmentManager, "AlertDialogFragment")
        }
    }

    private fun initCountryModelView() {
        countryContainer.setOnClickListener {
            val dialog = SearchDialog.newInstance(SelectableItem.ItemType.COUNTRY_CAR, countryCar)
            dialog.show(supportFragmentManager, "AlertDialogFragment")
        }
        vehicleTypesContainer.setOnClickListener {
            val dialog = SearchDialog.newInstance(SelectableItem.ItemType.VEHICLE_TYPE, vehicleTypeCar)
            dialog.show(supportFragmentManager, "AlertDialogFragment")
        }
        carYearText.setOnClickListener {
            val dialog = SearchDialog.newInstance(SelectableItem.ItemType.YEAR, yearCar)
            dialog.show(supportFragmentManager, "AlertDialogFragment")
        }
        // Passenger count edits revalidate like the other text fields.
        passengersNumber.addTextChangedListener(textWatcher)
    }

    override fun onYearList(list: List<YearCar>) {
    }

    /**
     * Builds a fresh adapter each time a photo list arrives. Tapping a row opens the upload screen
     * for that photo type, and the list is ordered by SignUpPhotoType declaration order.
     */
    private fun initPhotosState(map: List<SignUpPhoto>) {
        titleDownload.text = getString(R.string.download_photo_and_documents)
        photoDownloadAdapter = PhotoDownloadAdapter {
            startPhotoDownloadActivity(it)
        }
        photosRecyclerView.apply {
            setHasFixedSize(true)
            isNestedScrollingEnabled = false
            layoutManager = LinearLayoutManager(this@SignUpActivity)
            adapter = photoDownloadAdapter
            setMotionEventSplittingEnabled(false)
        }
        photoDownloadAdapter.reset(map.sortedBy { it.type.ordinal })
        // Upload statuses may have changed, so the Next button is rechecked.
        validateState()
    }

    private fun startPhotoDownloadActivity(photoItem: SignUpPhoto) {
        val intent = Intent(this, PhotoDownloadActivity::class.java)
        intent.putExtra("EXTRA_TYPE_PHOTO_SIGN_IN", photoItem.type)
        // The result comes back to onActivityResult under EXTRA_PHOTO_ITEM.
        startActivityForResult(intent, EXTRA_PHOTO_ITEM)
    }

    /**
     * Shared by all plain text fields; each edit revalidates twice, in onTextChanged and again in
     * afterTextChanged.
     */
    private val textWatcher = object : TextWatcher {
        override fun afterTextChanged(p0: Editable?) {
            validateState()
        }

        override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
            validateState()
        }

        override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
            return
        }
    }

    /**
     * Keeps the 4-character prefix in the phone field. Erasing down to "+38" (length 3) resets the
     * text to "+380" with the cursor at max(4, 4) = 4. An empty field also gets the cursor at
     * max(1, 4) = 4. The setText call re-enters this watcher, but the new length is 4, so it does
     * not repeat.
     */
    private val phoneWatcher = object : TextWatcher {
        override fun afterTextChanged(string: Editable?) {
            val length = string?.toString()?.length ?: 0
            // the country code prefix cannot be erased
            if (length < 4) {
                phoneNumber.setText(UKRAINE_CODE)
                phoneNumber.setSelection(max(length + 1, 4))
            }
            validateState()
        }

        override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
            validateState()
        }

        override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
            return
        }
    }

    /**
     * Recomputes the Next button for the current step. It first stores the current locale: the
     * full language tag when SDK_INT is above 21, otherwise the bare language. It then pairs the
     * step's completeness check with the lambda to run on click. The !! reads inside the lambdas
     * depend on the button carrying the lambda only when the paired check passed, and those checks
     * required the same fields to be non-null.
     */
    private fun validateState() {
        val currentLanguage = when {
            (Build.VERSION.SDK_INT > 21) -> LocaleManager.supported.toLanguageTag()
            else -> LocaleManager.supported.language
        }
        localStorage.locale = currentLanguage

        val (enable, action) = when (state) {
            // Sends the typed number and the chosen city's id to request an SMS code.
            RegistrationState.CITY_AND_PHONE_NUMBER -> Pair(validateCityAndPhoneNumberState()) {
                val number = phoneNumber.text.toString()
                presenter.getToken(number, city!!.id)
            }
            RegistrationState.PHONE_CODE -> Pair(validatePhoneCodeState()) {
                presenter.validateSmsCode(smsCode.text.toString())
            }
            RegistrationState.NAME_SURNAME -> Pair(validateNameSurnameState()) {
                presenter.saveNameSurname(
                    surname.text.trim().toString(),
                    name.text.trim().toString(),
                    patronymic.text.trim().toString()
                )
            }
            RegistrationState.GENDER_BIRTHDAY -> Pair(validateGenderBirthdayState()) {
                presenter.saveGenderBirthday(gender!!, birthdayDate!!)
            }
            RegistrationState.MODEL_NUMBER_COLOR -> Pair(validateModelNumberColorState()) {
                presenter.saveModelNumberColor(vehicleNumber.text.trim().toString(),
                    brandCar!!, modelCar!!, colorCar!!)
            }
            RegistrationState.COUNTRY_YEAR -> Pair(validateCountryYearState()) {
                // vehicleTypeCar is passed without !! because the type picker may be hidden,
                // leaving it null.
                presenter.saveCountryYear(
                    passengersNumber.text.toString(),
                    countryCar!!,
                    vehicleTypeCar,
                    yearCar!!
                )
            }
            // The first three photo steps load the next group's photo list and advance locally
            // with changeState; the interior step saves instead, and the presenter drives what
            // follows.
            RegistrationState.PHOTOS_DRIVER_LICENSE -> Pair(validatePhotos(listOf(
                SignUpPhotoType.DRIVER,
                SignUpPhotoType.DRIVER_LICENSE_FRONT,
                SignUpPhotoType.DRIVER_LICENSE_REAR))
            ) {
                presenter.getRegistration()
                changeState()
            }
            RegistrationState.PHOTOS_REGISTRATION -> Pair(validatePhotos(listOf(
                SignUpPhotoType.REGISTRATION_FRONT,
                SignUpPhotoType.REGISTRATION_REAR))) {
                presenter.getVehiclePhotos()
                changeState()
            }
            RegistrationState.PHOTOS_VEHICLE -> Pair(validatePhotos(listOf(
                SignUpPhotoType.VEHICLE_FRONT,
                SignUpPhotoType.VEHICLE_REAR,
                SignUpPhotoType.VEHICLE_RIGHT_SIDE,
                SignUpPhotoType.VEHICLE_LEFT_SIDE))) {
                presenter.getVehicleInteriorPhotos()
                changeState()
            }
            RegistrationState.PHOTOS_INTERIOR -> Pair(validatePhotos(listOf(
                SignUpPhotoType.VEHICLE_INTERIOR_FRONT,
                SignUpPhotoType.VEHICLE_INTERIOR_REAR,
                SignUpPhotoType.VEHICLE_TRUNK))){
                presenter.saveDriverInterior()
            }
            else -> Pair(validateReloadPhotos()){
                presenter.saveDriverInterior()
            }
        }

        // A disabled step gets the lighter green and a null listener, so taps do nothing.
        val (color, click) = when (enable) {
            true -> Pair(R.color.green_33691E, ViewClick(action))
            else -> Pair(R.color.green_99B48F, null)
        }
        nextBtn.setBackgroundColor(ContextCompat.getColor(this, color))
        nextBtn.setOnClickListener(click)
    }

    private fun validateCityAndPhoneNumberState(): Boolean {
        // Length 13 is the 4-character prefix plus 9 digits.
        return (city != null && policyPrivacy.isChecked && phoneNumber.text.length == 13
                && state == RegistrationState.CITY_AND_PHONE_NUMBER)
    }

    private fun validatePhoneCodeState(): Boolean {
        // Any code of 4 or more characters enables the button; the code is checked by the
        // presenter.
        return smsCode.text.length >= 4 && state == RegistrationState.PHONE_CODE
    }

    private fun validateNameSurnameState(): Boolean {
        // Each name part must have at least 2 characters after trimming.
        return (surname.text.trim().length > 1 && name.text.trim().length > 1
                && patronymic.text.trim().length > 1 && state == RegistrationState.NAME_SURNAME)
    }

    private fun validateGenderBirthdayState(): Boolean {
        return (birthdayDate != null && gender != null)
    }

    private fun validateModelNumberColorState(): Boolean {
        // The plate number needs at least 5 characters after trimming, and all three picks must be
        // set.
        return vehicleNumber.text.trim().length > 4 && brandCar != null && modelCar != null && colorCar != null
    }

    private fun validateCountryYearState(): Boolean {
        // The passenger count must satisfy MIN_PASSENGERS < n <= MAX_PASSENGERS, so "4" passes
        // while "0" and "11" fail.
        val enableCountry = passengersNumber.text.run {
            length > 0 && passengersNumber.text.toString().toInt() > MIN_PASSENGERS
                    && passengersNumber.text.toString().toInt() <= MAX_PASSENGERS
        }
        // When onHideVehicleType hid the type picker, the vehicle type is dropped from the
        // requirement.
        val enableYear = if (isVehicleCarEmpty) {
             enableCountry && countryCar != null && yearCar != null
        } else {
            enableCountry && countryCar != null && vehicleTypeCar != null && yearCar != null
        }
        return enableYear
    }

    /**
     * True when none of the listed types has a stored image whose status is not UPLOADED. A type
     * with no stored image at all does not block the step.
     */
    private fun validatePhotos(photos: List<SignUpPhotoType>): Boolean {
        return photos.none { type ->
           localStorage.signUpUser!!.images.any {
               it.type == type && it.status != SignUpPhotoStatus.UPLOADED
           } }
    }

    private fun validateReloadPhotos(): Boolean {
        return localStorage.signUpUser!!.images.none { it.isRejected }
    }

    /**
     * Straight forward chain; PHOTOS_INTERIOR and any state outside the chain map to
     * PHOTOS_INTERIOR.
     */
    private fun updateNextState() =
            when (state) {
                RegistrationState.CITY_AND_PHONE_NUMBER -> RegistrationState.PHONE_CODE
                RegistrationState.PHONE_CODE -> RegistrationState.NAME_SURNAME
                RegistrationState.NAME_SURNAME -> RegistrationState.GENDER_BIRTHDAY
                RegistrationState.GENDER_BIRTHDAY -> RegistrationState.MODEL_NUMBER_COLOR
                RegistrationState.MODEL_NUMBER_COLOR -> RegistrationState.COUNTRY_YEAR
                RegistrationState.COUNTRY_YEAR -> RegistrationState.PHOTOS_DRIVER_LICENSE
                RegistrationState.PHOTOS_DRIVER_LICENSE -> RegistrationState.PHOTOS_REGISTRATION
                RegistrationState.PHOTOS_REGISTRATION -> RegistrationState.PHOTOS_VEHICLE
                RegistrationState.PHOTOS_VEHICLE -> RegistrationState.PHOTOS_INTERIOR
                else -> RegistrationState.PHOTOS_INTERIOR
            }

    /**
     * Works in four passes over state. The first pass closes the screen on the first step or in
     * the rejected flow. The second flips back one page only for the listed states, so leaving
     * PHOTOS_DRIVER_LICENSE moves off the shared photo page while the later photo steps stay on
     * it. The third computes the previous step, and the last reloads the photo list for the step
     * landed on. finish does not return early, so all passes still run.
     */
    private fun updatePreviousState() {
        when (state) {
            // On the first step and in the rejected flow, back closes the screen.
            RegistrationState.CITY_AND_PHONE_NUMBER,
            RegistrationState.REGISTRATION_REJECTED -> {
                finish()
            }
            else -> {
            }
        }
        when (state) {
            RegistrationState.PHONE_CODE,
            RegistrationState.NAME_SURNAME,
            RegistrationState.GENDER_BIRTHDAY,
            RegistrationState.MODEL_NUMBER_COLOR,
            RegistrationState.COUNTRY_YEAR,
            RegistrationState.PHOTOS_DRIVER_LICENSE -> {
                viewFlipper.showPrevious()
            }
            else -> {
            }
        }
        state = when (state) {
            RegistrationState.PHONE_CODE -> RegistrationState.CITY_AND_PHONE_NUMBER
            RegistrationState.NAME_SURNAME -> RegistrationState.PHONE_CODE
            RegistrationState.GENDER_BIRTHDAY -> RegistrationState.NAME_SURNAME
            RegistrationState.MODEL_NUMBER_COLOR -> RegistrationState.GENDER_BIRTHDAY
            RegistrationState.COUNTRY_YEAR -> RegistrationState.MODEL_NUMBER_COLOR
            RegistrationState.PHOTOS_DRIVER_LICENSE -> RegistrationState.COUNTRY_YEAR
            RegistrationState.PHOTOS_REGISTRATION -> RegistrationState.PHOTOS_DRIVER_LICENSE
            RegistrationState.PHOTOS_VEHICLE -> RegistrationState.PHOTOS_REGISTRATION
            RegistrationState.PHOTOS_INTERIOR -> RegistrationState.PHOTOS_VEHICLE
            RegistrationState.REGISTRATION_REJECTED -> RegistrationState.REGISTRATION_REJECTED
            else -> RegistrationState.PHONE_CODE
        }
        when (state) {
            RegistrationState.PHOTOS_DRIVER_LICENSE,
            RegistrationState.PHOTOS_REGISTRATION,
            RegistrationState.PHOTOS_VEHICLE -> presenter.getPhotosState(state)
            else -> {
            }
        }
        validateState()
        progressSignUpAdapter.reset(state)
    }

    /**
     * In the normal flow, the toolbar home button steps back like the back key. In the rejected
     * flow, a screen opened from a push relaunches LoginActivity as a new task with the old task
     * cleared; any other caller simply finishes.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (state != RegistrationState.REGISTRATION_REJECTED) {
            if (item.itemId == android.R.id.home) {
                updatePreviousState()
            }
        } else {
            val extras = intent.extras
            val source = extras?.getSerializable(EXTRA_PLACE_CALL) as PlaceCallMethod?
            if (source == PlaceCallMethod.FROM_PUSH) {
                val intent = Intent(this, LoginActivity::class.java)
                intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
                intent.putExtra(EXTRA_PLACE_CALL, PlaceCallMethod.FROM_PUSH)
                startActivity(intent)
            } else finish()
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // onCreate reads this back to resume at the same step.
        outState.putSerializable(EXTRA_STATE, state)
    }

    override fun onDestroy() {
        super.onDestroy()
        disposable.clear()
    }

    private fun initDateDialog() {
        // Allowed birth dates run from 100 years ago to 18 years ago, and the dialog opens on the
        // latest allowed date.
        val minDate = Calendar.getInstance()
        minDate.add(Calendar.YEAR, -100)
        val maxDate = Calendar.getInstance()
        maxDate.add(Calendar.YEAR, -18)//must be at least 18 years old

        val dialog = DatePickerDialog(this,
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) R.style.DialogTheme else 0,
                DatePickerDialog.OnDateSetListener { _, year, month, dayOfMonth -> onDatePicked(year, month, dayOfMonth) },
                maxDate.get(Calendar.YEAR),
                maxDate.get(Calendar.MONTH),
                maxDate.get(Calendar.DAY_OF_MONTH)
        )
        dialog.datePicker.minDate = minDate.timeInMillis
        dialog.datePicker.maxDate = maxDate.timeInMillis

        dateDialog = dialog
    }

    /**
     * @param year - picked year
     * @param month - 0...11 number, NOT 1...12!
     * @param dayOfMonth - 1...31 number
     */
    private fun onDatePicked(year: Int, month: Int, dayOfMonth: Int) {
        // Checks the 18-year rule again against the current time before accepting the pick.
        val currentDate = Calendar.getInstance()
        currentDate.set(Calendar.YEAR, year)
        currentDate.set(Calendar.MONTH, month)
        currentDate.set(Calendar.DAY_OF_MONTH, dayOfMonth)

        val maxDate = Calendar.getInstance()
        maxDate.add(Calendar.YEAR, -18)//must be at least 18 years old

        if (currentDate.timeInMillis > maxDate.timeInMillis) {
            Toast.makeText(this, getString(R.string.you_must_be_over_18), Toast.LENGTH_SHORT).show()
        } else {
            // The month is shifted to 1-based and both parts are zero-padded. For year 1990, month
            // 2 and day 5, this gives birthdayDate "1990-03-05", and the label receives "05", "03"
            // and 1990 in that order.
            val mon = String.format("%02d", month + 1)
            val day = String.format("%02d", dayOfMonth)
            birthdayDate = "$year-$mon-$day"
            birthday.setText(getString(R.string.birthfay_dd_mm_year,day, mon, year))
        }
    }

    /**
     * The presenter confirms a saved step; the form advances and the driver photo list is
     * refreshed.
     */
    override fun onSendDriverInfo() {
        changeState()
        presenter.getDriverPhoto()
    }

    override fun onPhotosTypeLoad(list: List<SignUpPhoto>) {
        initPhotosState(list)
    }

    override fun onFinishRegistration() {
        startFinishActivity()
    }

    /**
     * Hands a PROCESSING message to the finish screen and closes this one, so back does not return
     * to the form.
     */
    private fun startFinishActivity() {
        val intent = Intent(this, FinishSignUpActivity::class.java)
        intent.putExtra(
            "SIGN_UP",
            SignUpMessage("", "", RegistrationStatus.PROCESSING, "", ""))
        startActivity(intent)
        finish()
    }

    override fun onCheckCanceledRequest(request: SignUpDriverInfo) {
        // Hands the canceled request's id and rejection comment (empty when null) to the finish
        // screen and closes this one.
        val intent = Intent(this, FinishSignUpActivity::class.java)
        intent.putExtra(
            "SIGN_UP",
            SignUpMessage("", request.rejectionComment ?: "",
                RegistrationStatus.CANCELED, request.id, ""))
        startActivity(intent)
        finish()
    }

    override fun onValidateSmsCode() {
        // Clears the error styling set by onSmsCodeValidation, then fetches the push token and
        // creates the registration request with it. If the token task fails, no request is made.
        smsCodeError.visibility = View.GONE
        smsCode.background =
                ContextCompat.getDrawable(smsCode.context,
                        R.drawable.background_registration_field)
        smsCode.setTextColor(ContextCompat.getColor(smsCode.context, R.color.black_353D4D))
        FirebaseMessaging.getInstance().token
                .addOnCompleteListener { task ->
                    if (task.isSuccessful) {
                        presenter.createRequestForRegistration(task.result!!)
                    }
                }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Handles two request codes: a picked item is applied through showInfo, and an upload
        // result reloads the photo list of the group the uploaded type belongs to.
        if (requestCode == EXTRA_SELECT_ITEM && data != null) {
            val element = data.getSerializableExtra(EXTRA_ELEMENT)
            element?.let {
                showInfo(it as SelectableItem)
            }
        }
        if (requestCode == EXTRA_PHOTO_ITEM && data != null) {
            val status = data.getSerializableExtra("EXTRA_CAR_PHOTO")
            status?.let {
                // In the rejected flow every upload refreshes the rejected list, whatever its
                // type.
                if (state == RegistrationState.REGISTRATION_REJECTED) {
                    presenter.getRejectedDriverPhoto()
                } else {
                    when (it as SignUpPhotoType) {
                        SignUpPhotoType.DRIVER, SignUpPhotoType.DRIVER_LICENSE_FRONT,
                        SignUpPhotoType.DRIVER_LICENSE_REAR -> {
                            presenter.getDriverPhoto()
                        }
                        SignUpPhotoType.REGISTRATION_FRONT, SignUpPhotoType.REGISTRATION_REAR -> {
                            presenter.getRegistration()
                        }
                        SignUpPhotoType.VEHICLE_FRONT, SignUpPhotoType.VEHICLE_REAR,
                        SignUpPhotoType.VEHICLE_RIGHT_SIDE, SignUpPhotoType.VEHICLE_LEFT_SIDE -> {
                            presenter.getVehiclePhotos()
                        }
                        SignUpPhotoType.VEHICLE_INTERIOR_FRONT, SignUpPhotoType.VEHICLE_INTERIOR_REAR,
                        SignUpPhotoType.VEHICLE_TRUNK -> {
                            presenter.getVehicleInteriorPhotos()
                        }
                        else -> {
                        }
                    }
                }
            }
        }
    }

    override fun onHideVehicleType(hide: Boolean) {
        // Remembered for validateCountryYearState as well as shown.
        isVehicleCarEmpty = hide
        vehicleTypesContainer.visibility = if (hide) View.GONE else View.VISIBLE
    }

    override fun onNextState() {
        changeState()
    }

    /**
     * Both dialog callbacks share showInfo; the item type argument is not needed because showInfo
     * dispatches on the item's class.
     */
    override fun onItemSelected(item: SelectableItem, type: SelectableItem.ItemType) {
        showInfo(item)
    }

    override fun onItemShow(item: SelectableItem) {
        showInfo(item)
    }

    override fun onError(message: String) {
        // An error brings the Next button back from its loading state before the message is shown.
        showNextButton()
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show()
    }

    override fun onError(message: Int) {
        showNextButton()
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show()
    }

    private fun showNextButton() {
        progressNext.visibility = View.GONE
        nextBtn.isEnabled = true
        nextBtn.visibility = View.VISIBLE
    }

    override fun onSmsCodeValidation() {
        // Marks the SMS code as wrong with the error background and red text, then lets the user
        // retry.
        smsCodeError.visibility = View.VISIBLE
        smsCode.background =
                ContextCompat.getDrawable(smsCode.context,
                        R.drawable.background_registration_field_error)
        smsCode.setTextColor(ContextCompat.getColor(smsCode.context, R.color.red_B71C1C))
        showNextButton()
    }

    override fun onLoading() {
        // Hides the Next button while a request runs; showNextButton, changeState or
        // onRegistrationState bring it back.
        progressNext.visibility = View.VISIBLE
        nextBtn.isEnabled = false
        nextBtn.visibility = View.GONE
    }

    /**
     * Stores a picked item in the field matching its class and shows its name, then revalidates.
     * Picking a brand clears the model, since the model list depends on the brand; an item of any
     * other class only triggers revalidation.
     */
    private fun showInfo(item: SelectableItem) {
        when (item) {
            is BrandCar -> {
                brandCar = item
                brandCarText.text = item.name
                modelCar = null
                modelCarText.text = ""
            }
            is ModelCar -> {
                modelCar = item
                modelCarText.text = item.name
            }
            is ColorCar -> {
                colorCar = item
                colorText.text = item.name
            }
            is CountryCar -> {
                countryCar = item
                countryText.text = item.name
            }
            is TypeCar -> {
                vehicleTypeCar = item
                vehicleTypeText.text = item.name
            }
            is City -> {
                city = item
                citiesText.text = item.name
            }
            is Gender -> {
                gender = item
                genderText.text = item.getItemNameByType(genderText.context)
            }
            is YearCar -> {
                yearCar = item
                yearDropDown.text = item.name
            }
        }
        validateState()
    }

    /**
     * Wraps the step lambda chosen in validateState as a click listener.
     */
    class ViewClick(private val clickEvent: () -> Unit) : View.OnClickListener {
        override fun onClick(v: View?) {
            clickEvent()
        }
    }

    /**
     * Declaration order matters because ordinal is used as the ViewFlipper child index. As a
     * Serializable enum, the state is saved in the instance bundle.
     */
    enum class RegistrationState(var number: Int) {
        CITY_AND_PHONE_NUMBER(0),
        PHONE_CODE(0),
        NAME_SURNAME(2),
        GENDER_BIRTHDAY(5),
        MODEL_NUMBER_COLOR(8),
        COUNTRY_YEAR(11),
        PHOTOS_DRIVER_LICENSE(14),
        PHOTOS_REGISTRATION(17),
        PHOTOS_VEHICLE(20),
        PHOTOS_INTERIOR(23),
        REGISTRATION_PROCESSING(0),
        REGISTRATION_REJECTED(1)
    }

    companion object {
        /**
         * Four-character prefix kept in the phone field by phoneWatcher and the focus listener.
         */
        const val UKRAINE_CODE = "+380"
        const val EXTRA_ELEMENT = "extra_element"
        /**
         * Request codes checked in onActivityResult: one for a selected item, one for a photo
         * upload result.
         */
        const val EXTRA_SELECT_ITEM = 4235
        const val EXTRA_PHOTO_ITEM = 42345
        const val EXTRA_STATE = "extra_state"
        const val EXTRA_PLACE_CALL = "extra_place_call"
        /**
         * Bounds for the passenger count: the minimum is exclusive and the maximum inclusive.
         */
        const val MAX_PASSENGERS = 10
        const val MIN_PASSENGERS = 0
    }
}
