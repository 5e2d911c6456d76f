/*
 * Wraps the fused location client and shares its fixes with the rest of the app.
 * startLocationUpdates begins delivery on a CustomHandler looper. Each fix is then reposted to the
 * main thread, where it updates lastLocation and a history capped at 50 entries before being
 * published to listeners registered through registerOnLocationResult. Availability callbacks
 * record whether the network provider is off, so a later onResume can ask the system to resolve
 * the location settings. onServiceDestroy stops updates, clears the history and quits the handler.
 */
package valvatra.mirandakotlin.internal

import android.Manifest
import android.content.Context
import android.content.IntentSender
import android.location.Location
import android.location.LocationManager
import android.os.Handler
import android.os.Looper
import android.util.Log
import androidx.core.app.ActivityCompat
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LifecycleObserver
import com.google.android.gms.common.api.ApiException
import com.google.android.gms.common.api.CommonStatusCodes
import com.google.android.gms.common.api.ResolvableApiException
import com.google.android.gms.location.LocationAvailability
import com.google.android.gms.location.LocationCallback
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationResult
import com.google.android.gms.location.LocationServices
import com.google.android.gms.location.LocationSettingsRequest
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.PublishSubject
import io.reactivex.subjects.Subject
import javax.inject.Inject
import valvatra.mirandakotlin.ui.AppEvents
import valvatra.mirandakotlin.utils.CustomHandler

class LocationProvider @Inject constructor(val context: Context) : AppEvents.Listener, LifecycleObserver {

    private val fusedLocationClient = LocationServices.getFusedLocationProviderClient(context)
    private val locationCallback = LocationCallbackImpl()
    /**
     * Built on first use, so the same request object is reused by startLocationUpdates and by the
     * availability callback.
     */
    private val locationRequest: LocationRequest by lazy { createLocationRequest() }
    /**
     * Non-null only while the network provider was reported off; onResume uses it as the signal to
     * show the settings resolution dialog.
     */
    private var locationRequestForDisableLocation: LocationRequest? = null
    private var locationHandler: CustomHandler? = null
    /**
     * Receives each non-empty result on the main thread and forwards it to every listener
     * subscribed through registerOnLocationResult.
     */
    private val onLocation: Subject<LocationResult> = PublishSubject.create()
    /**
     * Filled and trimmed only inside the main-thread post in LocationCallbackImpl, holding the
     * most recent fixes, oldest first.
     */
    val locations = ArrayList<Location>()
    var lastLocation: Location? = null


    init {
        Log.d("LocationProvider", "init")
    }

    interface LocationListener {
        fun onLocation(locationResult: LocationResult)
    }

    /**
     * Listener calls run on an io thread, and errors from the subject are ignored. The caller owns
     * the returned disposable and must dispose it to stop receiving results.
     */
    fun registerOnLocationResult(listener: LocationListener): CompositeDisposable {
        return CompositeDisposable(
            onLocation
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .subscribe({
                    listener.onLocation(it)
                }, {})
        )
    }

    /**
     * Requests the permissions first; the settings dialog is shown only if an earlier availability
     * callback stored a request.
     */
    fun onResume(activity: FragmentActivity) {
        requestCameraPermission(activity)
        locationRequestForDisableLocation?.let {
            showNetworkProviderEnableDialog(
                activity, it
            )
        }
    }

    /**
     * Each permission is requested only when shouldShowRequestPermissionRationale returns true for
     * it. Results come back to the activity under the two companion request codes.
     */
    private fun requestCameraPermission(activity: FragmentActivity) {
        if (ActivityCompat.shouldShowRequestPermissionRationale(
                activity,
                Manifest.permission.ACCESS_FINE_LOCATION
            )
        ) {
            ActivityCompat.requestPermissions(
                activity, arrayOf(Manifest.permission.ACCESS_FINE_LOCATION),
                PERMISSION_ACCESS_FINE_LOCATION
            )
        }
        if (ActivityCompat.shouldShowRequestPermissionRationale(
                activity,
                Manifest.permission.CALL_PHONE
            )
        ) {
            ActivityCompat.requestPermissions(
                activity, arrayOf(Manifest.permission.CALL_PHONE),
                PERMISSION_CALL_PHONE
            )
        }
    }

    //отображает диалог включения основного гпс
    private fun showNetworkProviderEnableDialog(
        activity: FragmentActivity,
        locationRequest: LocationRequest,
    ) {
        val builder = LocationSettingsRequest.Builder()
            .addLocationRequest(locationRequest)
            .setAlwaysShow(true)

        val settingsClient = LocationServices.getSettingsClient(activity)
        val task = settingsClient.checkLocationSettings(builder.build())
        // A successful result needs no action. On RESOLUTION_REQUIRED the system dialog is
        // launched with request code 2, and any other failure is dropped silently.
        task.addOnCompleteListener {
            try {
                task.getResult(ApiException::class.java)
            } catch (exception: ApiException) {
                if (exception.statusCode == CommonStatusCodes.RESOLUTION_REQUIRED) {
                    try {
                        val resolvable = exception as ResolvableApiException
                        resolvable.startResolutionForResult(activity, 2)
                    } catch (e: IntentSender.SendIntentException) {
                    } catch (e: ClassCastException) {
                    }
                }

            }
        }
    }

    fun onServiceDestroy() {
        stopLocationUpdates()
        locations.clear()
        // Runs after removing updates, so the callback's looper is quit only once no further fixes
        // are requested on it.
        locationHandler?.quit()
    }

    fun startLocationUpdates() {
        // Fused callbacks are delivered on this handler's looper rather than the main thread;
        // onServiceDestroy quits it.
        locationHandler = CustomHandler("Location")
        fusedLocationClient.requestLocationUpdates(
            locationRequest, locationCallback, locationHandler?.looper
        )
    }

    private fun checkProviderEnabled(): Boolean {
        val locationManager =
            context.getSystemService(Context.LOCATION_SERVICE) as LocationManager
        // Checks only NETWORK_PROVIDER, not GPS, to decide whether the settings dialog is needed.
        return locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER)
    }

    private fun stopLocationUpdates() {
        fusedLocationClient.removeLocationUpdates(locationCallback)
        // Clears any pending dialog request so that a later onResume does not prompt after updates
        // have stopped.
        locationRequestForDisableLocation = null
    }

    private fun createLocationRequest(): LocationRequest {
        return LocationRequest().apply {
            interval = INTERVAL
            fastestInterval = FASTEST_INTERVAL
            priority = LocationRequest.PRIORITY_HIGH_ACCURACY
        }
    }

    private inner class LocationCallbackImpl : LocationCallback() {
        override fun onLocationResult(locationResult: LocationResult) {
            Log.d("LocationGet", locationResult.lastLocation.toString())
            locationResult.lastLocation ?: return
            // State is mutated on the main thread, so the history and lastLocation are not touched
            // from the callback looper.
            Handler(Looper.getMainLooper()).post {
                this@LocationProvider.lastLocation = locationResult.lastLocation
                locations.add(locationResult.lastLocation!!)
                // Keeps at most 50 entries: adding a 51st removes index 0, the oldest fix, leaving
                // 50.
                if (locations.size > 50) locations.remove(locations[0])
                onLocation.onNext(locationResult)
            }
        }

        override fun onLocationAvailability(locationAvailability: LocationAvailability) {
            // Stores the lazily built request whenever the network provider is off, and clears it
            // once it is on again.
            locationRequestForDisableLocation =
                if (checkProviderEnabled()) null else locationRequest
        }
    }

    companion object {
        /**
         * Intervals in milliseconds: updates are requested every 5 s but may arrive as often as
         * every 2 s.
         */
        const val INTERVAL = 5000L
        const val FASTEST_INTERVAL: Long = 2000
        const val PERMISSION_CALL_PHONE = 34233
        const val PERMISSION_ACCESS_FINE_LOCATION = 34224
    }
}
