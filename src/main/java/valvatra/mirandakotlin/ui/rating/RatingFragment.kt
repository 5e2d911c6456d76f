/*
 * Shows the driver's rating screen. Once the view exists, the fragment injects its dependencies,
 * attaches itself to the presenter and asks it for the rating, then draws the result in
 * onRatingLoad. Drawing picks ring drawables, colors and a translated message from the rating
 * status, sets two progress rings, and then requests the action statistics. When those statistics
 * reach onRatingActions, they fill the list and the loading indicator gives way to the content. A
 * broadcast receiver, registered only between onResume and onPause, asks for the rating again
 * whenever the update action is broadcast.
 */
package valvatra.mirandakotlin.ui.rating

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.SharedPreferences
import android.os.Bundle
import android.util.TypedValue
import android.view.View
import android.widget.Toast
import androidx.appcompat.app.AppCompatDelegate
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import javax.inject.Inject
import kotlinx.android.synthetic.main.activity_rating.*
import valvatra.mirandakotlin.MirandaApplication
import valvatra.mirandakotlin.R
import valvatra.mirandakotlin.core.Rating
import valvatra.mirandakotlin.core.RatingStatus
import valvatra.mirandakotlin.core.StatisticItem
import valvatra.mirandakotlin.di.components.DaggerRatingComponent
import valvatra.mirandakotlin.di.modules.RatingModule
import valvatra.mirandakotlin.extension.getColorFromAttr
import valvatra.mirandakotlin.internal.TranslateManagerImpl
import valvatra.mirandakotlin.ui.bases.BaseFragment
import valvatra.mirandakotlin.ui.rating.adapters.RatingActionsAdapter

class RatingFragment : BaseFragment(), RatingView {

    companion object {
        /**
         * Action the receiver listens for; broadcasting an intent with it while the fragment is
         * resumed makes the screen reload the rating.
         */
        const val BROADCAST_ACTION_RATING_UPDATE = "miranda.kotlin.rating_update"
    }

    @Inject
    lateinit var presenter: RatingPresenter

    @Inject
    lateinit var sharedPreferences: SharedPreferences

    @Inject
    lateinit var translateManager: TranslateManagerImpl

    /**
     * Replaced with a new instance on every call to onRatingActions.
     */
    lateinit var ratingActionAdapter: RatingActionsAdapter

    private lateinit var receiver: BroadcastReceiver

    /**
     * Built when the fragment object is constructed, so MirandaApplication.graph must already be
     * set up by then; it is only used for injection in onViewCreated.
     */
    val component = DaggerRatingComponent.builder()
        .ratingModule(RatingModule())
        .appComponent(MirandaApplication.graph)
        .build()

    private val layoutId: Int = R.layout.activity_rating

    override fun getLayoutId(): Int {
        return layoutId
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.let {
            // Must run before presenter, sharedPreferences or translateManager are read, since
            // they are lateinit and would throw if touched first.
            component.inject(this)
            super.onCreate(savedInstanceState)
            presenter.bindView(this)
            rulesRatingTitle.setOnClickListener {
                startActivity(
                    Intent(
                        context,
                        RegulationRatingActivity::class.java
                    )
                )
            }
            presenter.getRating()
            // The receiver has to exist before onResume registers it; onViewCreated comes before
            // onResume, so it is assigned in time on the normal lifecycle path.
            receiver = object : BroadcastReceiver() {
                override fun onReceive(context: Context?, intent: Intent?) {
                    presenter.getRating()
                }
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Detaches the view so the presenter stops calling into views that are gone; the presenter
        // itself is released later, in onDestroy.
        presenter.unbindView()
    }

    public override fun onResume() {
        super.onResume()
        val filter = IntentFilter(BROADCAST_ACTION_RATING_UPDATE)
        // RECEIVER_NOT_EXPORTED keeps broadcasts from other apps out; with no attached activity
        // nothing is registered.
        activity?.let { ContextCompat.registerReceiver(it, receiver, filter, ContextCompat.RECEIVER_NOT_EXPORTED) }
    }

    public override fun onPause() {
        super.onPause()
        // Paired with the registration in onResume, so rating refreshes happen only while the
        // fragment is resumed.
        activity?.unregisterReceiver(receiver)
    }

    /**
     * Each call builds a fresh adapter and layout manager, so earlier items are dropped, not
     * merged. This is where the progress indicator is hidden and the content shown.
     */
    override fun onRatingActions(list: List<StatisticItem>) {
        ratingActionAdapter = RatingActionsAdapter(translateManager)
        ratingActionsRecycler.layoutManager =
            LinearLayoutManager(ratingActionsRecycler.context)
        ratingActionsRecycler.adapter = ratingActionAdapter
        ratingActionAdapter.reset(list)
        progress.visibility = View.GONE
        scrollView.visibility = View.VISIBLE
    }

    override fun onRatingLoad(rating: Rating) {
        // Icon for top or bottom standing; if neither flag is set, the icon's visibility is left
        // as the layout had it.
        if (rating.isHighRating) {
            iconRating.setImageDrawable(
                ContextCompat.getDrawable(
                    requireActivity(),
                    R.drawable.ic_group_909
                )
            )
            iconRating.visibility = View.VISIBLE
        }

        if (rating.isLowRating) {
            iconRating.setImageDrawable(
                ContextCompat.getDrawable(
                    requireActivity(),
                    R.drawable.ic_low_rating
                )
            )
            iconRating.visibility =
                View.VISIBLE
        }
        // Only MODE_NIGHT_YES selects the dark rings; any other default mode, including following
        // the system, gets the light set.
        if (AppCompatDelegate.getDefaultNightMode() == AppCompatDelegate.MODE_NIGHT_YES) {
            // LOW maps to red, NORMAL to yellow and every other status to green.
            val (smallRing, bigRing) = when (rating.status) {
                RatingStatus.LOW -> Pair(
                    R.drawable.small_ring_red_dark,
                    R.drawable.big_ring_red_dark
                )
                RatingStatus.NORMAL -> Pair(
                    R.drawable.small_ring_yellow_dark,
                    R.drawable.big_ring_yellow_dark
                )
                else -> Pair(
                    R.drawable.small_ring_green_dark,
                    R.drawable.big_ring_green_dark
                )
            }
            smallRing.let {
                ContextCompat.getDrawable(
                    smallCircle.context,
                    it
                )
            }.let {
                smallCircle.progressDrawable = it
            }
            bigRing.let {
                ContextCompat.getDrawable(
                    smallCircle.context,
                    it
                )
            }.let {
                bigCircle.progressDrawable = it
            }
        } else {
            val (smallRing, bigRing) = when (rating.status) {
                RatingStatus.LOW -> {
                    Pair(R.drawable.small_ring_red, R.drawable.big_ring_red)
                }
                RatingStatus.NORMAL -> {
                    Pair(R.drawable.small_ring_yellow, R.drawable.big_ring_yellow)
                }
                else -> {
                    Pair(R.drawable.small_ring_green, R.drawable.big_ring_green)
                }
            }

            smallRing.let {
                ContextCompat.getDrawable(
                    smallCircle.context,
                    it
                )
            }.let {
                smallCircle.progressDrawable = it
            }
            bigRing.let {
                ContextCompat.getDrawable(
                    smallCircle.context,
                    it
                )
            }.let {
                bigCircle.progressDrawable = it
            }
        }

        // Status picks the number's color attribute and the preferences key of the message under
        // it, using the same red, yellow and green split as the rings.
        val (mainColor, alertSample) = when (rating.status) {
            RatingStatus.LOW -> {
                Pair(
                    R.attr.mainRedColor,
                    "driver_rating_low_value_text"
                )

            }
            RatingStatus.NORMAL -> {
                Pair(
                    R.attr.ratingYellowColor,
                    "driver_rating_normal_value_text"
                )
            }
            else -> {
                Pair(
                    R.attr.mainGreenColor,
                    "driver_rating_high_value_text"
                )
            }
        }

        number.setTextColor(number.context.getColorFromAttr(mainColor))
        // The message is read from sharedPreferences under that key and passed to
        // translateManager.translate. Both arguments come from the same stored value, and the key
        // name is used as the second argument only if that lookup yields null.
        ratingText.text = translateManager.translate(sharedPreferences.getString(alertSample, "") ?: "",
            sharedPreferences.getString(alertSample, "") ?: alertSample)
        // Only LOW shows the message in red; every other status uses gray.
        ratingText.setTextColor(
            requireContext().getColorFromAttr(
                when (rating.status) {
                    RatingStatus.LOW -> {
                        R.attr.mainRedColor
                    }
                    else -> {
                        R.attr.textGrayColor
                    }
                }
            )
        )

        // Runs after the status message is set, so for a top-rated driver the top-best text
        // replaces it.
        if (rating.isHighRating) {
            iconRating.setImageDrawable(
                ContextCompat.getDrawable(
                    requireActivity(),
                    R.drawable.ic_group_909
                )
            )
            iconRating.visibility = View.VISIBLE
            ratingText.text =  translateManager.translate(sharedPreferences.getString("driver_rating_top_best_text", "") ?: "", sharedPreferences.getString("driver_rating_top_best_text", "") ?: "driver_rating_top_best_text")

        }

        // The same holds for the bottom group: the worst text and red color override what the
        // status chose. If both flags were true, this block runs last and its text wins.
        if (rating.isLowRating) {
            iconRating.setImageDrawable(
                ContextCompat.getDrawable(
                    requireActivity(),
                    R.drawable.ic_low_rating
                )
            )
            iconRating.visibility =
                View.VISIBLE
            ratingText.text = translateManager.translate(sharedPreferences.getString("driver_rating_top_worst_text", "") ?: "", sharedPreferences.getString("driver_rating_top_worst_text", "") ?: "driver_rating_top_worst_text")
            ratingText.setTextColor(
                requireContext().getColorFromAttr(
                    R.attr.mainRedColor
                )
            )
        }
            number.text = rating.currentRating.toString()

        // Ratings of 1000 and up shrink to 14sp to fit inside the ring; smaller values keep the
        // layout's size.
        if (rating.currentRating > 999) {
            number.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14F)
        }

        // For HIGH, the big ring spans base to highest. With base 500, highest 900 and current
        // 700, max and progress are 400 and the secondary fill is 200, half the ring.
        if (rating.status == RatingStatus.HIGH) {
            val highestRating = rating.highestRating
            bigCircle.max = highestRating - rating.baseRating
            bigCircle.progress = highestRating - rating.baseRating
            bigCircle.secondaryProgress =
                rating.currentRating - rating.baseRating
        } else {
            // Outside HIGH the big ring is drawn full, with no secondary fill.
            bigCircle.max = 100
            bigCircle.progress = 100
            bigCircle.secondaryProgress = 0
        }

        // The small ring measures current against base. With base 500 and current 300, the
        // secondary fill covers 300 of 500; ProgressBar clamps a current above base to max, so the
        // ring shows full.
        smallCircle.max = rating.baseRating
        smallCircle.progress = rating.baseRating
        smallCircle.secondaryProgress = rating.currentRating
        // Statistics are requested only after the rating is drawn, so the list and the reveal of
        // the content follow each rating load.
        presenter.getRatingStats()
    }

    override fun onError(resId: Int) {
        // With no attached activity, the error is dropped without a message.
        activity?.let {
            Toast.makeText(it, resId, Toast.LENGTH_SHORT).show()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        presenter.onDestroy()
    }
}
