/*
 * A full-screen overlay, hidden when inflated, that highlights the passenger's location. Callers
 * move its card to screen coordinates and make the overlay visible. Tapping the background, the
 * close icon or the card hides it again, and only a card tap also runs the registered callback
 * first.
 */
package valvatra.mirandakotlin.ui.custom

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.cardview.widget.CardView
import valvatra.mirandakotlin.R
import valvatra.mirandakotlin.utils.toPx

class PassengerLocationSpotlightView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    init {
        bindView()
        setUpListeners()
    }

    private fun bindView() {
        addView(inflate(context, R.layout.view_passenger_location_spotlight, null))
        visibility = GONE
    }

    private fun setUpListeners() {
        findViewById<FrameLayout>(R.id.flRoot).setOnClickListener {
            visibility = GONE
        }
        findViewById<ImageView>(R.id.ivClose).setOnClickListener {
            visibility = GONE
        }
        findViewById<FrameLayout>(R.id.flPassengerLocation).setOnClickListener {
            onPassengerLocationClickListener?.invoke()
            visibility = GONE
        }
    }

    /**
     * Expects [x, y] as produced by getLocationOnScreen; an empty array gives 0, 0. The card is
     * shifted 28.toPx() left and 75.toPx() up from that point.
     */
    fun setPassengerLocationOnScreen(location: IntArray) {
        val locationX = location.firstOrNull() ?: 0
        val locationY = location.lastOrNull() ?: 0
        findViewById<CardView>(R.id.cvPassengerLocation).translationX =
            locationX.toFloat() - 28.toPx()

        findViewById<CardView>(R.id.cvPassengerLocation).translationY =
            locationY.toFloat() - 75.toPx()
    }

    fun setOnPassengerLocationClickListener(listener: (() -> Unit)?) {
        onPassengerLocationClickListener = listener
    }

    /**
     * While null, tapping the card only hides the overlay.
     */
    private var onPassengerLocationClickListener: (() -> Unit)? = null
}
