/*
 * Restyles an inflated magnet button from driver state. setMagnetState maps each cab status to a
 * background, title colour and themed icon. setMagnetSimpleState gives a fixed light style whose
 * icon only tracks online status. setTripsCount and setIcon reuse the same layout as a trips
 * counter. Clicks bypass the normal View click path: the stored listener fires from the dispatch
 * overrides on a touch release or on a D-pad centre or Enter key release. The type passed to
 * updateMagnetType is only read by setTripsCount, so it must be set before counts arrive.
 */
package valvatra.mirandakotlin.ui.custom

import android.content.Context
import android.util.AttributeSet
import android.view.KeyEvent
import android.view.MotionEvent
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.airbnb.lottie.LottieAnimationView
import com.airbnb.lottie.LottieDrawable
import valvatra.mirandakotlin.R
import valvatra.mirandakotlin.models.MagnetType
import valvatra.mirandakotlin.core.entities.DriverCabState
import valvatra.mirandakotlin.core.entities.DriverCabStatus
import valvatra.mirandakotlin.core.entities.DriverCabStatus.OFFLINE_MAGNET_DISABLE
import valvatra.mirandakotlin.core.entities.DriverCabStatus.ONLINE_INTERCITY
import valvatra.mirandakotlin.core.entities.DriverCabStatus.ONLINE_MAGNET
import valvatra.mirandakotlin.core.entities.DriverCabStatus.SECTOR_SENDING_QUEUE_ENABLED
import valvatra.mirandakotlin.core.entities.DriverCabStatus.SENDING_QUEUE_ENABLED
import valvatra.mirandakotlin.extension.getColorFromAttr
import valvatra.mirandakotlin.utils.setBgDrawable
import valvatra.mirandakotlin.utils.setIconByAttr

class MagnetButton : FrameLayout {

    /**
     * Kept here instead of being handed to super, so only the two dispatch overrides ever invoke
     * it.
     */
    private var listener: View.OnClickListener? = null

    constructor(context: Context) : super(context) {
        inflate(this.context, R.layout.magnet_button_view, this)
        // The animation loops forever; each state method decides whether it is seen by toggling
        // its visibility.
        findViewById<LottieAnimationView>(R.id.magnetAnim).repeatCount = LottieDrawable.INFINITE
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        inflate(this.context, R.layout.magnet_button_view, this)
        findViewById<LottieAnimationView>(R.id.magnetAnim).repeatCount = LottieDrawable.INFINITE
    }

    /**
     * Fires on every ACTION_UP that reaches this view, even if the finger slid off first, and
     * still passes the event on to the children's normal dispatch.
     */
    override fun dispatchTouchEvent(event: MotionEvent): Boolean {
        when (event.action) {
            MotionEvent.ACTION_UP -> {
                listener?.onClick(this)
            }
        }
        return super.dispatchTouchEvent(event)
    }

    /**
     * Only key releases of D-pad centre or Enter count as clicks; presses and other keys pass
     * through untouched.
     */
    override fun dispatchKeyEvent(event: KeyEvent): Boolean {
        when (event.action) {
            KeyEvent.ACTION_UP -> {
                when (event.keyCode) {
                    KeyEvent.KEYCODE_DPAD_CENTER,
                    KeyEvent.KEYCODE_ENTER -> listener?.onClick(this)
                }
            }
        }
        return super.dispatchKeyEvent(event)
    }

    /**
     * Without clickable set, this view would not consume ACTION_DOWN when no child does, and the
     * later ACTION_UP would never arrive in dispatchTouchEvent. A null listener still leaves the
     * view clickable.
     */
    override fun setOnClickListener(l: View.OnClickListener?) {
        this.listener = l
        if (!isClickable) isClickable = true
    }

    fun setTitle(resId: Int) {
        findViewById<TextView>(R.id.magnetTextTitle).text = context.getString(resId)
    }

    /**
     * Ignores the detailed cab status. The background and title colour never change, only the icon
     * follows isOnline, and the animation is always removed from the layout.
     */
    fun setMagnetSimpleState(driverState: DriverCabState) {
        var iconMagnet = R.drawable.ic_magnet_simple_disable
        if (driverState.isOnline) iconMagnet = R.drawable.ic_magnet_simple_enable

        findViewById<LinearLayout>(R.id.llMagnet).setBgDrawable(
            R.drawable.bg_white_dark_corner_8
        )
        findViewById<TextView>(R.id.magnetTextTitle).setTextColor(
            context.getColorFromAttr(R.attr.textBlackColor))
        findViewById<ImageView>(R.id.magnetIcon).setImageResource(iconMagnet)
        findViewById<LottieAnimationView>(R.id.magnetAnim).visibility = GONE
    }

    /**
     * OFFLINE_MAGNET_DISABLE gets the light background. The four online or sending statuses get
     * the gray one. Every other status falls through to green. Only the last two groups show the
     * animation.
     */
    fun setMagnetState(driverCabStatus: DriverCabStatus) {
        // (background drawable to text color attr) to icon attr
        lateinit var stateRes: Pair<Pair<Int, Int>, Int>
        var visibilityAnim = GONE
        when (driverCabStatus) {
            OFFLINE_MAGNET_DISABLE -> {
                stateRes =
                    (R.drawable.bg_white_dark_corner_8 to R.attr.textBlackColor) to R.attr.magnetStateIcon
                // INVISIBLE rather than GONE keeps the animation's space in the layout while
                // hiding it.
                visibilityAnim = INVISIBLE
            }
            ONLINE_MAGNET, ONLINE_INTERCITY, SECTOR_SENDING_QUEUE_ENABLED, SENDING_QUEUE_ENABLED -> {
                stateRes = (R.drawable.bg_gray758e9e_corner_8 to R.attr.backgroundHomeColor) to R.attr.magnetSendingActive
                visibilityAnim = VISIBLE
            }
            else -> {
                stateRes = (R.drawable.bg_green0fc458_corner_8 to R.attr.backgroundHomeColor) to R.attr.magnetSendingActive
                visibilityAnim = VISIBLE
            }
        }

        findViewById<LinearLayout>(R.id.llMagnet).setBgDrawable(stateRes.first.first)
        findViewById<TextView>(R.id.magnetTextTitle).setTextColor(
            context.getColorFromAttr(
                stateRes.first.second
            )
        )
        // The icon comes from a theme attribute here, unlike the fixed drawables used in
        // setMagnetSimpleState and setIcon.
        findViewById<ImageView>(R.id.magnetIcon).setIconByAttr(stateRes.second)
        findViewById<LottieAnimationView>(R.id.magnetAnim).visibility = visibilityAnim
    }

    fun setMaxLine(maxLines: Int) {
        findViewById<TextView>(R.id.magnetTextTitle).maxLines = maxLines
    }

    /**
     * Defaults to MAGNET, so setTripsCount may show the animation until updateMagnetType changes
     * it.
     */
    private var magnetType = MagnetType.MAGNET

    /**
     * In simple mode the trips button counts only the driver's own trips, not open orders.
     */
    fun updateMagnetType(magnetType: MagnetType) {
        this.magnetType = magnetType
    }

    /**
     * Used as the trips button: the count shows only when there is something to count, and the
     * animation runs while a trip is waiting and the driver is online.
     */
    fun setTripsCount(size: Int, driverCabState: DriverCabState) {
        // The ?. lookups skip the update instead of throwing if the layout has no such view.
        findViewById<TextView>(R.id.tvMagnetCount)?.apply {
            text = "$size"
            // For example, size 0 still sets the text "0" but hides it; size 3 shows "3".
            visibility = if (size > 0) VISIBLE else GONE
        }
        // All three conditions must hold. For example, 2 trips with the driver offline leaves the
        // animation GONE.
        findViewById<LottieAnimationView>(R.id.magnetAnim)?.visibility =
            if (size > 0 && driverCabState.isOnline && magnetType == MagnetType.MAGNET) VISIBLE else GONE
    }

    fun setIcon(isOnline: Boolean) {
        findViewById<ImageView>(R.id.magnetIcon)?.setImageResource(
            if (isOnline) R.drawable.ic_trips_online else R.drawable.ic_trips_offline
        )
    }

}
