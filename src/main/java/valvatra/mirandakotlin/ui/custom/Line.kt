/*
 * Mutable segment between two points; MapOverlayView reuses instances of it to clip route segments
 * against the view's edges.
 */
package valvatra.mirandakotlin.ui.custom

import android.graphics.PointF

data class Line(
    var p1: PointF = PointF(0f, 0f),
    var p2: PointF = PointF(0f, 0f)
)
