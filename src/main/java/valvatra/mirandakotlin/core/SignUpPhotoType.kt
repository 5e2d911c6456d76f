/*
 * Names which sign-up photo is meant; each constant carries a string equal to its name in
 * lowercase.
 */
package valvatra.mirandakotlin.core

import java.io.Serializable

enum class SignUpPhotoType(val type: String) : Serializable {

    /**
     * Driver photo, then front and rear of the license and registration.
     */
    DRIVER("driver"),
    DRIVER_LICENSE_FRONT("driver_license_front"),
    DRIVER_LICENSE_REAR("driver_license_rear"),
    REGISTRATION_FRONT("registration_front"),
    REGISTRATION_REAR("registration_rear"),
    /**
     * Vehicle views: outside front, rear and sides, inside front and rear, and trunk.
     */
    VEHICLE_FRONT("vehicle_front"),
    VEHICLE_INTERIOR_FRONT("vehicle_interior_front"),
    VEHICLE_INTERIOR_REAR("vehicle_interior_rear"),
    VEHICLE_LEFT_SIDE("vehicle_left_side"),
    VEHICLE_REAR("vehicle_rear"),
    VEHICLE_RIGHT_SIDE("vehicle_right_side"),
    VEHICLE_TRUNK("vehicle_trunk")
}
