/*
 * Serializable one-field data class keyed by a non-null id string.
 */
package valvatra.mirandakotlin.core

import java.io.Serializable

data class DriverRequestEventConfirmed(val id: String) : Serializable
