/*
 * Pair of nullable strings, status and message; not Serializable.
 */
package valvatra.mirandakotlin.core

data class HeaderEntity(
        val status: String?,
        val message: String?
)
