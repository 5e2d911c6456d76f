/*
 * Resolves option keys to resources by name at run time; getName uses the caller's context, while
 * getIcon reads through MirandaApplication.instance.
 */
package valvatra.mirandakotlin

import android.content.Context

/**
 * Looks an option key up among the app's resources: the name as string "option_<key>", the icon as
 * drawable "ic_option_<key>". A key with no string reads as itself; one with no icon gives 0.
 */
object OptionsHelper {

    fun getName(context: Context, key: String): String {
        val resId = context.resources.getIdentifier("option_$key", "string", context.packageName)
        // getIdentifier gives 0 for a missing name, so key "x" with no option_x string returns
        // "x".
        return if (resId == 0) key else context.getString(resId)
    }

    fun getIcon(key: String): Int {
        val context = MirandaApplication.instance
        return context.resources.getIdentifier("ic_option_$key", "drawable", context.packageName)
    }
}
