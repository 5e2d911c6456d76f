/*
 * Hosts the three washing screens in one container. The ScreenType passed in the intent extra
 * picks the toolbar title and the fragment. The toolbar's back arrow acts like the system back
 * button. finishWashing lets StartWashingFragment switch to the finish screen in place without
 * starting a new activity.
 */
package valvatra.mirandakotlin.ui.logikom.dashboard.washing

import android.os.Bundle
import android.widget.TextView

import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat

import javax.inject.Inject

import valvatra.data.LocalStorageImpl
import valvatra.mirandakotlin.R
import valvatra.mirandakotlin.ui.bases.BaseActivity

class WashingActivity : BaseActivity() {

    @Inject
    lateinit var localStorage: LocalStorageImpl

    override val layoutId = R.layout.activity_washing


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)


        // The toolbar is looked up each time rather than kept in a field.
        findViewById<Toolbar>(R.id.toolbar).navigationIcon =
            ContextCompat.getDrawable(applicationContext, R.drawable.ic_back)
        findViewById<Toolbar>(R.id.toolbar).setNavigationOnClickListener {
            onBackPressed()
        }

        // The extra must hold a ScreenType, because this cast is to a non-null type.
        when (intent?.extras?.getSerializable(EXTRA_START_WASHING) as ScreenType) {
            ScreenType.REQUEST_WASHING -> {
                findViewById<TextView>(R.id.toolbarTitle).text = getString(R.string.washing)
                supportFragmentManager.beginTransaction()
                    .replace(R.id.containerScreens, RequestVehicleFragment()).commit()
            }
            ScreenType.START_WASHING -> {
                findViewById<TextView>(R.id.toolbarTitle).text = getString(R.string.washing_start)
                supportFragmentManager.beginTransaction()
                    .replace(R.id.containerScreens, StartWashingFragment()).commit()
            }
            ScreenType.FINISH_WASHING -> {
                findViewById<TextView>(R.id.toolbarTitle).text = getString(R.string.washing_end)
                supportFragmentManager.beginTransaction()
                    .replace(R.id.containerScreens, FinishWashingFragment()).commit()
            }
        }
    }

    /**
     * Same title and fragment as the FINISH_WASHING branch; replace drops the start fragment, so
     * its onDestroy stops the timer.
     */
    fun finishWashing() {
        findViewById<TextView>(R.id.toolbarTitle).text = getString(R.string.washing_end)
        supportFragmentManager.beginTransaction()
            .replace(R.id.containerScreens, FinishWashingFragment()).commit()
    }

    /**
     * Serializable as an enum, so it can travel as the intent extra.
     */
    enum class ScreenType {
        REQUEST_WASHING,
        START_WASHING,
        FINISH_WASHING
    }

    companion object {
        /**
         * Key under which callers put the ScreenType.
         */
        const val EXTRA_START_WASHING = "extra_start_washing"
    }
}
