package valvatra.mirandakotlin.ui.rating

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.tabs.TabLayout
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import stubs.server.StandInServer
import valvatra.data.LocalStorageImpl
import valvatra.mirandakotlin.AndroidProcess
import valvatra.mirandakotlin.R
import valvatra.mirandakotlin.ui.rating.skill.RegulationSkillActivity
import valvatra.mirandakotlin.ui.rating.skill.SkillFragment
import valvatra.mirandakotlin.ui.rating.skill.SkillMessageActivity
import valvatra.mirandakotlin.ui.OwnCarDrawer
import valvatra.mirandakotlin.ui.OwnCarDrawer.http
import valvatra.mirandakotlin.ui.OwnCarDrawer.waitFor

@RunWith(RobolectricTestRunner::class)
class RatingJobsTest {

    @Before
    fun loggedIn() {
        OwnCarDrawer.startServer()
        // Both features are switched on with the string value "1" before every test.
        OwnCarDrawer.loggedIn {
            putString("driver_rating_enabled", "1")
            putString("driver_skill_enabled", "1")
        }
    }

    @After
    fun stop() {
        // Runs after every test, passing or failing, so the next test starts its own server and
        // services.
        AndroidProcess.stopServices()
        StandInServer.stop()
    }

    @Test
    fun theDrawerOpensRatingAndSkillAndTheRatingRules() {
        OwnCarDrawer.locationService()
        // pick with 11 yields the intent that starts RatingViewPagerActivity from the dashboard;
        // setup() then runs it through create, start and resume.
        val intent = OwnCarDrawer.pick(OwnCarDrawer.dashboard(), 11, RatingViewPagerActivity::class.java)
        val screen = Robolectric.buildActivity(RatingViewPagerActivity::class.java, intent).setup().get()

        // With rating and skill both enabled, the pager is expected to hold two tabs.
        assertEquals(2, screen.findViewById<TabLayout>(R.id.tabLayout).tabCount)
        val number = screen.findViewById<TextView>(R.id.number)
        // The scroll view turns visible only once the actions have loaded, so the rating number is
        // read after that. Exactly one GET of rating/actions shows the screen did not fetch them
        // twice.
        waitFor("the rating's actions") { screen.findViewById<View>(R.id.scrollView).visibility == View.VISIBLE }
        assertEquals("100", number.text.toString())
        assertEquals(1, http("GET", "rating/actions").size)

        screen.findViewById<View>(R.id.rulesRatingTitle).performClick()
        val rules = Robolectric.buildActivity(RegulationRatingActivity::class.java,
            OwnCarDrawer.started(RegulationRatingActivity::class.java)).setup().get()
        // Waits for the vehicle-groups request first, then for the progress to hide, so the rules
        // list has had its data.
        waitFor("the vehicle groups") { http("GET", "rating/vehicle-groups").isNotEmpty() }
        waitFor("the rules' list") { rules.findViewById<View>(R.id.progress).visibility == View.GONE }

        // The skill tab's rules list the driver's skill group with its range.
        screen.supportFragmentManager.fragments.filterIsInstance<SkillFragment>().single()
            .requireView().findViewById<View>(R.id.rulesButton).performClick()
        val skillRules = Robolectric.buildActivity(RegulationSkillActivity::class.java,
            OwnCarDrawer.started(RegulationSkillActivity::class.java)).setup().get()
        waitFor("the skill rules") { skillRules.findViewById<View>(R.id.progress).visibility == View.GONE }
        val group = skillRules.findViewById<RecyclerView>(R.id.rvSkillRules).let {
            // RecyclerView lays out its rows after the data lands, so position 0 is polled before
            // the !! below reads it.
            waitFor("the skill group row") { it.findViewHolderForAdapterPosition(0) != null }
            it.findViewHolderForAdapterPosition(0)!!.itemView
        }
        assertEquals("0-100%", group.findViewById<TextView>(R.id.tvValue).text.toString())
    }

    @Test
    fun aSkillAlertTellsHowManyOffersAreStillMissing() {
        // The minimum of 20 offers is the base the alert's missing count is taken from.
        OwnCarDrawer.prefs.edit().putInt("driver_skill_min_offers_count", 20).apply()
        OwnCarDrawer.locationService()
        // The socket first brings the day's skill statistic: 12 offers accepted.
        StandInServer.push(JsonObject().apply {
            addProperty("socket", "taxi"); addProperty("event", "text")
            addProperty("type", "driver_skill_stats"); addProperty("action", "update")
            add("data", JsonParser.parseString("{\"items\":[{\"action\":\"trip_offer_accept\",\"value\":12}]}"))
        })
        // The alert is pushed only after the statistic is stored, so the count it shows is worked
        // from the 12 accepted offers.
        waitFor("the skill statistic") { LocalStorageImpl().skillStats.isNotEmpty() }
        OwnCarDrawer.push("notification", "action" to "driver_skill_alert", "title" to "Skill",
            "message" to "Accept :min_count: more offers")

        val alert = Robolectric.buildActivity(SkillMessageActivity::class.java,
            OwnCarDrawer.started(SkillMessageActivity::class.java)).setup().get()
        assertEquals("Skill", alert.findViewById<TextView>(R.id.warningSkillTitle).text.toString())
        // :min_count: is replaced by the offers still missing: 20 required minus 12 accepted gives
        // 8.
        assertEquals("Accept 8 more offers", alert.findViewById<TextView>(R.id.warningSkillDesс).text.toString())
    }

    @Test
    fun aRatingWarningFromTheSocketShowsItsPopUp() {
        OwnCarDrawer.locationService()
        OwnCarDrawer.push("notification", "action" to "driver_rating_blocking_warning", "title" to "Rating is low",
            "message" to "Take more orders")

        val alert = Robolectric.buildActivity(RatingMessageActivity::class.java,
            OwnCarDrawer.started(RatingMessageActivity::class.java)).setup().get()
        assertEquals("Rating is low", alert.findViewById<TextView>(R.id.warningRatingTitle).text.toString())
        assertEquals("Take more orders", alert.findViewById<TextView>(R.id.warningRatingDescr).text.toString())
    }

    @Test
    fun sixteenOffersInTheSkillHistoryShowTheirThirdRowOfDots() {
        OwnCarDrawer.locationService()
        // The server counts the skill over the last 16 offers.
        StandInServer.push(JsonObject().apply {
            addProperty("socket", "taxi"); addProperty("event", "settings")
            // The value travels as the string "16", yet the wait below reads it back as an int
            // from prefs.
            add("settings", JsonObject().apply { addProperty("driver_skill_max_offers_count", "16") })
        })
        waitFor("the server's settings") { OwnCarDrawer.prefs.getInt("driver_skill_max_offers_count", 0) == 16 }
        val intent = OwnCarDrawer.pick(OwnCarDrawer.dashboard(), 11, RatingViewPagerActivity::class.java)
        val screen = Robolectric.buildActivity(RatingViewPagerActivity::class.java, intent).setup().get()

        // 14 dots in the first row, the 15th turns down, the 16th runs in the third row.
        val offers = screen.supportFragmentManager.fragments.filterIsInstance<SkillFragment>().single()
            .requireView().findViewById<View>(R.id.historyOffersView)
        val dp = screen.resources.displayMetrics.density
        // Until the history arrives the view keeps the 120dp of its layout.
        waitFor("the offers' history") { http("GET", "skill/logs").isNotEmpty() && offers.measuredHeight in 1 until (120 * dp).toInt() }
        // A top offset of 8dp, plus two rows of 6dp dots with 6dp gaps, plus the third row's 6dp
        // gives 38dp, so 38px at density 1.0.
        val thirdRowBottom = ((8 + 2 * (6 + 6) + 6) * dp).toInt()
        assertTrue("third row's dots (to ${thirdRowBottom}px) within ${offers.measuredHeight}px",
            offers.measuredHeight >= thirdRowBottom)
    }
}
