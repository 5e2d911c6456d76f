package valvatra.mirandakotlin.ui.logikom.dashboard.rest

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import pro.valvatra.amelia.proto.driver.DriverRequestProto.CancelDriverRequest
import pro.valvatra.amelia.proto.driver.DriverRequestProto.CreateDriverRequest
import pro.valvatra.amelia.proto.driver.DriverRestProto.CreateDriverRestPayload
import pro.valvatra.amelia.proto.driver.DriverRestProto.FinishDriverRestRequest
import pro.valvatra.amelia.proto.driver.DriverRestProto.StartDriverRestRequest
import stubs.server.StandInServer
import valvatra.data.LocalStorageImpl
import valvatra.mirandakotlin.R
import valvatra.mirandakotlin.core.RestState
import valvatra.mirandakotlin.core.SessionTypeEntity
import valvatra.mirandakotlin.ui.logikom.LogisticsShift
import valvatra.mirandakotlin.ui.logikom.LogisticsShift.body
import valvatra.mirandakotlin.ui.logikom.LogisticsShift.requests
import valvatra.mirandakotlin.ui.logikom.LogisticsShift.started
import valvatra.mirandakotlin.ui.logikom.LogisticsShift.waitFor
import valvatra.mirandakotlin.ui.logikom.dashboard.MessageDialog
import valvatra.mirandakotlin.ui.logikom.dashboard.RequestDialog
import valvatra.mirandakotlin.ui.logikom.dashboard.personal.PersonalFragment
import valvatra.mirandakotlin.ui.main.MainActivity

@RunWith(RobolectricTestRunner::class)
class RestTest {

    @Before
    fun start() = StandInServer.start()

    @After
    fun stop() {
        LogisticsShift.close()
        StandInServer.stop()
    }

    private fun rest() = LocalStorageImpl().driverVehicleState?.driverRequests?.lastOrNull { it.type == SessionTypeEntity.START_DRIVER_REST }

    private lateinit var main: MainActivity
    private lateinit var personal: PersonalFragment
    private var menu: RequestDialog? = null

    /** Taps "rest" on the dashboard and returns the request menu it opens. */
    private fun restMenu(): RequestDialog {
        personal.requireView().findViewById<View>(R.id.relax).performClick()
        val shown = waitFor("the rest menu") { LogisticsShift.fragment<RequestDialog>(main)?.takeIf { it.view != null && it != menu } }
        menu = shown
        return shown
    }

    /** Asks for a lunch break on the request screen. */
    private fun requestLunch() {
        restMenu().requireView().findViewById<View>(R.id.requestRest).performClick()
        val screen = LogisticsShift.open<RestActivity>(waitFor("the rest request screen") { started(RestActivity::class.java) })
        val types = screen.findViewById<RecyclerView>(R.id.restRecyclerView)
        types.measure(0, 0)
        types.layout(0, 0, 1000, 1000)
        val lunch = (0 until types.adapter!!.itemCount).map { types.findViewHolderForAdapterPosition(it)!!.itemView }
                .first { it.findViewById<TextView>(R.id.titleAddress).text == "Lunch" }
        // A type chosen before stays chosen; tapping it again would clear it.
        if (LocalStorageImpl().restList!!.single { it.id == "lunch" }.mode != RestState.CHECKED) lunch.findViewById<View>(R.id.container).performClick()
        screen.findViewById<View>(R.id.send).performClick()
        waitFor("the request screen to close") { screen.takeIf { it.isFinishing } }
    }

    @Test
    fun theDriverAsksForLunchCancelsAsksAgainTakesItAndEndsItEarly() {
        LogisticsShift.open()
        main = LogisticsShift.main()
        personal = waitFor("the personal tab") { LogisticsShift.fragment<PersonalFragment>(main)?.takeIf { it.view != null } }
        waitFor("the rest types") { LocalStorageImpl().restList?.takeIf { it.isNotEmpty() } }

        requestLunch()
        val first = CreateDriverRequest.parseFrom(body(requests(9).single()))
        assertEquals("lunch", CreateDriverRestPayload.parseFrom(first.payload).typeId)
        // The menu shows only the rest choices, and while the request waits, its cancel.
        val firstId = rest()!!.id
        val waiting = restMenu().requireView()
        assertEquals(View.GONE, waiting.findViewById<View>(R.id.refuelContainer).visibility)
        waiting.findViewById<View>(R.id.canceledRest).performClick()
        assertEquals(firstId, CancelDriverRequest.parseFrom(body(waitFor("the cancel") { requests(12).firstOrNull() })).id)
        waitFor("the request gone") { LocalStorageImpl().driverVehicleState!!.takeIf { rest() == null } }

        requestLunch()
        val requestId = waitFor("the second request") { rest()?.id }
        LogisticsShift.operator("confirmed", requestId)
        waitFor("the operator's consent") { started(MessageDialog::class.java) }

        restMenu().requireView().findViewById<View>(R.id.confirmedRest).performClick()
        assertEquals(requestId, StartDriverRestRequest.parseFrom(body(waitFor("the rest start") { requests(20).firstOrNull() })).requestId)
        val resting = LogisticsShift.open<RestActivity>(waitFor("the rest screen") { started(RestActivity::class.java) })
        val restId = LocalStorageImpl().driverVehicleState!!.activeDriverRest.id
        waitFor("the count-down") { resting.findViewById<TextView>(R.id.timer).text.takeIf { it.startsWith("29:") } }

        resting.findViewById<View>(R.id.send).performClick()
        assertEquals(restId, FinishDriverRestRequest.parseFrom(body(waitFor("the rest end") { requests(21).firstOrNull() })).id)
        waitFor("the rest screen to close") { resting.takeIf { it.isFinishing } }
        waitFor("the rest over") { LocalStorageImpl().driverVehicleState!!.takeIf { it.activeDriverRest.id.isEmpty() && rest() == null } }
    }
}
