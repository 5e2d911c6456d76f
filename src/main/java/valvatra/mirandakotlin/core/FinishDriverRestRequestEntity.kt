/*
 * Serializable single-id data class, compared and hashed by id.
 */
package valvatra.mirandakotlin.core

import java.io.Serializable

data class FinishDriverRestRequestEntity(val id: String) : Serializable
