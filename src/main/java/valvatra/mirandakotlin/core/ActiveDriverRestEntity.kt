package valvatra.mirandakotlin.core

import java.io.Serializable

/**
 * Every field has a default, so an empty entity means no active rest.
 */
data class ActiveDriverRestEntity(
    val id: String = "",
    val typeId: String = "",
    val addressName: String = "",
    val duration: Int = 0,
    val startedAt: Long = 0
) : Serializable
