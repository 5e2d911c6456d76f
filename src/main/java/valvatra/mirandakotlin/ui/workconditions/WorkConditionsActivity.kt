/*
 * Shows the stored work conditions as link buttons in two identical non-scrolling lists. One list
 * sits in a fixed container and one inside the NestedScrollView, and the scroll view's scrollable
 * state decides which container is visible. onCreate injects dependencies and picks orientation
 * and theme before super.onCreate. It then inflates the layout, sets backgrounds and back
 * navigation, fills both lists and starts the observer. Backgrounds and theme follow the app-wide
 * default night mode.
 */
package valvatra.mirandakotlin.ui.workconditions

import android.app.Activity
import android.content.pm.ActivityInfo
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.view.View
import android.widget.LinearLayout
import androidx.appcompat.app.AppCompatDelegate
import androidx.appcompat.widget.Toolbar
import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import javax.inject.Inject
import valvatra.data.LocalStorageImpl
import valvatra.mirandakotlin.MirandaApplication
import valvatra.mirandakotlin.R
import valvatra.mirandakotlin.di.components.DaggerWorkConditionsComponent
import valvatra.mirandakotlin.di.components.WorkConditionsComponent
import valvatra.mirandakotlin.extension.observeScrollableState
import valvatra.mirandakotlin.ui.bases.internet.BaseNotificationActivity

class WorkConditionsActivity : BaseNotificationActivity() {

    @Inject
    lateinit var localStorage: LocalStorageImpl
    /**
     * Built when the activity is constructed, so MirandaApplication.graph must already exist by
     * then.
     */
    private val workConditionsComponent: WorkConditionsComponent =
        DaggerWorkConditionsComponent.builder()
            .appComponent(MirandaApplication.graph)
            .build()


    override fun onCreate(savedInstanceState: Bundle?) {

        // Must come before getWorkConditions, which reads the injected localStorage.
        workConditionsComponent.inject(this)
        setOrientation(this)
        // setTheme is called before super.onCreate and setContentView so that the inflated views
        // use the chosen theme.
        checkAction()
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_work_conditions)

        // Only MODE_NIGHT_YES picks the dark background. Follow-system and every other mode get
        // the light one.
        val idDrawable = if (AppCompatDelegate.getDefaultNightMode() == AppCompatDelegate.MODE_NIGHT_YES) {
            R.drawable.bg_skill_bonus_dark
        } else {
            R.drawable.bg_skill_bonus
        }
        findViewById<LinearLayout>(R.id.llContainerFixed).setBackgroundResource(idDrawable)
        findViewById<LinearLayout>(R.id.llContainerScroll).setBackgroundResource(idDrawable)

        findViewById<Toolbar>(R.id.toolbar).setNavigationOnClickListener {
            finish()
        }

        getWorkConditions()

        // When isShow is true, the fixed copy is removed and the scroll copy shown. Otherwise the
        // scroll copy is INVISIBLE, which keeps its space in the scroll content instead of
        // collapsing it.
        findViewById<NestedScrollView>(R.id.nsv).observeScrollableState(lifecycle) { isShow ->
            findViewById<LinearLayout>(R.id.llContainerFixed).visibility = if (isShow) View.GONE else View.VISIBLE
            findViewById<LinearLayout>(R.id.llContainerScroll).visibility = if (isShow) View.VISIBLE else View.INVISIBLE
        }

        val handler = Handler(Looper.getMainLooper())
        // Posting to the main looper runs the scroll reset after onCreate returns, once the lists
        // have been given their adapters, so the screen opens at the top. A NullPointerException
        // here is only logged.
        handler.post {
            try {
                findViewById<NestedScrollView>(R.id.nsv).scrollTo(0, 0)
            } catch (e: NullPointerException) {
                Log.d("mainThread", e.message.toString())
            }
        }

    }

    private fun setOrientation(context: Activity) {
        // Only API 26 leaves orientation unspecified. Every other version is locked to portrait.
        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.O) {
            context.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED
        } else {
            context.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        }
    }


    private fun checkAction(){
        if (AppCompatDelegate.getDefaultNightMode() == AppCompatDelegate.MODE_NIGHT_YES) {
            setTheme(R.style.DarkTheme)
        } else {
            setTheme(R.style.AppTheme)
        }
    }

    /**
     * Both lists get the same stored items, each through its own adapter instance. Neither layout
     * manager scrolls, so the NestedScrollView does all scrolling.
     */
    private fun getWorkConditions() {

        val rvButtons = localStorage.workConditions
        findViewById<RecyclerView>(R.id.rvButtonsFixed).adapter = WorkConditionsButtonAdapter().apply { setItems(rvButtons) }
        findViewById<RecyclerView>(R.id.rvButtonsFixed).layoutManager = object : LinearLayoutManager(this) {
            override fun canScrollVertically(): Boolean = false
        }

        findViewById<RecyclerView>(R.id.rvButtonsScroll).adapter = WorkConditionsButtonAdapter().apply { setItems(rvButtons) }
        findViewById<RecyclerView>(R.id.rvButtonsScroll).layoutManager = object : LinearLayoutManager(this) {
            override fun canScrollVertically(): Boolean = false
        }

    }

}
