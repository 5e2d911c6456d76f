package valvatra.mirandakotlin.ui.logikom.dashboard.personal

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.JsonObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import pro.valvatra.amelia.proto.driver.DriverRequestProto.CancelDriverRequest
import stubs.server.StandInServer
import valvatra.data.LocalStorageImpl
import valvatra.mirandakotlin.MirandaApplication
import valvatra.mirandakotlin.R
import valvatra.mirandakotlin.core.RequestIdType
import valvatra.mirandakotlin.core.RequestState
import valvatra.mirandakotlin.core.SessionTypeEntity
import valvatra.mirandakotlin.ui.logikom.LogisticsShift
import valvatra.mirandakotlin.ui.logikom.LogisticsShift.requests
import valvatra.mirandakotlin.ui.logikom.LogisticsShift.started
import valvatra.mirandakotlin.ui.logikom.LogisticsShift.waitFor
import valvatra.mirandakotlin.ui.logikom.dashboard.MessageDialog
import valvatra.mirandakotlin.ui.logikom.dashboard.RequestDialog

@RunWith(RobolectricTestRunner::class)
class RequestMenuTest {

    @Before
    fun start() = StandInServer.start()

    @After
    fun stop() {
        LogisticsShift.close()
        StandInServer.stop()
    }

    private fun refill() = LocalStorageImpl().driverVehicleState?.driverRequests?.lastOrNull { it.type == SessionTypeEntity.VEHICLE_REFILL }

    @Test
    fun aConfirmedRefillIsCancelledFromTheMenuOnceTheOperatorAgrees() {
        LogisticsShift.open()
        val main = LogisticsShift.main()
        val personal = waitFor("the personal tab") { LogisticsShift.fragment<PersonalFragment>(main)?.takeIf { it.view != null } }
        waitFor("the rest and expense types") { LocalStorageImpl().run { restList?.takeIf { expenseList?.isNotEmpty() == true } } }

        personal.requireView().findViewById<View>(R.id.refueling).performClick()
        var menu = waitFor("the refill menu") { LogisticsShift.fragment<RequestDialog>(main)?.takeIf { it.view != null } }
        menu.requireView().findViewById<View>(R.id.requestRefueling).performClick()
        val refillId = waitFor("the refill request") { refill()?.id }
        LogisticsShift.operator("confirmed", refillId)
        waitFor("the confirmation message") { started(MessageDialog::class.java) }

        personal.requireView().findViewById<View>(R.id.refueling).performClick()
        menu = waitFor("the refill menu again") { LogisticsShift.fragment<RequestDialog>(main)?.takeIf { it.view != null && it != menu } }
        val cancel = menu.requireView().findViewById<TextView>(R.id.canceledConfirmedRefueling)
        assertEquals(View.VISIBLE, cancel.visibility)
        cancel.performClick()
        val sent = waitFor("the cancel request") { requests(22).firstOrNull() }
        assertEquals(refillId, CancelDriverRequest.parseFrom(LogisticsShift.body(sent)).id)

        // The dashboard's message line for refills tells first of the cancel asked for, then of the operator's answer.
        val messages = personal.requireView().findViewById<RecyclerView>(R.id.messagesRecyclerView)
        fun line(text: Int) = waitFor("the line ${LogisticsShift.app.getString(text)}") {
            messages.measure(0, 0)
            messages.layout(0, 0, 1000, 1000)
            messages.findViewHolderForAdapterPosition(0)?.itemView?.findViewById<TextView>(R.id.message)?.text
                    ?.takeIf { it == LogisticsShift.app.getString(text) && messages.adapter!!.itemCount == 1 }
        }
        line(R.string.message_cancel_confirmed_refill)

        LogisticsShift.operator("confirmed")
        val message = waitFor("the cancel message") { started(MessageDialog::class.java) }
        assertEquals(LogisticsShift.app.getString(R.string.message_cancel_start_refill), message.getStringExtra("MESSAGE"))
        line(R.string.message_cancel_start_refill)
        assertNull(refill())
    }

    @Test
    fun aCancelStillWaitingInTheServersStateKeepsTheRefillMenuShutUntilTheOperatorAnswers() {
        LogisticsShift.open()
        val main = LogisticsShift.main()
        val personal = waitFor("the personal tab") { LogisticsShift.fragment<PersonalFragment>(main)?.takeIf { it.view != null } }
        // A refill asked for, allowed, and its cancel asked for; then the app takes the server's state afresh.
        val socket = MirandaApplication.graph.socketFacade()
        val refillId = socket.requestToRefueling().blockingGet().id
        LogisticsShift.operator("confirmed", refillId)
        // The app stores each event on the socket's thread and acts on it on the main thread: let it act on this one
        // before the next comes.
        LogisticsShift.idle(500)
        socket.cancelConfirmedRequest(refillId, RequestIdType.CANCEL_CONFIRMED).blockingGet()
        LogisticsShift.operator("state")
        waitFor("the refill waiting for its cancel") { refill()?.takeIf { it.status == RequestState.WAITING_CANCEL } }

        personal.requireView().findViewById<View>(R.id.refueling).performClick()
        val message = waitFor("the waiting message") { started(MessageDialog::class.java) }
        assertEquals(LogisticsShift.app.getString(R.string.waiting_refill_confirmed), message.getStringExtra("MESSAGE"))
        assertNull(LogisticsShift.fragment<RequestDialog>(main))

        LogisticsShift.operator("confirmed")
        val answer = waitFor("the cancel message") { started(MessageDialog::class.java) }
        assertEquals(LogisticsShift.app.getString(R.string.message_cancel_start_refill), answer.getStringExtra("MESSAGE"))
        assertNull(refill())
    }

    @Test
    fun theOperatorsTripCounterReachesTheDashboard() {
        LogisticsShift.open()
        val main = LogisticsShift.main()
        val personal = waitFor("the personal tab") { LogisticsShift.fragment<PersonalFragment>(main)?.takeIf { it.view != null } }
        StandInServer.push(JsonObject().apply {
            addProperty("socket", "logistics"); addProperty("event", "trip_counter"); addProperty("trips_count", 2); addProperty("trips_amount", 350.0)
        })
        waitFor("the trip count") {
            personal.requireView().findViewById<TextView>(R.id.countOrders).text.takeIf { it == LogisticsShift.app.resources.getString(R.string.count_orders, 2) }
        }
        assertEquals(LogisticsShift.app.resources.getString(R.string.sum, 350.0), personal.requireView().findViewById<TextView>(R.id.sum).text.toString())
    }
}
