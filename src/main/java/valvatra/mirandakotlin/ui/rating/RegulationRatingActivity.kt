/*
 * Shows the rating rules screen and acts as the RegulationRatingView that the presenter reports
 * to. After injection and theme choice, onCreate sets up the toolbar, asks the presenter for the
 * rating, and fills the branded-car, duty and description fields from SharedPreferences. Results
 * arrive through the view callbacks. A loaded rating triggers the vehicle-group request, groups
 * fill a two-column grid, and rating actions fill a list and reveal the main container in place of
 * the progress indicator.
 */
package valvatra.mirandakotlin.ui.rating

import android.content.SharedPreferences
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import android.widget.Toast

import androidx.appcompat.app.AppCompatDelegate
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager

import javax.inject.Inject

import kotlinx.android.synthetic.main.activity_regulation_rating.*

import valvatra.mirandakotlin.MirandaApplication
import valvatra.mirandakotlin.R
import valvatra.mirandakotlin.core.Rating
import valvatra.mirandakotlin.core.StatisticItem
import valvatra.mirandakotlin.core.VehicleGroup
import valvatra.mirandakotlin.di.components.DaggerRegulationRatingComponent
import valvatra.mirandakotlin.di.modules.RegulationRatingModule
import valvatra.mirandakotlin.internal.TranslateManagerImpl
import valvatra.mirandakotlin.ui.bases.BaseActivity
import valvatra.mirandakotlin.ui.rating.adapters.RatingActionsAdapter
import valvatra.mirandakotlin.ui.rating.adapters.VehicleGroupAdapter

class RegulationRatingActivity : BaseActivity(), RegulationRatingView {

    val component = DaggerRegulationRatingComponent
            .builder()
            .regulationRatingModule(RegulationRatingModule(this))
            .appComponent(MirandaApplication.graph)
            .build()

    override val layoutId = R.layout.activity_regulation_rating

    lateinit var vehicleGroupAdapter: VehicleGroupAdapter
    lateinit var ratingActionAdapter: RatingActionsAdapter

    @Inject lateinit var presenter: RegulationRatingPresenter
    @Inject lateinit var translateManager: TranslateManagerImpl
    @Inject lateinit var sharedPreferences: SharedPreferences

    override fun onCreate(savedInstanceState: Bundle?) {
        // Must come before any use of the @Inject fields, which are lateinit.
        component.inject(this)
        if (sharedPreferences.getInt("NIGHT_MODE", AppCompatDelegate.getDefaultNightMode()) == AppCompatDelegate.MODE_NIGHT_YES) {
            when (sharedPreferences.getInt("FONT_SIZE", 1)) {
                0 -> setTheme(R.style.AppDarkThemeSmall)
                1 -> setTheme(R.style.AppDarkThemeMiddle)
                else -> setTheme(R.style.AppDarkThemeBig)
            }
        } else {
            when (sharedPreferences.getInt("FONT_SIZE", 1)) {
                0 -> setTheme(R.style.AppThemeSmall)
                1 -> setTheme(R.style.AppThemeMiddle)
                else -> setTheme(R.style.AppThemeBig)
            }
        }
        super.onCreate(savedInstanceState)
        setSupportActionBar(toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setDisplayShowTitleEnabled(true)
        supportActionBar?.setTitle(R.string.rule_title)
        // Starts the load chain; onRatingLoad then requests vehicle groups.
        presenter.getRating()
        checkBrandAndDutyPoints()
    }

    private fun checkBrandAndDutyPoints() {
        // Only the exact string "0" hides the title and number; any other value, including a
        // missing key, shows the number.
        if (sharedPreferences.getString("driver_rating_show_branded_value", "") == ("0")) {
            titleBrandedCar.visibility = View.GONE
            brandedCarNumber.visibility = View.GONE
        } else {
            // The stored float is truncated, not rounded: 2.7 becomes 2, which is then formatted
            // through R.string.zero_plus.
            brandedCarNumber.text = getString(R.string.zero_plus, sharedPreferences.getFloat("driver_rating_branded_additional_value", 0f).toInt())
        }
        if (sharedPreferences.getString("driver_rating_show_duty_value", "") == ("0")) {
            titleDuty.visibility = View.GONE
            dutyNumber.visibility = View.GONE
        } else {
            dutyNumber.text = getString(R.string.zero_plus, sharedPreferences.getFloat("driver_rating_duty_additional_value", 0f).toInt())
        }
        // Both arguments are read from the same preference, so a missing key passes an empty
        // string for each.
        systemRatingDescr.text = translateManager.translate(sharedPreferences.getString("driver_rating_description_text", "")
                ?: "", sharedPreferences.getString("driver_rating_description_text", "")
                ?: "driver_rating_description_text")
    }

    /**
     * Up closes the screen; the item is still passed to super and its result returned.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            android.R.id.home -> {
                finish()
            }
        }
        return super.onOptionsItemSelected(item)
    }

    /**
     * The loaded rating itself is not used here; its arrival only triggers the vehicle-group
     * request.
     */
    override fun onRatingLoad(rating: Rating) {
        presenter.getVehicleGroups()
    }

    /**
     * Each call builds a new adapter and layout manager and replaces the previous ones, so
     * repeated results do not stack.
     */
    override fun onVehicleGroups(list: List<VehicleGroup>) {
        vehicleGroupAdapter = VehicleGroupAdapter(translateManager)
        vehicleGroupsRecycler.layoutManager = GridLayoutManager(this, 2)
        vehicleGroupsRecycler.adapter = vehicleGroupAdapter
        vehicleGroupAdapter.reset(list)
    }

    override fun onRatingActions(list: List<StatisticItem>) {
        ratingActionAdapter = RatingActionsAdapter(translateManager)
        val layoutManager = LinearLayoutManager(this)
        ratingActionsRecycler.setHasFixedSize(true)
        ratingActionsRecycler.isNestedScrollingEnabled = false
        ratingActionsRecycler.layoutManager = layoutManager
        ratingActionsRecycler.isNestedScrollingEnabled = false
        ratingActionsRecycler.adapter = ratingActionAdapter
        ratingActionAdapter.reset(list)
        // The content appears only once rating actions arrive; until then, or if only onError
        // runs, the progress indicator stays visible.
        progress.visibility = View.GONE
        mainContainer.visibility = View.VISIBLE
    }

    /**
     * Errors arrive as string resource ids and are shown as a short toast; the progress and
     * content views are left as they are.
     */
    override fun onError(resId: Int) {
        Toast.makeText(this, resId, Toast.LENGTH_SHORT).show()
    }

    override fun onDestroy() {
        // Forwards the destroy event to the presenter after the base class has handled it.
        super.onDestroy()
        presenter.onDestroy()
    }

}
