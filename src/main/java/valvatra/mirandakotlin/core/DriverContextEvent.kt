/*
 * Serializable event value with just an id, which toString prints.
 */
package valvatra.mirandakotlin.core

import java.io.Serializable

data class DriverContextEvent(val id: String) : Serializable
