/*
 * Hosts the sector screens, injecting storage before creation and applying the dark theme in night
 * mode. It fills the companion's shared magnet flag and sector id list from the launching intent
 * and, in magnet mode, from the checked templates. It also keeps the in-progress SectorState that
 * attached fragments read and update through SectorStateKeeper.
 */
package valvatra.mirandakotlin.ui.home

import android.content.SharedPreferences
import android.os.Bundle
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AppCompatDelegate
import javax.inject.Inject
import valvatra.data.LocalStorageImpl
import valvatra.mirandakotlin.MirandaApplication
import valvatra.mirandakotlin.R
import valvatra.mirandakotlin.di.components.DaggerHomeComponent
import valvatra.mirandakotlin.di.components.HomeComponent
import valvatra.mirandakotlin.di.modules.HomeModule
import valvatra.mirandakotlin.models.Address
import valvatra.mirandakotlin.ui.ToolbarProvider
import valvatra.mirandakotlin.ui.bases.BaseActivity

class HomeActivity : BaseActivity(), ToolbarProvider, SectorStateKeeper {

    override val layoutId: Int
        get() = R.layout.activity_home
    @Inject
    lateinit var localStorage: LocalStorageImpl
    @Inject
    lateinit var storage: SharedPreferences

    /**
     * Created at construction, before onCreate runs, so the application graph must already exist.
     */
    private val homeComponent: HomeComponent = DaggerHomeComponent.builder()
            .appComponent(MirandaApplication.graph)
            .homeModule(HomeModule(this))
            .build()

    private var sectorState = SectorState()

    override val state: SectorState
        get() = sectorState

    override fun onCreate(savedInstanceState: Bundle?) {
        homeComponent.inject(this)
        if (AppCompatDelegate.getDefaultNightMode() == AppCompatDelegate.MODE_NIGHT_YES) {
            setTheme(R.style.DarkTheme)
        }
        super.onCreate(savedInstanceState)
        initToolbar()
        initData()
    }

    private fun initData() {
        // The companion fields outlive this instance and are overwritten by each new HomeActivity.
        // For an intent with ACTION_MAGNET, extra ids [a] and a checked template b, the list
        // becomes [a, b]. An id that is both passed and checked appears twice.
        magnet = intent.action == ACTION_MAGNET
        listSectors.clear()
        if (intent.hasExtra(EXTRA_SECTOR_IDS)) {
            intent.getStringArrayListExtra(EXTRA_SECTOR_IDS)?.let {
                listSectors.addAll(ArrayList(it))
            }
        }
        if (magnet) {
            listSectors.addAll(localStorage.templates.filter { it.checked }.map { it.id })
        }
    }

    private fun initToolbar() {
        findViewById<ImageView>(R.id.ivBack).setOnClickListener {
            onBackPressed()
        }
    }

    override fun setTitle(title: String) {
        // The null-safe call makes this do nothing when the layout has no tvToolbar.
        findViewById<TextView>(R.id.tvToolbar)?.text = title
    }

    override fun clearState() {
        // Replaces the object rather than resetting its fields, so a SectorState read from state
        // earlier keeps its old values.
        sectorState = SectorState()
    }

    override fun saveName(name: String) {
        sectorState.name = name
    }

    override fun saveRadius(radius: Int) {
        sectorState.radius = radius
    }

    override fun saveAddress(address: Address) {
        sectorState.address = address
    }

    override fun saveAntiSector(antiSector: Boolean) {
        sectorState.antisector = antiSector
    }

    companion object {
        const val ACTION_MAGNET = "action_magnet"
        const val EXTRA_SECTOR_IDS = "extra_sector_ids"

        var magnet = false
        var listSectors = arrayListOf<String>()
    }
}
