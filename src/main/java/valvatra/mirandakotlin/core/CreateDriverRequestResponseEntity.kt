/*
 * Serializable single-id data class; copies and equality go by id.
 */
package valvatra.mirandakotlin.core

import java.io.Serializable

data class CreateDriverRequestResponseEntity(val id: String) : Serializable
