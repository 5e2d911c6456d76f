/*
 * Wraps the fused location client so that one listener receives location updates.
 * requestLocationUpdates registers this object as its own location callback, but only when both
 * fine and coarse location permissions are granted. Each result's last location is passed to the
 * current listener. close unregisters the callback.
 */
package valvatra.mirandakotlin.utils.location

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.location.Location
import android.os.Looper
import androidx.core.app.ActivityCompat
import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.LocationCallback
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationResult
import com.google.android.gms.location.LocationServices
import java.util.concurrent.TimeUnit

/**
 * The interval defaults to 15 seconds, which becomes a 15000 ms request interval.
 */
internal class DefaultLocationManager(
    private val context: Context,
    intervalSeconds: Long = 15
) :
        LocationCallback(), LocationManager {

    private val fusedLocationClient: FusedLocationProviderClient =
            LocationServices.getFusedLocationProviderClient(context)
    /**
     * Built on the first successful requestLocationUpdates call. It asks the client to wait for an
     * accurate fix before delivering updates.
     */
    private val locationResult by lazy {
        LocationRequest.Builder(TimeUnit.SECONDS.toMillis(intervalSeconds))
                .setWaitForAccurateLocation(true)
                .build()
    }

    /**
     * A null listener silently drops the updates, and replacing the listener takes effect from the
     * next result.
     */
    private var onLocationUpdateListener: ((location: Location) -> Unit)? = null

    override fun requestLocationUpdates(): Boolean {
        // Both permissions are required, so missing either returns false and registers nothing.
        if (ActivityCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION)
                != PackageManager.PERMISSION_GRANTED || ActivityCompat.checkSelfPermission(
                        context, Manifest.permission.ACCESS_COARSE_LOCATION
                )
                != PackageManager.PERMISSION_GRANTED
        ) {
            return false
        }
        // Callbacks run on the main looper, so the listener is invoked on the main thread.
        fusedLocationClient.requestLocationUpdates(locationResult, this, Looper.getMainLooper())
        return true
    }

    override fun setOnLocationUpdateListener(listener: ((location: Location) -> Unit)?) {
        onLocationUpdateListener = listener
    }

    override fun onLocationResult(result: LocationResult) {
        // A result without a last location is skipped.
        val location = result.lastLocation ?: return
        onLocationUpdateListener?.invoke(location)
    }

    /**
     * Only stops delivery, and the listener stays set for any later request.
     */
    override fun close() {
        fusedLocationClient.removeLocationUpdates(this)
    }
}
