/*
 * Error callback for the initial request load; swallows every error.
 */
package valvatra.mirandakotlin.ui.dashboard.work

internal object InitRequestsIgnoreError : (Throwable) -> Unit {
    override fun invoke(it: Throwable) {}
}
