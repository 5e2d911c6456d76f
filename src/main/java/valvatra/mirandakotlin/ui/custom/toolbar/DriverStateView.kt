/*
 * Shows the driver's current cab state as a toolbar widget, with a background and an icon, and
 * opens a screen when tapped. setDriverState reads two integer flags from the "login_pref"
 * preferences to choose how DriverCabState derives a DriverCabStatus. It then maps that status and
 * the connection flag through getBgAttrDrawable and one of two icon mappers. One mapper returns
 * theme attributes that are resolved through getAttributeDrawable; the other returns drawable ids.
 * The click listener reads the same flags to pick one of three activities. The layout inflated in
 * init must exist before setDriverState runs, because that method finds bgFrame and icon by id.
 */
package valvatra.mirandakotlin.ui.custom.toolbar

import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.annotation.AttrRes
import androidx.annotation.DrawableRes
import androidx.core.content.ContextCompat
import valvatra.data.LocalStorageImpl
import valvatra.mirandakotlin.R
import valvatra.mirandakotlin.core.entities.DriverCabState
import valvatra.mirandakotlin.core.entities.DriverCabStatus
import valvatra.mirandakotlin.core.getways.repositories.LocalStorage
import valvatra.mirandakotlin.extension.getAttributeDrawable
import valvatra.mirandakotlin.ui.dashboard.magnetautomat.MagnetAutomatViewPager
import valvatra.mirandakotlin.ui.driversetting.DriverSettingsActivity
import valvatra.mirandakotlin.ui.magnet.MagnetActivity

class DriverStateView @JvmOverloads constructor(context: Context, attrs: AttributeSet) : FrameLayout(context, attrs) {

    /**
     * Read on every tap, so the flag values current at click time decide which activity opens;
     * setDriverState opens the same "login_pref" file separately.
     */
    private val sharedPreferences: SharedPreferences = context.getSharedPreferences("login_pref", Context.MODE_PRIVATE)

    /**
     * Each view creates its own LocalStorageImpl; it supplies isCompanyVehicle for clicks and
     * simpleAutomatFilter for the simple-autocapture status.
     */
    val localStorage: LocalStorage = LocalStorageImpl()

    init {
        // Centered, content-sized params for this view inside its parent; a parent that assigns
        // its own layout params later replaces these.
        val params = FrameLayout.LayoutParams(
            ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.WRAP_CONTENT,
            Gravity.CENTER
        )

        layoutParams = params

        val inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        // attachToRoot is true, so the layout's children become children of this FrameLayout and
        // findViewById in setDriverState can reach bgFrame and icon.
        inflater.inflate(R.layout.driver_state_view, this, true)

        setOnClickListener {
            // For a company vehicle a tap is consumed and nothing opens.
            if (localStorage.isCompanyVehicle) {
                return@setOnClickListener
            } else {
                // Both keys default to 0 when absent. With automat_enabled=1 and simple=0,
                // MagnetActivity opens; with 1 and 1, MagnetAutomatViewPager opens; with any other
                // pair, such as 0 and 1 or no stored keys, DriverSettingsActivity opens.
                if (sharedPreferences.getInt("automat_enabled", 0) == 1 && sharedPreferences.getInt("automat_simple_mode_enabled", 0) == 0) {
                    context.startActivity(Intent(context, MagnetActivity::class.java))
                } else if (sharedPreferences.getInt("automat_enabled", 0) == 1 && sharedPreferences.getInt("automat_simple_mode_enabled", 0) == 1) {
                    context.startActivity(Intent(context, MagnetAutomatViewPager::class.java))
                } else {
                    context.startActivity(Intent(context, DriverSettingsActivity::class.java))
                }
            }
        }
    }

    /**
     * Redraws the background and icon from the given state; call it again whenever the state or
     * the preference flags change, since nothing here observes them.
     */
    fun setDriverState(driverState: DriverCabState) {

        val preferences = context.getSharedPreferences("login_pref", Context.MODE_PRIVATE)

        // The first branch needs automat_enabled=1 and simple=0. The second tests only the simple
        // flag, so automat_enabled=0 with simple=1 still takes the simple-autocapture status,
        // while a tap with those values opens DriverSettingsActivity.
        val driverStatus = when {
            preferences.getInt("automat_enabled", 0) == 1 && preferences.getInt("automat_simple_mode_enabled", 0) == 0 -> {
                driverState.getDriverStatusWithAutocapture()
            }
            preferences.getInt("automat_simple_mode_enabled", 0) == 1 -> {

                driverState.getDriverStatusWithSimpleAutocapture(localStorage.simpleAutomatFilter)
            }
            else -> {
                driverState.getDriverStatus()
            }
        }

        // getBgAttrDrawable gives a theme attribute, getAttributeDrawable turns it into a drawable
        // id for the current theme, and ContextCompat loads it.
        findViewById<FrameLayout>(R.id.bgFrame).background = ContextCompat.getDrawable(
            context,
            context.getAttributeDrawable(getBgAttrDrawable(driverStatus, driverState.isConnected))
        )

        // This uses the same simple flag as the status branch, so a status from
        // getDriverStatusWithSimpleAutocapture always reaches the mapper that knows the
        // SIMPLE_FILTER_* values. That mapper already returns a drawable id, so no attribute
        // resolving happens here.
        val iconRes = when {
            preferences.getInt("automat_simple_mode_enabled", 0) == 1 -> {
                getDriverStatusDrawableBySimpleAutocapture(driverStatus, driverState.isConnected)
            }
            else -> {
                context.getAttributeDrawable(getDriverStatusAttrDrawable(driverStatus, driverState.isConnected))
            }
        }
        findViewById<ImageView>(R.id.icon).setImageResource(iconRes)
    }

    /**
     * Returns a theme attribute, not a drawable. Unlisted statuses fall back to magnetStateIcon
     * when connected and to onlineMagnetQueSectorConnection when not. For example,
     * FILTER_ORDER_ENABLED gives filterOrderEnable connected and filterOrderDisable disconnected.
     */
    @AttrRes
    private fun getDriverStatusAttrDrawable(driverStatus: DriverCabStatus, isConnection: Boolean): Int =
        if (isConnection) {
            when (driverStatus) {

                DriverCabStatus.ONLINE_MAGNET             -> R.attr.magnetEnableDrawableState
                DriverCabStatus.SENDING_QUEUE_ENABLED     -> R.attr.magnetEnableDrawableQueState
                DriverCabStatus.SECTOR_SENDING_QUEUE_ENABLED -> R.attr.magnetEnableDrawableSectorQueState
                DriverCabStatus.ONLINE_MAGNET_ONLINE      -> R.attr.onlineMagnetEnable
                DriverCabStatus.ONLINE_MAGNET_SECTOR      -> R.attr.onlineMagnetSector
                DriverCabStatus.ONLINE_MAGNET_QUE_SECTOR  -> R.attr.onlineMagnetQueSector
                DriverCabStatus.ONLINE_MAGNET_QUE  -> R.attr.onlineMagnetQue
                DriverCabStatus.OFFLINE_SECTOR      -> R.attr.offlineSector
                DriverCabStatus.FILTER_ORDER_ENABLED -> R.attr.filterOrderEnable
                DriverCabStatus.FILTER_ORDER_QUE_ENABLED -> R.attr.filterOrderQueEnable
                DriverCabStatus.FILTER_SECTOR_ENABLE -> R.attr.filterSectorEnable
                DriverCabStatus.FILTER_SECTOR_QUE_ENABLE -> R.attr.filterSectorQueEnable
                else -> R.attr.magnetStateIcon
            }
        } else {
            when (driverStatus) {
                // OFFLINE_MAGNET_DISABLE and ONLINE_INTERCITY appear only in this disconnected
                // branch; when connected they fall to the magnetStateIcon default.
                DriverCabStatus.OFFLINE_MAGNET_DISABLE,
                DriverCabStatus.ONLINE_INTERCITY  -> R.attr.magnetDrawableOfflineState
                DriverCabStatus.SENDING_QUEUE_ENABLED     -> R.attr.magnetEnableDrawableQueOfflineState
                DriverCabStatus.SECTOR_SENDING_QUEUE_ENABLED -> R.attr.magnetEnableDrawableSectorOfflineState
                DriverCabStatus.ONLINE_MAGNET             -> R.attr.magnetDrawableOfflineState
                DriverCabStatus.ONLINE_MAGNET_ONLINE      -> R.attr.magnetEnableDrawableOfflineState
                DriverCabStatus.ONLINE_MAGNET_SECTOR      -> R.attr.onlineMagnetSectorConnection
                DriverCabStatus.ONLINE_MAGNET_QUE_SECTOR  -> R.attr.onlineMagnetQueSectorConnection
                DriverCabStatus.ONLINE_MAGNET_QUE  -> R.attr.magnetEnableDrawableQueOfflineState
                DriverCabStatus.OFFLINE_SECTOR      -> R.attr.onlineMagnetSectorConnection
                DriverCabStatus.FILTER_ORDER_ENABLED -> R.attr.filterOrderDisable
                DriverCabStatus.FILTER_ORDER_QUE_ENABLED -> R.attr.filterOrderQueDisable
                DriverCabStatus.FILTER_SECTOR_ENABLE -> R.attr.filterSectorDisable
                DriverCabStatus.FILTER_SECTOR_QUE_ENABLE -> R.attr.filterSectorQueDisable
                else -> R.attr.onlineMagnetQueSectorConnection
            }
        }

    /**
     * Returns a drawable id ready for setImageResource. SIMPLE_FILTER_* statuses map to fixed
     * drawables, while the magnet statuses resolve a theme attribute here, so both kinds of result
     * share one type.
     */
    @DrawableRes
    private fun getDriverStatusDrawableBySimpleAutocapture(driverStatus: DriverCabStatus, isConnection: Boolean): Int = if (isConnection) {
            when (driverStatus) {

                // Connected: the OFFLINE and ONLINE variant of each filter get distinct icons,
                // such as ic_2_filter versus ic_2_filter_online.
                DriverCabStatus.SIMPLE_FILTER_BASE_COST_OFFLINE -> R.drawable.ic_base_cost_filter
                DriverCabStatus.SIMPLE_FILTER_MIN_COST_OFFLINE -> R.drawable.ic_min_cost_filter
                DriverCabStatus.SIMPLE_FILTER_SECTOR_OFFLINE -> R.drawable.ic_sector_filter
                DriverCabStatus.SIMPLE_FILTER_2_OFFLINE -> R.drawable.ic_2_filter
                DriverCabStatus.SIMPLE_FILTER_3_OFFLINE -> R.drawable.ic_3_filter

                DriverCabStatus.SIMPLE_FILTER_BASE_ONLINE -> R.drawable.ic_base_cost_filter_online
                DriverCabStatus.SIMPLE_FILTER_MIN_COST_ONLINE -> R.drawable.ic_min_cost_filter_online
                DriverCabStatus.SIMPLE_FILTER_SECTOR_ONLINE -> R.drawable.ic_sector_filter_online
                DriverCabStatus.SIMPLE_FILTER_2_ONLINE -> R.drawable.ic_2_filter_online
                DriverCabStatus.SIMPLE_FILTER_3_ONLINE -> R.drawable.ic_3_filter_online

                DriverCabStatus.ONLINE_MAGNET         -> context.getAttributeDrawable(R.attr.magnetStateIcon)
                DriverCabStatus.ONLINE_MAGNET_ONLINE  -> context.getAttributeDrawable(R.attr.onlineMagnetEnable)
                DriverCabStatus.ONLINE_MAGNET_QUE  -> context.getAttributeDrawable(R.attr.onlineMagnetQue)

                else -> context.getAttributeDrawable(R.attr.magnetStateIcon)
            }
     } else {
            // Disconnected: the OFFLINE and ONLINE variant of a filter share one icon;
            // SIMPLE_FILTER_2_OFFLINE and SIMPLE_FILTER_2_ONLINE both give ic_2_filter_no_connect.
            when (driverStatus) {
                DriverCabStatus.SIMPLE_FILTER_BASE_COST_OFFLINE,
                DriverCabStatus.SIMPLE_FILTER_BASE_ONLINE -> R.drawable.ic_base_cost_no_connect
                DriverCabStatus.SIMPLE_FILTER_MIN_COST_OFFLINE,
                DriverCabStatus.SIMPLE_FILTER_MIN_COST_ONLINE -> R.drawable.ic_min_cost_filter_no_connect
                DriverCabStatus.SIMPLE_FILTER_SECTOR_OFFLINE,
                DriverCabStatus.SIMPLE_FILTER_SECTOR_ONLINE -> R.drawable.ic_sector_filter_no_connect
                DriverCabStatus.SIMPLE_FILTER_2_OFFLINE,
                DriverCabStatus.SIMPLE_FILTER_2_ONLINE -> R.drawable.ic_2_filter_no_connect
                DriverCabStatus.SIMPLE_FILTER_3_OFFLINE,
                DriverCabStatus.SIMPLE_FILTER_3_ONLINE -> R.drawable.ic_3_filter_no_connect

                DriverCabStatus.ONLINE_MAGNET         -> context.getAttributeDrawable(R.attr.magnetDrawableOfflineState)
                DriverCabStatus.ONLINE_MAGNET_ONLINE  -> context.getAttributeDrawable(R.attr.magnetDrawableOfflineState)
                DriverCabStatus.ONLINE_MAGNET_QUE  -> context.getAttributeDrawable(R.attr.magnetEnableDrawableQueOfflineState)

                else -> context.getAttributeDrawable(R.attr.magnetDrawableOfflineState)
            }
        }

    /**
     * Returns a theme attribute for the background frame. Only a connected status outside the
     * listed set gets onlineMagnetEnableBg; for example, a connected ONLINE_MAGNET_ONLINE or
     * SIMPLE_FILTER_BASE_ONLINE gets it, while a connected ONLINE_MAGNET gets bgToolbarIconView.
     */
    @AttrRes
    private fun getBgAttrDrawable(driverStatus: DriverCabStatus, isConnection: Boolean): Int {
        return if (isConnection) {
            when (driverStatus) {
                DriverCabStatus.OFFLINE_MAGNET_DISABLE,
                DriverCabStatus.ONLINE_INTERCITY,
                DriverCabStatus.ONLINE_MAGNET,
                DriverCabStatus.SENDING_QUEUE_ENABLED,
                DriverCabStatus.SECTOR_SENDING_QUEUE_ENABLED,
                DriverCabStatus.OFFLINE_SECTOR,
                DriverCabStatus.FILTER_ORDER_ENABLED,
                DriverCabStatus.FILTER_ORDER_QUE_ENABLED,
                DriverCabStatus.FILTER_SECTOR_ENABLE,
                DriverCabStatus.FILTER_SECTOR_QUE_ENABLE,
                DriverCabStatus.SIMPLE_FILTER_BASE_COST_OFFLINE,
                DriverCabStatus.SIMPLE_FILTER_MIN_COST_OFFLINE,
                DriverCabStatus.SIMPLE_FILTER_SECTOR_OFFLINE,
                DriverCabStatus.SIMPLE_FILTER_2_OFFLINE,
                DriverCabStatus.SIMPLE_FILTER_3_OFFLINE -> R.attr.bgToolbarIconView
                else -> R.attr.onlineMagnetEnableBg
            }
        } else {
            // Without a connection the background is the same for every status.
            R.attr.bgToolbarIconView
        }
    }
}
