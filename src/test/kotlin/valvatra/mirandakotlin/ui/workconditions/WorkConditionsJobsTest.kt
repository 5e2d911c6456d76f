package valvatra.mirandakotlin.ui.workconditions

import android.content.Intent
import android.net.Uri
import android.view.View
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.RecyclerView
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import stubs.server.StandInServer
import valvatra.data.LocalStorageImpl
import valvatra.mirandakotlin.R
import valvatra.mirandakotlin.core.entities.WorkCondition
import valvatra.mirandakotlin.ui.OwnCarDrawer
import valvatra.mirandakotlin.ui.OwnCarDrawer.waitFor

@RunWith(RobolectricTestRunner::class)
class WorkConditionsJobsTest {

    @Before
    fun loggedIn() {
        OwnCarDrawer.startServer()
        OwnCarDrawer.loggedIn {
            putInt("driver_app_show_manuals", 1)
            putInt("driver_app_show_manuals_menu", 1)
        }
        // The manuals the login stored from startup/public.
        LocalStorageImpl().workConditions = listOf(WorkCondition("rules", "Rules", "https://policy.example/rules"))
    }

    @After
    fun stop() = StandInServer.stop()

    private fun RecyclerView.row(position: Int): View {
        waitFor("row $position") { (adapter?.itemCount ?: 0) > position && findViewHolderForAdapterPosition(position) != null }
        return findViewHolderForAdapterPosition(position)!!.itemView
    }

    @Test
    fun theConditionsShowOnceAtStartAndFromTheDrawer() {
        OwnCarDrawer.locationService()
        val dashboard = OwnCarDrawer.dashboard()
        val dialog = dashboard.supportFragmentManager.findFragmentByTag("WorkConditionsDialog") as DialogFragment
        assertEquals("rules", dialog.requireView().findViewById<RecyclerView>(R.id.rvButtons).row(0)
            .findViewById<TextView>(R.id.tvButton).text.toString())
        dialog.requireView().findViewById<View>(R.id.ivClose).performClick()
        waitFor("the dialog closed") { dashboard.supportFragmentManager.findFragmentByTag("WorkConditionsDialog") == null }
        assertFalse(LocalStorageImpl().showWorkConditionDialog)

        val screen = Robolectric.buildActivity(WorkConditionsActivity::class.java, OwnCarDrawer.pick(dashboard, 13, WorkConditionsActivity::class.java)).setup().get()
        val button = screen.findViewById<RecyclerView>(R.id.rvButtonsFixed).row(0).findViewById<TextView>(R.id.tvButton)
        assertEquals("rules", button.text.toString())
        button.performClick()
        val opened = shadowOf(OwnCarDrawer.app).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, opened.action)
        assertEquals(Uri.parse("https://policy.example/rules"), opened.data)
    }
}
