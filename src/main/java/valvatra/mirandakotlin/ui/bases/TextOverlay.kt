/*
 * Draws a text label on an osmdroid map at a fixed geographic point, as white bold text on a red
 * rounded badge with a white border. The point is projected to screen pixels on every draw, so the
 * label follows panning and zooming.
 */
package valvatra.mirandakotlin.ui.bases

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Point
import android.graphics.RectF
import android.graphics.Typeface
import android.os.Build
import androidx.core.content.ContextCompat
import valvatra.mirandakotlin.R
import org.osmdroid.util.GeoPoint
import org.osmdroid.views.MapView
import org.osmdroid.views.overlay.Overlay

class TextOverlay(private val geoPoint: GeoPoint, val text: String, val context: Context) : Overlay() {
    override fun draw(canvas: Canvas, osmv: MapView, shadow: Boolean) {
        if (!isEnabled) {
            return
        }
        // The shadow pass is skipped, so the label is drawn only once per frame.
        if (shadow) {
            return
        }

        val point: Point = osmv.projection.toPixels(geoPoint, Point())
        canvas.save()

        val p = Paint().apply {
            textSize = 36f
            typeface = Typeface.DEFAULT_BOLD
            color = Color.WHITE
        }
        val whitePaint = Paint().apply {
            style = Paint.Style.FILL
            color = Color.WHITE
        }
        val redPaint = Paint().apply {
            style = Paint.Style.FILL
            color = ContextCompat.getColor(context, R.color.red_8D081B)
        }
        val rectRed = RectF(10f, 10f, 50f, 50f)
        // The float drawRoundRect overload needs API 21, so older devices get the text without the
        // badge. The red box is inset 3 px on each side of the white one (white spans x-45 to
        // x+54, red x-42 to x+51), which leaves a 3 px border.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            canvas.drawRoundRect(
                point.x.toFloat().minus(45f),
                point.y.toFloat().minus(40f),
                point.x.plus(54f),
                point.y.plus(18f),
                18f,
                18f,
                whitePaint
            )
            canvas.drawRoundRect(
                point.x.toFloat().minus(42f),
                point.y.toFloat().minus(37f),
                point.x.plus(51f),
                point.y.plus(15f),
                14f,
                14f,
                redPaint
            )
        }

        canvas.drawText(text, point.x.toFloat().minus(22),
                point.y.toFloat(), p)
        canvas.restore()
    }
}
