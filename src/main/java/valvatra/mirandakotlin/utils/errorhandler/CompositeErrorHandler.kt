/*
 * Passes one error to several ErrorHandlers in the order given; if one throws, the rest are not
 * called.
 */
package valvatra.mirandakotlin.utils.errorhandler

import com.elvavia.taxi.util.errorhandler.ErrorHandler

class CompositeErrorHandler(
    vararg handlers: ErrorHandler
) : ErrorHandler {

    private val errorHandlers = handlers.toList()

    override fun handle(message: String, throwable: Throwable) {
        errorHandlers.forEach { it.handle(message, throwable) }
    }
}
