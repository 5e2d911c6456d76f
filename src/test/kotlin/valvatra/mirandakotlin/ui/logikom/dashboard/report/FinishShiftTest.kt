package valvatra.mirandakotlin.ui.logikom.dashboard.report

import android.view.View
import android.widget.EditText
import android.widget.TextView
import com.google.android.material.navigation.NavigationView
import com.google.gson.JsonObject
import java.io.File
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import pro.valvatra.amelia.proto.driver.WorkingShiftProto.FinishWorkingShiftRequest
import pro.valvatra.amelia.proto.driver.WorkingShiftProto.SetFinishingWorkingShiftRequest
import stubs.server.StandInServer
import valvatra.data.LocalStorageImpl
import valvatra.mirandakotlin.AndroidProcess
import valvatra.mirandakotlin.MirandaApplication
import valvatra.mirandakotlin.R
import valvatra.mirandakotlin.core.PhotoType
import valvatra.mirandakotlin.ui.logikom.LogisticsShift
import valvatra.mirandakotlin.ui.logikom.LogisticsShift.body
import valvatra.mirandakotlin.ui.logikom.LogisticsShift.requests
import valvatra.mirandakotlin.ui.logikom.LogisticsShift.started
import valvatra.mirandakotlin.ui.logikom.LogisticsShift.waitFor
import valvatra.mirandakotlin.ui.logikom.dashboard.statistics.StatisticsActivity
import valvatra.mirandakotlin.ui.login.LoginActivity

@RunWith(RobolectricTestRunner::class)
class FinishShiftTest {

    @Before
    fun start() = StandInServer.start()

    @After
    fun stop() {
        LogisticsShift.close()
        AndroidProcess.stopServices()
        StandInServer.stop()
    }

    @Test
    fun theDriverPausesReportsTheMileageAndSeesTheShiftSummaryOnceTheOperatorClosesIt() {
        LogisticsShift.open()
        val main = LogisticsShift.main()
        // Read before anything changes, because both the pause and the finish request must carry
        // this id.
        val shiftId = LocalStorageImpl().driverVehicleState!!.workingShift.id
        // A trip of 35 km in a shift that started at odometer 100 (LogisticsShift.open).
        StandInServer.push(JsonObject().apply { addProperty("socket", "logistics"); addProperty("event", "trip_counter"); addProperty("trips_mileage", 35) })
        // Waits for the stored counter to show one trip, which the summary is checked against
        // later.
        waitFor("the trip counter") { LocalStorageImpl().counterEvent?.takeIf { it.tripsCount == 1 } }

        // Runs the drawer's finish item as a tap would.
        main.findViewById<NavigationView>(R.id.navigationView).menu.performIdentifierAction(R.id.finishShift, 0)
        val report = LogisticsShift.open<FinishReportActivity>(waitFor("the finish report") { started(FinishReportActivity::class.java) })
        // Both the report and the pause question are launched, and each is built from its own
        // intent.
        val pause = LogisticsShift.open<PauseWorkDialog>(waitFor("the pause question") { started(PauseWorkDialog::class.java) })
        pause.findViewById<View>(R.id.finishButton).performClick()
        assertEquals(shiftId, SetFinishingWorkingShiftRequest.parseFrom(body(waitFor("the pause") { requests(24).firstOrNull() })).id)
        // Waits until the dialog has finished and the stored shift is marked finishing, whichever
        // comes last.
        waitFor("the pause question to close") { pause.takeIf { it.isFinishing && LocalStorageImpl().driverVehicleState!!.workingShift.isFinishing } }

        val finish = waitFor("the finish form") { LogisticsShift.fragment<FinishShiftFragment>(report)?.takeIf { it.view != null } }
        // scrollView becomes visible once the finish session is ready.
        waitFor("the finish session") { finish.requireView().findViewById<View>(R.id.scrollView).takeIf { it.visibility == View.VISIBLE } }
        finish.presenter.loadPhoto(PhotoType.PHOTO_ODOMETER, File(LogisticsShift.app.cacheDir, "odometer.jpg").apply { writeBytes(byteArrayOf(1, 2, 3)) })
        waitFor("the odometer photo") { finish.requireView().findViewById<View>(R.id.checkOdometerPhoto).takeIf { it.visibility == View.VISIBLE } }
        finish.requireView().findViewById<EditText>(R.id.odometerText).setText("12500")
        finish.requireView().findViewById<View>(R.id.send).performClick()
        val sent = FinishWorkingShiftRequest.parseFrom(body(waitFor("the finish request") { requests(8).firstOrNull() }))
        assertEquals(shiftId, sent.id)
        assertEquals(12500L, sent.mileage)
        // The form gives way to the waiting fragment until the operator answers.
        waitFor("the waiting screen") { LogisticsShift.fragment<FinishLoadingFragment>(report) }

        LogisticsShift.operator("confirmed")
        val summary = LogisticsShift.open<StatisticsActivity>(waitFor("the shift summary") { started(StatisticsActivity::class.java) })
        assertEquals(LogisticsShift.app.getString(R.string.trips_count_logikom, 1), summary.findViewById<TextView>(R.id.tripsCount).text.toString())
        // The odometer's difference, the trips' part of it and the rest as idle mileage.
        for ((id, km) in listOf(R.id.totalMileage to 12400, R.id.tripsMileage to 35, R.id.idleMileage to 12365)) {
            assertEquals(LogisticsShift.app.getString(R.string.trips_mileage_logikom, km), summary.findViewById<TextView>(id).text.toString())
        }
        summary.findViewById<View>(R.id.finish).performClick()
        // Finishing from the summary logs the driver out: the login screen opens and the stored
        // token is cleared.
        waitFor("the login screen") { started(LoginActivity::class.java) }
        assertEquals("", LocalStorageImpl().token)
    }

    @Test
    fun aShiftLeftFinishingOpensTheFinishFormWithoutAskingToPauseAgain() {
        LogisticsShift.open()
        val shiftId = LocalStorageImpl().driverVehicleState!!.workingShift.id
        // The shift was paused for finishing before the app restarted; the server's state now says so.
        MirandaApplication.graph.socketFacade().pauseWork(shiftId).blockingGet()
        LogisticsShift.operator("state")

        val intent = waitFor("the finish report") { started(FinishReportActivity::class.java) }
        // The extra asks the report screen for the finish form directly.
        assertEquals(FinishReportActivity.ScreenType.REQUEST_FINISH_SHIFT, intent.getSerializableExtra(FinishReportActivity.EXTRA_FINISH_SHIFT))
        val report = LogisticsShift.open<FinishReportActivity>(intent)
        waitFor("the finish form") { LogisticsShift.fragment<FinishShiftFragment>(report)?.takeIf { it.view != null } }
        // started drained the queue only up to the report, so a pause question launched after it
        // would still be found here.
        assertNull(started(PauseWorkDialog::class.java))
    }

    @Test
    fun aFailedOdometerUploadKeepsTheShiftFromBeingFinished() {
        LogisticsShift.open()
        MirandaApplication.graph.socketFacade().pauseWork(LocalStorageImpl().driverVehicleState!!.workingShift.id).blockingGet()
        LogisticsShift.operator("state")
        val report = LogisticsShift.open<FinishReportActivity>(waitFor("the finish report") { started(FinishReportActivity::class.java) })
        val finish = waitFor("the finish form") { LogisticsShift.fragment<FinishShiftFragment>(report)?.takeIf { it.view != null } }
        waitFor("the finish session") { finish.requireView().findViewById<View>(R.id.scrollView).takeIf { it.visibility == View.VISIBLE } }
        // The upload failed: the presenter hands the local file back to the form, as its error path does.
        finish.onPhotoLoadError(File(LogisticsShift.app.cacheDir, "odometer.jpg").apply { writeBytes(byteArrayOf(1, 2, 3)) }, PhotoType.PHOTO_ODOMETER)
        finish.requireView().findViewById<EditText>(R.id.odometerText).setText("12500")
        finish.requireView().findViewById<View>(R.id.send).performClick()
        // Nothing goes to the server; the form asks for the odometer photo instead.
        LogisticsShift.idle(500)
        // The message string names what is being counted if the assertion fails.
        assertEquals("finish requests", 0, requests(8).size)
        assertEquals(LogisticsShift.app.getString(R.string.load_odometer_photo), finish.requireView().findViewById<TextView>(R.id.warning).text.toString())
    }
}
