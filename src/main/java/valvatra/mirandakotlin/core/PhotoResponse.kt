/*
 * Serializable id-only data class; equals and hashCode use id.
 */
package valvatra.mirandakotlin.core

import java.io.Serializable

data class PhotoResponse(val id: String) : Serializable
