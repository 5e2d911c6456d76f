package valvatra.mirandakotlin.ui.custom

import android.graphics.PointF
import kotlin.math.max
import kotlin.math.min

object Intersection {

    /**
     * Returns the crossing point of segments l1 and l2, or null when they do not meet.
     */
    fun detect(l1: Line, l2: Line): PointF? {
        val x1 = l1.p1.x.toDouble()
        val y1 = l1.p1.y.toDouble()
        val x2 = l1.p2.x.toDouble()
        val y2 = l1.p2.y.toDouble()
        val x3 = l2.p1.x.toDouble()
        val y3 = l2.p1.y.toDouble()
        val x4 = l2.p2.x.toDouble()
        val y4 = l2.p2.y.toDouble()

        // A shared endpoint counts as a meeting and is returned exactly, before the rounding of the
        // checks and the division below can put it outside the segments.
        if(x1 == x3 && y1 == y3) {
            return PointF(x1.toFloat(), y1.toFloat())
        }

        if(x1 == x4 && y1 == y4) {
            return PointF(x1.toFloat(), y1.toFloat())
        }

        if(x2 == x3 && y2 == y3) {
            return PointF(x2.toFloat(), y2.toFloat())
        }

        if(x2 == x4 && y2 == y4) {
            return PointF(x2.toFloat(), y2.toFloat())
        }

        if (!intersects(l1, l2)) return null

        // Коэффициенты уравнения прямой, проходящей через две точки
        // вида a * x + b * y + c = 0
        val a1 = -(y2 - y1)
        val b1 = x2 - x1

        val a2 = -(y4 - y3)
        val b2 = x4 - x3

        val c1 = -(a1 * x1) - y1 * b1
        val c2 = -(x3 * a2) - b2 * y3

        val det = a1 * b2 - a2 * b1

        // Also reached for overlapping collinear segments without a shared endpoint, which then
        // yield null.
        if (det == 0.0) {
            // Линии параллельны
            return null
        } else {
            // Пересечение двух прямых
            val x = -(c1 * b2 - b1 * c2) / det
            val y = -(a1 * c2 - a2 * c1) / det
            return PointF(x.toFloat(), y.toFloat())
        }
    }

    private fun intersects(l1: Line, l2: Line): Boolean {
        val x1 = l1.p1
        val x2 = l1.p2
        val x3 = l2.p1
        val x4 = l2.p2
        // Коэффициенты уравнения прямой, проходящей через две точки
        // вида a * x + b * y = c
        val a1 = (x2.y - x1.y).toDouble()
        val b1 = (x1.x - x2.x).toDouble()
        val c1 = x1.x * a1 + x1.y * b1

        val a2 = (x4.y - x3.y).toDouble()
        val b2 = (x3.x - x4.x).toDouble()
        val c2 = x3.x * a2 + x3.y * b2

        val det = a1 * b2 - a2 * b1

        // Collinear only if l2's first point satisfies l1's equation exactly. Overlap is then
        // judged on x with strict bounds, so vertical segments and touching endpoints give false.
        if (det == 0.0) {
            // Линии параллельны
            return if (a1 * x3.x + b1 * x3.y == c1) {
                if (min(x1.x, x2.x) < x3.x && max(x1.x, x2.x) > x3.x) {
                    true
                } else min(x1.x, x2.x) < x4.x && max(x1.x, x2.x) > x4.x
            } else {
                false
            }
        }

        val x = (b2 * c1 - b1 * c2) / det
        val y = (a1 * c2 - a2 * c1) / det

        // The crossing of the infinite lines counts only if it lies within both segments' bounding
        // boxes, ends included.
        return x >= min(x1.x, x2.x) && x <= max(x1.x, x2.x) &&
                y >= min(x1.y, x2.y) && y <= max(x1.y, x2.y) &&
                x >= min(x3.x, x4.x) && x <= max(x3.x, x4.x) &&
                y >= min(x3.y, x4.y) && y <= max(x3.y, x4.y)
    }
}
