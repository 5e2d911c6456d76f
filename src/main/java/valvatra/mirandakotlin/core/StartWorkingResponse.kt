/*
 * Serializable id-only data class, equal by value.
 */
package valvatra.mirandakotlin.core

import java.io.Serializable

data class StartWorkingResponse(val id: String) : Serializable
