/*
 * Declares a single callback that receives an error message together with its throwable.
 */
package com.elvavia.taxi.util.errorhandler

interface ErrorHandler {
    fun handle(message: String, throwable: Throwable)
}
