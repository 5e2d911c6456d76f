/*
 * Serializable session record holding an id, a type and its list of images.
 */
package valvatra.mirandakotlin.core

import java.io.Serializable

data class ActiveSessionEntity(
    val id: String,
    val type: SessionTypeEntity,
    val listImage: List<SessionImageEntity>
) : Serializable
