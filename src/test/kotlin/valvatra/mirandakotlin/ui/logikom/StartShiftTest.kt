package valvatra.mirandakotlin.ui.logikom

import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.EditText
import com.google.gson.JsonObject
import java.io.File
import java.time.Duration
import java.util.Base64
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.fail
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import pro.valvatra.amelia.proto.driver.WorkingShiftProto.StartWorkingShiftRequest
import stubs.server.StandInServer
import valvatra.data.LocalStorageImpl
import valvatra.mirandakotlin.AndroidProcess
import valvatra.mirandakotlin.R
import valvatra.mirandakotlin.core.PhotoType
import valvatra.mirandakotlin.core.SessionTypeEntity
import valvatra.mirandakotlin.services.logikom.LogikomSocketService
import valvatra.mirandakotlin.ui.logikom.startshift.RequestWorkFragment
import valvatra.mirandakotlin.ui.logikom.startshift.StartLoadingWorkFragment
import valvatra.mirandakotlin.ui.logikom.startshift.StartWorkActivity
import valvatra.mirandakotlin.ui.main.MainActivity

@RunWith(RobolectricTestRunner::class)
class StartShiftTest {

    /**
     * This is a getter, so it is read on each use and always gives the application Robolectric
     * made for the running test.
     */
    private val app get() = RuntimeEnvironment.getApplication()

    @Before
    fun start() = StandInServer.start()

    @After
    fun stop() {
        AndroidProcess.stopServices()
        StandInServer.stop()
    }

    /**
     * Polls check until it returns non-null and gives that value back. Each round first runs the
     * main looper's tasks due within 100 ms of fake time, so posted UI work advances. It then
     * sleeps 20 ms of real time so work on other threads can run. The 10 s wall-clock deadline is
     * tested only after a failed check, so a check that succeeds on the last round still wins.
     */
    private fun <T : Any> waitFor(what: String, check: () -> T?): T {
        val deadline = System.currentTimeMillis() + 10_000
        while (true) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            check()?.let { return it }
            if (System.currentTimeMillis() > deadline) fail("waited in vain for $what")
            Thread.sleep(20)
        }
    }

    /**
     * Drains Robolectric's queue of started-activity intents until one names the given class. The
     * intents passed over are consumed, so a later call cannot find them again. It returns null
     * once the queue is empty, which lets it serve as a waitFor check.
     */
    private fun started(activity: Class<*>): Intent? {
        while (true) {
            val next = shadowOf(app).nextStartedActivity ?: return null
            if (next.component?.className == activity.name) return next
        }
    }

    /**
     * Keeps the logistics-channel entries in the server log whose frame_type is 3 and path is 7.
     * The safe calls make entries without those fields drop out instead of throwing.
     */
    private fun startShiftRequests() = StandInServer.log()
            .filter { it["channel"].asString == "logistics" && it["frame_type"]?.asInt == 3 && it["path"]?.asInt == 7 }

    @Test
    fun companyDriverRequestsTheShiftWithHisMileageAndTheOperatorsConfirmationOpensMain() {
        // What the login stores for a company vehicle before it starts the logistics socket service.
        LocalStorageImpl().apply { token = "company-driver-token"; isCompanyVehicle = true }
        // startCommand(0, 1) passes flags 0 and start id 1, as a first start would.
        AndroidProcess.buildService(LogikomSocketService::class.java).create().startCommand(0, 1)

        // The server's driver state (no shift yet) makes the service open the start screen.
        val startScreen = waitFor("StartWorkActivity") { started(StartWorkActivity::class.java) }
        // Built from the very intent the service sent, so the activity sees its extras. setup()
        // takes it through create, start and resume.
        val activity = Robolectric.buildActivity(StartWorkActivity::class.java, startScreen).setup().get()
        // The cast fails the test if the container holds any fragment other than the request form.
        val fragment = activity.supportFragmentManager.findFragmentById(R.id.container) as RequestWorkFragment
        // The loop below counts images on this stored session, so the session has to exist before
        // the first upload.
        waitFor("a start-shift session") {
            LocalStorageImpl().driverVehicleState?.activeSessions?.lastOrNull { it.type == SessionTypeEntity.START_WORKING_SHIFT }
        }

        // The five car photos, uploaded to the server one after another as the camera results come.
        val photo = File(app.cacheDir, "car.jpg").apply { writeBytes(byteArrayOf(1, 2, 3)) }
        // Order matters, because each wait expects the session to hold exactly uploaded + 1
        // images. For example, after the third photo (index 2) it waits for 3, so each upload is
        // confirmed before the next one starts.
        listOf(PhotoType.PHOTO_ODOMETER, PhotoType.PHOTO_FRONT, PhotoType.PHOTO_BACK, PhotoType.PHOTO_LEFT, PhotoType.PHOTO_RIGHT)
                .forEachIndexed { uploaded, type ->
                    fragment.presenter.loadPhoto(type, photo)
                    waitFor<Any>("the $type photo in the session") {
                        LocalStorageImpl().driverVehicleState?.activeSessions?.lastOrNull { it.type == SessionTypeEntity.START_WORKING_SHIFT }
                                ?.listImage?.takeIf { it.size == uploaded + 1 }
                    }
                }

        // The typed mileage is what the request checked below must carry.
        activity.findViewById<EditText>(R.id.odometerText).setText("12345")
        activity.findViewById<View>(R.id.send).performClick()
        // Only the first matching entry is taken here; the count at the end makes sure no second
        // one followed.
        val request = waitFor("the start-shift request") { startShiftRequests().firstOrNull() }
        // The logged body is Base64 of the protobuf bytes. Decoding and parsing it must give back
        // the 12345 typed in.
        assertEquals(12345L, StartWorkingShiftRequest.parseFrom(Base64.getDecoder().decode(request["body"].asString)).mileage)
        // as? yields null while the request form is still shown, so waitFor keeps polling until
        // the fragment is swapped.
        waitFor("the waiting screen") { activity.supportFragmentManager.findFragmentById(R.id.container) as? StartLoadingWorkFragment }

        // Stands in for the operator's answer on the logistics socket.
        StandInServer.push(JsonObject().apply { addProperty("socket", "logistics"); addProperty("event", "confirmed") })
        waitFor("MainActivity") { started(MainActivity::class.java) }
        // Exactly one start request went out, so the confirmation did not make the app send it
        // again.
        assertEquals(1, startShiftRequests().size)
    }
}
