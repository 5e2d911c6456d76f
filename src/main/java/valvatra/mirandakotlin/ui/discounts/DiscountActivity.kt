/*
 * Shows the discount screen and, depending on two preference flags, reveals the driver skill and
 * rating views filled from local storage. A Dagger component built from the app graph injects both
 * storages before anything else in onCreate, and the theme follows the night-mode setting. The
 * toolbar setup then reads the flags and shows each enabled block.
 */
package valvatra.mirandakotlin.ui.discounts

import android.content.SharedPreferences
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.appcompat.app.AppCompatDelegate

import javax.inject.Inject

import valvatra.data.LocalStorageImpl
import valvatra.mirandakotlin.MirandaApplication
import valvatra.mirandakotlin.R
import valvatra.mirandakotlin.core.RatingShow
import valvatra.mirandakotlin.core.Skill
import valvatra.mirandakotlin.di.components.DaggerDiscountComponent
import valvatra.mirandakotlin.di.components.DiscountComponent
import valvatra.mirandakotlin.ui.ToolbarProvider
import valvatra.mirandakotlin.ui.bases.BaseActivity
import valvatra.mirandakotlin.ui.custom.RatingView
import valvatra.mirandakotlin.ui.custom.SkillView

class DiscountActivity : BaseActivity(), ToolbarProvider {

    @Inject
    lateinit var localStorage: LocalStorageImpl

    @Inject
    lateinit var storage: SharedPreferences

    /**
     * Built when the activity object is constructed, so MirandaApplication.graph must already
     * exist by then.
     */
    private val daggerComponent: DiscountComponent = DaggerDiscountComponent.builder()
            .appComponent(MirandaApplication.graph)
            .build()

    override fun onCreate(savedInstanceState: Bundle?) {
        // Injection and setTheme run before super.onCreate, and initToolbar runs after it because
        // it looks up views and reads the injected fields.
        daggerComponent.inject(this)
        if (AppCompatDelegate.getDefaultNightMode() == AppCompatDelegate.MODE_NIGHT_YES) {
            setTheme(R.style.DarkTheme)
        } else {
            setTheme(R.style.AppTheme)
        }
        super.onCreate(savedInstanceState)
        initToolbar()
    }

    private fun initToolbar() {
        findViewById<ImageView>(R.id.ivBack).setOnClickListener { onBackPressed() }
        // A flag is on only when it is stored as the string "1", and a missing key counts as "0".
        // When the flag is on, localStorage.skill must be non-null, or the !! throws.
        if (storage.getString("driver_skill_enabled", "0") == "1") {
            showSkill(localStorage.skill!!)
        }
        // The same rule applies here: ratingUpdate must be non-null whenever this flag is "1".
        if (storage.getString("driver_rating_enabled", "0") == "1") {
            showRating(localStorage.ratingUpdate!!)
        }
    }

    private fun showRating(rating: RatingShow) {
        // Visibility is only ever set to VISIBLE here, so when the flag is off the view keeps the
        // visibility its layout gives it.
        findViewById<RatingView>(R.id.ratingView).visibility = View.VISIBLE
        findViewById<RatingView>(R.id.ratingView).showRating(rating)
    }

    private fun showSkill(skill: Skill) {
        findViewById<SkillView>(R.id.skillView).visibility = View.VISIBLE
        findViewById<SkillView>(R.id.skillView).initSkill(skill, localStorage.skillGroups)
    }

    override fun setTitle(title: String) {
        // The safe call makes this do nothing when the layout has no tvToolbar.
        findViewById<TextView>(R.id.tvToolbar)?.text = title
    }

    override val layoutId: Int = R.layout.activity_discount
}
