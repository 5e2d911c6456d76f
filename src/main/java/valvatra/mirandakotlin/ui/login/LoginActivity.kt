/*
 * Hosts the login navigation graph and fills its two storage fields from a Dagger component built
 * on the application graph. onCreate applies the stored night mode before the activity is created,
 * then routes intent extras to web sign-up or to the funds screens. It also asks for runtime
 * permissions and may show a closing message and stop LocationService. onResume restarts the task
 * when a token is already stored, and onNewIntent repeats the extra routing for reused instances.
 */
package valvatra.mirandakotlin.ui.login

import android.Manifest
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.content.res.Configuration
import android.os.Build
import android.os.Bundle
import android.widget.Toast
import androidx.appcompat.app.AppCompatDelegate.MODE_NIGHT_NO
import androidx.appcompat.app.AppCompatDelegate.MODE_NIGHT_YES
import androidx.appcompat.app.AppCompatDelegate.setDefaultNightMode
import androidx.core.app.ActivityCompat
import androidx.navigation.NavController
import javax.inject.Inject
import valvatra.data.LocalStorageImpl
import valvatra.mirandakotlin.MirandaApplication
import valvatra.mirandakotlin.R
import valvatra.mirandakotlin.core.RegistrationStatus
import valvatra.mirandakotlin.di.components.DaggerLoginEnterComponent
import valvatra.mirandakotlin.di.components.LoginEnterComponent
import valvatra.mirandakotlin.internal.SharedPrefManagerImpl
import valvatra.mirandakotlin.services.location.LocationService
import valvatra.mirandakotlin.services.messaging.MirandaFirebaseInstanceIDService
import valvatra.mirandakotlin.ui.bases.internet.BaseNotificationActivity
import valvatra.mirandakotlin.ui.dashboard.DashboardActivity
import valvatra.mirandakotlin.ui.login.fields.LoginFragment
import valvatra.mirandakotlin.ui.login.signup.SignUpActivity
import valvatra.mirandakotlin.ui.login.signup.SignUpMessage
import valvatra.mirandakotlin.ui.login.signup.WebSignUpActivity
import valvatra.mirandakotlin.ui.main.MainActivity

class LoginActivity : BaseNotificationActivity() {
    @Inject
    lateinit var localStorage: LocalStorageImpl

    @Inject
    lateinit var sharedPrefManager: SharedPrefManagerImpl

    lateinit var navController: NavController

    /**
     * Built when the activity object is constructed, so MirandaApplication.graph must already
     * exist by then.
     */
    val loginComponent: LoginEnterComponent =
        DaggerLoginEnterComponent.builder()
            .appComponent(MirandaApplication.graph)
            .build()

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        setUpSystemNightModeFlag(newConfig)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Injection comes first because sharedPrefManager is read two lines below. Any stored
        // NIGHT_MODE other than MODE_NIGHT_NO, including MODE_NIGHT_FOLLOW_SYSTEM, forces dark
        // mode. The mode is set before super.onCreate so the activity is created with it.
        loginComponent.inject(this)
        // This must run before tryToOpenWebSignUp, which passes isSystemModeNight on as
        // "mode-night".
        setUpSystemNightModeFlag(resources.configuration)
        val nightMode = sharedPrefManager.getInteger("NIGHT_MODE", MODE_NIGHT_NO)
        if (nightMode == MODE_NIGHT_NO) {
            setDefaultNightMode(MODE_NIGHT_NO)
        } else {
            setDefaultNightMode(MODE_NIGHT_YES)
        }
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_login)
        setNoInternetIconRes(R.drawable.ic_no_internet_light)

        tryToOpenWebSignUp(intent)
        // tryToOpenFunds may call finish, but the rest of onCreate still runs afterwards.
        tryToOpenFunds(intent)
        MirandaFirebaseInstanceIDService.createNotificationChannel(this)


        // POST_NOTIFICATIONS is a runtime permission only from Android 13 (TIRAMISU) onward, so
        // older versions skip the request.
        if (Build.VERSION_CODES.TIRAMISU <= Build.VERSION.SDK_INT) {
            if (ActivityCompat.checkSelfPermission(
                    this,
                    Manifest.permission.POST_NOTIFICATIONS
                ) != PackageManager.PERMISSION_GRANTED
            ) {
                ActivityCompat.requestPermissions(
                    this, arrayOf(Manifest.permission.POST_NOTIFICATIONS), 34211
                )
            }
        }

        // shouldShowRequestPermissionRationale is true only after an earlier denial without "don't
        // ask again". On a first launch it returns false, so neither location nor phone access is
        // requested here.
        if (ActivityCompat.shouldShowRequestPermissionRationale(
                this,
                Manifest.permission.ACCESS_FINE_LOCATION
            )
        ) {
            ActivityCompat.requestPermissions(
                this,
                arrayOf(Manifest.permission.ACCESS_FINE_LOCATION),
                34224
            )
        }

        if (ActivityCompat.shouldShowRequestPermissionRationale(
                this,
                Manifest.permission.CALL_PHONE
            )
        ) {
            ActivityCompat.requestPermissions(
                this,
                arrayOf(Manifest.permission.CALL_PHONE),
                34233
            )
        }

        // getBoolean returns false when CLOSE_APPLICATON is absent. A missing CLOSING_MESSAGE
        // shows an empty toast.
        var closeApplicationFlag = false

        if (intent != null && intent.extras != null) {
            closeApplicationFlag = intent.extras!!.getBoolean("CLOSE_APPLICATON")
        }

        if (closeApplicationFlag) {
            Toast.makeText(
                applicationContext,
                intent?.extras?.getString("CLOSING_MESSAGE", ""),
                Toast.LENGTH_LONG
            ).show()
            // This local intent shadows the activity's intent for the rest of the block.
            val intent = Intent(this@LoginActivity, LocationService::class.java)
            stopService(intent)
        }
    }

    override fun onResume() {
        super.onResume()
        // The token check runs on every resume, not just on creation, so a token stored while this
        // screen was in the background is also acted on.
        tryToLoginUser()
    }

    private fun tryToLoginUser() {
        val fragment = supportFragmentManager.findFragmentById(R.id.login_navigation_fragment)

        if (fragment != null) {
            val childFragment = fragment.childFragmentManager.fragments[0]
        }

        // The token check runs only when the fragment shown inside login_navigation_fragment is a
        // LoginFragment. A null or empty token does nothing.
        if (fragment?.childFragmentManager?.fragments?.firstOrNull() is LoginFragment) {

            // check if user already logged in
            val userLogged = localStorage.token
            userLogged?.isNotEmpty()?.let {
                if (userLogged.isNotEmpty()) {
                    // finishAffinity clears every activity in this task before a fresh
                    // LoginActivity with no extras is started.
                    val intent = Intent(this@LoginActivity, LoginActivity::class.java)
                    finishAffinity()
                    startActivity(intent)
                }
            }
        }
    }

    /**
     * super.onNewIntent does not replace getIntent, so onCreate's close-application check is not
     * repeated for the new intent.
     */
    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        intent?.let {
            tryToOpenWebSignUp(it)
            tryToOpenFunds(it)
        }
    }

    private fun tryToOpenWebSignUp(intent: Intent) {
        val placeCallMethod = intent.extras?.getSerializable("extra_place_call")
        // Only FROM_PUSH intents reach this branch, and SIGN_UP must then be a SignUpMessage. Web
        // sign-up opens only for REJECTED or CANCELED events; any other event does nothing.
        if (placeCallMethod == SignUpActivity.PlaceCallMethod.FROM_PUSH) {
            val message = intent.extras?.getSerializable("SIGN_UP") as SignUpMessage
            if (setOf(
                    RegistrationStatus.REJECTED,
                    RegistrationStatus.CANCELED
                ).contains(message.event)
            ) {
                Intent(this@LoginActivity, WebSignUpActivity::class.java)
                    .putExtra("mode-night", isSystemModeNight)
                    .apply {
                        startActivity(this)
                    }
            }
        }
    }

    private fun tryToOpenFunds(intent: Intent) {
        val openCards = intent.getBooleanExtra("OPEN_CARDS", false)
        if (openCards) {
            // Company-vehicle users go to MainActivity and all others to DashboardActivity.
            // OPEN_CARDS is forwarded, and login finishes so it is not left on the back stack.
            val nextActivity =
                if (localStorage.isCompanyVehicle) MainActivity::class.java else DashboardActivity::class.java
            Intent(this@LoginActivity, nextActivity)
                .putExtra("OPEN_CARDS", true)
                .apply {
                    startActivity(this)
                }
            finish()
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // For request EXTRA_UPDATE, any result other than RESULT_OK, such as a cancel, closes
        // login. Results for other request codes are ignored.
        if (requestCode == EXTRA_UPDATE && resultCode != RESULT_OK) {
            finish()
        }
    }

    override fun onSupportNavigateUp(): Boolean {
        return navController.navigateUp()
    }

    fun hideActionBar() {
        supportActionBar?.hide()
    }

    fun showActionBar() {
        supportActionBar?.show()
    }

    // Marks the user as logged out when leaving the login screen.
    override fun onBackPressed() {
        // The flag goes into the "login_pref" file with apply, which writes asynchronously. It is
        // set before super.onBackPressed finishes the activity.
        applicationContext.getSharedPreferences("login_pref", Context.MODE_PRIVATE)
            .edit()
            .putBoolean("USER_LOGGED_OUT", true)
            .apply()
        super.onBackPressed()
    }

    /**
     * Stays true until setUpSystemNightModeFlag first runs. Only configuration reads change it.
     */
    var isSystemModeNight: Boolean = true
        private set

    private fun setUpSystemNightModeFlag(config: Configuration) {
        // Example: uiMode 0x21 (night yes with normal type) masked by 0x30 gives 0x20, which
        // equals UI_MODE_NIGHT_YES, so the flag is true. 0x11 gives 0x10, so it is false.
        val mode = config.uiMode and Configuration.UI_MODE_NIGHT_MASK
        isSystemModeNight = mode == Configuration.UI_MODE_NIGHT_YES
    }

    companion object {
        const val EXTRA_UPDATE = 3546
    }
}
