package valvatra.mirandakotlin.ui.logikom.dashboard.washing

import android.view.View
import android.widget.EditText
import android.widget.RadioButton
import java.io.File
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import pro.valvatra.amelia.proto.driver.DriverRequestProto.CreateDriverRequest
import pro.valvatra.amelia.proto.driver.VehicleWashingProto.CreateVehicleWashingPayload
import pro.valvatra.amelia.proto.driver.VehicleWashingProto.FinishVehicleWashingRequest
import pro.valvatra.amelia.proto.driver.VehicleWashingProto.StartVehicleWashingRequest
import stubs.server.StandInServer
import valvatra.data.LocalStorageImpl
import valvatra.mirandakotlin.AndroidProcess
import valvatra.mirandakotlin.MirandaApplication
import valvatra.mirandakotlin.R
import valvatra.mirandakotlin.core.PhotoType
import valvatra.mirandakotlin.core.SessionTypeEntity
import valvatra.mirandakotlin.ui.logikom.LogisticsShift
import valvatra.mirandakotlin.ui.logikom.LogisticsShift.body
import valvatra.mirandakotlin.ui.logikom.LogisticsShift.requests
import valvatra.mirandakotlin.ui.logikom.LogisticsShift.started
import valvatra.mirandakotlin.ui.logikom.LogisticsShift.waitFor
import valvatra.mirandakotlin.ui.logikom.dashboard.MessageDialog
import valvatra.mirandakotlin.ui.logikom.dashboard.RequestDialog
import valvatra.mirandakotlin.ui.logikom.dashboard.personal.PersonalFragment

@RunWith(RobolectricTestRunner::class)
class WashingTest {

    /**
     * The server is up before each test body opens the shift.
     */
    @Before
    fun start() = StandInServer.start()

    @After
    fun stop() {
        // The shift is closed before the services and the server are stopped.
        LogisticsShift.close()
        AndroidProcess.stopServices()
        StandInServer.stop()
    }

    /**
     * Returns the last stored driver request of the washing type. It is null when there is no
     * vehicle state, no requests or no such request.
     */
    private fun washing() = LocalStorageImpl().driverVehicleState?.driverRequests?.lastOrNull { it.type == SessionTypeEntity.VEHICLE_WASHING }

    @Test
    fun theDriverAsksToWashTheCarNowStartsWhenAllowedAndReportsItWithPhotosAndReceipt() {
        LogisticsShift.open()
        val main = LogisticsShift.main()
        // As used here, waitFor hands back the block's value once it is non-null. takeIf keeps the
        // fragment out until its view exists.
        val personal = waitFor("the personal tab") { LogisticsShift.fragment<PersonalFragment>(main)?.takeIf { it.view != null } }
        // A three-byte file in the cache directory serves as the photo for every loadPhoto call
        // below.
        val photo = File(LogisticsShift.app.cacheDir, "car.jpg").apply { writeBytes(byteArrayOf(1, 2, 3)) }

        personal.requireView().findViewById<View>(R.id.wash).performClick()
        var menu = waitFor("the washing menu") { LogisticsShift.fragment<RequestDialog>(main)?.takeIf { it.view != null } }
        menu.requireView().findViewById<View>(R.id.requestWashing).performClick()
        val asking = LogisticsShift.open<WashingActivity>(waitFor("the washing request") { started(WashingActivity::class.java) })
        // The `!!` makes the test fail at once if the request fragment is not in the washing
        // activity.
        val request = LogisticsShift.fragment<RequestVehicleFragment>(asking)!!
        waitFor("the washing session") { asking.findViewById<View>(R.id.mainContainer).takeIf { it.visibility == View.VISIBLE } }
        // Loads the photo through the presenter, with no camera step. The check mark showing
        // afterwards confirms it was taken.
        request.presenter.loadPhoto(PhotoType.PHOTO_VEHICLE, photo)
        waitFor("the car photo") { asking.findViewById<View>(R.id.checkVehiclePhoto).takeIf { it.visibility == View.VISIBLE } }
        asking.findViewById<EditText>(R.id.addressText).setText("Wash on Main street")
        // The now option makes the payload's isApplyNow true, which is asserted below.
        asking.findViewById<RadioButton>(R.id.nowButton).isChecked = true
        asking.findViewById<View>(R.id.send).performClick()
        // The body of the first request returned by requests(9) must parse as a
        // CreateDriverRequest. Its payload bytes are parsed again as the washing payload.
        val created = CreateDriverRequest.parseFrom(body(waitFor("the washing request") { requests(9).firstOrNull() }))
        val payload = CreateVehicleWashingPayload.parseFrom(created.payload)
        assertEquals("Wash on Main street", payload.addressName)
        assertTrue(payload.isApplyNow)
        waitFor("the request screen to close") { asking.takeIf { it.isFinishing } }

        // The stored washing request's id is the one the operator confirms and the start request
        // must carry.
        val requestId = waitFor("the stored request") { washing()?.id }
        LogisticsShift.operator("confirmed", requestId)
        // The started MessageDialog is the sign that the confirmation reached the app.
        waitFor("the operator's consent") { started(MessageDialog::class.java) }
        personal.requireView().findViewById<View>(R.id.wash).performClick()
        // `it != menu` makes the wait skip the first menu's dialog, so a new one has to appear.
        menu = waitFor("the washing menu again") { LogisticsShift.fragment<RequestDialog>(main)?.takeIf { it.view != null && it != menu } }
        menu.requireView().findViewById<View>(R.id.confirmedWashing).performClick()
        assertEquals(requestId, StartVehicleWashingRequest.parseFrom(body(waitFor("the washing start") { requests(13).firstOrNull() })).requestId)

        val running = LogisticsShift.open<WashingActivity>(waitFor("the running washing") { started(WashingActivity::class.java) })
        // ifEmpty turns an empty id into null, so the wait lasts until the running washing has a
        // real id.
        val washingId = waitFor("the running washing") { LocalStorageImpl().driverVehicleState!!.activeVehicleWashing.id.ifEmpty { null } }
        running.findViewById<View>(R.id.finishWashing).performClick()
        val finish = waitFor("the finish screen") { LogisticsShift.fragment<FinishWashingFragment>(running)?.takeIf { it.view != null } }
        waitFor("the finish session") { finish.requireView().findViewById<View>(R.id.mainContainer).takeIf { it.visibility == View.VISIBLE } }
        finish.presenter.loadPhoto(PhotoType.PHOTO_VEHICLE, photo)
        waitFor("the washed car's photo") { finish.requireView().findViewById<View>(R.id.checkVehiclePhoto).takeIf { it.visibility == View.VISIBLE } }
        finish.presenter.loadPhoto(PhotoType.PHOTO_RECEIPT, photo)
        waitFor("the receipt's photo") { finish.requireView().findViewById<View>(R.id.checkReceiptPhoto).takeIf { it.visibility == View.VISIBLE } }
        // The text "300" must come out as 300.0 in the report's amount, checked to within 0.001.
        finish.requireView().findViewById<EditText>(R.id.receiptText).setText("300")
        finish.requireView().findViewById<View>(R.id.send).performClick()

        val report = FinishVehicleWashingRequest.parseFrom(body(waitFor("the washing report") { requests(14).firstOrNull() }))
        // The report must name the running washing's id, not the request id.
        assertEquals(washingId, report.id)
        assertEquals(300.0, report.amount, 0.001)
        waitFor("the washing screen to close") { running.takeIf { it.isFinishing } }
        // Done only when the active washing id is empty and no washing-type request is stored any
        // more.
        waitFor("the washing over") { LocalStorageImpl().driverVehicleState!!.takeIf { it.activeVehicleWashing.id.isEmpty() && washing() == null } }
    }

    @Test
    fun cancellingARunningWashingShowsTheLoadingWhileTheCancelIsSent() {
        LogisticsShift.open()
        // A washing asked for now, allowed by the operator and started.
        val facade = MirandaApplication.graph.socketFacade()
        // blockingGet waits for the created request, whose id the operator then confirms.
        val requestId = facade.requestToWashing("", "Wash on Main street", true, 0).blockingGet().id
        LogisticsShift.operator("confirmed", requestId)
        // Blocks until the start call returns, so the washing is running before the screen is
        // opened.
        facade.startWashing(requestId).blockingGet()
        val running = LogisticsShift.open<WashingActivity>(waitFor("the running washing") { started(WashingActivity::class.java) })
        waitFor("the stored washing") { LocalStorageImpl().driverVehicleState!!.activeVehicleWashing.id.ifEmpty { null } }

        // The button must be shown and have a width, so the click hits a laid-out view.
        val cancel = waitFor("the cancel button") { running.findViewById<View>(R.id.cancelWashing).takeIf { it.isShown && it.width > 0 } }
        cancel.performClick()
        // The answer reaches the screen only through the main looper, so the cancel is still in flight here.
        assertTrue("the loading while the cancel is sent", running.findViewById<View>(R.id.progress).isShown)
        // While the cancel is in flight the button row is gone, not just hidden.
        assertEquals(View.GONE, running.findViewById<View>(R.id.buttonContainer).visibility)
        // The screen finishing shows that the cancel's answer arrived through the main looper.
        waitFor("the washing screen to close") { running.takeIf { it.isFinishing } }
    }
}
