/*
 * Holds a hot-map polygon's points, its fill and outline colours with their alphas, a stroke width
 * and a max value.
 */
package valvatra.mirandakotlin.ui.custom

import androidx.annotation.ColorInt

data class PolygonHotMap(
        val points: List<GeoPointHotMap>,
        @ColorInt val color: Int,
        val alpha: Int,
        @ColorInt val outlinePaintColor: Int,
        val outlinePaintAlpha: Int,
        val strokeWidth: Float,
        val max: Double)
