package valvatra.mirandakotlin.ui.logikom.dashboard.expense

import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import java.io.File
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import pro.valvatra.amelia.proto.driver.DriverExpenseProto.StoreDriverExpenseRequest
import stubs.server.StandInServer
import valvatra.data.LocalStorageImpl
import valvatra.mirandakotlin.R
import valvatra.mirandakotlin.core.PhotoType
import valvatra.mirandakotlin.core.SessionTypeEntity
import valvatra.mirandakotlin.ui.logikom.LogisticsShift
import valvatra.mirandakotlin.ui.logikom.LogisticsShift.body
import valvatra.mirandakotlin.ui.logikom.LogisticsShift.requests
import valvatra.mirandakotlin.ui.logikom.LogisticsShift.started
import valvatra.mirandakotlin.ui.logikom.LogisticsShift.waitFor
import valvatra.mirandakotlin.ui.logikom.dashboard.RequestDialog
import valvatra.mirandakotlin.ui.logikom.dashboard.personal.PersonalFragment
import valvatra.mirandakotlin.ui.logikom.dashboard.rinseaid.RinseAidActivity

@RunWith(RobolectricTestRunner::class)
class ExpenseTest {

    @Before
    fun start() = StandInServer.start()

    @After
    fun stop() {
        LogisticsShift.close()
        StandInServer.stop()
    }

    @Test
    fun theDriverPicksParkingAmongTheServersExpenseTypesAndRecordsItWithTheReceipt() {
        LogisticsShift.open()
        val main = LogisticsShift.main()
        val personal = waitFor("the personal tab") { LogisticsShift.fragment<PersonalFragment>(main)?.takeIf { it.view != null } }
        waitFor("the expense types") { LocalStorageImpl().expenseList?.takeIf { it.isNotEmpty() } }

        personal.requireView().findViewById<View>(R.id.others).performClick()
        val menu = waitFor("the expense menu") { LogisticsShift.fragment<RequestDialog>(main)?.takeIf { it.view != null } }
        val types = menu.requireView().findViewById<RecyclerView>(R.id.expenseRecyclerView)
        types.measure(0, 0)
        types.layout(0, 0, 1000, 1000)
        val rows = (0 until types.adapter!!.itemCount).map { types.findViewHolderForAdapterPosition(it)!!.itemView.findViewById<TextView>(R.id.itemTitle) }
        assertEquals(listOf("Parking", "Rinse aid"), rows.map { it.text.toString() })
        rows.first().performClick()

        val screen = LogisticsShift.open<ExpenseActivity>(waitFor("the expense screen") { started(ExpenseActivity::class.java) })
        assertEquals("Parking", screen.findViewById<TextView>(R.id.expenseTitle).text.toString())
        waitFor("the expense session") { screen.findViewById<View>(R.id.mainContainer).takeIf { it.visibility == View.VISIBLE } }
        val session = LocalStorageImpl().driverVehicleState!!.activeSessions.last { it.type == SessionTypeEntity.STORE_DRIVER_EXPENSE }.id
        screen.presenter.loadPhoto(PhotoType.PHOTO_RECEIPT, File(LogisticsShift.app.cacheDir, "receipt.jpg").apply { writeBytes(byteArrayOf(1, 2, 3)) })
        waitFor("the receipt photo") { screen.findViewById<View>(R.id.checkReceiptPhoto).takeIf { it.visibility == View.VISIBLE } }
        screen.findViewById<EditText>(R.id.amount).setText("120.50")
        screen.findViewById<View>(R.id.send).performClick()

        val sent = StoreDriverExpenseRequest.parseFrom(body(waitFor("the expense") { requests(17).firstOrNull() }))
        assertEquals("parking", sent.typeId)
        assertEquals(session, sent.sessionId)
        assertEquals(120.5, sent.amount, 0.001)
        waitFor("the expense screen to close") { screen.takeIf { it.isFinishing } }
    }

    @Test
    fun aTypeThatNeedsAnItemPhotoGoesToTheRinseAidFormWhichSendsOnlyWithBothPhotos() {
        LogisticsShift.open()
        val main = LogisticsShift.main()
        val personal = waitFor("the personal tab") { LogisticsShift.fragment<PersonalFragment>(main)?.takeIf { it.view != null } }
        waitFor("the expense types") { LocalStorageImpl().expenseList?.takeIf { it.isNotEmpty() } }
        personal.requireView().findViewById<View>(R.id.others).performClick()
        val types = waitFor("the expense menu") { LogisticsShift.fragment<RequestDialog>(main)?.view }.findViewById<RecyclerView>(R.id.expenseRecyclerView)
        types.measure(0, 0)
        types.layout(0, 0, 1000, 1000)
        types.findViewHolderForAdapterPosition(1)!!.itemView.findViewById<TextView>(R.id.itemTitle).performClick()

        val screen = LogisticsShift.open<RinseAidActivity>(waitFor("the rinse-aid form") { started(RinseAidActivity::class.java) })
        waitFor("the expense session") { screen.findViewById<View>(R.id.mainContainer).takeIf { it.visibility == View.VISIBLE } }
        val photo = File(LogisticsShift.app.cacheDir, "bottle.jpg").apply { writeBytes(byteArrayOf(1, 2, 3)) }
        screen.presenter.loadPhoto(PhotoType.PHOTO_RECEIPT, photo)
        waitFor("the receipt photo") { screen.findViewById<View>(R.id.checkReceiptPhoto).takeIf { it.visibility == View.VISIBLE } }
        screen.findViewById<EditText>(R.id.amount).setText("45")
        screen.findViewById<View>(R.id.send).performClick()
        assertEquals(LogisticsShift.app.getString(R.string.load_item_photo), screen.findViewById<TextView>(R.id.warning).text.toString())

        screen.presenter.loadPhoto(PhotoType.PHOTO_RINSE_AID, photo)
        waitFor("the bottle's photo") { screen.findViewById<View>(R.id.checkItemPhoto).takeIf { it.visibility == View.VISIBLE } }
        screen.findViewById<View>(R.id.send).performClick()
        val sent = StoreDriverExpenseRequest.parseFrom(body(waitFor("the expense") { requests(17).firstOrNull() }))
        assertEquals("rinse_aid", sent.typeId)
        assertEquals(45.0, sent.amount, 0.001)
        assertEquals(1, requests(17).size)
        waitFor("the form to close") { screen.takeIf { it.isFinishing } }
    }
}
