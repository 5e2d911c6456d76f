/*
 * Runs the splash step of the login flow: each time the fragment resumes, it asks the injected
 * presenter to check the install id and, if a network is up, the app version. The presenter then
 * calls back through the SplashView methods here to show progress, retry, toasts or update
 * dialogs, or to move on to login, main, trip, drivers-list or web sign-up screens. Dagger fills
 * the injected fields in onCreate, so they must not be touched earlier. The app-events
 * subscription, the socket-service binding and the presenter are released together in
 * onDestroyView.
 */
package valvatra.mirandakotlin.ui.login.splash

import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.ServiceConnection
import android.graphics.PorterDuff
import android.net.ConnectivityManager
import android.net.NetworkInfo
import android.net.Uri
import android.os.Bundle
import android.os.IBinder
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast

import androidx.appcompat.app.AlertDialog
import androidx.core.content.res.ResourcesCompat
import androidx.navigation.fragment.findNavController
import androidx.work.Constraints
import androidx.work.NetworkType
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager

import io.reactivex.disposables.CompositeDisposable

import javax.inject.Inject

import kotlinx.android.synthetic.main.fragment_splash.*

import valvatra.data.LocalStorageImpl
import valvatra.mirandakotlin.MirandaApplication
import valvatra.mirandakotlin.R
import valvatra.mirandakotlin.core.DriverEntity
import valvatra.mirandakotlin.core.SignInUserStatusEntity
import valvatra.mirandakotlin.core.entities.requests.TripEntity
import valvatra.mirandakotlin.di.components.DaggerSplashComponent
import valvatra.mirandakotlin.di.components.SplashComponent
import valvatra.mirandakotlin.di.modules.SplashModule
import valvatra.mirandakotlin.extension.startForegroundLocationService
import valvatra.mirandakotlin.services.load.StartWorkManager
import valvatra.mirandakotlin.services.logikom.LogikomSocketService
import valvatra.mirandakotlin.ui.AppEvents
import valvatra.mirandakotlin.ui.bases.internet.BaseNotificationFragment
import valvatra.mirandakotlin.ui.logikom.Screens
import valvatra.mirandakotlin.ui.login.LoginActivity
import valvatra.mirandakotlin.ui.login.signup.SignUpActivity
import valvatra.mirandakotlin.ui.login.signup.SignUpMessage
import valvatra.mirandakotlin.ui.login.signup.WebSignUpActivity

class SplashFragment : BaseNotificationFragment(), SplashView, AppEvents.Listener {

    @Inject lateinit var splashPresenter: SplashPresenterImpl
    @Inject lateinit var localStorage: LocalStorageImpl
    @Inject lateinit var appEvents: AppEvents

    /**
     * Set only by the binder callback in openStartWorkActivity and reset to null when the service
     * disconnects.
     */
    var locationService: LogikomSocketService? = null
    /**
     * Non-null while a binding made by openStartWorkActivity is live; onDestroyView unbinds only
     * when it is set.
     */
    var serviceConnection: ServiceConnection? = null

    /**
     * Holds the subscription returned by appEvents.addListener; it is cleared rather than
     * disposed, so the container can still be reused.
     */
    private val disposables = CompositeDisposable()

    /**
     * Built when the fragment object is created, with this fragment given to SplashModule; it
     * injects nothing until inject is called in onCreate.
     */
    val splashComponent: SplashComponent = DaggerSplashComponent.builder()
            .splashModule(SplashModule(this))
            .appComponent(MirandaApplication.graph)
            .build()

    /**
     * Reads the active network on every access. A null activeNetworkInfo yields false, and a
     * fragment with no context throws because of the !!.
     */
    private val internetConnected: Boolean
            get() {
                val connectivityManager = context!!.getSystemService(
                        Context.CONNECTIVITY_SERVICE)
                val activeNetwork: NetworkInfo? = (connectivityManager as ConnectivityManager).activeNetworkInfo
                return activeNetwork?.isConnected == true
            }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Must run before onViewCreated and onResume, which use the injected presenter, storage
        // and appEvents.
        splashComponent.inject(this)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {

        val view = inflater.inflate(
                R.layout.fragment_splash, container, false
        )

        (activity as? LoginActivity)?.hideActionBar()

        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        disposables.addAll(
                appEvents.addListener(this)
        )

        setUpViews()

        // Reset on every view creation, so storage reports the main screen as closed while the
        // splash is shown.
        localStorage.isMainActivityOpen = false
    }

    override fun onResume() {
        super.onResume()
        // Called on every resume, so returning from the store or another activity repeats both
        // checks.
        splashPresenter.checkInstallId()
        checkApplicationVersion()
    }

    /**
     * Sends the installed versionCode to the presenter when online. Offline, it swaps the spinner
     * for the retry button, whose click calls this method again.
     */
    private fun checkApplicationVersion() {
        when (internetConnected) {
            true -> run {
                splashPresenter.checkApplicationVersion(context!!.packageManager.getPackageInfo(context!!.packageName, 0).versionCode)
            }
            false -> run {
                hideProgress()
                showTryAgainBtn()
                showError(R.string.check_internet_connection)
            }
        }
    }

    private fun setUpViews() {
        progressCircle.indeterminateDrawable.setColorFilter(
                ResourcesCompat.getColor(resources, R.color.colorPrimaryDark, null), PorterDuff.Mode.MULTIPLY)
        // The olderCar view stays hidden until showTryAgainBtn reuses it as the retry button.
        olderCar.visibility = View.GONE
    }

    override fun onCheckRegistration() {
        // The extra is optional; a missing extra or a missing intent passes null to
        // checkRegistration.
        val placeCallMethod = activity?.intent?.extras?.getSerializable("extra_place_call") as SignUpActivity.PlaceCallMethod?
        splashPresenter.checkRegistration(placeCallMethod)
    }

    override fun runStartService() {
        // The CONNECTED constraint makes WorkManager hold StartWorkManager until a network is
        // available, rather than failing when offline.
        val runQuestRequest = OneTimeWorkRequest.Builder(StartWorkManager::class.java)
                .setConstraints(Constraints.Builder()
                        .setRequiredNetworkType(NetworkType.CONNECTED)
                        .build())
                .build()

        WorkManager.getInstance(requireContext()).enqueue(runQuestRequest)
    }

    override fun showError(message: String) {
        Toast.makeText(
                context,
                message, Toast.LENGTH_LONG
        ).show()
    }

    override fun openApplyActivity(trip: TripEntity?) {
        // The location service is started before navigation, with the company-vehicle flag read
        // from local storage.
        requireContext().startForegroundLocationService(localStorage.isCompanyVehicle)

        val bundle = Bundle()
        findNavController().navigate(R.id.action_splash_fragment_to_tripActivity, bundle)
        activity?.finish()
    }

    override fun openLoginActivity() {
        // Navigating only from the splash destination avoids calling an action the current
        // destination lacks, which Navigation rejects with an IllegalArgumentException.
        if (findNavController().currentDestination?.id == R.id.splash_fragment)
            findNavController().navigate(R.id.action_splash_fragment_to_login_fragment)
    }

    override fun showError(resId: Int) {
        Toast.makeText(context, resId, Toast.LENGTH_LONG).show()
    }

    override fun onDestroyView() {
        super.onDestroyView()

        disposables.clear()

        (activity as? LoginActivity)?.showActionBar()
        // Unbinds only a connection that is still recorded; onServiceDisconnected nulls it, so a
        // lost service is not unbound twice.
        serviceConnection?.let { activity!!.unbindService(it) }
        serviceConnection = null
        splashPresenter.onDestroy()
    }

    override fun onDriverInfo(driverInfo: DriverEntity) {
        val bundle = Bundle()
        // These keys match the ones olderCarNotAvailable later reads from the arguments.
        bundle.putString("DRIVER_CAR_INFO", driverInfo.driverRegistrationCode)
        bundle.putString("CALLSIGN", driverInfo.callsign)
        if (findNavController().currentDestination?.id == R.id.splash_fragment)
            findNavController().navigate(R.id.action_splash_fragment_to_login_fragment, bundle)
    }

    override fun openStartWorkActivity() {
        // The service is started before binding, and the bind uses flags 0 (no auto-create), so
        // the binding attaches to this already running instance.
        activity!!.startService(Intent(activity!!, LogikomSocketService::class.java))
        serviceConnection = object : ServiceConnection {
            override fun onServiceConnected(componentName: ComponentName, iBinder: IBinder) {
                // Once bound, the service's own presenter is asked for driver info, so the result
                // arrives through that service and not through this fragment's presenter.
                locationService = (iBinder as LogikomSocketService.LocalBinder).service
                locationService?.presenter?.getDriverInfo()
            }

            override fun onServiceDisconnected(componentName: ComponentName) {
                locationService = null
                serviceConnection = null
            }
        }

        activity!!.bindService(
                Intent(activity!!, LogikomSocketService::class.java), serviceConnection as ServiceConnection,
                0)
    }

    override fun openMainActivity() {
        if (findNavController().currentDestination?.id == R.id.splash_fragment) {
            findNavController().navigate(R.id.action_splash_fragment_to_mainActivity)
            activity?.finish()
        }
    }

    override fun onSignUserStatus(signInUserStatus: SignInUserStatusEntity) {
        // A null rejection comment becomes an empty string, so SignUpMessage never gets null
        // there.
        val signUpMessage = SignUpMessage("", signInUserStatus.rejectionComment
                ?: "", signInUserStatus.status, signInUserStatus.id, "")
        // Keep the stored sign-up request in sync with the status received from the server
        if (localStorage.signUpUser?.requestId == signInUserStatus.id)
            // copy gets only the status as its first positional argument, so every other stored
            // field is kept.
            localStorage.signUpUser = localStorage.signUpUser?.copy(signInUserStatus.status)
        val intent = Intent(activity, WebSignUpActivity::class.java)
        intent.putExtra("SIGN_UP", signUpMessage)
        startActivity(intent)
    }

    override fun onDriverExistence(driversSize: Int) {
        // Zero drivers goes to the login action and exactly one loads that user's info. Two or
        // more, for example 3, opens the drivers list so one can be chosen.
        when (driversSize) {
            0 -> splashPresenter.onLoginClick()
            1 -> splashPresenter.getUserInfo()
            else -> { findNavController().navigate(R.id.action_login_fragment_to_drivers_list_fragment) }
        }
    }

    override fun olderCarNotAvailable() {
        when (internetConnected) {
            true -> run {
                // getBoolean with a default never returns null, so the third test holds only when
                // arguments itself is null. The driver check therefore runs only for a fragment
                // opened without arguments.
                if (arguments?.getString("DRIVER_CAR_INFO") == null &&
                        arguments?.getString("CALLSIGN") == null &&
                        arguments?.getBoolean("Type", false) == null)
                    splashPresenter.checkIfDriversExist()
            }
            false -> run {
                hideProgress()
                showTryAgainBtn()
                showError(R.string.check_internet_connection)
            }
        }
    }

    override fun showProgress() {
        progressCircle.visibility = View.VISIBLE
    }

    override fun hideProgress() {
        progressCircle.visibility = View.GONE
    }

    override fun showTryAgainBtn() {
        olderCar.text = resources.getString(R.string.try_again)
        olderCar.visibility = View.VISIBLE
        // The listener is set again on every call, replacing the previous one instead of stacking
        // handlers.
        olderCar.setOnClickListener {
            progressCircle.visibility = View.VISIBLE
            olderCar.visibility = View.GONE
            checkApplicationVersion()
        }
    }

    override fun showUpdateDialog() {
        // The dialog is skipped when the fragment is no longer attached to an activity.
        activity?.let {
            val packageName = it.packageName
            val builder = AlertDialog.Builder(it)
            builder.setTitle(getString(R.string.attention_new_version))
                    .setMessage(getString(R.string.please_update_app))
                    .setPositiveButton(getString(R.string.update_now)) { _, _ ->
                        startActivity(
                                Intent.createChooser(
                                        Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=$packageName")),
                                        resources.getString(R.string.choose_application)
                                )
                        )
                    }
                    .setNegativeButton(getString(R.string.later)) { _, _ ->
                        splashPresenter.getLocalization()
                        // Choosing "later" continues startup by loading the localization and then
                        // changing the locale, in that order.
                        splashPresenter.changeLocale()
                    }
            val dialog = builder.create()
            // Being non-cancelable, the dialog can only be closed with one of its buttons.
            dialog.setCancelable(false)
            dialog.show()
        }
    }

    override fun updateCurrentVersion() {
        // Unlike showUpdateDialog, this dialog has only the update button and cannot be cancelled,
        // so the user cannot continue past it in the app.
        val builder = AlertDialog.Builder(activity!!)
        builder.setTitle(getString(R.string.attention_new_version))
                .setMessage(getString(R.string.please_update_app))
                .setPositiveButton(getString(R.string.update_now)) { _, _ ->
                    val uri = Uri.parse("market://details?id=${context!!.packageName}")
                    val goToMarket = Intent(Intent.ACTION_VIEW, uri)
                    startActivity(
                            Intent.createChooser(
                                    goToMarket,
                                    resources.getString(R.string.choose_application)
                            )
                    )
                }
        val dialog = builder.create()
        dialog.setCancelable(false)
        dialog.show()
    }

    override fun onScreenClose(screen: Screens) {
        super.onScreenClose(screen)
        // After the base handling, the whole hosting activity is finished and not just this
        // fragment.
        activity!!.finish()
    }
}
