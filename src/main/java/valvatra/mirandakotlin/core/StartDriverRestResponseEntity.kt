/*
 * Serializable id holder; two instances match when their ids match.
 */
package valvatra.mirandakotlin.core

import java.io.Serializable

data class StartDriverRestResponseEntity(val id: String) : Serializable
