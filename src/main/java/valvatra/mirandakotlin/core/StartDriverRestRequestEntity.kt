/*
 * Serializable request payload that carries only a single requestId string and no other data.
 */
package valvatra.mirandakotlin.core

import java.io.Serializable

data class StartDriverRestRequestEntity(
    val requestId: String
) : Serializable
