/*
 * A shared () -> Unit that does nothing, for callers that need some action.
 */
package valvatra.mirandakotlin.ui.offer

object NoOpAction : () -> Unit {
    override fun invoke() {}
}
