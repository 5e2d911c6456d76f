/*
 * Shows a route on an osmdroid map and tracks the user's live position on it. onCreate reads the
 * route and numbered waypoints from the launching intent, draws them as a line and pin markers,
 * and fits the view to the route's bounds once layout has finished. It also binds to an already
 * running LocationService and registers as its map callback. Each location update is posted to the
 * main thread, where it moves and rotates a shared position marker. onDestroy unregisters the
 * callback and unbinds.
 */
package valvatra.mirandakotlin.ui.map

import android.content.ComponentName
import android.content.Intent
import android.content.ServiceConnection
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Typeface
import android.graphics.drawable.BitmapDrawable
import android.location.Location
import android.os.Bundle
import android.os.Handler
import android.os.IBinder
import android.os.Looper
import android.util.Log
import android.view.View
import android.view.ViewTreeObserver
import android.widget.Toast

import androidx.appcompat.app.AppCompatDelegate.MODE_NIGHT_YES
import androidx.appcompat.app.AppCompatDelegate.getDefaultNightMode
import androidx.core.content.ContextCompat
import androidx.core.content.ContextCompat.getColor
import androidx.core.content.ContextCompat.getDrawable

import kotlinx.android.synthetic.main.activity_map.*

import valvatra.mirandakotlin.R
import valvatra.mirandakotlin.services.location.LocationService
import valvatra.mirandakotlin.services.location.LocationServiceView
import valvatra.mirandakotlin.ui.bases.internet.BaseNotificationActivity

import org.osmdroid.util.BoundingBox
import org.osmdroid.util.GeoPoint
import org.osmdroid.views.overlay.Marker
import org.osmdroid.views.overlay.Polyline

/**
 * Acts as the LocationService's map callback target, so the service can push location fixes into
 * this screen.
 */
class MapActivity : BaseNotificationActivity(),
    LocationServiceView.MapCallbacks {

    /**
     * Set in onCreate and read later by the layout listener in zoomToBounds; it stays null when
     * the route is a single point or the box could not be built, and then no fitting happens.
     */
    var boundingBox: BoundingBox? = null
    /**
     * Created in onCreate before the service is bound, because locationChanged uses it and may run
     * as soon as the connection is made.
     */
    lateinit var currentLocationMarker: Marker
    var serviceConnection: ServiceConnection? = null
    var locationService: LocationService? = null
    /**
     * Holds the previous fix so the next update can work out the direction of travel.
     */
    var currentLocation: Location? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        // The theme must be set before super.onCreate so the dark style applies when the views are
        // inflated.
        if (getDefaultNightMode() == MODE_NIGHT_YES)
            setTheme(R.style.DarkTheme)
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_map)

        //Set custom toolbar
        setSupportActionBar(toolbar)
        supportActionBar?.setDisplayShowTitleEnabled(false)
        toolbar.navigationIcon = getDrawable(applicationContext, R.drawable.ic_back)
        toolbar.setNavigationOnClickListener { onBackPressed() }
        map.setMultiTouchControls(true)

        setUpCurrentPositionMarker()

        //Get data from intent and show on map
        intent?.extras?.getParcelableArrayList<GeoPoint>("ROUTE")?.let {
            val polyLine = Polyline()

            //Create markers
            intent?.extras?.getParcelableArrayList<GeoPoint>("STARTING_ADDRESS")?.let { waypoints ->
                drawStartAndFinishMarkers(waypoints)
            }

            //Creates line
            polyLine.setPoints(it)

            //Set line
            applicationContext?.let { context ->
                //Set the line color
                polyLine.color = getColor(context, R.color.colorPrimary)

                //Set the linesSize
                polyLine.width = 7f
            }

            //Attach overlays to map
            map.overlayManager.add(polyLine)

            // These are the extremes over every route point. For example, (52.1, 4.3) and (52.3,
            // 4.1) give north 52.3, south 52.1, west 4.1 and east 4.3.
            val northPoint = it.maxByOrNull { geoPoint -> geoPoint.latitude }?.latitude!!
            val southPoint = it.minByOrNull { geoPoint -> geoPoint.latitude }?.latitude!!
            val westPoint = it.minByOrNull { geoPoint -> geoPoint.longitude }?.longitude!!
            val eastPoint = it.maxByOrNull { geoPoint -> geoPoint.longitude }?.longitude!!
            // When all points coincide, the box would have no area, so the map uses a fixed zoom
            // of 16 centred on the first point instead.
            if (northPoint == southPoint && westPoint == eastPoint) {
                //All points are at the same location, so we just zoom in
                //and move center to the point
                map.controller.setZoom(16.toDouble())
                map.controller.setCenter(GeoPoint(it[0]))
            } else {
                //Now we zoom smartly
                try {
                    // BoundingBox takes its edges in the order north, east, south, west.
                    boundingBox = BoundingBox(northPoint, eastPoint, southPoint, westPoint)
                } catch (illegalArgument: IllegalArgumentException) {
                    //Something went wrong, so show the user an error
                    boundingBox = null
                    Toast.makeText(
                        applicationContext,
                        this.resources.getString(R.string.error),
                        1
                    ).show()
                }
            }
            // Runs after either branch; in the single-point case it only hides the loading view.
            zoomToBounds()
        }

        serviceConnection = object : ServiceConnection {
            override fun onServiceDisconnected(name: ComponentName?) {
                // Both references are cleared here, so onDestroy skips unbinding after the service
                // has gone away.
                locationService = null
                serviceConnection = null
            }

            override fun onServiceConnected(name: ComponentName?, service: IBinder?) {
                // Any binder that is not a LocalBinder gives null, and then nothing is registered.
                locationService = (service as? LocationService.LocalBinder)?.getService()
                locationService?.registerMapActivity(this@MapActivity)
                // Replays the service's last known fix so the marker appears without waiting for a
                // new update.
                locationService?.lastLocation?.let { locationChanged(it) }
            }
        }

        // Flags of 0 leave out BIND_AUTO_CREATE, so this only connects if the service is already
        // running.
        bindService(
            Intent(this, LocationService::class.java),
            serviceConnection as ServiceConnection,
            0
        )
    }

    fun setUpCurrentPositionMarker() {
        currentLocationMarker = Marker(map)
        currentLocationMarker.title = resources.getString(R.string.current_position)
        currentLocationMarker.icon = getDrawable(
            applicationContext,
            R.drawable.ic_current_position
        )
    }

    /**
     * Two equal waypoints, as in a round trip, get a single pin labelled "1". Otherwise each
     * waypoint gets a pin labelled with its 1-based index. Returning true from the click listener
     * consumes the tap.
     */
    fun drawStartAndFinishMarkers(waypoints: ArrayList<GeoPoint>) {
        if (waypoints.size == 2 && waypoints[0] == waypoints[1]) {
            val marker = Marker(map)
            // Writes into the marker's existing position object rather than assigning a new
            // GeoPoint.
            marker.position.latitude = waypoints[0].latitude
            marker.position.longitude = waypoints[0].longitude
            marker.icon = writeOnDrawable(R.drawable.ic_pin_green, "1")
            map.overlayManager.add(marker)

            marker.setOnMarkerClickListener { _, _ -> true }
            map.invalidate()
        } else {
            waypoints.forEachIndexed { index, geoPoint ->
                val marker = Marker(map)
                marker.position.latitude = geoPoint.latitude
                marker.position.longitude = geoPoint.longitude
                marker.icon = writeOnDrawable(R.drawable.ic_pin_green, (index + 1).toString())
                marker.setOnMarkerClickListener { _, _ -> true }

                map.overlayManager.add(marker)
            }
            map.invalidate()
        }
    }

    /**
     * Draws the drawable into an ARGB bitmap of its intrinsic size, then paints the text over it
     * in bold green and wraps the result for use as a marker icon.
     */
    private fun writeOnDrawable(drawableId: Int, text: String): BitmapDrawable {
        val drawable = ContextCompat.getDrawable(this, drawableId)!!
        val conf = Bitmap.Config.ARGB_8888
        val bm = Bitmap.createBitmap(
            drawable.intrinsicWidth,
            drawable.intrinsicHeight,
            conf
        )

        val paint = Paint()
        paint.typeface = Typeface.create(Typeface.DEFAULT, Typeface.BOLD)
        paint.style = Paint.Style.FILL
        paint.color = ContextCompat.getColor(this, R.color.green_3FB343)
        paint.textSize = 35f

        val canvas = Canvas(bm)
        drawable.setBounds(0, 0, canvas.width, canvas.height)
        drawable.draw(canvas)
        // Multi-digit labels start further left. For a bitmap 90 pixels wide, "12" starts at x=20
        // while "3" starts at x=28.125; the baseline sits at half the height.
        if (text.length > 1)
            canvas.drawText(text, (bm.width / 4.5).toFloat(), (bm.height / 2).toFloat(), paint)
        else
            canvas.drawText(text, (bm.width / 3.2).toFloat(), (bm.height / 2).toFloat(), paint)

        return BitmapDrawable(resources, bm)
    }

    override fun onResume() {
        super.onResume()
        // The map view needs the activity's resume and pause events forwarded to it.
        map.onResume()
    }

    override fun onPause() {
        super.onPause()
        map.onPause()
    }

    override fun onDestroy() {
        super.onDestroy()
        map.onDetach()
        // Unregisters the callback before unbinding, and nulls both references so a repeat call
        // does nothing.
        serviceConnection?.let {
            locationService?.unregisterMapCallbacks()
            unbindService(it)
            serviceConnection = null
            locationService = null
        }
    }

    /**
     * Waits for a global layout pass so the map has real dimensions before it fits the box, which
     * gets 100 pixels of border padding.
     */
    private fun zoomToBounds() {
        val viewTreeObserver: ViewTreeObserver = map.viewTreeObserver
        viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                boundingBox?.let {
                    try {
                        map.zoomToBoundingBox(
                            it,
                            false,
                            100
                        )
                    } catch (illegalArgument: IllegalArgumentException) {
                        //Something went wrong, so show the user an error
                        Toast.makeText(
                            applicationContext,
                            this@MapActivity.resources.getString(R.string.error),
                            1
                        ).show()
                    }

                }
                // Hides the loading view whether or not zooming happened.
                mapLoading.visibility = View.GONE
                map.invalidate()

                // Removes the listener so the fit happens only on the first layout.
                map.viewTreeObserver.removeOnGlobalLayoutListener(this)
            }
        })
    }

    override fun locationChanged(location: Location) {
        // Posts to the main looper because the map and marker are touched here and the service may
        // call from another thread.
        Handler(Looper.getMainLooper()).post {
            try {
                //get the ways bearing between the prev and current position
                location?.let {
                    // Rotation is the bearing from the previous fix to this one; on the first fix
                    // it is 0 degrees.
                    currentLocationMarker.rotation = currentLocation?.bearingTo(it) ?: 0f
                }

                //update the current location
                currentLocation = location

                //Set position
                currentLocationMarker.position.latitude = location?.latitude ?: 0.0
                currentLocationMarker.position.longitude = location?.longitude ?: 0.0

                // Adds the shared marker to the overlays and redraws.
                map.overlayManager.add(currentLocationMarker)
                map.invalidate()
            } catch (e: NullPointerException) {
                // A NullPointerException during the update is only logged.
                Log.d("mainThread", e.message.toString())
            }
        }
    }
}
