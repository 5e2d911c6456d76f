package valvatra.mirandakotlin.ui.home

import android.content.Context
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.google.android.gms.dynamic.ObjectWrapper
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.internal.ICameraUpdateFactoryDelegate
import com.google.gson.JsonParser
import java.lang.reflect.Proxy
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.osmdroid.views.MapView
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import stubs.server.StandInServer
import valvatra.data.LocalStorageImpl
import valvatra.mirandakotlin.AndroidProcess
import valvatra.mirandakotlin.MirandaApplication
import valvatra.mirandakotlin.R
import valvatra.mirandakotlin.core.entities.location.UserLocation
import valvatra.mirandakotlin.di.components.DaggerEditTemplateComponent
import valvatra.mirandakotlin.di.modules.EditTemplateModule
import valvatra.mirandakotlin.models.Address
import valvatra.mirandakotlin.models.StreetLocation
import valvatra.mirandakotlin.ui.home.templatemap.EditTemplateFragment

@RunWith(RobolectricTestRunner::class)
class HomeTemplatesTest {

    private val app = RuntimeEnvironment.getApplication()

    /**
     * Polls for up to 10 seconds. Each failed check runs the main looper's pending tasks and
     * sleeps 20 ms, so the code under test can post its results before the next check.
     */
    private fun waitFor(what: String, check: () -> Boolean) {
        val until = System.currentTimeMillis() + 10_000
        while (!check()) {
            assertTrue("timed out waiting for $what", System.currentTimeMillis() < until)
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
    }

    /** The list's rows as the driver sees them: the text of each row's view with [textId]. */
    private fun rows(list: RecyclerView, textId: Int): List<TextView> {
        // Measuring and laying out at 1080x1920 is what creates the child views. Without it
        // childCount can be 0 and the list reads as empty.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 1920)
        // Only laid-out children are read. mapNotNull skips any child that has no view with
        // textId.
        return (0 until list.childCount).mapNotNull { (list.getChildAt(it) as ViewGroup).findViewById<TextView>(textId) }
    }

    /** Port 443 is shared with other test runs on the machine: wait for it. */
    private fun startServer() {
        // Keeps retrying for up to 120 seconds. Each BindException waits 500 ms, and once the
        // deadline has passed the last exception is rethrown.
        val until = System.currentTimeMillis() + 120_000
        while (true) {
            try {
                // Returning from inside the try ends the loop on the first successful start.
                return StandInServer.start()
            } catch (e: java.net.BindException) {
                if (System.currentTimeMillis() > until) throw e
                Thread.sleep(500)
            }
        }
    }

    /**
     * Opens the sectors screen as the magnet screen's "edit sectors" does, adds a sector and picks
     * a searched address, which shows the sector map; [map] is the map setting, if any.
     */
    private fun sectorMapOfASearchedAddress(map: String? = null): HomeActivity {
        // The token authorises the calls, and the last location gives the screens a position.
        LocalStorageImpl().apply { token = "driver-token"; lastLocation = UserLocation(50.45, 30.52, 10f) }
        // The kring settings as a login stores them from the server settings.
        val settings = app.getSharedPreferences("login_pref", Context.MODE_PRIVATE).edit().putString("TOKEN", "driver-token")
            .putInt("sending_destination_min_kring_size", 1).putInt("sending_destination_max_kring_size", 10)
            .putString("sending_round_resolution", "8")
        // With no map argument the map setting stays unset, so the screen uses its default map.
        if (map != null) settings.putString("driver_app_display_map_driver", map)
        settings.apply()

        // ACTION_MAGNET opens the screen as the magnet screen's edit-sectors entry does.
        val home = Robolectric.buildActivity(HomeActivity::class.java, Intent(app, HomeActivity::class.java).setAction(HomeActivity.ACTION_MAGNET))
            .setup().get()
        // The safe call covers the time before the empty-list view has been inflated.
        waitFor("the (empty) template list") { home.findViewById<View>(R.id.tvNoSectors)?.visibility == View.VISIBLE }

        home.findViewById<View>(R.id.ivAddSector).performClick()
        // Idling after each click lets the next step's views be added before they are looked up.
        shadowOf(Looper.getMainLooper()).idle()
        home.findViewById<View>(R.id.tvFurther).performClick()
        shadowOf(Looper.getMainLooper()).idle()

        home.findViewById<EditText>(R.id.etAddress).setText("Khreshchatyk 22")
        val addresses = home.findViewById<RecyclerView>(R.id.rvAddress)
        // The address list must contain a row with exactly the typed text before its first row is
        // picked.
        waitFor("the geocoder's answer") { rows(addresses, R.id.tvAddress).any { it.text.toString() == "Khreshchatyk 22" } }
        (rows(addresses, R.id.tvAddress).first().parent as View).performClick()
        // Runs the pick's pending work so the sector map is shown when the activity is returned.
        shadowOf(Looper.getMainLooper()).idle()
        return home
    }

    @After
    fun stop() {
        AndroidProcess.stopServices()
        StandInServer.stop()
    }

    @Test
    fun aSectorCreatedFromASearchedAddressIsSavedAndListed() {
        startServer()
        // Without Play services the maps module never initialises CameraUpdateFactory; camera
        // updates are only built here (the map itself never loads), so any value serves.
        CameraUpdateFactory.zza(Proxy.newProxyInstance(ICameraUpdateFactoryDelegate::class.java.classLoader,
            arrayOf(ICameraUpdateFactoryDelegate::class.java)) { _, _, _ -> ObjectWrapper.wrap(Any()) } as ICameraUpdateFactoryDelegate)
        // Must come after startServer, because the address search waits on the server's geocoder
        // answer.
        val home = sectorMapOfASearchedAddress()

        // Radius step, then the name, then the check step creates the sector.
        home.findViewById<View>(R.id.tvCreate).performClick()
        // The name dialog has to exist before getLatestDialog is called, hence the idle.
        shadowOf(Looper.getMainLooper()).idle()
        val nameDialog = ShadowDialog.getLatestDialog()
        nameDialog.findViewById<EditText>(R.id.etName).setText("Home")
        nameDialog.findViewById<View>(R.id.ivApply).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // The second tvCreate click is the check step, which makes the create call.
        home.findViewById<View>(R.id.tvCreate).performClick()

        // The template list reappearing is the sign that the creation flow is over.
        waitFor("the template list again") { home.findViewById<RecyclerView>(R.id.rvTemplates) != null }
        // single fails unless exactly one POST to sending/destinations was logged.
        val created = StandInServer.log().single { it["channel"].asString == "http" && it["method"].asString == "POST" && it["path"].asString.endsWith("sending/destinations") }
        val body = JsonParser.parseString(created["body"].asString).asJsonObject
        assertEquals("Home", body["name"].asString)
        assertEquals("Khreshchatyk 22", body["address_name"].asString)
        val templates = home.findViewById<RecyclerView>(R.id.rvTemplates)
        waitFor("the new template in the list") { rows(templates, R.id.tvName).any { it.text.toString() == "Home" } }

        // Ticking it and accepting turns the sector on at the server.
        (rows(templates, R.id.tvName).single().parent as View).findViewById<View>(R.id.cbTemplate).performClick()
        home.findViewById<View>(R.id.tvAccept).performClick()
        // The screen finishing is taken as the sign that the enable call was made.
        waitFor("sending/dest/multi") { home.isFinishing }
        val enabled = StandInServer.log().single { it["channel"].asString == "http" && it["path"].asString.endsWith("sending/dest/multi") }
        val saved = LocalStorageImpl().templates.single()
        // The stored template's id must be the only value in the ids[] parameter.
        assertEquals(listOf(saved.id), enabled["params"].asJsonObject["ids[]"].asJsonArray.map { it.asString })
        assertTrue(saved.checked)
    }

    @Test
    fun theSectorMapIsTheOsmMapWhenTheSettingAsksForIt() {
        startServer()
        val home = sectorMapOfASearchedAddress(map = "osm")
        val container = home.findViewById<ViewGroup>(R.id.flMapContainer)
        // Passes if any direct child of the map container is an osmdroid MapView.
        assertTrue("the OSM map in the sector map", (0 until container.childCount).any { container.getChildAt(it) is MapView })
    }

    @Test
    fun aCreatedSectorIsStoredWithItsCells() {
        startServer()
        // Only the token and the round resolution are set. Unlike the sector-map tests, no kring
        // sizes are stored.
        LocalStorageImpl().token = "driver-token"
        app.getSharedPreferences("login_pref", Context.MODE_PRIVATE).edit().putString("TOKEN", "driver-token")
            .putString("sending_round_resolution", "8").apply()
        // The fragment is never attached. Injecting it is enough to get the presenter it holds.
        val screen = EditTemplateFragment()
        DaggerEditTemplateComponent.builder().editTemplateModule(EditTemplateModule()).appComponent(MirandaApplication.graph).build()
            .inject(screen)

        // The sector name, the 2 and the address are passed as they stand, without any of the UI
        // steps.
        screen.presenter.onCreateSector(SectorState("Work", 2, Address("city", "Work street 1", "a1", StreetLocation(50.46, 30.53))))
        // The one stored template must then hold 19 cells, which is 1 centre plus 6 in the first
        // ring plus 12 in the second.
        waitFor("the stored sector") { LocalStorageImpl().templates.isNotEmpty() }

        // Incoming ether requests are matched to sectors by these H3 cells: the centre and two rings.
        assertEquals(19, LocalStorageImpl().templates.single().cellIds.size)
    }
}
