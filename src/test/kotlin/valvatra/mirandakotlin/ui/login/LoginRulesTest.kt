package valvatra.mirandakotlin.ui.login

import android.app.Service
import android.content.ComponentName
import android.content.Intent
import android.widget.CheckBox
import android.widget.EditText
import android.widget.TextView
import java.net.URL
import javax.net.ssl.HttpsURLConnection
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import stubs.server.StandInServer
import valvatra.data.LocalStorageImpl
import valvatra.mirandakotlin.R
import valvatra.mirandakotlin.services.location.LocationService
import valvatra.mirandakotlin.services.logikom.LogikomSocketService
import valvatra.mirandakotlin.ui.dashboard.DashboardActivity
import valvatra.mirandakotlin.ui.login.fields.LoginFragment
import valvatra.mirandakotlin.ui.trip.TripActivity

/** The splash screen's routing and the login's error codes. */
@RunWith(RobolectricTestRunner::class)
class LoginRulesTest {

    private lateinit var screen: LoginScreen
    private val storage = LocalStorageImpl()

    @Before
    fun setUp() {
        screen = LoginScreen()
    }

    @After
    fun tearDown() = StandInServer.stop()

    /** The next screens bind these services; Robolectric hands them the service's own binder. */
    private fun bindable(type: Class<out Service>) {
        val service = Robolectric.buildService(type).create().get()
        shadowOf(screen.app).setComponentNameAndServiceForBindService(ComponentName(screen.app, type), service.onBind(Intent(screen.app, type)))
    }

    private fun loggedIn(companyVehicle: Boolean = false, tripId: String? = null) {
        storage.token = "driver-token"
        storage.isCompanyVehicle = companyVehicle
        storage.tripId = tripId
    }

    @Test
    fun aLoggedInOwnCarGoesStraightToTheDashboard() {
        loggedIn()
        screen.start()
        screen.waitFor { DashboardActivity::class.java.name in screen.startedNames() }
        assertFalse(TripActivity::class.java.name in screen.startedNames())
    }

    @Test
    fun anActiveTripReopensTheTrip() {
        bindable(LocationService::class.java)
        loggedIn(tripId = "trip-1")
        screen.start()
        screen.waitFor { TripActivity::class.java.name in screen.startedNames() }
        assertFalse(DashboardActivity::class.java.name in screen.startedNames())
    }

    @Test
    fun aCompanyVehicleStartsTheLogisticsService() {
        bindable(LogikomSocketService::class.java)
        loggedIn(companyVehicle = true, tripId = "trip-1")
        screen.start()
        screen.waitFor { shadowOf(screen.app).peekNextStartedService()?.component?.className == LogikomSocketService::class.java.name }
        assertFalse(TripActivity::class.java.name in screen.startedNames())
    }

    @Test
    fun aDriverWhoAskedToDeleteTheAccountIsToldSoOnLogin() {
        // The driver asked for deletion earlier (the stand-in's last driver is 1001).
        val delete = URL("https://balanced.cloud.example/client/driver/account").openConnection() as HttpsURLConnection
        delete.requestMethod = "DELETE"
        assertEquals(204, delete.responseCode)

        screen.start()
        screen.waitFor { screen.fragment() is LoginFragment }
        val view = screen.fragment()!!.requireView()
        view.findViewById<EditText>(R.id.editPin).setText("1001")
        view.findViewById<EditText>(R.id.editPass).setText("123456")
        view.findViewById<CheckBox>(R.id.cbPublicOffer).isChecked = true
        view.findViewById<TextView>(R.id.loginBtn).performClick()
        screen.waitFor { ShadowToast.getTextOfLatestToast() == screen.app.getString(R.string.error_has_reqeust_to_delete_account) }
        assertFalse(DashboardActivity::class.java.name in screen.startedNames())
    }
}
