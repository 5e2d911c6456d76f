/*
 * Reports the screen size in two ways: getSize asks the window manager for the display's real
 * size, while the width and height helpers read the context's resource display metrics, which need
 * not include the system bars.
 */
package valvatra.mirandakotlin.utils

import android.content.Context
import android.graphics.Point
import android.view.WindowManager

object DisplayUtils {

    /**
     * The full display size in pixels, system bars included.
     */
    fun getSize(context: Context): Point {
        val size = Point()
        (context.getSystemService(Context.WINDOW_SERVICE) as WindowManager).defaultDisplay.getRealSize(size)
        return size
    }

    fun widthInPixels(context: Context): Int = context.resources.displayMetrics.widthPixels

    fun heightInPixels(context: Context): Int = context.resources.displayMetrics.heightPixels
}
