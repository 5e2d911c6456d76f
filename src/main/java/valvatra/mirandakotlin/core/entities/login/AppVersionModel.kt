/*
 * Holds two integer version numbers, a current one and a minimum one.
 */
package valvatra.mirandakotlin.core.entities.login

data class AppVersionModel(
    val currentVersion: Int,
    val minVersion: Int
)
