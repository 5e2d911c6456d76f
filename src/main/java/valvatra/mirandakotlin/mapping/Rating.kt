/*
 * Deprecated helpers that turn a RatingShow into colours, ring drawables and progress values. Each
 * getter maps LOW to red, NORMAL to yellow and every other status to green. showRating applies
 * these to whichever of its four views are non-null.
 */
package valvatra.mirandakotlin.mapping

import android.util.TypedValue
import android.view.View
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.core.content.ContextCompat
import valvatra.mirandakotlin.R
import valvatra.mirandakotlin.core.RatingShow
import valvatra.mirandakotlin.core.RatingStatus

@Deprecated("Sea RatingView")
fun RatingShow.getTextColor(): Int {
    return when (status) {
        RatingStatus.LOW -> R.color.red_F33F4D
        RatingStatus.NORMAL -> R.color.yellow_FDC74F
        else -> R.color.green_43A03A
    }
}

@Deprecated("Sea RatingView")
fun RatingShow.getBigCircleColor(): Int {
    return when (status) {
        RatingStatus.LOW -> R.drawable.rating_big_ring_red
        RatingStatus.NORMAL -> R.drawable.rating_big_ring_yellow
        else -> R.drawable.rating_big_ring_green
    }
}

@Deprecated("Sea RatingView")
fun RatingShow.getSmallCircleColor(): Int {
    return when (status) {
        RatingStatus.LOW -> R.drawable.rating_small_ring_red
        RatingStatus.NORMAL -> R.drawable.rating_small_ring_yellow
        else -> R.drawable.rating_small_ring_green
    }
}

@Deprecated("Sea RatingView")
fun RatingShow.showRating(ratingText: TextView?, ratingSmallCircle: ProgressBar?, ratingBigCircle: ProgressBar?, iconRating: ImageView?) {
    ratingText?.setTextColor(ContextCompat.getColor(ratingText.context, getTextColor()))
    ratingSmallCircle?.progressDrawable = ContextCompat.getDrawable(ratingSmallCircle!!.context, getSmallCircleColor())
    ratingBigCircle?.progressDrawable = ContextCompat.getDrawable(ratingBigCircle!!.context, getBigCircleColor())
    ratingText?.text = currentRating.toString()
    // A rating above 999 shrinks the text to 8sp.
    if (currentRating > 999 && ratingText != null)
        ratingText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 8f)
    // For HIGH, the big ring covers the range above baseRating. With base 100, highest 200 and
    // current 150, max and progress are 100 and secondaryProgress is 50.
    if (status == RatingStatus.HIGH) {
        val highestRating = highestRating
        ratingBigCircle?.max = highestRating - baseRating
        ratingBigCircle?.progress = highestRating - baseRating
        ratingBigCircle?.secondaryProgress = currentRating - baseRating
    } else {
        // Any other status shows a full ring with no secondary progress.
        ratingBigCircle?.max = 100
        ratingBigCircle?.progress = 100
        ratingBigCircle?.secondaryProgress = 0
    }
    // The small ring spans zero to baseRating. With base 100 and current 60, secondaryProgress is
    // 60 out of 100.
    ratingSmallCircle?.max = baseRating
    ratingSmallCircle?.progress = baseRating
    ratingSmallCircle?.secondaryProgress = currentRating

    // isHighRating is checked first, so it wins if both flags are set. With neither flag set, the
    // icon is hidden.
    if (isHighRating) {
        iconRating?.setImageDrawable(ContextCompat.getDrawable(iconRating.context!!, R.drawable.ic_group_909))
        iconRating?.visibility = View.VISIBLE
    } else if (isLowRating) {
        iconRating?.setImageDrawable(ContextCompat.getDrawable(iconRating.context!!, R.drawable.ic_low_rating))
        iconRating?.visibility = View.VISIBLE
    } else {
        iconRating?.visibility = View.GONE
    }
}
