/*
 * Heat map error callback; any error is dropped without reaction.
 */
package valvatra.mirandakotlin.ui.dashboard.work

internal object HeatMapIgnoreError : (Throwable) -> Unit {
    override fun invoke(throwable: Throwable) {}
}
