package valvatra.mirandakotlin.ui.rating.bonus

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog
import stubs.server.StandInServer
import valvatra.mirandakotlin.R
import valvatra.mirandakotlin.ui.OwnCarDrawer
import valvatra.mirandakotlin.ui.OwnCarDrawer.waitFor

@RunWith(RobolectricTestRunner::class)
class BonusJobsTest {

    @Before
    fun loggedIn() {
        OwnCarDrawer.startServer()
        OwnCarDrawer.loggedIn { putInt("driver_app_show_bonuses", 1) }
    }

    @After
    fun stop() = StandInServer.stop()

    @Test
    fun theDrawerOpensPromotionsWithTheirDialogs() {
        OwnCarDrawer.locationService()
        val intent = OwnCarDrawer.pick(OwnCarDrawer.dashboard(), 12, BonusActivity::class.java)
        val screen = Robolectric.buildActivity(BonusActivity::class.java, intent).setup().get()
        waitFor("the bonuses") { screen.findViewById<View>(R.id.progressBar).visibility == View.GONE }

        // The driver's skill group has the periodic bonus and the commission scale: both are shown.
        assertEquals(screen.getString(R.string.bonuses_title), screen.findViewById<TextView>(R.id.shareTitle).text.toString())
        val list = screen.findViewById<RecyclerView>(R.id.skillBonusesRecycler)
        assertEquals(2, list.adapter!!.itemCount)
        val periodic = list.findViewHolderForAdapterPosition(0)!!.itemView
        assertEquals("Day bonus", periodic.findViewById<TextView>(R.id.tvDescription).text.toString())
        periodic.performClick()
        assertTrue(ShadowDialog.getLatestDialog() is PeriodicBonusDialog && ShadowDialog.getLatestDialog().isShowing)
        ShadowDialog.getLatestDialog().dismiss()

        // The commission with its next step (10 trips) and its own dialog.
        val commission = list.findViewHolderForAdapterPosition(1)!!.itemView
        assertEquals(screen.getString(R.string.skill_bonus_trip_item, 0, 10), commission.findViewById<TextView>(R.id.tripCount).text.toString())
        commission.findViewById<View>(R.id.regularPaymentsCL).performClick()
        waitFor("the bonus dialog") { screen.supportFragmentManager.findFragmentByTag("SkillBonusDialog") != null }
        assertNotNull(screen.supportFragmentManager.findFragmentByTag("SkillBonusDialog"))
    }
}
