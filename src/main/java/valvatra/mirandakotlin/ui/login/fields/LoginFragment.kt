/*
 * A login screen for drivers that collects a code and a PIN, checks them through an injected
 * presenter, and then routes the driver onward. The Dagger component is built when the fragment is
 * constructed and injected in onCreate. onViewCreated binds the presenter and picks a screen mode
 * from the argument bundle. The presenter then drives the UI through the LoginView callbacks. A
 * login tap runs four steps in order: a length check, the public offer check, runtime permissions,
 * then presenter.checkPass. onDashboardOpen either navigates to the main screen or starts and
 * binds LogikomSocketService. onDestroyView releases the presenter and the binding.
 */
package valvatra.mirandakotlin.ui.login.fields

import android.Manifest
import android.app.Dialog
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.ServiceConnection
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.IBinder
import android.provider.Settings
import android.text.Editable
import android.text.InputFilter
import android.text.TextWatcher
import android.text.method.PasswordTransformationMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.widget.AppCompatCheckBox
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.work.Constraints
import androidx.work.NetworkType
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager

import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.messaging.FirebaseMessaging
import com.google.gson.JsonObject
import com.tbruyelle.rxpermissions2.RxPermissions

import java.util.Calendar

import javax.inject.Inject

import valvatra.data.LocalStorageImpl
import valvatra.mirandakotlin.MirandaApplication
import valvatra.mirandakotlin.R
import valvatra.mirandakotlin.core.entities.login.Car
import valvatra.mirandakotlin.di.components.DaggerLoginComponent
import valvatra.mirandakotlin.di.components.LoginComponent
import valvatra.mirandakotlin.di.modules.LoginModule
import valvatra.mirandakotlin.services.load.LoginWorkManager
import valvatra.mirandakotlin.services.logikom.LogikomSocketService
import valvatra.mirandakotlin.ui.TranslateManager
import valvatra.mirandakotlin.ui.bases.internet.BaseNotificationFragment
import valvatra.mirandakotlin.ui.logikom.startshift.SplashLogikomActivity
import valvatra.mirandakotlin.ui.login.LoginActivity
import valvatra.mirandakotlin.ui.login.signup.WebSignUpActivity
import valvatra.mirandakotlin.ui.login.signup.policy.PolicyPrivacyActivity

/**
 * Implements LoginView, so every override here is a callback the presenter may invoke once
 * bindView has run in onViewCreated.
 */
class LoginFragment : BaseNotificationFragment(), LoginView {

    /**
     * Filled by loginComponent.inject in onCreate, so it must not be touched from field
     * initializers or before onCreate.
     */
    @Inject
    lateinit var loginPresenter: LoginPresenterImpl

    @Inject
    lateinit var localStorage: LocalStorageImpl

    @Inject
    lateinit var locationClient: FusedLocationProviderClient
    /**
     * Holds the car chooser built by openCarsDialog so that onCloseDialog can cancel it later;
     * null until the dialog is first opened.
     */
    var dialog: Dialog? = null
    /**
     * Set only in the company-vehicle branch of onDashboardOpen and cleared again on disconnect;
     * onDestroyView unbinds it only while it is non-null.
     */
    var serviceConnection: ServiceConnection? = null
    var locationService: LogikomSocketService? = null
    /**
     * Built during construction, before onCreate, and hands this fragment to LoginModule;
     * MirandaApplication.graph must already exist at that point.
     */
    val loginComponent: LoginComponent = DaggerLoginComponent
                .builder()
                .loginModule(LoginModule(this))
                .appComponent(MirandaApplication.graph)
                .build()

    /**
     * Called after a successful login. It registers the push token and logs a sign-up analytics
     * event. It packs the car number, brand, model and token into a bundle, then branches on
     * whether the car is a company vehicle.
     */
    override fun onDashboardOpen(token: String, car: Car, isCompanyVehicle: Boolean) {
        initFirebaseMessage()
        val bundle: Bundle
        run {
            val bundleFirebase = Bundle()
            bundleFirebase.putString(FirebaseAnalytics.Param.METHOD, "simple")
            activity?.let { FirebaseAnalytics.getInstance(it).logEvent(FirebaseAnalytics.Event.SIGN_UP, bundleFirebase) }
            bundle = Bundle()
            bundle.putString("CARNUMBER", car.number)
            bundle.putString("Mark", car.brand)
            bundle.putString("Model", car.model)
            bundle.putString("TOKEN", token)
        }
        // Private car: the screen navigates only while the fragment is still added, because
        // findNavController needs an attached fragment, and then closes the hosting activity.
        if (!isCompanyVehicle) {
            if (this.isAdded) {
                findNavController().navigate(R.id.action_login_fragment_to_mainActivity, bundle)
                activity?.finish()
            }
        } else {
            // Company car: the service is started first and later bound with flags 0, meaning no
            // BIND_AUTO_CREATE, so the bind attaches to this already-started instance.
            requireActivity().startService(Intent(requireActivity(), LogikomSocketService::class.java))
            serviceConnection = object : ServiceConnection {
                override fun onServiceConnected(name: ComponentName, service: IBinder) {
                    // The cast assumes the service returns its LocalBinder, which requires the
                    // service to run in this same process.
                    locationService = (service as LogikomSocketService.LocalBinder).service
                    // Driver info is requested only once the binding is live, because
                    // locationService is null before this point.
                    locationService?.presenter?.getDriverInfo()
                }

                override fun onServiceDisconnected(name: ComponentName) {
                    locationService = null
                    serviceConnection = null
                }
            }
            run {
                startActivity(
                        Intent(
                                requireActivity(),
                                SplashLogikomActivity::class.java
                        )
                )
            }
            serviceConnection?.let { requireActivity().bindService(Intent(requireActivity(), LogikomSocketService::class.java), it, 0) }
            activity?.finish()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Must run before onViewCreated, which calls the injected presenter right away.
        loginComponent.inject(this)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_login, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Bound first because the presenter calls below report back through this view.
        loginPresenter.bindView(this)
        requireView().findViewById<AppCompatCheckBox>(R.id.rememberMeCheckBox)!!.setOnCheckedChangeListener { _, isChecked ->
            loginPresenter.onCheckBoxStateChanged(isChecked)
        }
        requireView().findViewById<FloatingActionButton>(R.id.newDriver).setOnClickListener {
            val bundle = Bundle()
            bundle.putBoolean("NEW_DRIVER_CAR", true)
            findNavController().navigate(R.id.action_login_fragment_to_login_fragment, bundle)
        }
        requireView().findViewById<ImageView>(R.id.backButton).setOnClickListener {
            findNavController().navigate(R.id.action_login_fragment_to_drivers_list_fragment)
        }
        // Chooses the screen mode from the arguments. For example, onSaveAndOpenLogin supplies
        // both DRIVER_CAR_INFO and CALLSIGN, so this branch masks the PIN and checks driver
        // existence as LOGIN.
        if (arguments?.getString("DRIVER_CAR_INFO") != null && arguments?.getString("CALLSIGN") != null) {
            requireView().findViewById<EditText>(R.id.editPin).transformationMethod = PasswordTransformationMethod.getInstance()
            loginPresenter.onSetDriverInfo(requireArguments().getString("DRIVER_CAR_INFO"), requireArguments().getString("CALLSIGN"))
            loginPresenter.checkDriverExistence(ScrrenType.LOGIN)
        } else if (arguments?.getBoolean("Type") == true) {
            loginPresenter.checkDriverExistence(ScrrenType.NEW_LOGIN)
            requireView().findViewById<FloatingActionButton>(R.id.newDriver).visibility = View.GONE
            requireView().findViewById<ImageView>(R.id.backButton).visibility = View.VISIBLE
            requireView().findViewById<EditText>(R.id.editPin).transformationMethod = null
            loginPresenter.onSettingUpNewDriver()
        } else if (arguments?.getBoolean("NEW_DRIVER_CAR") == true) {
            requireView().findViewById<FloatingActionButton>(R.id.newDriver).visibility = View.GONE
            requireView().findViewById<ImageView>(R.id.backButton).visibility = View.VISIBLE
            loginPresenter.checkDriverExistence(ScrrenType.NEW_LOGIN)
            requireView().findViewById<ImageView>(R.id.backButton).setOnClickListener { loginPresenter.getUserInfo() }
        } else {
            requireView().findViewById<AppCompatCheckBox>(R.id.rememberMeCheckBox)!!.visibility = View.VISIBLE
            requireView().findViewById<FloatingActionButton>(R.id.newDriver)!!.visibility = View.GONE
        }


        // editPass needs at least 6 characters and editPin exactly 4. For example, 5 and 4 shows
        // the toast, while 6 and 4 moves on to checkOffert.
        requireView().findViewById<TextView>(R.id.loginBtn)!!.setOnClickListener {
            if (requireView().findViewById<EditText>(R.id.editPass).length() < MIN_PASS_LENGTH
                    || requireView().findViewById<EditText>(R.id.editPin).length() != MIN_PIN_LENGTH) {
                Toast.makeText(
                        context,
                        resources.getString(R.string.enter_correct_data),
                        Toast.LENGTH_LONG
                ).show()
            } else {
                checkOffert()
            }
        }
        requireView().findViewById<TextView>(R.id.registration)!!.setOnClickListener {
            loginPresenter.onRegistrationClick()
        }
        // firstOpen is true only on a fresh creation. chosenCallsign comes back from the
        // "CALLSIGN" value written in onSaveInstanceState, or is empty when there is none.
        loginPresenter.firstOpen = savedInstanceState == null
        loginPresenter.chosenCallsign = savedInstanceState?.getString("CALLSIGN").orEmpty()
        requireView().findViewById<FloatingActionButton>(R.id.newDriver).setOnClickListener {
            val bundle = Bundle()
            bundle.putBoolean("NEW_DRIVER_CAR", true)
            findNavController().navigate(R.id.action_login_fragment_to_login_fragment, bundle)
        }
        // The results arrive asynchronously through onRegistrationState and onPublicOfferShow.
        loginPresenter.getRegistration()
        loginPresenter.getPublicOfferState()
    }

    /**
     * Login proceeds if agreement is already stored, or if the offer checkbox is ticked now. A
     * tick made here is not saved by this method.
     */
    private fun checkOffert() {
        if (localStorage.isPublicOfferAgree) {
            checkPermissions()
        } else if (!localStorage.isPublicOfferAgree
            && requireView()
                .findViewById<AppCompatCheckBox>(R.id.cbPublicOffer).isChecked
        ) {
            checkPermissions()
        } else {
            Toast.makeText(context, resources.getString(R.string.enter_offerta_accepted), Toast.LENGTH_LONG).show()
        }

    }

    override fun onPublicOfferShow() {
        requireView().findViewById<LinearLayout>(R.id.llPublicOffer)!!.visibility = View.VISIBLE
        addClickListener()
    }

    /**
     * The work is queued at once, but WorkManager holds it until a network connection is
     * available.
     */
    override fun startLoginService() {
        val constraints = Constraints.Builder()
                .setRequiredNetworkType(NetworkType.CONNECTED)
                .build()
        val request = OneTimeWorkRequest.Builder(LoginWorkManager::class.java)
                .setConstraints(constraints)
                .build()
        WorkManager.getInstance(requireContext()).enqueue(request)
    }

    private fun addClickListener() {
        requireView().findViewById<TextView>(R.id.tvPublicOffer)!!.setOnClickListener {
            val intent = Intent(requireContext(), PolicyPrivacyActivity::class.java)
            intent.putExtra(
                    "extra_url_policy_privacy",
                    "https://taxi-service.example/privacy-policy"
            )
            startActivity(intent)
        }
    }

    /**
     * requestEachCombined emits a single result for both permissions, and that result is granted
     * only if both are. A denial with "don't ask again" set opens the app settings; a plain denial
     * does nothing, and the user can tap login again.
     */
    private fun checkPermissions() {
        RxPermissions(this).requestEachCombined(
                Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.CALL_PHONE
        ).subscribe { permission ->
            if (permission.granted) {
                // The editPin text goes in as the first argument (code) and the editPass text as
                // the second (pin).
                val code = requireView().findViewById<EditText>(R.id.editPin).text?.toString()?: ""
                val pin = requireView().findViewById<EditText>(R.id.editPass).text?.toString() ?: ""
                loginPresenter.checkPass(code, pin)
            } else if (!permission.shouldShowRequestPermissionRationale) {
                openSettingsScreen()
            }
        }
    }

    /**
     * Opens the system details page for the hard-coded package name, so the user can grant
     * permissions there by hand.
     */
    private fun openSettingsScreen() {
        startActivity(
                Intent(
                        Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                        Uri.parse("package:valvatra.mirandakotlin")
                )
        )
    }

    override fun onOpenLogin() {
        findNavController().popBackStack()
    }

    /**
     * Navigates back into this same fragment with these two arguments, which selects the first
     * branch of onViewCreated.
     */
    override fun onSaveAndOpenLogin(driverRegistrationCode: String, callSign: String) {
        val bundle = Bundle()
        bundle.putString("DRIVER_CAR_INFO", driverRegistrationCode)
        bundle.putString("CALLSIGN", callSign)
        findNavController().navigate(R.id.action_login_fragment_to_login_fragment, bundle)
    }

    /**
     * Runs on every resume, passing the stored driver info or an empty string when the argument is
     * missing.
     */
    override fun onResume() {
        super.onResume()
        val token = arguments?.getString("DRIVER_CAR_INFO") ?: ""
        loginPresenter.onCheckRememberMeState(token)
    }

    /**
     * Swaps the login button for the progress bar so the request cannot be resent while it is
     * running; onPassLoaded reverses this.
     */
    override fun onLoginLoading() {
        requireView().findViewById<ProgressBar>(R.id.propgress)!!.visibility = View.VISIBLE
        requireView().findViewById<TextView>(R.id.loginBtn)!!.visibility = View.GONE
    }

    override fun onPassLoaded() {
        requireView().findViewById<ProgressBar>(R.id.propgress)!!.visibility = View.GONE
        requireView().findViewById<TextView>(R.id.loginBtn)!!.visibility = View.VISIBLE
    }

    override fun onHideCheckBox() {
        requireView().findViewById<AppCompatCheckBox>(R.id.rememberMeCheckBox)!!.visibility = View.GONE
    }

    /**
     * Caps editPin at 4 characters and editPass at 10, then shows editPass for entry.
     */
    override fun onSetUpNewDriver() {
        requireView().findViewById<EditText>(R.id.editPin).filters = arrayOf(InputFilter.LengthFilter(4))
        requireView().findViewById<EditText>(R.id.editPass).filters = arrayOf(InputFilter.LengthFilter(10))
        requireView().findViewById<EditText>(R.id.editPass).visibility = View.VISIBLE
    }

    override fun onRememberMeStateChanged(shouldRemember: Boolean) {
        requireView().findViewById<AppCompatCheckBox>(R.id.rememberMeCheckBox)!!.isChecked = shouldRemember
    }

    /**
     * Only the editPin text is saved, and only while the view exists; onViewCreated restores it
     * into chosenCallsign.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        if (view?.findViewById<EditText>(R.id.editPin) != null) {
            val callsign = view?.findViewById<EditText>(R.id.editPin)?.text?.toString() ?: ""
            outState.putString("CALLSIGN", callsign)
        }
    }

    /**
     * When a code is known, it is written into editPass and that field is hidden. The login length
     * check and checkPermissions still read the code from it.
     */
    override fun onSetUpDriverInfo(driverCode: String, driverCallsign: String) {
        if (driverCode.isNotEmpty()) {
            requireView().findViewById<EditText>(R.id.editPass)!!.setText(driverCode)
            requireView().findViewById<TextView>(R.id.callSignText)!!.setText(driverCallsign)
            requireView().findViewById<EditText>(R.id.editPass)!!.visibility = View.GONE
            requireView().findViewById<View>(R.id.line)!!.visibility = View.VISIBLE
            requireView().findViewById<View>(R.id.editPassLine)!!.visibility = View.GONE
        }

    }

    override fun onDriversExist() {
        findNavController().navigate(R.id.action_login_fragment_to_drivers_list_fragment)
    }

    /**
     * For example, 2 drivers shows the back button, while 0 or 1 shows remember-me instead.
     */
    override fun onDriverCount(driversCount: Int) {
        if (driversCount > 1) {
            requireView().findViewById<ImageView>(R.id.backButton).visibility = View.VISIBLE // showing back button
        } else {
            requireView().findViewById<AppCompatCheckBox>(R.id.rememberMeCheckBox)!!.visibility = View.VISIBLE
        }
    }

    /**
     * Same threshold as onDriverCount, except that more than one also hides remember-me.
     */
    override fun onDriverLoginCount(count: Int) {
        if (count > 1) {
            requireView().findViewById<ImageView>(R.id.backButton).visibility = View.VISIBLE
            requireView().findViewById<AppCompatCheckBox>(R.id.rememberMeCheckBox)!!.visibility = View.GONE
        } else {
            requireView().findViewById<AppCompatCheckBox>(R.id.rememberMeCheckBox)!!.visibility = View.VISIBLE
        }
    }


    /**
     * Here a count of 1 already hides the checkbox, whereas in onDriverLoginCount a count of 1
     * shows it.
     */
    override fun onDriverNewLoginCount(count: Int) {
        if (count >= 1) {
            requireView().findViewById<AppCompatCheckBox>(R.id.rememberMeCheckBox)!!.visibility = View.GONE
        } else {
            requireView().findViewById<AppCompatCheckBox>(R.id.rememberMeCheckBox)!!.visibility = View.VISIBLE
        }
    }

    override fun onShowCheckBox() {
    }

    /**
     * Only changes the button's alpha; the click listener runs its own length check. For example,
     * pass 9 and pin 4 gives 1, while pin 3 gives 0.5.
     */
    private fun setUpEditFields() {
        if (requireView().findViewById<EditText>(R.id.editPass).length() >= 9
                && requireView().findViewById<EditText>(R.id.editPin).length() == 4
        ) {
            requireView().findViewById<TextView>(R.id.loginBtn)!!.alpha = 1f
        } else {
            requireView().findViewById<TextView>(R.id.loginBtn)!!.alpha = 0.5f
        }
        // One watcher serves both fields, because either edit can change the combined condition.
        val watcher = object : TextWatcher {
            override fun beforeTextChanged(charSequence: CharSequence, i: Int, i1: Int, i2: Int) {
            }

            override fun onTextChanged(charSequence: CharSequence, i: Int, i1: Int, i2: Int) {}
            override fun afterTextChanged(editable: Editable) {
                if (requireView().findViewById<EditText>(R.id.editPass).length() >= 9
                        && requireView().findViewById<EditText>(R.id.editPin).length() == 4
                ) {
                    requireView().findViewById<TextView>(R.id.loginBtn)!!.alpha = 1f
                } else {
                    requireView().findViewById<TextView>(R.id.loginBtn)!!.alpha = 0.5f
                }
            }
        }
        requireView().findViewById<EditText>(R.id.editPass).addTextChangedListener(watcher)
        requireView().findViewById<EditText>(R.id.editPin).addTextChangedListener(watcher)
    }

    /**
     * The token arrives asynchronously. Nothing is stored if the task fails or the fragment is
     * detached by then.
     */
    private fun initFirebaseMessage() {
        FirebaseMessaging.getInstance().token.addOnCompleteListener { task ->
            if (task.isSuccessful) {
                val msg = JsonObject()
                msg.addProperty("name", Build.MANUFACTURER)
                // The keys are filled as written: "name" takes MANUFACTURER and "manufacturer"
                // takes MODEL.
                msg.addProperty("manufacturer", Build.MODEL)
                activity?.let {
                    msg.addProperty("device_id", android.provider.Settings.Secure.getString(it.contentResolver, android.provider.Settings.Secure.ANDROID_ID))
                    msg.addProperty("os", "android")
                    msg.addProperty("firebase_token", task.result as String)
                    msg.addProperty("local_time", Calendar.getInstance().timeInMillis)
                    // On API N and up the locale list must be non-empty; below that, a non-null
                    // single locale is enough. Either way the value stored is
                    // TranslateManager.appLocale.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                        resources?.configuration?.locales?.let {
                            if (!it.isEmpty) {
                                msg.addProperty("locale", TranslateManager.appLocale)
                            }
                        }
                    } else {
                        resources?.configuration?.locale?.let {
                            msg.addProperty("locale", TranslateManager.appLocale)
                        }
                    }
                    // The JSON is stored as a string under FIREBASE_TOKEN; apply writes it
                    // asynchronously.
                    it.getSharedPreferences("login_pref", Context.MODE_PRIVATE).edit().putString("FIREBASE_TOKEN", msg.toString()).apply()
                }

            }
        }
    }

    /**
     * Outside touches do not dismiss the dialog, so the user has to pick a car. An empty adapter
     * shows the no-cars message instead.
     */
    override fun openCarsDialog() {
        context?.let {
            dialog = Dialog(it)
            with(dialog) {
                this?.setTitle(getString(R.string.choose_car))
                this?.setContentView(R.layout.fragment_recycler_view)
                this?.setCanceledOnTouchOutside(false)
                val adapter = RecyclerCarsAdapter(loginPresenter)
                this?.findViewById<RecyclerView>(R.id.recycler_view)?.apply {
                    layoutManager = LinearLayoutManager(this.context)
                    setHasFixedSize(true)
                    this.adapter = adapter
                }
                if (adapter.itemCount == 0) {
                    this?.findViewById<TextView>(R.id.tvEmptyCars)?.visibility = View.VISIBLE
                }
                this?.show()
            }
        }

    }

    /**
     * Picks the car at index 0 on the user's behalf.
     */
    override fun finishLogin() {
        loginPresenter.onCarChosen(0)
    }

    override fun onTokenFailure(error: String) {
        activity?.let {
            Toast.makeText(it, error, Toast.LENGTH_SHORT).show()
        }
    }

    /**
     * Takes a ready message, while the overload below takes a string resource id. Both clear the
     * PIN and set up the button-alpha watchers.
     */
    override fun onPassFailure(error: String) {
        requireView().findViewById<EditText>(R.id.editPin).setText("")
        setUpEditFields()
        Toast.makeText(context, error, Toast.LENGTH_LONG).show()
    }

    override fun onPassFailure(error: Int) {
        requireView().findViewById<EditText>(R.id.editPin).setText("")
        setUpEditFields()
        Toast.makeText(context, error, Toast.LENGTH_LONG).show()
    }

    override fun onCloseDialog() {
        dialog?.cancel()
    }

    override fun onServerFailure() {
        Toast.makeText(context, resources.getString(R.string.try_once_again), Toast.LENGTH_LONG).show()
    }

    override fun hideCodeField(code: String) {
        requireView().findViewById<EditText>(R.id.editPass)!!.setText(code)
    }

    /**
     * Copies both fields into the presenter after setting the PIN: editPass becomes code and
     * editPin becomes pin.
     */
    override fun setPinFiled(pin: String) {
        requireView().findViewById<EditText>(R.id.editPin)!!.setText(pin)
        loginPresenter.code = requireView().findViewById<EditText>(R.id.editPass)!!.text?.toString() ?: ""
        loginPresenter.pin = requireView().findViewById<EditText>(R.id.editPin)!!.text?.toString() ?: ""
    }

    override fun onShowCodeField() {
        requireView().findViewById<EditText>(R.id.editPass)!!.visibility = View.VISIBLE
    }

    /**
     * The presenter is released before super, while the view still exists; the unbind runs only if
     * a connection was set.
     */
    override fun onDestroyView() {
        loginPresenter.onDestroy()
        serviceConnection?.let { requireActivity().unbindService(it) }
        super.onDestroyView()
    }

    /**
     * INVISIBLE rather than GONE keeps the registration link's space, so the layout does not shift
     * while the progress bar shows.
     */
    override fun showRegistrationProgress(show: Boolean) {
        requireView().findViewById<ProgressBar>(R.id.pbRegistration)
                .visibility = if (show) View.VISIBLE else View.GONE
        requireView().findViewById<TextView>(R.id.registration)
                .visibility = if (show) View.INVISIBLE else View.VISIBLE
    }

    override fun openRegistrationScreen() {
        // Falls back to false when the host is not a LoginActivity.
        val isNightModeEnabled = (activity as? LoginActivity)?.isSystemModeNight ?: false
        val intent = Intent(requireContext(), WebSignUpActivity::class.java)
            .putExtra("mode-night", isNightModeEnabled)
        startActivity(intent)
    }

    /**
     * Thresholds used by the login button check; setUpEditFields uses its own literal values.
     */
    companion object {
        const val MIN_PASS_LENGTH = 6
        const val MIN_PIN_LENGTH = 4
    }

    /**
     * Passed to checkDriverExistence to tell an existing-driver login from a new one.
     */
    enum class ScrrenType {
        LOGIN, NEW_LOGIN
    }

    /**
     * A null value hides the link, just like false.
     */
    override fun onRegistrationState(registered: Boolean?) {
        requireView().findViewById<TextView>(R.id.registration)
                .visibility = if (registered == true) View.VISIBLE else View.GONE
    }

}
