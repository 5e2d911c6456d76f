package valvatra.mirandakotlin.ui.login

import android.os.Looper
import android.view.View
import android.widget.CheckBox
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.floatingactionbutton.FloatingActionButton
import java.time.Duration
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import stubs.server.StandInServer
import valvatra.data.storages.DriversLocalStorageImpl
import valvatra.mirandakotlin.R
import valvatra.mirandakotlin.core.DriverEntity
import valvatra.mirandakotlin.core.DriverInfoEntity
import valvatra.mirandakotlin.core.VehicleInfoEntity
import valvatra.mirandakotlin.ui.dashboard.DashboardActivity
import valvatra.mirandakotlin.ui.login.driverslist.DriversListFragment
import valvatra.mirandakotlin.ui.login.fields.LoginFragment

@RunWith(RobolectricTestRunner::class)
class DriversSwitchTest {

    private lateinit var screen: LoginScreen

    @Before
    fun twoSavedDrivers() {
        screen = LoginScreen()
        // What two earlier logins left behind: the password as the stored code, the call-sign as the pin.
        DriversLocalStorageImpl().drivers = listOf(
                DriverEntity("123456", "d-1001", "car-1001", "1001", "1001", false, DriverInfoEntity("Ivan", "Petrenko", ""),
                        VehicleInfoEntity("AA1001AA", "Skoda", "Octavia")),
                DriverEntity("123456", "d-3003", "car-3003a", "3003", "3003", false, DriverInfoEntity("Petro", "Bondar", ""),
                        VehicleInfoEntity("AA3003AA", "Kia", "Ceed")))
        screen.start()
        screen.waitFor { screen.fragment() is DriversListFragment }
        // The list's buttons take no click in the first second of the device's uptime.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
    }

    @After
    fun tearDown() = StandInServer.stop()

    private fun view() = screen.fragment()!!.requireView()

    @Test
    fun choosingASavedDriverLogsInWithItsStoredCode() {
        val list = view().findViewById<RecyclerView>(R.id.driversRecyclerView)
        assertEquals(2, list.adapter!!.itemCount)
        val row = list.findViewHolderForAdapterPosition(0)!!.itemView
        assertEquals("1001", row.findViewById<TextView>(R.id.callSign).text.toString())
        row.performClick()
        screen.waitFor { screen.fragment() is LoginFragment }

        assertEquals("1001", view().findViewById<TextView>(R.id.callSignText).text.toString())
        assertEquals(View.GONE, view().findViewById<EditText>(R.id.editPass).visibility)
        view().findViewById<EditText>(R.id.editPin).setText("1001")
        view().findViewById<CheckBox>(R.id.cbPublicOffer).isChecked = true
        view().findViewById<TextView>(R.id.loginBtn).performClick()
        screen.waitFor { DashboardActivity::class.java.name in screen.startedNames() }
        val request = screen.calls("/login/request").single()["params"].asJsonObject
        assertEquals("1001", request["pin"].asJsonArray[0].asString)
        assertEquals("123456", request["code"].asJsonArray[0].asString)
    }

    @Test
    fun addingADriverOpensAnEmptyLoginThatCanGoBackToTheList() {
        view().findViewById<FloatingActionButton>(R.id.newDriverBtn).performClick()
        screen.waitFor { screen.fragment() is LoginFragment }

        assertEquals("", view().findViewById<EditText>(R.id.editPass).text.toString())
        assertEquals(View.VISIBLE, view().findViewById<EditText>(R.id.editPass).visibility)
        // A new driver types the call-sign in plain text.
        assertNull(view().findViewById<EditText>(R.id.editPin).transformationMethod)
        assertEquals(View.GONE, view().findViewById<View>(R.id.newDriver).visibility)
        view().findViewById<ImageView>(R.id.backButton).performClick()
        screen.waitFor { screen.fragment() is DriversListFragment }
        assertEquals(2, view().findViewById<RecyclerView>(R.id.driversRecyclerView).adapter!!.itemCount)
    }

    @Test
    fun anotherCarFromASavedDriversLoginCanGoBackToTheList() {
        view().findViewById<RecyclerView>(R.id.driversRecyclerView).findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        screen.waitFor { screen.fragment() is LoginFragment }
        view().findViewById<FloatingActionButton>(R.id.newDriver).performClick()
        screen.waitFor { screen.fragment() is LoginFragment && view().findViewById<View>(R.id.newDriver).visibility == View.GONE }

        assertEquals("", view().findViewById<EditText>(R.id.editPass).text.toString())
        assertEquals(View.GONE, view().findViewById<View>(R.id.rememberMeCheckBox).visibility)
        view().findViewById<ImageView>(R.id.backButton).performClick()
        screen.waitFor { screen.fragment() is DriversListFragment }
    }
}
