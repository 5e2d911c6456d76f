/*
 * Pairs a field name with a violation message; Java-serializable.
 */
package valvatra.mirandakotlin.core

import java.io.Serializable

data class ViolationProperty(

        val field: String,

        val message: String

) : Serializable
