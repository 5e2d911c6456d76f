/*
 * Wraps a header with an ok flag; both are required.
 */
package valvatra.mirandakotlin.core

data class BasicResponseEntity(
        val header: HeaderEntity,
        val isOk: Boolean
)
