/*
 * Shows the driver's shift statistics that are stored locally, and ends the shift when the finish
 * button is pressed. `onCreate` picks the theme, inflates the layout, injects the presenter
 * through the Dagger component and then asks it for statistics. The presenter calls back into
 * `onLoadStatistics`. The finish button goes through `presenter.finishWork`, which calls back into
 * `onFinishWork` to mark the user logged out and return to the login screen.
 */
package valvatra.mirandakotlin.ui.logikom.dashboard.statistics

import android.content.Intent
import android.content.SharedPreferences
import android.os.Bundle
import android.widget.Button
import android.widget.TextView
import androidx.appcompat.app.AppCompatDelegate
import javax.inject.Inject
import valvatra.mirandakotlin.MirandaApplication
import valvatra.mirandakotlin.R
import valvatra.mirandakotlin.core.DriverWorkingShiftStatisticEntity
import valvatra.mirandakotlin.di.components.DaggerStatisticsLogikomComponent
import valvatra.mirandakotlin.di.components.StatisticsLogikomComponent
import valvatra.mirandakotlin.di.modules.StatisticsLogikomModule
import valvatra.mirandakotlin.ui.bases.internet.BaseNotificationActivity
import valvatra.mirandakotlin.ui.login.LoginActivity

class StatisticsActivity : BaseNotificationActivity(), StatisticsView {


    @Inject
    lateinit var presenter: StatisticsPresenter

    @Inject
    lateinit var sharedPreferences: SharedPreferences
    /**
     * Built when the activity object is constructed, with this activity passed to the module as
     * the view, so `MirandaApplication.graph` must already be set by then.
     */
    val compomnent: StatisticsLogikomComponent = DaggerStatisticsLogikomComponent.builder()
        .statisticsLogikomModule(StatisticsLogikomModule(this))
        .appComponent(MirandaApplication.graph)
        .build()

    override fun onCreate(savedInstanceState: Bundle?) {
        // `setTheme` has to run before `super.onCreate` and `setContentView`, otherwise the
        // inflated views keep the default theme.
        if (AppCompatDelegate.getDefaultNightMode() == AppCompatDelegate.MODE_NIGHT_YES) {
            setTheme(R.style.DarkTheme)
        }
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_statistics)
        // Injection must come before any use of `presenter`, because reading a lateinit property
        // before it is assigned throws.
        compomnent.inject(this)
        presenter.getStatistics()
        findViewById<Button>(R.id.finish).setOnClickListener {
            presenter.finishWork()
        }
    }


    override fun onLoadStatistics(statisticEntity: DriverWorkingShiftStatisticEntity) {
        findViewById<TextView>(R.id.tripsCount).text = getString(R.string.trips_count_logikom, statisticEntity.tripsCount)
        findViewById<TextView>(R.id.tripsMileage).text = getString(R.string.trips_mileage_logikom, statisticEntity.tripsMileage)
        findViewById<TextView>(R.id.idleMileage).text = getString(R.string.trips_mileage_logikom, statisticEntity.idleMileage)
        findViewById<TextView>(R.id.totalMileage).text = getString(R.string.trips_mileage_logikom, statisticEntity.totalMileage)
        findViewById<TextView>(R.id.tripsAmount).text = getString(R.string.trips_amount_logikom, statisticEntity.tripsAmount)
        // `totalDuration` is split into hours and the minutes left over, with the remaining
        // seconds dropped: 5430 gives 5430/3600 = 1 hour and 5430%3600 = 1830, 1830/60 = 30
        // minutes.
        findViewById<TextView>(R.id.totalDuration).text = getString(R.string.trips_duration_logikom,
            (statisticEntity.totalDuration/3600).toInt()
            , (statisticEntity.totalDuration%3600 / 60).toInt())
    }

    override fun onFinishWork() {
        // `apply` writes the flag asynchronously, so the login screen starts without waiting for
        // the disk write to finish.
        sharedPreferences
            .edit()
            .putBoolean("USER_LOGGED_OUT", true)
            .apply()
        val intent = Intent(this, LoginActivity::class.java)
        // `FLAG_ACTIVITY_CLEAR_TOP` removes the activities above an existing `LoginActivity` in
        // the task, and `finish()` also removes this screen.
        intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
        startActivity(intent)
        finish()
    }
}
