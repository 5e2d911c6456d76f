/*
 * Contract for starting and stopping location updates delivered to one replaceable listener.
 */
package valvatra.mirandakotlin.utils.location

import android.location.Location

interface LocationManager {

    fun requestLocationUpdates(): Boolean

    fun setOnLocationUpdateListener(listener: ((location: Location) -> Unit)?)

    fun close()
}
