/*
 * Serializable value holding one id, compared by value.
 */
package valvatra.mirandakotlin.core

import java.io.Serializable

data class PhotoLoadingEntity(val id: String) : Serializable
