/*
 * Maps car-class keys to localized display names through string resources.
 */
package valvatra.mirandakotlin

import android.content.Context

object CarClassHelper {

    const val ECONOMY    = "economy"
    const val BUSINESS   = "business"
    const val UNIVERSAL  = "universal"
    const val PREMIUM    = "premium"
    const val TRUCK      = "truck"
    const val COMFORT    = "comfort"
    const val MINIBUS    = "minibus"

    fun getName(context: Context, key: String): String {
        val resId : Int = when (key) {
            ECONOMY -> R.string.econom
            BUSINESS -> R.string.business
            UNIVERSAL ->  R.string.universal
            PREMIUM -> R.string.premium
            TRUCK -> R.string.truck
            COMFORT -> R.string.comfort
            MINIBUS -> R.string.minibus
            else -> 0
        }
        // Unknown keys get resource id 0, which returns an empty string instead of calling
        // getString.
        return if(resId == 0) "" else context.getString(resId)
    }
}
