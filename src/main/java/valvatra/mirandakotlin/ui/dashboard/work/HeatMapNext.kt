/*
 * Heat map item callback; each Unit item is ignored.
 */
package valvatra.mirandakotlin.ui.dashboard.work

internal object HeatMapNext : (Unit) -> Unit {
    override fun invoke(unit: Unit) {}
}
