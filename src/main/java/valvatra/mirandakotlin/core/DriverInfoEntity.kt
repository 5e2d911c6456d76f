/*
 * Holds a driver's first, last and middle names as one serializable value.
 */
package valvatra.mirandakotlin.core

import java.io.Serializable

data class DriverInfoEntity(val firstName: String, val lastName: String, val middleName: String) : Serializable
