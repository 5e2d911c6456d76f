package valvatra.mirandakotlin.ui.logikom.dashboard

import android.widget.TextView
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import stubs.server.StandInServer
import valvatra.mirandakotlin.MirandaApplication
import valvatra.mirandakotlin.R
import valvatra.mirandakotlin.ui.logikom.LogisticsShift
import valvatra.mirandakotlin.ui.logikom.LogisticsShift.started
import valvatra.mirandakotlin.ui.logikom.LogisticsShift.waitFor

@RunWith(RobolectricTestRunner::class)
class OperatorMessageTest {

    @Before
    fun start() = StandInServer.start()

    @After
    fun stop() {
        LogisticsShift.close()
        StandInServer.stop()
    }

    @Test
    fun theOperatorsRefusalShowsInADialogThatTheNextSocketEventCloses() {
        LogisticsShift.login()
        MirandaApplication.graph.socketFacade().startWork("", 100).blockingGet()

        LogisticsShift.operator("rejected")
        val dialog = LogisticsShift.open<MessageDialog>(waitFor("the operator's message") { started(MessageDialog::class.java) })
        assertEquals(LogisticsShift.app.getString(R.string.message_canceled_start_shift), dialog.findViewById<TextView>(R.id.message).text.toString())
        assertFalse(dialog.isFinishing)

        LogisticsShift.operator("state")
        waitFor("the dialog to close") { dialog.takeIf { it.isFinishing } }
    }
}
