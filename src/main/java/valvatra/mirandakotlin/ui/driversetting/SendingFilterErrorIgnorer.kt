/*
 * Error callback that discards every Throwable and leaves the view unchanged.
 */
package valvatra.mirandakotlin.ui.driversetting

object SendingFilterErrorIgnorer : Function1<Throwable, Unit> {

    override fun invoke(it: Throwable) {
        // Errors are ignored
    }
}
