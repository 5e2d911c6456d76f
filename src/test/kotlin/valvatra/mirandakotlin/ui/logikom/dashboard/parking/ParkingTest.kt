package valvatra.mirandakotlin.ui.logikom.dashboard.parking

import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.appcompat.view.menu.MenuItemImpl
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.JsonParser
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import stubs.server.StandInServer
import valvatra.data.LocalStorageImpl
import valvatra.mirandakotlin.R
import valvatra.mirandakotlin.ui.logikom.LogisticsShift
import valvatra.mirandakotlin.ui.logikom.LogisticsShift.started
import valvatra.mirandakotlin.ui.logikom.LogisticsShift.waitFor
import valvatra.mirandakotlin.ui.logikom.dashboard.personal.PersonalFragment

@RunWith(RobolectricTestRunner::class)
class ParkingTest {

    @Before
    fun start() = StandInServer.start()

    @After
    fun stop() {
        LogisticsShift.close()
        StandInServer.stop()
    }

    private fun calls(path: String) = StandInServer.log().filter { it["channel"].asString == "http" && it["path"].asString.endsWith(path) }

    @Test
    fun theDriverParksAtAChosenPointAndLeavesItFromTheToolbar() {
        LogisticsShift.open()
        val main = LogisticsShift.main()
        val personal = waitFor("the personal tab") { LogisticsShift.fragment<PersonalFragment>(main)?.takeIf { it.view != null } }

        personal.requireView().findViewById<View>(R.id.finance).performClick()
        val choosing = LogisticsShift.open<ParkingsActivity>(waitFor("the parking points") { started(ParkingsActivity::class.java) })
        val points = waitFor("the list of points") { choosing.findViewById<RecyclerView>(R.id.recyclerView).takeIf { it.adapter?.itemCount == 2 } }
        points.measure(0, 0)
        points.layout(0, 0, 1000, 1000)
        points.findViewHolderForAdapterPosition(1)!!.itemView.apply { assertEquals("Parking 2", findViewById<TextView>(R.id.addressName).text.toString()) }.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        choosing.findViewById<View>(R.id.enableParking).performClick()
        val enabled = waitFor("the parking request") { calls("parking/enable").firstOrNull() }
        assertEquals("parking-2", JsonParser.parseString(enabled["body"].asString).asJsonObject["id"].asString)
        waitFor("the points screen to close") { choosing.takeIf { it.isFinishing && LocalStorageImpl().isParkingEnabled } }

        // The server's account update tells the dashboard that the car is parked.
        val toolbarItem = waitFor("the parking item in the toolbar") {
            main.findViewById<Toolbar>(R.id.toolbar).menu.findItem(R.id.back_home_state)?.takeIf { it.isVisible }
        }
        (toolbarItem as MenuItemImpl).invoke()
        val leaving = LogisticsShift.open<ParkingsActivity>(waitFor("the parking screen") { started(ParkingsActivity::class.java) })
        leaving.findViewById<View>(R.id.disableParking).apply { assertEquals(View.VISIBLE, visibility) }.performClick()
        waitFor("the parking left") { calls("parking/disable").firstOrNull()?.takeIf { !LocalStorageImpl().isParkingEnabled } }
    }
}
