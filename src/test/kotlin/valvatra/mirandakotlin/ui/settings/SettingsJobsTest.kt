package valvatra.mirandakotlin.ui.settings

import android.content.Intent
import android.view.View
import android.widget.SeekBar
import android.widget.TextView
import androidx.navigation.findNavController
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.navigation.NavigationView
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import stubs.server.StandInServer
import valvatra.mirandakotlin.R
import valvatra.mirandakotlin.ui.OwnCarDrawer
import valvatra.mirandakotlin.ui.OwnCarDrawer.http
import valvatra.mirandakotlin.ui.OwnCarDrawer.waitFor
import valvatra.mirandakotlin.ui.TranslateManager
import java.util.Locale

@RunWith(RobolectricTestRunner::class)
class SettingsJobsTest {

    private val locale = Locale.getDefault()

    @Before
    fun loggedIn() {
        OwnCarDrawer.startServer()
        OwnCarDrawer.loggedIn()
    }

    @After
    fun stop() {
        Locale.setDefault(locale)
        StandInServer.stop()
    }

    private fun RecyclerView.row(position: Int): View {
        waitFor("row $position") { (adapter?.itemCount ?: 0) > position && findViewHolderForAdapterPosition(position) != null }
        return findViewHolderForAdapterPosition(position)!!.itemView
    }

    @Test
    fun theDrawerSettingsChangeTheFontSize() {
        OwnCarDrawer.locationService()
        val dashboard = OwnCarDrawer.dashboard()
        dashboard.findViewById<NavigationView>(R.id.navigationView).menu.performIdentifierAction(R.id.settings_fragment, 0)
        waitFor("the settings list") { dashboard.findViewById<RecyclerView>(R.id.recyclerView) != null }

        val rows = dashboard.findViewById<RecyclerView>(R.id.recyclerView)
        val font = rows.row(2)
        assertEquals(dashboard.getString(R.string.title_size_font), font.findViewById<TextView>(R.id.name).text.toString())
        font.performClick()
        waitFor("the font screen") { dashboard.findViewById<SeekBar>(R.id.fontSeekBar) != null }
        assertEquals(R.id.font_fragment, dashboard.findNavController(R.id.main_navigation_fragment).currentDestination?.id)

        dashboard.findViewById<SeekBar>(R.id.fontSeekBar).progress = 2
        assertEquals(dashboard.getString(R.string.big), dashboard.findViewById<TextView>(R.id.fontSizeTitle).text.toString())
        assertEquals(2, OwnCarDrawer.prefs.getInt("FONT_SIZE", 1))
    }

    @Test
    fun aNewSystemLanguageIsSentToTheServerAndItsTranslationsFetched() {
        OwnCarDrawer.locationService()
        val dashboard = OwnCarDrawer.dashboard()
        assertEquals("uk", TranslateManager.appLocale)

        Locale.setDefault(Locale("ru", "UA"))
        dashboard.sendBroadcast(Intent(Intent.ACTION_LOCALE_CHANGED))
        waitFor("the translations") { http("GET", "localization/translations").any { it["query"].asString.contains("lang=ru") } }
        assertEquals("{\"lang\":\"ru\"}", http("PUT", "localization/lang").last()["body"].asString)
    }

    @Test
    fun aDriverWithoutTheTariffsMenuStillGetsTheDrawerAndSettings() {
        // The server shows no products list and no request filters: the drawer has no tariffs item.
        OwnCarDrawer.prefs.edit().putString("driver_app_show_products_list", "0")
            .putString("driver_app_requests_filter_enabled", "0").apply()
        OwnCarDrawer.locationService()
        val dashboard = OwnCarDrawer.dashboard()
        val menu = dashboard.findViewById<NavigationView>(R.id.navigationView).menu
        assertEquals(null, menu.findItem(R.id.tariff_settings_fragment))

        menu.performIdentifierAction(R.id.settings_fragment, 0)
        waitFor("the settings list") { dashboard.findViewById<RecyclerView>(R.id.recyclerView) != null }
    }
}
