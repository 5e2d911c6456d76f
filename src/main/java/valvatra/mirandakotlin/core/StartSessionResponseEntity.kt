/*
 * Serializable one-field data class around a non-null id.
 */
package valvatra.mirandakotlin.core

import java.io.Serializable

data class StartSessionResponseEntity(val id: String) : Serializable
