/*
 * Holds the driver's currently active screen as a serializable state value.
 */
package valvatra.mirandakotlin.core

import java.io.Serializable

data class DriverStateEntity(val activeScreen: ActiveScreenEntity) : Serializable
