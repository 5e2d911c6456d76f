/*
 * Serializable holder of a single non-null message string.
 */
package valvatra.mirandakotlin.core

import java.io.Serializable

data class EmptyResponseEntity(val message: String) : Serializable
