/*
 * Four visibility levels for a ride request, including an explicit unknown constant.
 */
package valvatra.mirandakotlin.core.entities.requests

import java.io.Serializable

enum class RideRequestVisibility : Serializable {
    MINIMAL,
    EXTENDED,
    FULL,
    UNKNOWN_VISIBILITY
}
