/*
 * Names a work condition, with an optional locName and a url string.
 */
package valvatra.mirandakotlin.core.entities

data class WorkCondition(
    val name: String,
    val locName: String?,
    val url: String
)
