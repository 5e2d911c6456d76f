/*
 * Draws a custom overlay on top of a GoogleMap: a route line, numbered stop pins, a first-waypoint
 * pin, a car icon with a turn-then-move animation, and coefficient badges. Inputs are kept as
 * LatLng and converted to view pixels by a linear mapping over the map's current visible bounds.
 * The route, pins, car and waypoint are re-projected on every camera move, while badges are
 * projected during onDraw. init must be called before any method that projects, because map is
 * lateinit. onDraw then paints everything into a shared Path and onto the canvas, clipping route
 * segments at the view edges and scaling icons by zoom.
 */
package valvatra.mirandakotlin.ui.custom

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.Path
import android.graphics.PointF
import android.graphics.RectF
import android.graphics.Typeface
import android.graphics.drawable.BitmapDrawable
import android.os.Build
import android.os.SystemClock
import android.util.AttributeSet
import android.util.Log
import android.view.View
import android.view.animation.LinearInterpolator

import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat

import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.LatLngBounds
import com.google.maps.android.SphericalUtil

import kotlin.math.abs

import valvatra.mirandakotlin.R
import valvatra.mirandakotlin.utils.getBitmap
import valvatra.mirandakotlin.utils.toPx

/**
 * Below this zoom the icon scale stays at minScale; above it the scale grows by 0.1 per zoom
 * level.
 */
private const val minZoomScale = 11f

private const val maxZoomScale = 16f

private const val minScale = 0.5f

private const val maxScale = 1f

/**
 * In milliseconds. The first quarter (500 ms) turns the car and the remaining 1500 ms moves it.
 */
private const val carAnimationDuration = 2000L

class MapOverlayView : View {
    /**
     * Pixel positions of polyline, rebuilt from it whenever the camera moves.
     */
    private val pathPolyline = arrayListOf<PointF>()
    /**
     * Indexed in parallel with points and pointsBitMap, so pin i is drawn at pathPoints[i].
     */
    private val pathPoints = arrayListOf<PointF>()
    private val polygonsHotMap = arrayListOf<PolygonHotMap>()
    private val rectF = RectF()
    private val paint = Paint()
    private val path = Path()
    private var carBitmap: Bitmap? = null
    private var carBitmapRes = 0
    private var scaledCarBitmap: Bitmap? = null
    /**
     * View corners shared by reference with the four edge Lines, so onMeasure moving them also
     * moves the edges. NW always stays at the origin.
     */
    private val pointNW = PointF()
    private val pointNE = PointF()
    private val pointSW = PointF()
    private val pointSE = PointF()
    private var carBearing = 0f
    private var drawableCurrentLocationRes = R.drawable.ic_vehicle
    private var lastWidth = 0
    private var lastHeight = 0
    private var zoom = 0f
    private var carLatLng: LatLng? = null
    private var carPointF: PointF? = null
    private var leftLine: Line = Line(pointNW, pointSW)
    private var rightLine: Line = Line(pointNE, pointSE)
    private var topLine: Line = Line(pointNW, pointNE)
    private var bottomLine: Line = Line(pointSW, pointSE)
    /**
     * Scratch segment reused for each route segment in drawRoute.
     */
    private val line = Line()
    private var startAnim = 0L
    private var isCarAnimation = false
    /**
     * Captured in pixels when an animation starts and not re-projected if the camera moves;
     * drawCar compensates using carPointF.
     */
    private var startCarAnimPointF: PointF? = null
    private var endCarAnimPointF: PointF? = null
    private var startAnimBearing = 0f
    private lateinit var map: GoogleMap

    private val interpolator = LinearInterpolator()

    private val polyline = arrayListOf<LatLng>()
    private val points = arrayListOf<LatLng>()
    private var firstWaypoint: LatLng? = null
    private var firstWaypointPointF: PointF? = null
    private var scaledFirstWaypointBitmap: Bitmap? = null

    private val pointsBitMap = arrayListOf<Bitmap>()
    /**
     * Parallel to coeficientBitMap: badge i belongs to coeficients[i].
     */
    private val coeficients = arrayListOf<Coeficient>()
    private val coeficientBitMap = arrayListOf<Bitmap>()

    /**
     * setOnCameraMoveListener keeps a single listener, so this replaces any earlier one on the
     * map. Each move re-projects the car, waypoint, route and pins. drawCurrentLocation is used
     * for the car, so a pan does not restart the animation.
     */
    fun init(googleMap: GoogleMap) {
        map = googleMap
        googleMap.setOnCameraMoveListener {
            carLatLng?.let { drawCurrentLocation(it) }
            firstWaypoint?.let { drawFirstWaypoint(it) }

            if (polyline.isNotEmpty()) drawPolyline()
            if (points.isNotEmpty()) drawPoints()
        }
    }

    fun drawHotMap(list: ArrayList<PolygonHotMap>) {
        polygonsHotMap.clear()
        polygonsHotMap.addAll(list)
        invalidate()
    }

    fun showPolyline(list: List<LatLng>, @ColorRes colorRes: Int) {
        // A colorRes of 0 keeps the current colour. The same paint also strokes the car-to-route
        // connector.
        if (colorRes != 0) paint.color = ContextCompat.getColor(context, colorRes)
        polyline.clear()
        polyline.addAll(list)
        drawPolyline()
    }

    private fun drawPolyline() {
        val latLngBounds = map.projection.visibleRegion.latLngBounds
        val newList = polyline.map {
            getPoint(it, latLngBounds)
        }
        pathPolyline.clear()
        pathPolyline.addAll(newList)
        invalidate()
    }

    /**
     * Places the car immediately with no animation, unlike showCar. A drawableRes of 0 keeps the
     * previously chosen icon.
     */
    fun drawCurrentLocation(
        latLng: LatLng,
        @DrawableRes drawableRes: Int = 0
    ) {
        if (drawableRes != 0) drawableCurrentLocationRes = drawableRes
        val latLngBounds = map.projection.visibleRegion.latLngBounds
        val newPointF = getPoint(latLng, latLngBounds)
        carPointF = newPointF
        carLatLng = latLng
        invalidate()
    }

    fun drawFirstWaypoint(
        latLng: LatLng
    ) {
        val latLngBounds = map.projection.visibleRegion.latLngBounds
        val newPointF = getPoint(latLng, latLngBounds)
        firstWaypointPointF = newPointF
        firstWaypoint = latLng
        invalidate()
    }

    /**
     * Projects the point and hands it to drawCar with the current zoom, which animates if the
     * position changed.
     */
    fun showCar(latLng: LatLng) {
        val latLngBounds = map.projection.visibleRegion.latLngBounds
        val newPointF = getPoint(latLng, latLngBounds)
        drawCar(newPointF, map.cameraPosition.zoom, latLng)
    }

    // Linear projection of a coordinate onto the view, relative to the visible map bounds
    private fun getPoint(latLng: LatLng, latLngBounds: LatLngBounds): PointF {
        // Spans of the visible bounds; a point's fraction of these spans becomes its share of the
        // view's width and padded height.
        val deltaLa =
            abs(latLngBounds.northeast.latitude - latLngBounds.southwest.latitude)
        val deltaLo =
            abs(latLngBounds.northeast.longitude - latLngBounds.southwest.longitude)

        Log.d("MapOverlayView", "top $paddingTop bottom $paddingBottom ")

        // Latitude is inverted because y grows downward. For example, with bounds 10–20 lat and
        // 30–40 lng, a 1000×800 view and no padding, (15, 35) maps to (500, 400). Points outside
        // the bounds get coordinates outside the view.
        return ((1 - (latLng.latitude - latLngBounds.southwest.latitude) / deltaLa) to
                (latLng.longitude - latLngBounds.southwest.longitude) / deltaLo)
            .let {
                PointF(
                    (width * it.second).toFloat(),
                    ((height - paddingBottom - paddingTop) * it.first).toFloat() + paddingTop
                )
            }
    }

    /**
     * Updates only when the size changes. rectF and the moved corners give the clipping edges;
     * NE.y and SW.x stay 0.
     */
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        if (lastWidth != measuredWidth || lastHeight != measuredHeight) {
            lastWidth = measuredWidth
            lastHeight = measuredHeight
            rectF.set(0f, 0f, lastWidth.toFloat(), lastHeight.toFloat())
            pointNE.x = lastWidth.toFloat()
            pointSW.y = lastHeight.toFloat()

            pointSE.x = lastWidth.toFloat()
            pointSE.y = lastHeight.toFloat()
        }
    }

    /**
     * Call order is stacking order: route first, badges on top. The path is reset because
     * drawRoute appends to it each frame.
     */
    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        path.reset()

        drawRoute(canvas)
        drawPoints(canvas)
        drawCurrentLocation(canvas)
        drawFirstWaypoint(canvas)
        drawCar(canvas)
        drawHotMapPolygons(canvas)
        drawCoeficents(canvas)
    }

    private fun drawHotMapPolygons(canvas: Canvas) {
        if (polygonsHotMap.isEmpty()) return
        polygonsHotMap.forEach {
        }
    }

    /**
     * The first and last pins are anchored by their bottom edge, shifted down by 6.toPx(context).
     * Middle pins are centred on their point. This relies on showPoints rebuilding pathPoints and
     * pointsBitMap together.
     */
    private fun drawPoints(canvas: Canvas) {
        if (this.pointsBitMap.isEmpty()) return
        this.pointsBitMap.indices.forEach {
            canvas.drawBitmap(
                pointsBitMap[it],
                pathPoints[it].x - pointsBitMap[it].width / 2 ,
                if(it == 0 || it == points.size-1) pathPoints[it].y - pointsBitMap[it].height  + 6.toPx(context) else pathPoints[it].y - pointsBitMap[it].height /2,
                null
            )
        }
    }

    /**
     * Badges are projected here at draw time, since the camera listener does not cover them;
     * before init they are skipped.
     */
    private fun drawCoeficents(canvas: Canvas) {
        if (!this::map.isInitialized) return
        if (this.coeficientBitMap.isEmpty()) return
        this.coeficientBitMap.indices.forEach {
            val point = getPoint(
                LatLng(coeficients[it].lat, coeficients[it].lng),
                map.projection.visibleRegion.latLngBounds
            )
            canvas.drawBitmap(
                coeficientBitMap[it],
                point.x - coeficientBitMap[it].width / 2,
                point.y - coeficientBitMap[it].height / 2f,
                null
            )
        }
    }

    /**
     * Skipped while animating, because drawCar draws the moving car itself.
     */
    private fun drawCurrentLocation(canvas: Canvas) {
        if (this.carPointF == null || isCarAnimation) return
        scaledCarBitmap = getCarBitmap(carBearing, drawableCurrentLocationRes)
        canvas.drawBitmap(
            scaledCarBitmap!!,
            carPointF!!.x - scaledCarBitmap!!.width / 2,
            carPointF!!.y - scaledCarBitmap!!.height / 2,
            null
        )
    }

    private fun drawFirstWaypoint(canvas: Canvas) {
        if (this.firstWaypointPointF == null) return
        // Uses the car's bearing, so the pin rotates with the car. getCarBitmap caches one source
        // resource, so alternating with the car icon reloads the source each frame.
        scaledFirstWaypointBitmap = getCarBitmap(carBearing, R.drawable.ic_pin_green)
        canvas.drawBitmap(
            scaledFirstWaypointBitmap!!,
            firstWaypointPointF!!.x - scaledFirstWaypointBitmap!!.width / 2,
            firstWaypointPointF!!.y - scaledFirstWaypointBitmap!!.height / 2,
            null
        )
    }

    /**
     * While animating, start and end are fixed pixels. latCar and lonCar measure how far the
     * stored end has drifted from the current carPointF through camera moves or new positions, and
     * every drawn position subtracts that drift.
     */
    private fun drawCar(canvas: Canvas) {
        if (this.carPointF == null) return
        if (isCarAnimation) {
            val latCar =
                endCarAnimPointF!!.x - carPointF!!.x
            val lonCar =
                endCarAnimPointF!!.y - carPointF!!.y
            // For example, 1000 ms elapsed gives t = 0.5, which is in the move phase with p = (0.5
            // − 0.25) / 0.75 ≈ 0.33.
            val v = SystemClock.uptimeMillis() - startAnim
            val t = v / carAnimationDuration.toFloat()
            val interpolation = interpolator.getInterpolation(t).toDouble()
            if (interpolation < 1.0) {
                val lat: Float
                val lon: Float
                val rotation: Float

                // First quarter of the animation turns the car, the rest moves it
                if (interpolation < 0.25) {
                    // Linear turn: from bearing 0 to 90, interpolation 0.125 gives 45.
                    rotation =
                        (startAnimBearing + (carBearing - startAnimBearing) * (interpolation / 0.25f).toFloat()).toFloat()
                    // During the turn the car stays at the start point, adjusted by the drift.
                    lat = (startCarAnimPointF!!.x - latCar).toFloat()
                    lon = (startCarAnimPointF!!.y - lonCar).toFloat()
                } else {
                    rotation = carBearing
                    val p = ((interpolation - 0.25f) / (1f - 0.25f)).toFloat()
                    lat =
                        (p * (endCarAnimPointF!!.x - startCarAnimPointF!!.x) + startCarAnimPointF!!.x - latCar).toFloat()
                    lon =
                        (p * (endCarAnimPointF!!.y - startCarAnimPointF!!.y) + startCarAnimPointF!!.y - lonCar).toFloat()
                }

                scaledCarBitmap = getCarBitmap(rotation, drawableCurrentLocationRes)
                // Draws a connector from the moving car to the route's first point only when a
                // route exists and there are fewer than 3 stops. Resetting the path is harmless
                // here because drawRoute already painted the route this frame.
                if (pathPolyline.isNotEmpty() && points.size < 3) {
                    path.reset()
                    drawLine(
                        PointF(lat, lon),
                        pathPolyline[0]
                    )
                    canvas.drawPath(path, paint)
                }
                canvas.drawBitmap(
                    scaledCarBitmap!!,
                    lat - scaledCarBitmap!!.width / 2,
                    lon - scaledCarBitmap!!.height / 2,
                    null
                )

                // Requests the next frame until the interpolation reaches 1.
                invalidate()
            } else {
                // Ends the animation and draws the car at rest at carPointF.
                isCarAnimation = false
                scaledCarBitmap = getCarBitmap(carBearing, drawableCurrentLocationRes)
                canvas.drawBitmap(
                    scaledCarBitmap!!,
                    carPointF!!.x - scaledCarBitmap!!.width / 2,
                    carPointF!!.y - scaledCarBitmap!!.height / 2,
                    null
                )
            }
        } else {
            scaledCarBitmap = getCarBitmap(carBearing, drawableCurrentLocationRes)
            carPointF?.let { pointF ->
                canvas.drawBitmap(
                    scaledCarBitmap!!,
                    pointF.x - scaledCarBitmap!!.width / 2,
                    pointF.y - scaledCarBitmap!!.height / 2,
                    null
                )
            }
        }
    }

    /**
     * Handles each segment in one of three ways. If both ends are inside the view, it is drawn
     * whole. If one end is inside, it runs from that end to the edge crossing. If neither end is
     * inside, it runs between the crossings found by the two opposite edge search orders, so a
     * segment crossing the whole view yields two different edges. Everything is appended to path
     * and stroked once.
     */
    private fun drawRoute(canvas: Canvas) {
        pathPolyline.forEachIndexed { index, _ ->
            if (index == pathPolyline.size - 1) return@forEachIndexed

            val x1 = pathPolyline[index].x
            val y1 = pathPolyline[index].y
            val x2 = pathPolyline[index + 1].x
            val y2 = pathPolyline[index + 1].y

            line.p1 = pathPolyline[index]
            line.p2 = pathPolyline[index + 1]

            when {
                rectF.contains(x1, y1) && rectF.contains(x2, y2) -> drawLine(
                    line.p1,
                    line.p2
                )
                rectF.contains(x1, y1) || rectF.contains(x2, y2) -> {
                    if (rectF.contains(x1, y1)) {
                        val intersectionPoint = getIntersectionPoint(line)
                        drawLine(
                            line.p1,
                            intersectionPoint
                        )
                    } else {
                        if (rectF.contains(x2, y2)) {
                            drawLine(
                                getIntersectionPoint(
                                    line
                                ), line.p2
                            )
                        }
                    }
                }
                else -> {
                    if (getIntersectionPoint(line) != null) {
                        drawLine(
                            getIntersectionPoint(
                                line
                            ), getIntersectionPoint(line, true)
                        )
                    }
                }
            }
        }
        canvas.drawPath(path, paint)
    }

    private fun drawLine(
        start: PointF?,
        end: PointF?
    ) {
        if (start == null || end == null) return
        path.moveTo(start.x, start.y)
        path.lineTo(end.x, end.y)
    }


    /**
     * Returns the first non-null Intersection.detect result. The normal order is left, right,
     * bottom, top, and the reverse is top, bottom, right, left.
     */
    private fun getIntersectionPoint(
        line: Line,
        isReverse: Boolean = false
    ): PointF? {
        return if (isReverse) {
            Intersection.detect(topLine, line) ?: Intersection.detect(bottomLine, line)
            ?: Intersection.detect(rightLine, line) ?: Intersection.detect(leftLine, line)
        } else {
            Intersection.detect(leftLine, line) ?: Intersection.detect(rightLine, line)
            ?: Intersection.detect(bottomLine, line) ?: Intersection.detect(topLine, line)
        }
    }

    private fun drawCar(
        newCarFloat: PointF,
        newZoom: Float,
        latLng: LatLng
    ) {
        zoom = newZoom
        // Animates only when the position changed and a previous point exists. A new position
        // during a running animation does not restart it: only carPointF and carLatLng change, and
        // the drift correction in drawCar carries the car to them.
        if (carLatLng != latLng && carPointF != null) {
            if (!isCarAnimation) {
                isCarAnimation = true
                startAnim = SystemClock.uptimeMillis()
                endCarAnimPointF = newCarFloat
                startCarAnimPointF = carPointF
                startAnimBearing = carBearing
                val lastLatLng = carLatLng
                // computeHeading gives degrees clockwise from north in the range −180 to 180; it
                // becomes the target rotation.
                carBearing = (if (lastLatLng != null) SphericalUtil.computeHeading(
                    lastLatLng,
                    latLng
                ) else 0.0).toFloat()
            }
        }

        carPointF = newCarFloat
        carLatLng = latLng
        invalidate()
    }

    /**
     * Caches only the decoded source for one resource. Every call still builds a scaled bitmap,
     * draws the drawable over a mutable copy at that size, and returns a rotated copy. For
     * example, a 48 px icon at zoom 14 becomes (48 + 40) × 0.8 ≈ 70 px. Rotation can enlarge the
     * result, which callers keep centred by halving its actual size.
     */
    private fun getCarBitmap(
        bearing: Float,
        @DrawableRes drawableRes: Int
    ): Bitmap {
        val drawable = ResourcesCompat.getDrawable(resources, drawableRes, null)!!
        if (carBitmap == null || carBitmapRes != drawableRes) {
            carBitmap = context.getBitmap(drawableRes)
            carBitmapRes = drawableRes
        }
        val scale = obtainScale()
        val bitmap = Bitmap.createScaledBitmap(
            carBitmap!!,
            ((drawable.intrinsicWidth + 40) * scale).toInt(),
            ((drawable.intrinsicHeight + 40) * scale).toInt(),
            false
        )
        val matrix = Matrix()
        matrix.postRotate(bearing)
        val copy = bitmap.copy(Bitmap.Config.ARGB_8888, true)
        return Canvas(copy)
            .apply {
                drawable.setBounds(0, 0, width, height)
                drawable.draw(this)
            }.let {
                Bitmap.createBitmap(
                    copy,
                    0,
                    0,
                    bitmap.width,
                    bitmap.height,
                    matrix,
                    true
                )
            }
    }

    constructor(context: Context) : super(context)
    constructor(context: Context, attributeSet: AttributeSet) : super(context, attributeSet)
    constructor(context: Context, attributeSet: AttributeSet, defStyleAttr: Int) : super(
        context,
        attributeSet,
        defStyleAttr
    )

    init {
        paint.strokeWidth = 8f
        paint.style = Paint.Style.STROKE
        paint.color = Color.parseColor("#4D535F")
    }

    /**
     * For example, zoom 14 gives 0.5 + 0.1 × 3 = 0.8; any zoom below 11 gives 0.5.
     */
    private fun obtainScale(): Float {
        return if (zoom < minZoomScale) {
            minScale
        } else {
            minScale + 0.1f * (zoom - minZoomScale)
        }
    }

    /**
     * Leaves badges, hot-map polygons and animation flags alone; with carPointF null, both
     * car-drawing paths return early.
     */
    fun clear(){
        polyline.clear()
        pathPolyline.clear()
        points.clear()
        pathPoints.clear()
        pointsBitMap.clear()
        carPointF = null
        carLatLng = null
        firstWaypoint = null
        firstWaypointPointF = null
        invalidate()
    }

    /**
     * Builds pins numbered from 1 and projects them immediately, which requires init to have run.
     */
    fun showPoints(route: List<LatLng>) {
        this.points.clear()
        this.points.addAll(route)
        this.pointsBitMap.clear()
        route.forEachIndexed { index, _ ->
           this.pointsBitMap.add(writeOnDrawable(R.drawable.ic_pin_green, (index + 1).toString()).bitmap)
        }
        drawPoints()

       Log.d("TAG", "Show points size ${pathPoints.size}")
    }


    fun clearCoeficients(){
        coeficients.clear()
        coeficientBitMap.clear()
        invalidate()
    }

    /**
     * Badge bitmaps are built once here; their positions are computed at each draw.
     */
    fun showCoeficients(list: List<Coeficient>) {
        this.coeficients.clear()
        this.coeficients.addAll(list)
        this.coeficientBitMap.clear()
        list.forEachIndexed { _, item ->
            this.coeficientBitMap.add(getBitmapCoeficient(item).bitmap)
        }
        invalidate()
    }

    /**
     * The bitmap matches the drawable's intrinsic size. The label uses a 16 × density (+0.5) text
     * size, starts at width / 3.2 and has its baseline at mid-height.
     */
    private fun writeOnDrawable(drawableId: Int, text: String): BitmapDrawable {

        val bm = ContextCompat.getDrawable(context, drawableId)


        val paint = Paint().apply {
            val scale = resources.displayMetrics.density
            val pixels = (16 * scale + 0.5f)
            typeface = Typeface.create(Typeface.DEFAULT, Typeface.BOLD)
            style = Paint.Style.FILL
            color = ContextCompat.getColor(context, R.color.green_3FB3433)
            textSize = pixels

        }

        val bitmap = Bitmap.createBitmap(bm!!.intrinsicWidth, bm.intrinsicHeight, Bitmap.Config.ARGB_8888)
        return bitmap.let {
            Canvas(it).apply {
                bm.setBounds(0, 0, width, height)
                bm.draw(this)
                if (text.length > 1){
                    drawText(text, (bitmap.width / 3.2).toFloat(), (bitmap.height / 2).toFloat(), paint)
                }else{
                    drawText(text, (bitmap.width / 3.2).toFloat(), (bitmap.height / 2).toFloat(), paint)
                }

            }.let {
                BitmapDrawable(resources, bitmap)
            }
        }
    }

    /**
     * Builds a 100×100 px bitmap with a white rounded box 60 px tall and a red box inset 3 px
     * inside it, below which it is transparent. When centred on its point, the box spans 50 px
     * above to 10 px below. Below API 21 only the text is drawn. The text "${max}x" starts at x ≈
     * 16.7 with its baseline at 40.
     */
    private fun getBitmapCoeficient(item: Coeficient): BitmapDrawable {
        val paint = Paint().apply {
            textSize = 36f
            typeface = Typeface.DEFAULT_BOLD
            color = Color.WHITE
        }

        val paint2 = Paint().apply {
            style = Paint.Style.FILL
            color = Color.WHITE
        }

        val paint3 = Paint().apply {
            style = Paint.Style.FILL
            color = ContextCompat.getColor(context, R.color.red_BC0B19)
        }

        val bitmap = Bitmap.createBitmap(100, 100, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap).apply {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                drawRoundRect(
                    0f,
                    0f,
                    bitmap.width.toFloat(),
                    bitmap.height.toFloat() - 40,
                    18f,
                    18f,
                    paint2
                )
                drawRoundRect(
                    3f,
                    3f,
                    bitmap.width.toFloat() - 3,
                    bitmap.height.toFloat() - 43,
                    14f,
                    14f,
                    paint3
                )
            }
        }

        canvas.drawText(
            "${item.max}x", (bitmap.width / 6.0).toFloat(), (bitmap.height / 2.5).toFloat(), paint
        )

        return BitmapDrawable(resources, bitmap)
    }


    /**
     * Reprojects all stops against the current bounds and replaces pathPoints, keeping it aligned
     * with points by index.
     */
    private fun drawPoints() {
        val latLngBounds = map.projection.visibleRegion.latLngBounds
        val newList = points.map {
            getPoint(it, latLngBounds)
        }

        pathPoints.clear()
        pathPoints.addAll(newList)
        invalidate()
    }

}
