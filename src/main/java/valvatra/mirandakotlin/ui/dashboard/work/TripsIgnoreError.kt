/*
 * Trip list error callback that ignores every error without reaction.
 */
package valvatra.mirandakotlin.ui.dashboard.work

internal object TripsIgnoreError : (Throwable) -> Unit {
    override fun invoke(throwable: Throwable) {}
}
