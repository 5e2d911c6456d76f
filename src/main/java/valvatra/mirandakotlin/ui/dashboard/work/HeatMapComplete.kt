/*
 * Completion callback for the heat map stream that does nothing.
 */
package valvatra.mirandakotlin.ui.dashboard.work

internal object HeatMapComplete : (() -> Unit) {
    override fun invoke() {}
}
