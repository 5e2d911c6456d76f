/*
 * Carries a single cab id as an immutable, serializable event value.
 */
package valvatra.mirandakotlin.core

import java.io.Serializable

data class DriverEvent(val cabId: String): Serializable
