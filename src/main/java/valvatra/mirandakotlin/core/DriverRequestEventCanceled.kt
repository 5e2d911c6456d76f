/*
 * Serializable one-field data class; id must be non-null.
 */
package valvatra.mirandakotlin.core

import java.io.Serializable

data class DriverRequestEventCanceled(val id: String) : Serializable
