/*
 * Checks the promotions screen under Robolectric. The setup logs in with bonuses shown, and
 * bonusesScreen opens BonusActivity from the dashboard and waits for its progress bar to hide.
 * Each test then clicks list rows and inspects the dialogs they raise. The second test feeds the
 * activity a changed copy of a served bonus through onSkillBonuses to reach the state before any
 * trip day is recorded.
 */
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
import valvatra.mirandakotlin.AndroidProcess
import valvatra.mirandakotlin.R
import valvatra.mirandakotlin.ui.OwnCarDrawer
import valvatra.mirandakotlin.ui.OwnCarDrawer.waitFor

@RunWith(RobolectricTestRunner::class)
class BonusJobsTest {

    @Before
    fun loggedIn() {
        OwnCarDrawer.startServer()
        // Unlike the rating flags, this setting is stored as an int.
        OwnCarDrawer.loggedIn { putInt("driver_app_show_bonuses", 1) }
    }

    @After
    fun stop() {
        AndroidProcess.stopServices()
        StandInServer.stop()
    }

    /** The promotions screen as the drawer opens it, once its bonuses have loaded. */
    private fun bonusesScreen(): BonusActivity {
        OwnCarDrawer.locationService()
        val intent = OwnCarDrawer.pick(OwnCarDrawer.dashboard(), 12, BonusActivity::class.java)
        val screen = Robolectric.buildActivity(BonusActivity::class.java, intent).setup().get()
        // The progress bar hides once the bonuses have arrived, so callers get a filled list.
        waitFor("the bonuses") { screen.findViewById<View>(R.id.progressBar).visibility == View.GONE }
        return screen
    }

    @Test
    fun theDrawerOpensPromotionsWithTheirDialogs() {
        val screen = bonusesScreen()

        // The driver's skill group has the periodic bonus and the commission scale: both are shown.
        assertEquals(screen.getString(R.string.bonuses_title), screen.findViewById<TextView>(R.id.shareTitle).text.toString())
        val list = screen.findViewById<RecyclerView>(R.id.skillBonusesRecycler)
        // There are two rows: the periodic bonus at position 0 and the commission scale at 1, the
        // order the later lookups rely on.
        assertEquals(2, list.adapter!!.itemCount)
        val periodic = list.findViewHolderForAdapterPosition(0)!!.itemView
        assertEquals("Day bonus", periodic.findViewById<TextView>(R.id.tvDescription).text.toString())
        periodic.performClick()
        assertTrue(ShadowDialog.getLatestDialog() is PeriodicBonusDialog && ShadowDialog.getLatestDialog().isShowing)
        ShadowDialog.getLatestDialog().dismiss()

        // The commission with its next step (10 trips) and its own dialog.
        val commission = list.findViewHolderForAdapterPosition(1)!!.itemView
        // The trip count is formatted from 0 trips made and 10 needed for the commission's next
        // step.
        assertEquals(screen.getString(R.string.skill_bonus_trip_item, 0, 10), commission.findViewById<TextView>(R.id.tripCount).text.toString())
        commission.findViewById<View>(R.id.regularPaymentsCL).performClick()
        // The commission dialog is a fragment shown by tag, which the fragment manager adds after
        // the click returns, so it is awaited before the check.
        waitFor("the bonus dialog") { screen.supportFragmentManager.findFragmentByTag("SkillBonusDialog") != null }
        assertNotNull(screen.supportFragmentManager.findFragmentByTag("SkillBonusDialog"))
    }

    @Test
    fun aDayBonusWithNoTripDayRecordedYetOpensWithItsDayEmpty() {
        val screen = bonusesScreen()
        val list = screen.findViewById<RecyclerView>(R.id.skillBonusesRecycler)
        list.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        // Keeps the bonus exactly as served, so the copy below changes only its trip days.
        val served = (ShadowDialog.getLatestDialog() as PeriodicBonusDialog).bonus
        ShadowDialog.getLatestDialog().dismiss()

        // The same day bonus as the server lists it before a trip day is recorded: no days yet.
        screen.onSkillBonuses(listOf(served.copy(currentTripsCount = emptyList())))
        // Rebinding the list after onSkillBonuses makes row 0 reappear later, so it is waited for
        // before clicking.
        waitFor("the day bonus row") { list.findViewHolderForAdapterPosition(0) != null }
        list.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        val dialog = ShadowDialog.getLatestDialog()
        assertTrue(dialog is PeriodicBonusDialog && dialog.isShowing)
        val days = dialog.findViewById<RecyclerView>(R.id.rvTripCount)
        waitFor("the bonus day") { days.findViewHolderForAdapterPosition(0) != null }
        // With no trip days recorded, the dialog still lists one day, shown as day 1 of 1 with 0
        // of 5 trips.
        assertEquals(1, days.adapter!!.itemCount)
        val day = days.findViewHolderForAdapterPosition(0)!!.itemView
        assertEquals("1/1", day.findViewById<TextView>(R.id.tvDayCount).text.toString())
        assertEquals("0/5", day.findViewById<TextView>(R.id.tvTravelsCount).text.toString())
    }
}
