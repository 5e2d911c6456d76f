/*
 * Serializable request that wraps a single SessionTypeEntity value and holds no other data.
 */
package valvatra.mirandakotlin.core

import java.io.Serializable

data class StartSessionRequest(val sessionType: SessionTypeEntity) : Serializable
