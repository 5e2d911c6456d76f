/*
 * Inflates ether_button_view and restyles its container, title, count and icon to show the
 * driver's ether state. initButton should run first, because setEtherState branches on magnetType
 * and the offline flag, which otherwise stay MAGNET and 0. setEtherState sends SIMPLE_MAGNET to a
 * dot-icon styling. Other types get a green active look when a filter exists and the driver is
 * online, and the neutral status styling otherwise. setRidesCount and the autocapture setters
 * write to the same views, so whichever call runs last decides what is shown.
 */
package valvatra.mirandakotlin.ui.custom

import android.animation.ValueAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout

import androidx.core.content.ContextCompat

import kotlinx.android.synthetic.main.ether_button_view.view.*

import valvatra.mirandakotlin.R
import valvatra.mirandakotlin.core.entities.DriverCabState
import valvatra.mirandakotlin.core.entities.FilterOrder
import valvatra.mirandakotlin.extension.getAttributeDrawable
import valvatra.mirandakotlin.extension.getColorFromAttr
import valvatra.mirandakotlin.models.MagnetType

class EtherButton : FrameLayout {
    /**
     * Read only by setEtherState to choose a branch.
     */
    private var magnetType: MagnetType = MagnetType.MAGNET
    /**
     * Used as a flag: only the value 1 counts, and it makes an offline driver get the online
     * layout in both status branches.
     */
    private var isEtherOfflineShow: Int = 0


    constructor(context: Context) : super(context) {
        inflate(context, R.layout.ether_button_view, this)
        // Both constructors loop the animation indefinitely, and the state setters afterwards only
        // toggle its visibility.
        etherAnim.repeatCount = ValueAnimator.INFINITE
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        inflate(context, R.layout.ether_button_view, this)
        etherAnim.repeatCount = ValueAnimator.INFINITE
    }

    fun initButton(magnetType: MagnetType, isEtherOfflineShow: Int) {
        this.magnetType = magnetType
        this.isEtherOfflineShow = isEtherOfflineShow
    }

    fun setRidesCount(size: Int) {
        // There is no formatting or limit, so 7 shows "7"; setEtherButtonsByStatus later clears
        // this text to an empty string.
        etherCount.text = "$size"
    }

    fun setStateAutocaptureEnabled() {
        etherContainer.background =
            ContextCompat.getDrawable(context, R.drawable.bg_green0fc458_corner_8)
        etherTextTitle.setTextColor(
            context.getColorFromAttr(
                R.attr.backgroundHomeColor
            )
        )
        etherCount.setTextColor(
            context.getColorFromAttr(
                R.attr.backgroundHomeColor
            )
        )
        etherIcon.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_ether))
        // Unlike the green branch of setEtherState, this leaves icon and count visibility as they
        // were and only swaps the icon drawable.
        etherAnim.visibility = View.VISIBLE
    }

    fun setStateAutoCaptureDisabled() {
        etherContainer.setBackgroundResource(
            context.getAttributeDrawable(
                R.attr.bgToolbarIconView
            )
        )
        etherTextTitle.setTextColor(
            context.getColorFromAttr(
                R.attr.textBlackColor
            )
        )
        // The count stays green on the neutral background, matching the status styling.
        etherCount.setTextColor(ContextCompat.getColor(context, R.color.green_0FC659))
        etherIcon.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_ether))
        etherAnim.visibility = View.GONE
    }

    fun setEtherState(driverCabState: DriverCabState, filter: FilterOrder?) {
        when (magnetType) {
            MagnetType.SIMPLE_MAGNET -> {
                setEtherButtonBySimpleMagnet(driverCabState)
            }
            else -> {
                // The green look needs both a non-null filter and an online driver; either missing
                // falls back to status styling whatever the flag is.
                if (filter == null || !driverCabState.isOnline) {
                    setEtherButtonsByStatus(driverCabState)
                } else {
                    etherContainer.background =
                        ContextCompat.getDrawable(context, R.drawable.bg_green0fc458_corner_8)
                    etherCount.setTextColor(
                        context.getColorFromAttr(
                            R.attr.backgroundHomeColor
                        )
                    )
                    etherTextTitle.setTextColor(
                        context.getColorFromAttr(
                            R.attr.backgroundHomeColor
                        )
                    )
                    // The icon is hidden and the count is shown, so this state displays the number
                    // rather than the icon.
                    etherIcon.visibility = View.GONE
                    etherCount.visibility = View.VISIBLE
                    etherAnim.visibility = View.VISIBLE
                }
            }
        }
    }

    private fun setEtherButtonsByStatus(driverCabState: DriverCabState) {
        // For example, an offline driver with flag 1 takes this branch, so the count is shown but
        // empty.
        if (driverCabState.isOnline || isEtherOfflineShow == 1) {
            etherIcon.visibility = View.GONE
            etherCount.visibility = View.VISIBLE
            // This clears any number from setRidesCount, so setRidesCount must be called after
            // this to show a count.
            etherCount.text = ""
        } else {
            etherIcon.setImageDrawable(
                ContextCompat.getDrawable(
                    context,
                    context.getAttributeDrawable(
                        R.attr.etherStateIcon
                    )
                )
            )
            etherIcon.visibility = View.VISIBLE
            etherCount.visibility = View.GONE
        }
        // The theme attribute is resolved to a drawable resource id first, so the background
        // follows the current theme.
        etherContainer.background =
            ContextCompat.getDrawable(
                context,
                context.getAttributeDrawable(
                    R.attr.bgToolbarIconView
                )
            )
        etherTextTitle.setTextColor(
            context.getColorFromAttr(
                R.attr.textBlackColor
            )
        )
        etherCount.setTextColor(ContextCompat.getColor(context, R.color.green_0FC659))
        etherAnim.visibility = View.GONE
    }

    private fun setEtherButtonBySimpleMagnet(driverCabState: DriverCabState) {
        // In this mode the icon is always visible and only its drawable changes: a green circle
        // when online or flag is 1, and the themed state icon otherwise.
        etherIcon.visibility = View.VISIBLE
        if (driverCabState.isOnline || isEtherOfflineShow == 1) {
            etherIcon.setImageDrawable(
                ContextCompat.getDrawable(
                    context,
                    R.drawable.ic_circle_green
                )
            )
            // The count text is left as is, so it keeps whatever setRidesCount last wrote.
            etherCount.visibility = View.VISIBLE
        } else {
            etherIcon.setImageDrawable(
                ContextCompat.getDrawable(
                    context,
                    context.getAttributeDrawable(
                        R.attr.etherStateIcon
                    )
                )
            )
            etherCount.visibility = View.GONE
        }
        etherContainer.background = ContextCompat.getDrawable(
            context,
            context.getAttributeDrawable(
                R.attr.bgToolbarIconView
            )
        )
        etherTextTitle.setTextColor(
            context.getColorFromAttr(
                R.attr.textBlackColor
            )
        )
        etherCount.setTextColor(ContextCompat.getColor(context, R.color.green_0FC659))
        etherAnim.visibility = View.GONE
    }
}
