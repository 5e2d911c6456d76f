/*
 * Serializable single-id holder; two instances with equal ids are equal.
 */
package valvatra.mirandakotlin.core

import java.io.Serializable

data class DeleteImageRequestEntity(val id: String) : Serializable
