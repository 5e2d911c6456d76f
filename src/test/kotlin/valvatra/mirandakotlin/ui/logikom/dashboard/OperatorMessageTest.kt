package valvatra.mirandakotlin.ui.logikom.dashboard

import android.widget.TextView
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import stubs.server.StandInServer
import valvatra.data.LocalStorageImpl
import valvatra.mirandakotlin.MirandaApplication
import valvatra.mirandakotlin.R
import valvatra.mirandakotlin.services.logikom.LogikomSocketService
import valvatra.mirandakotlin.ui.logikom.LogisticsShift
import valvatra.mirandakotlin.ui.logikom.LogisticsShift.started
import valvatra.mirandakotlin.ui.logikom.LogisticsShift.waitFor
import valvatra.mirandakotlin.ui.logikom.startshift.StartWorkActivity

@RunWith(RobolectricTestRunner::class)
class OperatorMessageTest {

    @Before
    fun start() = StandInServer.start()

    @After
    fun stop() = StandInServer.stop()

    @Test
    fun theOperatorsRefusalShowsInADialogThatTheNextSocketEventCloses() {
        LocalStorageImpl().apply { token = "company-driver-token"; isCompanyVehicle = true }
        Robolectric.buildService(LogikomSocketService::class.java).create().startCommand(0, 1)
        waitFor("the start screen") { started(StartWorkActivity::class.java) }
        MirandaApplication.graph.socketFacade().startWork("", 100).blockingGet()

        LogisticsShift.operator("rejected")
        val dialog = LogisticsShift.openDialog<MessageDialog>(waitFor("the operator's message") { started(MessageDialog::class.java) })
        assertEquals(LogisticsShift.app.getString(R.string.message_canceled_start_shift), dialog.findViewById<TextView>(R.id.message).text.toString())
        assertFalse(dialog.isFinishing)

        LogisticsShift.operator("state")
        waitFor("the dialog to close") { dialog.takeIf { it.isFinishing } }
    }
}
