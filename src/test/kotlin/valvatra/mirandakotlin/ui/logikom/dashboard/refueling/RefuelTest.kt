package valvatra.mirandakotlin.ui.logikom.dashboard.refueling

import android.view.View
import android.widget.EditText
import android.widget.RadioButton
import java.io.File
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import pro.valvatra.amelia.proto.driver.VehicleRefillProto.StoreVehicleRefillRequest
import pro.valvatra.amelia.proto.driver.VehicleRefillProto.VehicleFuelType
import stubs.server.StandInServer
import valvatra.data.LocalStorageImpl
import valvatra.mirandakotlin.R
import valvatra.mirandakotlin.core.PhotoType
import valvatra.mirandakotlin.core.SessionTypeEntity
import valvatra.mirandakotlin.ui.logikom.LogisticsShift
import valvatra.mirandakotlin.ui.logikom.LogisticsShift.requests
import valvatra.mirandakotlin.ui.logikom.LogisticsShift.started
import valvatra.mirandakotlin.ui.logikom.LogisticsShift.waitFor
import valvatra.mirandakotlin.ui.logikom.dashboard.MessageDialog
import valvatra.mirandakotlin.ui.logikom.dashboard.RequestDialog
import valvatra.mirandakotlin.ui.logikom.dashboard.personal.PersonalFragment

@RunWith(RobolectricTestRunner::class)
class RefuelTest {

    @Before
    fun start() = StandInServer.start()

    @After
    fun stop() {
        LogisticsShift.close()
        StandInServer.stop()
    }

    private fun refill() = LocalStorageImpl().driverVehicleState?.driverRequests?.lastOrNull { it.type == SessionTypeEntity.VEHICLE_REFILL }

    @Test
    fun theDriverReportsAConfirmedRefillWithPhotosOdometerAndReceipt() {
        LogisticsShift.open()
        val main = LogisticsShift.main()
        val personal = waitFor("the personal tab") { LogisticsShift.fragment<PersonalFragment>(main)?.takeIf { it.view != null } }
        personal.requireView().findViewById<View>(R.id.refueling).performClick()
        var menu = waitFor("the refill menu") { LogisticsShift.fragment<RequestDialog>(main)?.takeIf { it.view != null } }
        menu.requireView().findViewById<View>(R.id.requestRefueling).performClick()
        val refillId = waitFor("the refill request") { refill()?.id }
        LogisticsShift.operator("confirmed", refillId)
        waitFor("the confirmation message") { started(MessageDialog::class.java) }

        personal.requireView().findViewById<View>(R.id.refueling).performClick()
        menu = waitFor("the refill menu again") { LogisticsShift.fragment<RequestDialog>(main)?.takeIf { it.view != null && it != menu } }
        menu.requireView().findViewById<View>(R.id.confirmedRefuel).performClick()
        val refuel = LogisticsShift.open<RefuelActivity>(waitFor("the refill report") { started(RefuelActivity::class.java) })
        waitFor("the refill session") { refuel.findViewById<View>(R.id.mainContainer).takeIf { it.visibility == View.VISIBLE } }

        // The camera's two pictures, uploaded as they come.
        val photo = File(LogisticsShift.app.cacheDir, "refill.jpg").apply { writeBytes(byteArrayOf(1, 2, 3)) }
        refuel.presenter.loadPhoto(PhotoType.PHOTO_ODOMETER, photo)
        waitFor("the odometer photo") { refuel.findViewById<View>(R.id.checkOdometerPhoto).takeIf { it.visibility == View.VISIBLE } }
        refuel.presenter.loadPhoto(PhotoType.PHOTO_RECEIPT, photo)
        waitFor("the receipt photo") { refuel.findViewById<View>(R.id.checkCheckPhoto).takeIf { it.visibility == View.VISIBLE } }

        refuel.findViewById<EditText>(R.id.odometerText).setText("12345")
        refuel.findViewById<EditText>(R.id.checkText).setText("850.50")
        refuel.findViewById<EditText>(R.id.checkLiters).setText("17.5")
        refuel.findViewById<RadioButton>(R.id.petrolButton).isChecked = true
        refuel.findViewById<View>(R.id.send).performClick()

        val report = StoreVehicleRefillRequest.parseFrom(LogisticsShift.body(waitFor("the refill report") { requests(10).firstOrNull() }))
        assertEquals(refillId, report.requestId)
        assertEquals(12345, report.mileage)
        assertEquals(850.5, report.amount, 0.001)
        assertEquals(17.5, report.liters, 0.001)
        assertEquals(VehicleFuelType.PETROL, report.fuelType)
        waitFor("the report screen to close") { refuel.takeIf { it.isFinishing } }
        assertNull(refill())
        assertTrue(LocalStorageImpl().driverVehicleState!!.activeSessions.none { it.type == SessionTypeEntity.VEHICLE_REFILL })
    }
}
