/*
 * Serializable value carrying one id; instances compare by value.
 */
package valvatra.mirandakotlin.core

import java.io.Serializable

data class FinishWorkingResponse(val id: String) : Serializable
