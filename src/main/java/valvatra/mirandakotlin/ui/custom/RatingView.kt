/*
 * Shows a rating as a number inside two progress rings plus an optional icon, all coloured by the
 * rating status. Tapping the view opens the rating pager screen.
 */
package valvatra.mirandakotlin.ui.custom

import android.content.Context
import android.content.Intent
import android.util.AttributeSet
import android.util.TypedValue
import android.view.View
import android.widget.FrameLayout

import androidx.core.content.ContextCompat

import kotlinx.android.synthetic.main.rating_view.view.*

import valvatra.mirandakotlin.R
import valvatra.mirandakotlin.core.RatingShow
import valvatra.mirandakotlin.core.RatingStatus
import valvatra.mirandakotlin.ui.rating.RatingViewPagerActivity

class RatingView(context: Context, attrs: AttributeSet) : FrameLayout(context, attrs) {

    init {
        inflate(context, R.layout.rating_view, this)

        setOnClickListener {
            context.startActivity(Intent(context, RatingViewPagerActivity::class.java))
        }
    }

    fun showRating(rating: RatingShow) {
        number.setTextColor(ContextCompat.getColor(context, getTextColor(rating)))
        smallCircle.progressDrawable = ContextCompat.getDrawable(context, getSmallCircleColor(rating))
        bigCircle.progressDrawable = ContextCompat.getDrawable(context, getBigCircleColor(rating))
        number.text = rating.currentRating.toString()

        // Four or more digits switch the text to 8sp, and nothing restores the size for a later,
        // shorter rating.
        if (rating.currentRating > 999) {
            number.setTextSize(TypedValue.COMPLEX_UNIT_SP, 8f)
        }

        // For HIGH the big ring spans baseRating to highestRating. For example, base 100, highest
        // 150 and current 120 give max 50, full progress and secondary 20. Every other status gets
        // a full ring with no secondary part.
        if (rating.status == RatingStatus.HIGH) {
            val highestRating = rating.highestRating
            bigCircle.max = highestRating - rating.baseRating
            bigCircle.progress = highestRating - rating.baseRating
            bigCircle.secondaryProgress = rating.currentRating - rating.baseRating
        } else {
            bigCircle.max = 100
            bigCircle.progress = 100
            bigCircle.secondaryProgress = 0
        }
        // The small ring fills up to baseRating. ProgressBar clamps secondary progress to max, so
        // a current rating above base shows the ring fully.
        smallCircle.max = rating.baseRating
        smallCircle.progress = rating.baseRating
        smallCircle.secondaryProgress = rating.currentRating

        // High is checked first, so a rating flagged as both high and low shows the high icon.
        if (rating.isHighRating) {
            ratingIcon.setImageDrawable(ContextCompat
                    .getDrawable(ratingIcon.context, R.drawable.ic_group_909))
            ratingIcon.visibility = View.VISIBLE
        } else if (rating.isLowRating) {
            ratingIcon.setImageDrawable(ContextCompat
                    .getDrawable(ratingIcon.context, R.drawable.ic_low_rating))
            ratingIcon.visibility = View.VISIBLE
        } else
            ratingIcon.visibility = View.GONE
    }

    /**
     * Any status other than LOW or NORMAL, HIGH included, takes the else colour. The two ring
     * helpers below follow the same mapping.
     */
    private fun getTextColor(rating: RatingShow): Int {
        return when (rating.status) {
            RatingStatus.LOW -> R.color.red_F33F4D
            RatingStatus.NORMAL -> R.color.yellow_FDC74F
            else -> R.color.green_43A03A
        }
    }

    private fun getBigCircleColor(rating: RatingShow): Int {
        return when (rating.status) {
            RatingStatus.LOW -> R.drawable.rating_big_ring_red
            RatingStatus.NORMAL -> R.drawable.rating_big_ring_yellow
            else -> R.drawable.rating_big_ring_green
        }
    }

    private fun getSmallCircleColor(rating: RatingShow): Int {
        return when (rating.status) {
            RatingStatus.LOW -> R.drawable.rating_small_ring_red
            RatingStatus.NORMAL -> R.drawable.rating_small_ring_yellow
            else -> R.drawable.rating_small_ring_green
        }
    }
}
