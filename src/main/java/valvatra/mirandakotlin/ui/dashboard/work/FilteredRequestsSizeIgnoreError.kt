/*
 * Error callback for the filtered request count; discards every error silently.
 */
package valvatra.mirandakotlin.ui.dashboard.work

internal object FilteredRequestsSizeIgnoreError : (Throwable) -> Unit {
    override fun invoke(it: Throwable) {}
}
