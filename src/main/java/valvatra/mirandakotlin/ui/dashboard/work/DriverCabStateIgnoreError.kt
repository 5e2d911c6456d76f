/*
 * Error callback for cab state updates that drops every error without any reaction.
 */
package valvatra.mirandakotlin.ui.dashboard.work

internal object DriverCabStateIgnoreError : (Throwable) -> Unit {
    override fun invoke(it: Throwable) {}
}
